/*
 * Back button on Settings: it plays a fade-in on the back button, then finishes the activity with
 * a fade transition.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SettingsBackClickListener implements View.OnClickListener {
    final Settings activity;

    SettingsBackClickListener(Settings activityInstance) {
        activity = activityInstance;
    }

    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.abc_fade_in);
        activity.backButton.startAnimation(animation);
        // finish is called right after the animation starts, so the animation is not waited for.
        activity.finish();
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
