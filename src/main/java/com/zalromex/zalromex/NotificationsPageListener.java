/*
 * Loads the next notifications page when the endless scroll listener asks. It stores the page
 * number on Notifications before NotificationsLoadTask reads it.
 */
package com.zalromex.zalromex;

class NotificationsPageListener extends EndlessScrollListener {

	final Notifications notifications;

	NotificationsPageListener(Notifications notifications) {
		this.notifications = notifications;
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount) {
		notifications.pageNumber = page;

		new NotificationsLoadTask(notifications).execute();
	}
}
