/*
 * Opens the visibility dialog for the new post, giving it the activity both as the post to change
 * and as its context.
 */
package com.zalromex.zalromex;

import android.view.View;

class NewPostChangeVisibleClickListener implements View.OnClickListener {

    final NewPost newPost;

    NewPostChangeVisibleClickListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        new NewPostChangeVisibleDialog(newPost, newPost).show();
    }
}
