/*
 * Handles a tap on the tenth star: sends rating 10 through ratePost, fills all ten stars, then
 * recomputes the shown average using the rating captured at bind time.
 */
package com.zalromex.zalromex;

import android.view.View;

class RatingStar10ClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	
	final int position;
	
	final PostViewHolder holder;
	
	final int rating;

	RatingStar10ClickListener(PostAdapter a, int p, PostViewHolder h, int r)
	{
		adapter = a;
		position = p;
		holder = h;
		rating = r;
	}
	
	@Override
	public void onClick(View v) 
	{
		adapter.ratePost(position, 10);
		adapter.updateStars(holder, 10);
		adapter.updateRating(holder, position, rating, 10);
	}
}
