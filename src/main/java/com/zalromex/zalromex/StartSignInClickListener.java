/*
 * From the Start screen, opens SignIn by its action string and finishes Start with a fade. Getting
 * back to Start then relies on SignIn's back button starting it again.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class StartSignInClickListener implements View.OnClickListener {

    final Start start;

    StartSignInClickListener(Start activityInstance) {
        start = activityInstance;
    }

    public void onClick(View view) {
        Intent intent = new Intent("com.zalromex.zalromex.SignIn");
        start.startActivity(intent);
        start.finish();
        start.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
