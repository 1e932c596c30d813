/*
 * Opens the profile of a post's author on tap: starts an activity by its action string, passing
 * the post's user id and username as extras, and fades between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ProfileClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	
	final int position;
	
	ProfileClickListener(PostAdapter a, int p)
	{
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(View v) 
	{
		// Go to user profile:
		Intent intent =new Intent("com.zalromex.zalromex.Profile");
		intent.putExtra("userIdProfile", ((String)(((HashMap)(adapter.posts.get(position))).get("user_id"))));
		intent.putExtra("usernameProfile", ((String)(((HashMap)(adapter.posts.get(position))).get("username"))));
		adapter.home.startActivity(intent);
		adapter.home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
