/*
 * Opens the notifications screen from the home screen. It plays one fade-in on both the
 * notifications button and its text, then switches screens with a fade transition.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class NotificationsClickListener implements View.OnClickListener {
    private final Home home;

    NotificationsClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.abc_fade_in);
        home.notificationsButton.startAnimation(buttonAnimation);
        // Both views share one Animation instance, so they run the same fade.
        home.notificationsText.startAnimation(buttonAnimation);
        Intent intent = new Intent("com.zalromex.zalromex.Notifications");
        home.startActivity(intent);
        home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
