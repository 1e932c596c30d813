package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder2 {
	final TaggedUsersAdapter adapter;
	ImageView photo;
    TextView username, name, userId;
    
    UserViewHolder2(TaggedUsersAdapter adapter) {
    	this.adapter = adapter;
    }
}
