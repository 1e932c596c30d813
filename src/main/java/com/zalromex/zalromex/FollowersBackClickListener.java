/*
 * Handles the followers screen's back button. It fades in the button, then closes the activity
 * with a fade instead of the default transition.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FollowersBackClickListener implements View.OnClickListener {

    final Followers followers;

    FollowersBackClickListener(Followers followers) {
        this.followers = followers;
    }

    @Override
    public void onClick(View view) {

        Animation fadeIn = AnimationUtils.loadAnimation(
                followers.getApplicationContext(), R.anim.abc_fade_in);
        followers.backButton.startAnimation(fadeIn);

        followers.finish();

        // Called after finish() so that the fade pair applies to this exit.
        followers.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

}
