/*
 * Opens the profile of a user tapped in the tagged users list. It passes the user id and username
 * read from text views in the tapped row and fades between the screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TaggedItemClickListener implements AdapterView.OnItemClickListener {
	final Tagged taggedActivity;
	
	TaggedItemClickListener(Tagged tagged) {
		this.taggedActivity = tagged;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,	long arg3) {
		// Both values come from the row's own views, so they match whatever user that row was last
		// bound to.
		String user_id = ((TextView) view.findViewById(R.id.singleUserId)).getText().toString();
		String user_username = ((TextView) view.findViewById(R.id.singleUserUsername)).getText().toString();
		Intent i = new Intent("com.zalromex.zalromex.Profile");
		i.putExtra("userIdProfile", user_id);
        i.putExtra("usernameProfile", user_username);
        taggedActivity.startActivity(i);
        taggedActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
