package com.zalromex.zalromex;

import android.view.View;

import com.google.android.gms.ads.a_2;

class AdLoadedListener extends a_2 {
    private final HomePostsLoadTask task;

    AdLoadedListener(HomePostsLoadTask task) {
        this.task = task;
    }

    @Override
    public void a() {
        if (task.home.adView.getVisibility() == View.GONE) {
            task.home.adView.setVisibility(View.VISIBLE);
        }
    }
}
