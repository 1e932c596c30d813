/*
 * Opens NewPost's tag-friends panel, marks it open in tagFriendsVisible, and starts loading the
 * friend list if no load has been started yet.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class OpenTagFriendsListener implements View.OnClickListener {

    final NewPost newPost;

    OpenTagFriendsListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        Animation fadeIn = AnimationUtils.loadAnimation(
                newPost.getApplicationContext(), R.anim.abc_fade_in);
        newPost.findViewById(R.id.imageButtonTagFriends).startAnimation(fadeIn);
        newPost.tagFriendsVisible = true;
        // The panel is shown and animated only when it was GONE, so tapping while it is open
        // replays no slide, and an INVISIBLE panel stays as it is.
        if (newPost.findViewById(R.id.linearLayoutTagFriends).getVisibility() == View.GONE) {
            newPost.findViewById(R.id.linearLayoutTagFriends).setVisibility(View.VISIBLE);
            Animation slideInBottom = AnimationUtils.loadAnimation(
                    newPost.getApplicationContext(), R.anim.abc_slide_in_bottom);
            newPost.findViewById(R.id.linearLayoutTagFriends).startAnimation(slideInBottom);
        }
        if (!newPost.friendsLoaded) {
            new LoadFriendsTask(newPost).execute();
            newPost.friendsLoaded = true;
        }
    }
}
