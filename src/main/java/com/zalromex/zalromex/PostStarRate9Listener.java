/*
 * Rates the post 9. setRating is called first, then stars one to nine are painted blue and star
 * ten gray, so a previous 10 is cleared.
 */
package com.zalromex.zalromex;

import android.view.View;

class PostStarRate9Listener implements View.OnClickListener {
	
	final Post post;
	
	PostStarRate9Listener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
        post.setRating(9);
			
		post.star1.setBackgroundResource(R.drawable.blue_star);
		post.star2.setBackgroundResource(R.drawable.blue_star);
		post.star3.setBackgroundResource(R.drawable.blue_star);
		post.star4.setBackgroundResource(R.drawable.blue_star);
		post.star5.setBackgroundResource(R.drawable.blue_star);
		post.star6.setBackgroundResource(R.drawable.blue_star);
		post.star7.setBackgroundResource(R.drawable.blue_star);
		post.star8.setBackgroundResource(R.drawable.blue_star);
		post.star9.setBackgroundResource(R.drawable.blue_star);
		// The tenth star is painted gray explicitly, since it may still be blue from an earlier
		// choice of 10.
		post.star10.setBackgroundResource(R.drawable.gray_star);
		
	}

}
