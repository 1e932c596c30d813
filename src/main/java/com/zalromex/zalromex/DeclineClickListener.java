/*
 * Handles a tap on a request row's decline button. It stores that row's user id on FriendRequests,
 * then starts DeclineFriendRequestTask, which reads the stored id.
 */
package com.zalromex.zalromex;

import android.view.View;

import java.util.HashMap;

class DeclineClickListener implements View.OnClickListener {
    final FriendRequestsAdapter adapter;
    final int position;
    DeclineClickListener(FriendRequestsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The id is set first because the task reads requestUserId from the activity rather than
        // receiving it as an argument.
        adapter.friendRequests.requestUserId = ((HashMap<String, String>) adapter.requests
                .get(position)).get("user_id");
        // Decline friend request.
        new DeclineFriendRequestTask(adapter.friendRequests).execute();
    }
}
