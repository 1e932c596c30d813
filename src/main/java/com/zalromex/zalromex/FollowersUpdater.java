/*
 * Applies a loaded followers page to the Followers screen on the UI thread. It shows "No users."
 * when followerTotal is zero and hides that text otherwise. It then creates the list adapter on
 * the first page, or appends later pages to the existing adapter.
 */
package com.zalromex.zalromex;

import android.view.View;

class FollowersUpdater implements Runnable {
    final FollowersTask loader;
    FollowersUpdater(FollowersTask loader) {
        this.loader = loader;
    }
    public void run() {
        //If there are no followers.
        if (loader.followers.followerTotal.intValue()==0) {
            loader.followers.noFollowersText.setText("No users.");
            if (loader.followers.noFollowersText.getVisibility() == View.GONE) {
                loader.followers.noFollowersText.setVisibility(View.VISIBLE);
            }
        } else if (loader.followers.noFollowersText.getVisibility() == View.VISIBLE) {
            loader.followers.noFollowersText.setVisibility(View.GONE);
        }
        // Updating followers list view.
        if (loader.followers.followersAdapter==null) {
            // Getting adapter.
            loader.followers.followersAdapter = new FollowersAdapter(loader.followers, loader.followers,
                    loader.followers.followers);
            loader.followers.setListAdapter(loader.followers.followersAdapter);
        } else {
            loader.followers.followersAdapter.addUsers(loader.followers.followers);
        }
    }
}
