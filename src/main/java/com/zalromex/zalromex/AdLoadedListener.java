/*
 * Reveals the home screen's ad banner once an ad has finished loading, so the banner is not shown
 * before it has an ad to display.
 */
package com.zalromex.zalromex;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    private final HomePostsLoadTask task;

    AdLoadedListener(HomePostsLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        if (task.home.adView.getVisibility() == View.GONE) {
            task.home.adView.setVisibility(View.VISIBLE);
        }
    }
}
