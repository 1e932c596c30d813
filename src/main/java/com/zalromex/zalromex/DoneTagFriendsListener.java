/*
 * Confirms the friend selection on NewPost. It turns selectedUsers into display names and an id
 * list, shows or hides the tagged-friends row to match, and closes the selection panel with the
 * same animation as CloseTagFriendsListener.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class DoneTagFriendsListener implements View.OnClickListener {

    final NewPost newPost;

    DoneTagFriendsListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        Animation fadeIn = AnimationUtils.loadAnimation(
                newPost.getApplicationContext(), R.anim.abc_fade_in);
        newPost.findViewById(R.id.imageButtonDoneTagFriends).startAnimation(fadeIn);
        // Both strings are rebuilt from scratch, so the result reflects only the current
        // selection.
        newPost.taggedFriendsNames = "";
        newPost.taggedFriendsIds = "";
        if (!newPost.selectedUsers.equalsIgnoreCase("")) {
            // Entries are comma separated, each one "name-id"
            String[] parts = newPost.selectedUsers.split(",");
            // Example: "Ann-12,Bob-7" gives names "Ann, Bob" and ids "12, 7". The first entry sets
            // each string and later entries append with a comma and a space.
            for (int i = 0; i < parts.length; i++) {
                String[] info = parts[i].split("-");
                if (newPost.taggedFriendsNames.equalsIgnoreCase("")) {
                    newPost.taggedFriendsNames = info[0];
                    newPost.taggedFriendsIds = info[1];
                } else {
                    newPost.taggedFriendsNames += ", " + info[0];
                    newPost.taggedFriendsIds += ", " + info[1];
                }
            }
            newPost.taggedFriendsText.setText(newPost.taggedFriendsNames);
        }
        // With an empty selection the text view keeps its old text, but the row that holds it is
        // hidden.
        if (newPost.taggedFriendsNames.equalsIgnoreCase("")) {
            if (newPost.findViewById(R.id.linearLayoutTaggedFriends).getVisibility() == View.VISIBLE) {
                newPost.findViewById(R.id.linearLayoutTaggedFriends).setVisibility(View.GONE);
            }
        } else {
            if (newPost.findViewById(R.id.linearLayoutTaggedFriends).getVisibility() == View.GONE) {
                newPost.findViewById(R.id.linearLayoutTaggedFriends).setVisibility(View.VISIBLE);
            }
        }
        newPost.tagFriendsVisible = false;
        // The slide animation plays only when the panel was actually open.
        if (newPost.findViewById(R.id.linearLayoutTagFriends).getVisibility() == View.VISIBLE) {
            newPost.findViewById(R.id.linearLayoutTagFriends).setVisibility(View.GONE);
            Animation slideInTop = AnimationUtils.loadAnimation(
                    newPost.getApplicationContext(), R.anim.abc_slide_in_top);
            newPost.findViewById(R.id.linearLayoutNewPost).startAnimation(slideInTop);
        }
    }
}
