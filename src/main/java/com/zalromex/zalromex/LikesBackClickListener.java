/*
 * Back-button click handler for a Likes activity: fades the button in, finishes the activity, then
 * swaps the default exit animation for a fade.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class LikesBackClickListener implements View.OnClickListener {

    final Likes likes;

    LikesBackClickListener(Likes likes) {
        this.likes = likes;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(
                likes.getApplicationContext(), R.anim.abc_fade_in);
        likes.backButton.startAnimation(animation);
        likes.finish();
        // Called right after finish() so this fade pair replaces the system's close transition.
        likes.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
