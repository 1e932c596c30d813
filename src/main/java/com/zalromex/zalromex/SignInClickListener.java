/*
 * Copies the sign-in form into SignIn's fields and starts SignInWithPasswordTask only when both
 * fields are non-empty and the network check passes.
 */
package com.zalromex.zalromex;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final SignIn signIn;

    SignInClickListener(SignIn activityInstance) {
        signIn = activityInstance;
    }

    public void onClick(View view) {
        signIn.usernameValue = signIn.usernameField.getText().toString();
        signIn.passwordValue = signIn.passwordField.getText().toString();

        // Checks run in order, so only the first empty field is reported. When isNetworkAvailable
        // returns false, this listener does nothing further.
        if (signIn.usernameValue.equalsIgnoreCase("")) {
            new SignInMessageDialog(signIn, signIn, "Enter username or email.").show();
        } else if (signIn.passwordValue.equalsIgnoreCase("")) {
            new SignInMessageDialog(signIn, signIn, "Enter password.").show();
        } else if (signIn.isNetworkAvailable()) {
            new SignInWithPasswordTask(signIn).execute();
        }
    }
}
