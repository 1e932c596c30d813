/*
 * Click handler on the Settings screen that opens a CloseAccountDialog, passing the Settings
 * activity as both owner and context.
 */
package com.zalromex.zalromex;

import android.view.View;

class CloseAccountClickListener implements View.OnClickListener {
    final Settings activity;

    CloseAccountClickListener(Settings activityInstance) {
        activity = activityInstance;
    }

    public void onClick(View view) {
        new CloseAccountDialog(activity, activity).show();
    }
}
