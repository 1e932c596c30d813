/*
 * Closes the Following screen when its back button is tapped. It fades the button, finishes the
 * activity and replaces the default transition with a fade.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FollowingBackListener implements View.OnClickListener {
    final Following following;
    FollowingBackListener(Following following) {
        this.following = following;
    }
    public void onClick(View view) {
        // Loading fade animation to back button.
        Animation fade = AnimationUtils.loadAnimation(following.getApplicationContext(),
                R.anim.abc_fade_in);
        following.backButton.startAnimation(fade);
        // Closing activity.
        following.finish();
        // Fade in and out effect.
        following.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
