/*
 * Applies a finished NotificationsLoadTask on the UI thread, toggling the empty-state text and
 * creating or extending the list adapter.
 */
package com.zalromex.zalromex;

import android.view.View;

class NotificationsUpdateRunnable implements Runnable {

	final NotificationsLoadTask task;

	NotificationsUpdateRunnable(NotificationsLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The empty state is shown only when no row has been counted so far and the page loaded is
		// page 0.
		if (task.notifications.notificationCount == 0 && task.notifications.pageNumber == 0) {
			task.notifications.emptyText.setText("No notifications.");

			if (task.notifications.emptyText.getVisibility() == View.GONE)
				task.notifications.emptyText.setVisibility(View.VISIBLE);
		} else {
			if (task.notifications.emptyText.getVisibility() == View.VISIBLE)
				task.notifications.emptyText.setVisibility(View.GONE);
		}

		// The first load wraps notificationList itself; later loads copy their own new list's rows
		// into it.
		if (task.notifications.adapter == null) {
			task.notifications.adapter = new NotificationsAdapter(task.notifications, task.notifications, task.notifications.notificationList);
			task.notifications.setListAdapter(task.notifications.adapter);
		} else
			task.notifications.adapter.addItems(task.notifications.notificationList);
	}
}
