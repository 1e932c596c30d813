/*
 * Finishes a pull-to-refresh on the home screen. While still refreshing, it restarts the home
 * activity by launching a new copy and finishing this one.
 */
package com.zalromex.zalromex;

import android.content.Intent;

class HomeRefreshRunnable implements Runnable {
    private final Home home;

    HomeRefreshRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        if (home.refreshLayout.isRefreshing()) {
            Intent intent = new Intent("com.zalromex.zalromex.Home");
            home.startActivity(intent);
            home.finish();
            home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

        // The refresh is cleared in both cases, so the spinner stops even when no restart
        // happened.
        home.refreshLayout.setRefreshing(false);
    }
}
