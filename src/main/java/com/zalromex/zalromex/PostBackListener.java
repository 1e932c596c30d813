/*
 * Closes the Post screen on back click. It starts a fade-in on the back button, finishes the
 * activity, then uses a fade as its exit transition.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class  PostBackListener implements View.OnClickListener {

	final Post post;

	PostBackListener(Post post) {
		this.post = post;
	}

	@Override
	public void onClick(View view) {
		Animation animFadein = AnimationUtils.loadAnimation(post.getApplicationContext(), R.anim.abc_fade_in);

		post.backButton.startAnimation(animFadein);

		post.finish();
		post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
