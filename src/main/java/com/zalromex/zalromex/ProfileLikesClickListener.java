/*
 * Opens the likes screen for a tapped post. The post id is read from the adapter's list at click
 * time, the activity is started by action name with that id as an extra, and the transition is
 * replaced with a fade.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ProfileLikesClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final int position;

    ProfileLikesClickListener(ProfilePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent likesIntent = new Intent("com.zalromex.zalromex.Likes");
        likesIntent.putExtra("post_id", (String) ((HashMap) this.adapter.posts.get(this.position)).get("post_id"));
        this.adapter.profile.startActivity(likesIntent);
        // This has to follow startActivity for the fade to replace the default transition.
        this.adapter.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
