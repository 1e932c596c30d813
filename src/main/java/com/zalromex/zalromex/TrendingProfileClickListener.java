/*
 * Handles a click by opening the profile screen for the author of the post at a fixed index in the
 * adapter's posts list.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class TrendingProfileClickListener implements View.OnClickListener {

    final TrendingPostAdapter adapter;
    /**
     * Set once at construction; every click reads adapter.posts at this index, so it must still be
     * in range when clicked.
     */
    final int position;

    TrendingProfileClickListener(final TrendingPostAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens the profile screen by its action string and passes the user id and username of the
        // post at the stored position. The fade call must come right after startActivity.
        Intent intent;
        intent = new Intent("com.zalromex.zalromex.Profile");
        // Each posts entry is cast to a HashMap; a missing key gives a null extra, and a value
        // that is not a String throws ClassCastException.
        intent.putExtra("userIdProfile", (String)((HashMap)adapter.posts.get(position)).get("user_id")); // and the user id
        intent.putExtra("usernameProfile", (String)((HashMap)adapter.posts.get(position)).get("username")); // and the username
        adapter.trending.startActivity(intent);
        adapter.trending.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

}
