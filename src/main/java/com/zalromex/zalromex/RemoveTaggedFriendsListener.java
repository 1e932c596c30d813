/*
 * Drops every tagged friend from NewPost: the selection, names and ids are emptied and the
 * tagged-friends row is hidden.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class RemoveTaggedFriendsListener implements View.OnClickListener {

    final NewPost newPost;

    RemoveTaggedFriendsListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        Animation fadeIn = AnimationUtils.loadAnimation(
                newPost.getApplicationContext(), R.anim.abc_fade_in);
        newPost.findViewById(R.id.imageButtonRemoveTaggedFriends).startAnimation(fadeIn);
        // Clearing the adapter and friendsLoaded makes the next panel open reload the friends and
        // build a new adapter instead of appending to the old one.
        newPost.friendsAdapter = null;
        newPost.selectedUsers = newPost.taggedFriendsNames = newPost.taggedFriendsIds = "";
        newPost.friendsLoaded = false;
        if (newPost.findViewById(R.id.linearLayoutTaggedFriends).getVisibility() == View.VISIBLE) {
            newPost.findViewById(R.id.linearLayoutTaggedFriends).setVisibility(View.GONE);
        }
    }
}
