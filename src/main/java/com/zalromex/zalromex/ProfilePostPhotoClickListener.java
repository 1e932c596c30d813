/*
 * Opens the photo screen for one profile post. It passes the post's "post_photo" url, taken from
 * the adapter's list at the position fixed when the listener was made.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ProfilePostPhotoClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final int position;

    ProfilePostPhotoClickListener(ProfilePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent photoIntent = new Intent("com.zalromex.zalromex.Photo");
        // The url is looked up when the click happens, so it reflects the adapter's list as it is
        // then, not as it was when the listener was built.
        photoIntent.putExtra("url", (String) ((HashMap) this.adapter.posts.get(this.position)).get("post_photo"));
        this.adapter.profile.startActivity(photoIntent);
        this.adapter.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
