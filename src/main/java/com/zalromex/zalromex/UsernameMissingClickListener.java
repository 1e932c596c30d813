/*
 * OK-button listener for FollowTask's "Username does not exist." alert; it holds the FollowTask
 * that built the dialog.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;

class UsernameMissingClickListener implements DialogInterface.OnClickListener {

    final FollowTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    UsernameMissingClickListener(FollowTask followTask) {
        task = followTask;
    }
}
