/*
 * Holds the four views of one single_user row so that FollowingAdapter.getView can rebind a
 * recycled row without fresh lookups.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class FollowingViewHolder {
    final FollowingAdapter adapter;
    ImageView photo;
    TextView username;
    TextView name;
    TextView userId;
    FollowingViewHolder(FollowingAdapter adapter) {
        this.adapter = adapter;
    }
}
