/*
 * Leaves NewPost for the Home screen. It fades the back button, starts Home by action name and
 * finishes NewPost.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class GoHomeClickListener implements View.OnClickListener {

    final NewPost newPost;

    GoHomeClickListener(NewPost np) {
        newPost = np;
    }

    @Override
    public void onClick(View v) {
        Animation fadeIn = AnimationUtils.loadAnimation(
                newPost.getApplicationContext(), R.anim.abc_fade_in);
        newPost.backButton.startAnimation(fadeIn);
        Intent i = new Intent("com.zalromex.zalromex.Home");
        newPost.startActivity(i);
        newPost.finish();
        // overridePendingTransition must follow startActivity and finish to replace the default
        // transition.
        newPost.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
