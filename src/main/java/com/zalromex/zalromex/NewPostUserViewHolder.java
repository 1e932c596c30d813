/*
 * Caches one user row's child views so NewPostUserAdapter can rebind recycled rows;
 * NewPostUserClickListener reads its checkbox.
 */
package com.zalromex.zalromex;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class NewPostUserViewHolder {
	ImageView photo;
	TextView username;
	TextView name;
	TextView userId;
	CheckBox checkBox;

	final NewPostUserAdapter adapter;

	NewPostUserViewHolder(NewPostUserAdapter adapter) {
		this.adapter = adapter;
	}
}
