/*
 * Keeps one likers-list row's views, so UsersAdapter looks them up once per inflated row and
 * reuses them through the view's tag.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {

    final UsersAdapter adapter;
    ImageView photo;
    TextView username;
    TextView name;
    TextView userId;

    UserViewHolder(UsersAdapter adapter) {
        this.adapter = adapter;
    }
}
