/*
 * Handles a tap on a request row's accept button. It copies that row's user id into the shared
 * FriendRequests field, then starts AcceptFriendRequestTask, which reads that field.
 */
package com.zalromex.zalromex;

import android.view.View;

import java.util.HashMap;

class AcceptClickListener implements View.OnClickListener {
    final FriendRequestsAdapter adapter;
    final int position;
    AcceptClickListener(FriendRequestsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The id must be stored before execute, because the task takes no argument and reads
        // requestUserId from the activity.
        adapter.friendRequests.requestUserId = ((HashMap<String, String>) adapter
                .requests.get(position)).get("user_id");
        // Accept friend request.
        new AcceptFriendRequestTask(adapter.friendRequests).execute();
    }
}
