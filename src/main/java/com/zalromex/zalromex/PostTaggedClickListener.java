/*
 * Opens the Tagged screen for the current post, passing Post.postId as the post_id extra, with a
 * fade in place of the default transition.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class PostTaggedClickListener implements View.OnClickListener {

	final Post post;

	PostTaggedClickListener(Post post) {
		this.post = post;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("com.zalromex.zalromex.Tagged");
		intent.putExtra("post_id", post.postId);
		post.startActivity(intent);
		post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
