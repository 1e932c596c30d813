/*
 * OK-button listener for FollowTask's generic "Error." alert; it holds the FollowTask that built
 * the dialog.
 */
package com.zalromex.zalromex;

import android.content.DialogInterface;

class FollowErrorClickListener implements DialogInterface.OnClickListener {

    final FollowTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    FollowErrorClickListener(FollowTask followTask) {
        task = followTask;
    }
}
