package com.zalromex.zalromex;

import android.view.View;

class ChangeVisibleClickListener implements View.OnClickListener {

    final NewPost newPost;

    ChangeVisibleClickListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        new ChangeVisibleDialog(newPost, newPost).show();
    }
}
