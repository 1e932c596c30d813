/*
 * Opens the profile screen from the home screen's profile button. It fades the button in and
 * passes the user id and username held in MainActivity's static fields.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HomeProfileClickListener implements View.OnClickListener {
    private final Home home;

    HomeProfileClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.abc_fade_in);
        home.profileButton.startAnimation(buttonAnimation);
        Intent intent = new Intent("com.zalromex.zalromex.Profile");
        // The extras come from MainActivity's stored values, not from any other user's data.
        intent.putExtra("userIdProfile", MainActivity.userId);
        intent.putExtra("usernameProfile", MainActivity.username);
        home.startActivity(intent);
        home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
