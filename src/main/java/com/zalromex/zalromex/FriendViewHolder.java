/*
 * Holds the photo and three text views of one friend row, plus the adapter passed at construction.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
    ImageView photo;
    TextView username;
    TextView name;
    TextView userId;
    private final FriendsAdapter adapter;

    FriendViewHolder(FriendsAdapter adapter) {
        this.adapter = adapter;
    }
}
