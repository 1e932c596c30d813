/*
 * Closes the FriendRequests screen when its back button is tapped. It runs a fade on the button,
 * finishes the activity and applies a fade transition between activities.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FriendRequestsBackListener implements View.OnClickListener {
    final FriendRequests friendRequests;
    FriendRequestsBackListener(FriendRequests friendRequests) {
        this.friendRequests = friendRequests;
    }
    public void onClick(View view) {
        // Loading fade animation to back button.
        Animation fade = AnimationUtils.loadAnimation(friendRequests.getApplicationContext(),
                R.anim.abc_fade_in);
        friendRequests.backButton.startAnimation(fade);
        // Closing activity.
        friendRequests.finish();
        // Fade in and out effect.
        friendRequests.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
