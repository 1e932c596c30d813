/*
 * Holds the views of one comment row, found once when the row is inflated and reused each time
 * CommentAdapter recycles it.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {

    final CommentAdapter adapter;
    ImageView photo;
    TextView username;
    TextView text;
    TextView date;
    TextView commentId;
    TextView userId;

    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
