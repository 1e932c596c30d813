/*
 * OK on the dialog for sign-in result 3 only finishes the sign-in screen; Home is never opened on
 * this path.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;

class SignInExitListener implements DialogInterface.OnClickListener {

    final SignInTask task;

    SignInExitListener(SignInTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
