/*
 * Opens the profile of the user who made a trending post. It passes the "user_id" and "username"
 * from the post map at the position fixed when the listener was made.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class TrendingOpenProfileListener implements View.OnClickListener {
    final TrendingPostAdapter adapter;
    final int position;

    TrendingOpenProfileListener(TrendingPostAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    public void onClick(View view) {
        Intent intent = new Intent("com.zalromex.zalromex.Profile");
        // Both values are looked up on each click against the adapter's list as it is at that
        // moment.
        intent.putExtra("userIdProfile", (String) ((HashMap) this.adapter.posts.get(this.position)).get("user_id"));
        intent.putExtra("usernameProfile", (String) ((HashMap) this.adapter.posts.get(this.position)).get("username"));
        this.adapter.trending.startActivity(intent);
        this.adapter.trending.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
