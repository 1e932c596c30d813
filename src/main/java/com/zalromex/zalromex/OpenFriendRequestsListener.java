/*
 * Opens the friend requests screen by action name from the friends screen. It keeps the default
 * transition, since none is overridden.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class OpenFriendRequestsListener implements View.OnClickListener {
    private final Friends friends;

    OpenFriendRequestsListener(Friends friends) {
        this.friends = friends;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent("com.zalromex.zalromex.FriendRequests");
        friends.startActivity(intent);
    }
}
