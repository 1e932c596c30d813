/*
 * Back button on the sign-in screen: it plays a fade-in on the button, starts the Start screen by
 * its action string and finishes SignIn with a fade. Start has to be started again because
 * StartSignInClickListener finishes Start when it opens SignIn.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SignInBackClickListener implements View.OnClickListener {
    final SignIn signIn;

    SignInBackClickListener(SignIn activityInstance) {
        signIn = activityInstance;
    }

    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(signIn.getApplicationContext(), R.anim.abc_fade_in);
        signIn.backButton.startAnimation(animation);
        Intent intent = new Intent("com.zalromex.zalromex.Start");
        signIn.startActivity(intent);
        signIn.finish();
        signIn.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
