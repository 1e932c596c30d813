/*
 * Opens the profile of a post's author when tapped. It looks up the post map at the position
 * captured at construction in ProfilePostAdapter.posts, so that index must still hold the same
 * post at tap time. It passes the map's user_id and username as extras to a new Profile activity
 * started from adapter.profile, fading between screens; the current screen stays open.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class UserProfileClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final int position;

    UserProfileClickListener(ProfilePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent profileIntent = new Intent("com.zalromex.zalromex.Profile");
        profileIntent.putExtra("userIdProfile", (String) ((HashMap) this.adapter.posts.get(this.position)).get("user_id"));
        profileIntent.putExtra("usernameProfile", (String) ((HashMap) this.adapter.posts.get(this.position)).get("username"));
        this.adapter.profile.startActivity(profileIntent);
        this.adapter.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
