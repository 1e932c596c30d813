/*
 * Toggles a like on one trending post. It sends the like request in the background, then changes
 * the post map's count and the row's button and label without waiting for any reply. The liked
 * state lives both in this listener and in the post map, and each tap flips both.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.HashMap;

class TrendingLikeClickListener implements View.OnClickListener {
    final TrendingPostAdapter adapter;
    final TrendingPostViewHolder holder;
    /**
     * The liked value at bind time, "0" for not liked. It is flipped after every tap, so repeated
     * taps on the same bound row alternate.
     */
    String liked;
    final int position;

    TrendingLikeClickListener(TrendingPostAdapter adapter, TrendingPostViewHolder holder, int pos, String likedString) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
        this.liked = likedString;
    }

    public void onClick(View view) {
        this.holder.likeButton.startAnimation(AnimationUtils.loadAnimation(this.adapter.trending.getApplicationContext(), R.anim.abc_fade_in));
        Trending trending = this.adapter.trending;
        HashMap post = (HashMap) this.adapter.posts.get(this.position);
        // The id is stored on the activity and is also passed as the task's argument, which is
        // what the request uses.
        trending.likedPostId = (String) post.get("post_id");
        new TrendingLikePostTask(this.adapter.trending).execute(trending.likedPostId);
        // The count is parsed from the map before it changes. For example, "4" becomes 5 on a like
        // or 3 when the like is taken away, and the label then uses the singular only for 1.
        int count = Integer.parseInt((String) ((HashMap) this.adapter.posts.get(this.position)).get("likes"));
        if (this.liked.equalsIgnoreCase("0")) {
            int like_count = count + 1;
            post.put("likes", String.valueOf(like_count));
            this.holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            if (like_count == 1) {
                this.holder.likesTextView.setText(like_count + " like");
            } else {
                this.holder.likesTextView.setText(like_count + " likes");
            }
        } else {
            int like_count = count - 1;
            post.put("likes", String.valueOf(like_count));
            this.holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
            if (like_count == 1) {
                this.holder.likesTextView.setText(like_count + " like");
            } else {
                this.holder.likesTextView.setText(like_count + " likes");
            }
        }
        // The post keeps what the tap did, for the next tap and the next bind
        post.put("liked", this.liked = this.liked.equalsIgnoreCase("0") ? "1" : "0");
    }
}
