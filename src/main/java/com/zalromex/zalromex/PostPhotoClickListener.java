package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Photo activity with the post's postPhoto as the "url" extra.
 */
class PostPhotoClickListener implements View.OnClickListener {

	final Post post;

	PostPhotoClickListener(Post post) {
		this.post = post;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("com.zalromex.zalromex.Photo");
		intent.putExtra("url", post.postPhoto);
		post.startActivity(intent);
		post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
