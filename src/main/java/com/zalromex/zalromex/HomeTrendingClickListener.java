/*
 * Opens the trending screen with a fade transition. Unlike the animated trending listener, it
 * leaves the tapped button unanimated.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class HomeTrendingClickListener implements View.OnClickListener {
    private final Home home;

    HomeTrendingClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.zalromex.zalromex.Trending");
        home.startActivity(intent);
        home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
