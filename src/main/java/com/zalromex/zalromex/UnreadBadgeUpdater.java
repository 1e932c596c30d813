/*
 * Updates the unread-messages badge on Home from the count that UnreadMessagesCountTask stored. A
 * positive count such as 2 shows "(2)" and makes the badge visible; zero or less hides it.
 * Visibility is only changed when it differs.
 */
package com.zalromex.zalromex;

import android.widget.TextView;

class UnreadBadgeUpdater implements Runnable {

    final UnreadMessagesCountTask task;

    UnreadBadgeUpdater(UnreadMessagesCountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.home.unreadMessagesCount > 0) {
            task.home.unreadMessagesText.setText("(" + String.valueOf(task.home.unreadMessagesCount) + ")");
            if (task.home.unreadMessagesText.getVisibility() == TextView.GONE) {
                task.home.unreadMessagesText.setVisibility(TextView.VISIBLE);
            }
        } else {
            if (task.home.unreadMessagesText.getVisibility() == TextView.VISIBLE) {
                task.home.unreadMessagesText.setVisibility(TextView.GONE);
            }
        }
    }
}
