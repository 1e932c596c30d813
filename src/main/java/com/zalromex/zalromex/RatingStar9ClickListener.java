/*
 * Handles a tap on the ninth star: sends rating 9, fills stars 1 to 9, then recomputes the average
 * with the row's bind-time rating as the old one.
 */
package com.zalromex.zalromex;

import android.view.View;

class RatingStar9ClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	
	final int position;
	
	final PostViewHolder holder;
	
	final int rating;

	RatingStar9ClickListener(PostAdapter a, int p, PostViewHolder h, int r)
	{
		adapter = a;
		position = p;
		holder = h;
		rating = r;
	}
	
	@Override
	public void onClick(View v) 
	{
		adapter.ratePost(position, 9);
		adapter.updateStars(holder, 9);
		adapter.updateRating(holder, position, rating, 9);
	}
}
