/*
 * Back button on Tagged: it plays a fade-in on the button and finishes Tagged with a fade. Unlike
 * the sign-in and sign-up back buttons, it starts no screen and leaves whatever lies below on the
 * stack.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class TaggedBackClickListener implements View.OnClickListener {
    final Tagged tagged;

    TaggedBackClickListener(Tagged activityInstance) {
        tagged = activityInstance;
    }

    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(tagged.getApplicationContext(), R.anim.abc_fade_in);
        tagged.backButton.startAnimation(animation);
        tagged.finish();
        tagged.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
