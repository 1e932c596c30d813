/*
 * Routes a tapped notification by the type text stored in its row view, matched ignoring case.
 * Comment, tag and like open the Post screen for the row's post id. Friend_request opens
 * FriendRequests, and any other type does nothing.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class NotificationsItemClickListener implements AdapterView.OnItemClickListener {

	final Notifications notifications;

	NotificationsItemClickListener(Notifications notifications) {
		this.notifications = notifications;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String type;
		Intent intent;

		// The type is read from the row view, not the adapter data, so this relies on
		// NotificationsAdapter having written the type into that text view.
		type = ((TextView) view.findViewById(R.id.singleNotificationType)).getText().toString();

		if (type.equalsIgnoreCase("comment") || type.equalsIgnoreCase("tag") || type.equalsIgnoreCase("like")) {
			notifications.postId = ((TextView) view.findViewById(R.id.singleNotificationPostId)).getText().toString();

			intent = new Intent("com.zalromex.zalromex.Post");
			intent.putExtra("post_id", notifications.postId);
			notifications.startActivity(intent);
			notifications.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		} else if (type.equalsIgnoreCase("friend_request")) {
			intent = new Intent("com.zalromex.zalromex.FriendRequests");
			notifications.startActivity(intent);
			notifications.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		}
	}
}
