/*
 * Runs a search when the search button is tapped, first playing a fade-in animation on that button
 * and then handing the work to Search.performSearch.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SearchButtonClickListener implements View.OnClickListener {
    final Search search;

    SearchButtonClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        Animation buttonAnimation = AnimationUtils.loadAnimation(this.search.getApplicationContext(), R.anim.abc_fade_in);
        this.search.searchButton.startAnimation(buttonAnimation);
        this.search.performSearch();
    }
}
