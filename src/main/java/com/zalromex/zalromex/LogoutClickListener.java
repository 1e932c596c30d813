/*
 * Signs the user out without contacting the server. It resets the persisted SignedIn flag and
 * clears MainActivity's static username and signed-in state, then closes Settings with a fade.
 * These are the same local steps CloseAccountTask takes after a successful close.
 */
package com.zalromex.zalromex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final Settings activity;

    LogoutClickListener(Settings activityInstance) {
        activity = activityInstance;
    }

    public void onClick(View view) {
        SharedPreferences preferences = activity.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("SignedIn", 0);
        editor.apply();

        MainActivity.username = "";
        MainActivity.signedIn = 0;

        activity.finish();
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
