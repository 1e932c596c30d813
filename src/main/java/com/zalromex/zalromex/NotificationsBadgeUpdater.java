/*
 * Updates the notifications badge on Home from the count that NotificationsCountTask stored. A
 * positive count such as 3 shows "(3)" and makes the badge visible; zero or less hides it.
 * Visibility is only changed when it differs.
 */
package com.zalromex.zalromex;

import android.widget.TextView;

class NotificationsBadgeUpdater implements Runnable {

    final NotificationsCountTask task;

    NotificationsBadgeUpdater(NotificationsCountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.home.notificationsCount > 0) {
            task.home.notificationsText.setText("(" + String.valueOf(task.home.notificationsCount) + ")");
            if (task.home.notificationsText.getVisibility() == TextView.GONE) {
                task.home.notificationsText.setVisibility(TextView.VISIBLE);
            }
        } else {
            if (task.home.notificationsText.getVisibility() == TextView.VISIBLE) {
                task.home.notificationsText.setVisibility(TextView.GONE);
            }
        }
    }
}
