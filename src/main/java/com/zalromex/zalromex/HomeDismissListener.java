/*
 * Opens Home through its action string and closes the given activity with fades whenever the
 * dialog it listens to is dismissed. A cancel with back also ends in dismiss, so it leads there
 * too.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens Home once the sign-in message is dismissed, so the message shows before its screen finishes.
 */
class HomeDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    HomeDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // An implicit action, so the Home activity must declare a matching intent filter.
        Intent intent = new Intent("com.zalromex.zalromex.Home");
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
