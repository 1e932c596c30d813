/*
 * Applies a loaded following page to the Following screen on the UI thread. It shows "No users."
 * when followingCount is zero, otherwise it hides that text. It then either attaches a new
 * FollowingAdapter around the page or appends the page to the existing adapter.
 */
package com.zalromex.zalromex;

import android.view.View;

class FollowingUpdater implements Runnable {
    final FollowingTask loader;

    FollowingUpdater(FollowingTask loader) {
        this.loader = loader;
    }
    public void run() {
        //If there are no following.
        if (loader.following.followingCount.intValue()==0) {
            loader.following.emptyText.setText("No users.");
            if (loader.following.emptyText.getVisibility() == View.GONE) {
                loader.following.emptyText.setVisibility(View.VISIBLE);
            }
        } else if (loader.following.emptyText.getVisibility() == View.VISIBLE) {
            loader.following.emptyText.setVisibility(View.GONE);
        }
        // Updating following list view.
        if (loader.following.adapter==null) {
            // Getting adapter.
            loader.following.adapter = new FollowingAdapter(loader.following, loader.following,
                    loader.following.userList);
            loader.following.setListAdapter(loader.following.adapter);
        } else {
            loader.following.adapter.addUsers(loader.following.userList);
        }
    }
}
