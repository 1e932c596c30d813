/*
 * Closes the Notifications screen on back click. It starts a fade-in on the content layout,
 * finishes the activity, then uses a fade as the exit transition.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class NotificationsBackListener implements View.OnClickListener {

	final Notifications notifications;

	NotificationsBackListener(Notifications notifications) {
		this.notifications = notifications;
	}

	@Override
	public void onClick(View view) {
		Animation animFadein = AnimationUtils.loadAnimation(notifications.getApplicationContext(), R.anim.abc_fade_in);

		notifications.contentLayout.startAnimation(animFadein);

		notifications.finish();
		// This follows finish, so it sets the fade for this activity's exit.
		notifications.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
