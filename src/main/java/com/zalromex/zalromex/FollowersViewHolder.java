/*
 * Caches the four views of one single_user row so that FollowersAdapter.getView can refill a
 * recycled row without looking the views up again.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class FollowersViewHolder {
    final FollowersAdapter adapter;
    ImageView photo;
    TextView username;
    TextView name;
    TextView userId;
    FollowersViewHolder(FollowersAdapter adapter) {
        this.adapter = adapter;
    }
}
