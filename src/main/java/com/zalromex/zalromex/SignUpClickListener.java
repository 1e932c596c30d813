/*
 * Validates the sign-up form and, if every check passes and the network is available, starts
 * SignUpTask. Form values go into fields on SignUp. The username instead goes into the static
 * MainActivity.username, which SignUpTask and SignInAfterSignUpTask later send. Checks run in a
 * fixed order, and only the first failure is shown in a SignUpMessageDialog.
 */
package com.zalromex.zalromex;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {
    final SignUp signUp;

    SignUpClickListener(SignUp activityInstance) {
        signUp = activityInstance;
    }

    public void onClick(View view) {
        signUp.nameValue = signUp.nameField.getText().toString().trim();
        // Written before validation, so MainActivity.username holds the typed text even when a
        // later check rejects the form. It is not trimmed, so a leading or trailing space is
        // caught by the space check.
        MainActivity.username = signUp.usernameField.getText().toString();
        signUp.emailValue = signUp.emailField.getText().toString();
        signUp.passwordValue = signUp.passwordField.getText().toString();
        signUp.passwordConfirmValue = signUp.passwordConfirmField.getText().toString();
        String lineSeparator = System.getProperty("line.separator");
        boolean containsLineSeparator = MainActivity.username.contains(lineSeparator);
        // Despite its name, true means the username has at least one character outside ASCII
        // letters, digits and space. For example, "bob_1" gives true and "bob1" false; spaces are
        // caught by containsSpace instead.
        boolean containsAlphaNum = MainActivity.username.matches("^.*[^a-zA-Z0-9 ].*$");
        boolean containsSpace = MainActivity.username.contains(" ");

        if (signUp.nameValue.equalsIgnoreCase("")) {
            new SignUpMessageDialog(signUp, signUp, "Enter name.").show();
        } else if (!(signUp.nameValue.length() > 1 && signUp.nameValue.length() < 41)) {
            new SignUpMessageDialog(signUp, signUp, "Name must have between 2 and 40 characters.").show();
        } else if (MainActivity.username.equalsIgnoreCase("")) {
            new SignUpMessageDialog(signUp, signUp, "Enter your username.").show();
        } else if (containsAlphaNum || containsSpace || containsLineSeparator) {
            new SignUpMessageDialog(signUp, signUp, "Only letters and numbers are allowed for username.").show();
        } else if (!(MainActivity.username.length() > 2 && MainActivity.username.length() < 26)) {
            new SignUpMessageDialog(signUp, signUp, "Username must have between 3 and 25 characters.").show();
        } else if (signUp.emailValue.equalsIgnoreCase("")) {
            new SignUpMessageDialog(signUp, signUp, "Enter your email.").show();
        } else if (!SignUp.isValidEmail(signUp.emailValue)) {
            new SignUpMessageDialog(signUp, signUp, "Email not valid.").show();
        } else if (!(signUp.passwordValue.length() > 7)) {
            new SignUpMessageDialog(signUp, signUp, "Password must have at least 8 characters.").show();
        } else if (signUp.passwordConfirmValue.equalsIgnoreCase("")) {
            new SignUpMessageDialog(signUp, signUp, "Confirm your password.").show();
        } else if (!signUp.passwordValue.equals(signUp.passwordConfirmValue)) {
            new SignUpMessageDialog(signUp, signUp, "Passwords don't match.").show();
        } else if (signUp.isNetworkAvailable()) {
            new SignUpTask(signUp).execute();
        }
    }
}
