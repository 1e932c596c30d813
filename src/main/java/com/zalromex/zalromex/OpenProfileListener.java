/*
 * Opens the Profile screen for the author of the tapped post. It passes the row's "user_id" and
 * "username" from adapter.posts as userIdProfile and usernameProfile, the same extras
 * LikeUserClickListener sends, then fades between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class OpenProfileListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    OpenProfileListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent("com.zalromex.zalromex.Profile");
        i.putExtra("userIdProfile", (String)((HashMap)adapter.posts.get(position)).get("user_id"));
        i.putExtra("usernameProfile", (String)((HashMap)adapter.posts.get(position)).get("username"));
        adapter.home.startActivity(i);
        adapter.home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
