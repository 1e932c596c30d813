/*
 * Finishes AppInfoTask's MainActivity whenever its error dialog is dismissed, including by the
 * back key.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final AppInfoTask task;

    FinishOnDismissListener(AppInfoTask a) {
        task = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.activity.finish();
    }
}
