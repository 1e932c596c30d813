/*
 * Opens the Photo screen for the tapped post, passing the row's "post_photo" value as the "url"
 * extra, then fades between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class PhotoClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PhotoClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent("com.zalromex.zalromex.Photo");
        i.putExtra("url", (String)((HashMap)adapter.posts.get(position)).get("post_photo"));
        adapter.home.startActivity(i);
        adapter.home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
