/*
 * Opens the Likes screen for the tapped post, passing the row's "post_id" from adapter.posts as
 * the extra of the same name, then fades between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class LikesClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    LikesClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent("com.zalromex.zalromex.Likes");
        i.putExtra("post_id", (String)((HashMap)adapter.posts.get(position)).get("post_id"));
        adapter.home.startActivity(i);
        adapter.home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
