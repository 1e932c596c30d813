/*
 * OK-button listener for FollowTask's "already following" alert; it keeps the task that built the
 * dialog in its task field.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;

class AlreadyFollowingClickListener implements DialogInterface.OnClickListener {

    final FollowTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    AlreadyFollowingClickListener(FollowTask followTask) {
        task = followTask;
    }
}
