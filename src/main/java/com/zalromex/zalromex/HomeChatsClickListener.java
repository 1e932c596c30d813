/*
 * Opens the chats screen from the home screen's chats button. It fades the button in and swaps
 * activities with a fade-in and fade-out.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HomeChatsClickListener implements View.OnClickListener {
    private final Home home;

    HomeChatsClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.abc_fade_in);
        home.chatsButton.startAnimation(buttonAnimation);
        // The screen is resolved through intent filters by this action string, and startActivity
        // throws if nothing matches.
        Intent intent = new Intent("com.zalromex.zalromex.Chats");
        home.startActivity(intent);
        home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
