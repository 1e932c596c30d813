/*
 * Opens the profile of the user behind a tapped notification photo. The row's user_id and
 * username, read by position from the adapter's items, go in as the userIdProfile and
 * usernameProfile extras.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class NotificationProfileClickListener implements View.OnClickListener {

    final NotificationsAdapter adapter;
    final int position;

    NotificationProfileClickListener(NotificationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.zalromex.zalromex.Profile");
        intent.putExtra("userIdProfile", (String) ((HashMap) adapter.items.get(position)).get("user_id"));
        intent.putExtra("usernameProfile", (String) ((HashMap) adapter.items.get(position)).get("username"));
        adapter.notifications.startActivity(intent);
        // A fade replaces the default activity transition.
        adapter.notifications.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
