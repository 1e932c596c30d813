/*
 * Closes NewPost's tag-friends panel without changing the selection. It clears tagFriendsVisible,
 * hides the panel and slides the post form back in from the top.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CloseTagFriendsListener implements View.OnClickListener {

    final NewPost newPost;

    CloseTagFriendsListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        Animation fadeIn = AnimationUtils.loadAnimation(
                newPost.getApplicationContext(), R.anim.abc_fade_in);
        newPost.findViewById(R.id.buttonBackTagFriends).startAnimation(fadeIn);
        newPost.tagFriendsVisible = false;
        // The form animation plays only when the panel was visible, so a second tap shows nothing
        // beyond the button fade.
        if (newPost.findViewById(R.id.linearLayoutTagFriends).getVisibility() == View.VISIBLE) {
            newPost.findViewById(R.id.linearLayoutTagFriends).setVisibility(View.GONE);
            Animation slideInTop = AnimationUtils.loadAnimation(
                    newPost.getApplicationContext(), R.anim.abc_slide_in_top);
            newPost.findViewById(R.id.linearLayoutNewPost).startAnimation(slideInTop);
        }
    }
}
