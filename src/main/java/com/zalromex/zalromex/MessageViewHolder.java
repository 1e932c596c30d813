/*
 * Caches one chat row's child views: there is a left set and a right set for the two sides, filled
 * once in MessageAdapter.getView and kept as the row's tag.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {
    final MessageAdapter adapter;
    /**
     * Whole sides are shown or hidden through leftLayout and rightLayout; the "2" text views hold
     * the five-space filler used for empty texts.
     */
    LinearLayout leftLayout;
    TextView messageIdView;
    TextView dateLeftView;
    TextView dateRightView;
    TextView textLeftView;
    TextView textLeft2View;
    TextView textRightView;
    TextView textRight2View;
    ImageView photoLeftView;
    ImageView photoRightView;
    LinearLayout rightLayout;
    TextView userIdView;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
