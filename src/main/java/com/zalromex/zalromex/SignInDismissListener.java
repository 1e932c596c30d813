/*
 * Runs when the dialog for sign-in result 2 closes by any means, such as back or a tap outside.
 * The user then still reaches Home as signed in.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;
import android.content.Intent;

class SignInDismissListener implements DialogInterface.OnDismissListener {

    final SignInTask task;

    SignInDismissListener(SignInTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // OK has already opened Home and finished this screen before the dialog is dismissed
        if (task.activity.isFinishing()) {
            return;
        }
        // Same steps as SignInOkListener: mark the session signed in, open Home, finish the
        // sign-in screen and fade.
        MainActivity.signedIn = 1;
        Intent in = new Intent("com.zalromex.zalromex.Home");
        task.activity.startActivity(in);
        task.activity.finish();
        task.activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
