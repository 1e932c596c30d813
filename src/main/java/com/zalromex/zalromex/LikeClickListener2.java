package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;

class LikeClickListener2 implements View.OnClickListener {
    final PostAdapter2 adapter;
    final ViewHolder holder;
    final String liked;
    final int position;

    LikeClickListener2(PostAdapter2 adapter, ViewHolder holder, int position, String liked) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.liked = liked;
    }

    @Override
    public void onClick(View v) {
        Animation buttonAnimation = AnimationUtils.loadAnimation(this.adapter.profile.getApplicationContext(), R.anim.abc_fade_in);
        this.holder.likeButton.startAnimation(buttonAnimation);
        this.adapter.profile.lastError = (String) ((HashMap) this.adapter.posts.get(this.position)).get("post_id");
        new PostLikeTask(this.adapter.profile).execute(new String[0]);
        int likes = Integer.parseInt((String) ((HashMap) this.adapter.posts.get(this.position)).get("likes"));
        if (this.liked.equalsIgnoreCase("0")) {
            likes++;
            this.holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        } else {
            likes--;
            this.holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
        }
        if (likes == 1) {
            this.holder.likesTextView.setText(likes + " like");
        } else {
            this.holder.likesTextView.setText(likes + " likes");
        }
    }
}
