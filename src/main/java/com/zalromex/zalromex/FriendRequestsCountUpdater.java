/*
 * Updates the friend-requests button on the friends screen from the count stored there. A positive
 * count is shown in the label, as in "Friend Requests (3)", and the button is revealed; otherwise
 * the button is hidden.
 */
package com.zalromex.zalromex;

import android.view.View;

class FriendRequestsCountUpdater implements Runnable {
    private final FriendRequestsCountTask task;

    FriendRequestsCountUpdater(FriendRequestsCountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.friends.friendRequestsCount > 0) {
            task.friends.friendRequestsButton.setText("Friend Requests" + " (" + String.valueOf(task.friends.friendRequestsCount) + ")");

            if (task.friends.friendRequestsButton.getVisibility() == View.GONE) {
                task.friends.friendRequestsButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Only GONE and VISIBLE are switched, so a button left INVISIBLE stays that way.
            if (task.friends.friendRequestsButton.getVisibility() == View.VISIBLE) {
                task.friends.friendRequestsButton.setVisibility(View.GONE);
            }
        }
    }
}
