/*
 * Handles a tap on a post's like button in the profile list. It fades the button in, sends the
 * like request for the post's id in the background, and then flips the shown icon and count right
 * away without waiting for any reply. The liked flag comes from bind time and is toggled here on
 * every tap. The new count and flag are written back into the adapter's post map, so the next tap
 * and the next rebind agree with what the screen shows.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;

class ProfileLikeClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final ProfilePostViewHolder holder;
    /**
     * Not final: it flips after each tap, so repeated taps on the same bound row alternate between
     * liking and unliking.
     */
    String liked;
    final int position;

    ProfileLikeClickListener(ProfilePostAdapter adapter, ProfilePostViewHolder holder, int position, String liked) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.liked = liked;
    }

    @Override
    public void onClick(View v) {
        // The animation is loaded through the Profile's application context and only runs as a
        // visual cue on the button.
        Animation buttonAnimation = AnimationUtils.loadAnimation(this.adapter.profile.getApplicationContext(), R.anim.abc_fade_in);
        this.holder.likeButton.startAnimation(buttonAnimation);
        this.adapter.profile.likedPostId = (String) ((HashMap) this.adapter.posts.get(this.position)).get("post_id");
        // The request is started before the local update, and nothing here reads its result, so
        // the screen changes whether or not the server call succeeds.
        new ProfileLikePostTask(this.adapter.profile).execute(this.adapter.profile.likedPostId);
        // The map's likes value must be a plain integer string; parseInt throws otherwise.
        int likes = Integer.parseInt((String) ((HashMap) this.adapter.posts.get(this.position)).get("likes"));
        // "0" means not yet liked, so this tap likes the post: for example 4 likes becomes 5 with
        // the black icon, while a liked post goes from 5 to 4 with the grey one.
        if (this.liked.equalsIgnoreCase("0")) {
            likes++;
            this.holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        } else {
            likes--;
            this.holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
        }
        // Only exactly one takes the singular; 0 and anything above 1 read "likes".
        if (likes == 1) {
            this.holder.likesTextView.setText(likes + " like");
        } else {
            this.holder.likesTextView.setText(likes + " likes");
        }
        // The row's post keeps what the tap did, for the next tap and the next bind
        ((HashMap) this.adapter.posts.get(this.position)).put("likes", String.valueOf(likes));
        ((HashMap) this.adapter.posts.get(this.position)).put("liked", this.liked = this.liked.equalsIgnoreCase("0") ? "1" : "0");
    }
}
