/*
 * Button listener for AppInfoTask's error dialog; it finishes the task's MainActivity when the
 * button is pressed.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;

class FinishOnClickListener implements android.content.DialogInterface.OnClickListener {

    final AppInfoTask task;

    FinishOnClickListener(AppInfoTask a) {
        task = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
