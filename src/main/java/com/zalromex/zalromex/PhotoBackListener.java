/*
 * Closes the Photo screen on back click. It starts a fade-in on the photo view, finishes the
 * activity, then uses a fade as its exit transition.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PhotoBackListener implements View.OnClickListener {

	final Photo photo;

	PhotoBackListener(Photo photo) {
		this.photo = photo;
	}

	@Override
	public void onClick(View view) {
		Animation animFadein = AnimationUtils.loadAnimation(photo.getApplicationContext(), R.anim.abc_fade_in);

		photo.photoView.startAnimation(animFadein);

		photo.finish();
		photo.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
