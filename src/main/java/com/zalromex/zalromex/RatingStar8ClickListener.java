/*
 * Handles a tap on the eighth star: sends rating 8, fills stars 1 to 8, then recomputes the
 * average with the row's bind-time rating as the old one.
 */
package com.zalromex.zalromex;

import android.view.View;

class RatingStar8ClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	
	final int position;
	
	final PostViewHolder holder;
	
	final int rating;

	RatingStar8ClickListener(PostAdapter a, int p, PostViewHolder h, int r)
	{
		adapter = a;
		position = p;
		holder = h;
		rating = r;
	}
	
	@Override
	public void onClick(View v) 
	{
		adapter.ratePost(position, 8);
		adapter.updateStars(holder, 8);
		adapter.updateRating(holder, position, rating, 8);
	}
}
