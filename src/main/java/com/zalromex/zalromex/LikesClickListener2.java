package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class LikesClickListener2 implements View.OnClickListener {
    final PostAdapter2 adapter;
    final int position;

    LikesClickListener2(PostAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent commentsIntent = new Intent("com.zalromex.zalromex.Likes");
        commentsIntent.putExtra("post_id", (String) ((HashMap) this.adapter.posts.get(this.position)).get("post_id"));
        this.adapter.profile.startActivity(commentsIntent);
        this.adapter.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
