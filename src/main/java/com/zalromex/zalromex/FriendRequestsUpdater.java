/*
 * Rebuilds the friend requests screen on the UI thread after a load. It shows "No friend
 * requests." when requestsCount is zero and hides that text otherwise. It then sets a brand new
 * FriendRequestsAdapter over the freshly loaded requests list, replacing whatever adapter was
 * attached before.
 */
package com.zalromex.zalromex;

import android.view.View;

class FriendRequestsUpdater implements Runnable {
    final FriendRequestsTask loader;
    FriendRequestsUpdater(FriendRequestsTask loader) {
        this.loader = loader;
    }
    public void run() {
        //If there are no friend requests.
        if (loader.friendRequests.requestsCount.intValue()==0) {
            loader.friendRequests.emptyText.setText("No friend requests.");
            if (loader.friendRequests.emptyText.getVisibility() == View.GONE) {
                loader.friendRequests.emptyText.setVisibility(View.VISIBLE);
            }
        } else if (loader.friendRequests.emptyText.getVisibility() == View.VISIBLE) {
            loader.friendRequests.emptyText.setVisibility(View.GONE);
        }
        // Mapping database field names with textview ids.
        String[] from = {"user_id", "username", "name"};
        int[] to = {R.id.singleUserIdFriendRequest, R.id.singleUserUsernameFriendRequest,
                R.id.singleUserNameFriendRequest};

        // Getting adapter.
        FriendRequestsAdapter adapter = new FriendRequestsAdapter(loader.friendRequests, loader.friendRequests,
                loader.friendRequests.requests, R.layout.single_friend_request, from, to);
        loader.friendRequests.setListAdapter(adapter);
    }
}
