/*
 * Holds a tagged user row's photo, username, name and user id views so the row can be reused.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class TaggedUserViewHolder {
	final TaggedUsersAdapter adapter;
	ImageView photo;
    TextView username, name, userId;
    
    TaggedUserViewHolder(TaggedUsersAdapter adapter) {
    	this.adapter = adapter;
    }
}
