package com.zalromex.zalromex;

import android.view.View;

class FriendsListUpdater implements Runnable {
    private final FriendsLoadTask task;

    FriendsListUpdater(FriendsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // friendsCount grows with every accepted user in FriendsLoadTask, and that task never
        // resets it, so it is the running total across pages.
        if (task.friends.friendsCount == 0) {
            task.friends.emptyText.setText("No users.");

            if (task.friends.emptyText.getVisibility() == View.GONE) {
                task.friends.emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (task.friends.emptyText.getVisibility() == View.VISIBLE) {
                task.friends.emptyText.setVisibility(View.GONE);
            }
        }

        // updating adapter
        if (task.friends.adapter == null) {
            task.friends.adapter = new FriendsAdapter(task.friends, task.friends, task.friends.friends);
            task.friends.setListAdapter(task.friends.adapter);
        } else {
            task.friends.adapter.addUsers(task.friends.friends);
        }
    }
}
