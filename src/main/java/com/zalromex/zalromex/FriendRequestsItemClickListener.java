/*
 * Opens the profile of a requester whose row is tapped. It reads the id and username from the
 * row's text views, which FriendRequestsAdapter filled, and sends them as extras to an activity
 * started by an implicit action string.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FriendRequestsItemClickListener implements AdapterView.OnItemClickListener {
    final FriendRequests friendRequests;
    FriendRequestsItemClickListener(FriendRequests friendRequests) {
        this.friendRequests = friendRequests;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // A single item.
        Intent profileIntent = new Intent("com.zalromex.zalromex.Profile");
        // These read the row's current view text, so they match whatever getView last bound to
        // this row.
        profileIntent.putExtra("userIdProfile",
                ((TextView) view.findViewById(R.id.singleUserIdFriendRequest)).getText().toString());
        profileIntent.putExtra("usernameProfile",
                ((TextView) view.findViewById(R.id.singleUserUsernameFriendRequest)).getText().toString());
        friendRequests.startActivity(profileIntent);
    }
}
