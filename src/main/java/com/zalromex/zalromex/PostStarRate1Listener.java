/*
 * The first star's click handler: it records a rating of 1 through Post.setRating, then paints
 * star 1 blue and stars 2 to 10 gray.
 */
package com.zalromex.zalromex;

import android.view.View;

class PostStarRate1Listener implements View.OnClickListener {

	final Post post;

	PostStarRate1Listener(Post post) {
		this.post = post;
	}

	@Override
	public void onClick(View view) {
		post.setRating(1);

		// All ten stars are set, so this pick also grays any stars an earlier higher pick had lit
		// blue.
		post.star1.setBackgroundResource(R.drawable.blue_star);
		post.star2.setBackgroundResource(R.drawable.gray_star);
		post.star3.setBackgroundResource(R.drawable.gray_star);
		post.star4.setBackgroundResource(R.drawable.gray_star);
		post.star5.setBackgroundResource(R.drawable.gray_star);
		post.star6.setBackgroundResource(R.drawable.gray_star);
		post.star7.setBackgroundResource(R.drawable.gray_star);
		post.star8.setBackgroundResource(R.drawable.gray_star);
		post.star9.setBackgroundResource(R.drawable.gray_star);
		post.star10.setBackgroundResource(R.drawable.gray_star);
	}
}
