/*
 * Handles a tap on a post's like button. It fades the button and sends the post id to
 * LikePostTask, storing it on home and also passing it to the task. It then flips the row's like
 * state locally, so the count and icon change without waiting for the server. The row's HashMap in
 * adapter.posts holds "likes" and "liked" as strings and is changed in place.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;

class LikeClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostViewHolder holder;
    final int position;
    /**
     * "0" means not liked when the listener was built; it is toggled on every tap, so the same
     * listener can undo itself.
     */
    String likedState;

    LikeClickListener(PostAdapter adapter, PostViewHolder holder, int position, String likedState) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.likedState = likedState;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(
                adapter.home.getApplicationContext(), R.anim.abc_fade_in);
        holder.likeButton.startAnimation(animation);
        adapter.home.likedPostId = (String) ((HashMap) adapter.posts.get(position)).get("post_id");
        LikePostTask likePostTask = new LikePostTask(adapter.home);
        likePostTask.execute(adapter.home.likedPostId);
        // Example: "likes" is "4" and likedState is "0", so the count becomes 5, the icon turns
        // black and the text reads "5 likes". A second tap sees "1" and goes back to 4; exactly 1
        // reads "1 like".
        int likes = Integer.parseInt((String) ((HashMap) adapter.posts.get(position)).get("likes"));
        if (likedState.equalsIgnoreCase("0")) {
            likes = likes + 1;
            holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        } else {
            likes = likes - 1;
            holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
        }
        if (likes == 1) {
            holder.likesTextView.setText(likes + " like");
        } else {
            holder.likesTextView.setText(likes + " likes");
        }
        // The row's post keeps what the tap did, for the next tap and the next bind
        ((HashMap) adapter.posts.get(position)).put("likes", String.valueOf(likes));
        ((HashMap) adapter.posts.get(position)).put("liked", likedState = likedState.equalsIgnoreCase("0") ? "1" : "0");
    }
}
