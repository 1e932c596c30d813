/*
 * Reads the checkbox state after the click has toggled it. It either appends the row's entry to
 * NewPost.selectedUsers or rebuilds that string without it. The row's username and user_id come
 * from the adapter's users list at the position fixed at bind time.
 */
package com.zalromex.zalromex;

import android.view.View;

import java.util.HashMap;

/**
 * Keeps newPost.selectedUsers in step with one row's checkbox.
 */
class NewPostUserClickListener implements View.OnClickListener {

	final NewPostUserAdapter adapter;
	final NewPostUserViewHolder holder;
	final int position;

	NewPostUserClickListener(NewPostUserAdapter adapter, NewPostUserViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Selected users are kept as "username-userId" entries joined by commas
		if(holder.checkBox.isChecked()) {
			// Wrapping both sides in commas matches whole entries only, so "ann-1" is not found
			// inside "joann-1,bob-2". A user already listed is not added twice.
			if (!("," + adapter.newPost.selectedUsers + ",").contains("," + ((HashMap) adapter.users.get(position)).get("username") + "-" + ((HashMap) adapter.users.get(position)).get("user_id") + ",")) {
				if (adapter.newPost.selectedUsers.equalsIgnoreCase(""))
					adapter.newPost.selectedUsers = ((HashMap) adapter.users.get(position)).get("username") + "-" + ((HashMap) adapter.users.get(position)).get("user_id");
				else
					adapter.newPost.selectedUsers += "," + ((HashMap) adapter.users.get(position)).get("username") + "-" + ((HashMap) adapter.users.get(position)).get("user_id");
			}
		}
		else {
			// Unchecked: the string is split into entries and rebuilt from empty. Each entry whose
			// text before the first '-' equals the row's username, ignoring case, is dropped.
			String[] temp_users = adapter.newPost.selectedUsers.split(",");

			adapter.newPost.selectedUsers = "";
			for (int i = 0; i < temp_users.length; i++) {
				String[] temp_user;

				temp_user = temp_users[i].split("-");
				if (!temp_user[0].equalsIgnoreCase((String) ((HashMap) adapter.users.get(position)).get("username"))){
					if (adapter.newPost.selectedUsers.equalsIgnoreCase(""))
						adapter.newPost.selectedUsers = temp_user[0] + "-" + temp_user[1];
					else
						adapter.newPost.selectedUsers += "," + temp_user[0] + "-" + temp_user[1];
				}
			}
		}
	}
}
