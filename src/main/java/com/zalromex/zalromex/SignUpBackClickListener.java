/*
 * Back button on the sign-up screen: it plays a fade-in on the button, starts the Start screen by
 * its action string and finishes SignUp with a fade. Start has to be started again because
 * StartSignUpClickListener finishes Start when it opens SignUp.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SignUpBackClickListener implements View.OnClickListener {
    final SignUp signUp;

    SignUpBackClickListener(SignUp activityInstance) {
        signUp = activityInstance;
    }

    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(signUp.getApplicationContext(), R.anim.abc_fade_in);
        signUp.backButton.startAnimation(animation);
        Intent intent = new Intent("com.zalromex.zalromex.Start");
        signUp.startActivity(intent);
        signUp.finish();
        signUp.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
