/*
 * Starts the Profile activity for the post's author when the linked view is clicked. It sends
 * post.postUserId and post.postUsername as extras and replaces the default activity transition
 * with a fade in and fade out.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class ProfileLinkListener implements View.OnClickListener {
	
	final Post post;
	
	ProfileLinkListener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
        Intent i = new Intent("com.zalromex.zalromex.Profile");
        i.putExtra("userIdProfile", post.postUserId);
        i.putExtra("usernameProfile", post.postUsername);
        post.startActivity(i);
        post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		
	}

}
