/*
 * Caches the views of one chats-list row, stored as the row view's tag, so that
 * ChatsAdapter.getView can rebind a recycled row without looking each view up again.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChatViewHolder {

    TextView chatIdView;
    TextView userIdView;
    TextView profilePhotoText;
    ImageView profilePhotoView;
    TextView usernameView;
    TextView textView;
    TextView unreadView;
    LinearLayout container;
    final ChatsAdapter adapter;

    ChatViewHolder(ChatsAdapter adapter) {
        this.adapter = adapter;
    }

}
