package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CloseFriendsListener implements View.OnClickListener {
    private final Friends friends;

    CloseFriendsListener(Friends friends) {
        this.friends = friends;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(friends.getApplicationContext(), R.anim.abc_fade_in);
        friends.backButton.startAnimation(buttonAnimation);
        friends.finish();
        // Called straight after finish() so the closing uses this fade pair instead of the default
        // window animation.
        friends.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
