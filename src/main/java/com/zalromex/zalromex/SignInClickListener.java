package com.zalromex.zalromex;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final SignIn signIn;

    SignInClickListener(SignIn activityInstance) {
        signIn = activityInstance;
    }

    public void onClick(View view) {
        signIn.passwordValue = signIn.usernameField.getText().toString();
        signIn.pendingMessage = signIn.passwordField.getText().toString();

        if (signIn.passwordValue.equalsIgnoreCase("")) {
            new SignInMessageDialog(signIn, signIn, "Enter username or email.").show();
        } else if (signIn.pendingMessage.equalsIgnoreCase("")) {
            new SignInMessageDialog(signIn, signIn, "Enter password.").show();
        } else if (signIn.isNetworkAvailable()) {
            new SignInTask2(signIn).execute();
        }
    }
}
