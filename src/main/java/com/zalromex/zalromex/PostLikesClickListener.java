/*
 * Opens the Likes screen for the current post, passing Post.postId as the post_id extra, with a
 * fade between activities.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class PostLikesClickListener implements View.OnClickListener {

	final Post post;

	PostLikesClickListener(Post post) {
		this.post = post;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("com.zalromex.zalromex.Likes");
		intent.putExtra("post_id", post.postId);
		post.startActivity(intent);
		post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
