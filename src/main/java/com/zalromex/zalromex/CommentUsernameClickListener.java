/*
 * Opens the profile of whoever wrote the comment at the captured position when its username is
 * tapped. The comment's user_id and username go to the Profile action as the extras userIdProfile
 * and usernameProfile, with a fade between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class CommentUsernameClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentUsernameClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Intent profileIntent = new Intent("com.zalromex.zalromex.Profile");
        profileIntent.putExtra("userIdProfile", (String) ((HashMap) adapter.comments.get(position)).get("user_id"));
        profileIntent.putExtra("usernameProfile", (String) ((HashMap) adapter.comments.get(position)).get("username"));
        adapter.post.startActivity(profileIntent);
        adapter.post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
