/*
 * Caches a notification row's views; the item click listener reads back the type and post id text
 * views.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class NotificationViewHolder {
	ImageView photo;
	TextView username;
	TextView notification;
	TextView type;
	TextView userId;
	TextView postId;

	final NotificationsAdapter adapter;

	NotificationViewHolder(NotificationsAdapter adapter) {
		this.adapter = adapter;
	}
}
