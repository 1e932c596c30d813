/*
 * Opens the search screen from the home screen's search button. It fades the button in first, then
 * starts the screen by action name with a fade transition.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HomeSearchClickListener implements View.OnClickListener {
    private final Home home;

    HomeSearchClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.abc_fade_in);
        home.searchButton.startAnimation(buttonAnimation);
        Intent intent = new Intent("com.zalromex.zalromex.Search");
        home.startActivity(intent);
        // This must follow startActivity to replace that launch's default animation.
        home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
