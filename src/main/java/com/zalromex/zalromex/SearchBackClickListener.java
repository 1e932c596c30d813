/*
 * Closes the search screen on a back-button tap: it starts a fade-in animation on the back button,
 * finishes the Search activity and replaces the exit transition with a fade.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SearchBackClickListener implements View.OnClickListener {
    final Search search;

    SearchBackClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onClick(View view) {
        Animation buttonAnimation = AnimationUtils.loadAnimation(this.search.getApplicationContext(), R.anim.abc_fade_in);
        this.search.backButton.startAnimation(buttonAnimation);
        this.search.finish();
        this.search.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
