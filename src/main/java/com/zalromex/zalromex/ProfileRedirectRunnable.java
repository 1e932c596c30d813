/*
 * Restarts the Profile screen for the same user id and username through the owning upload task's
 * profile, finishing the old instance and fading between the two.
 */
package com.zalromex.zalromex;

import android.content.Intent;

class ProfileRedirectRunnable implements Runnable {

    final UploadProfilePhotoTask owner;

    @Override
    public void run() {
        Intent i = new Intent("com.zalromex.zalromex.Profile");
        i.putExtra("userIdProfile", owner.profile.userId);
        i.putExtra("usernameProfile", owner.profile.username);
        owner.profile.startActivity(i);
        owner.profile.finish();
        owner.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    ProfileRedirectRunnable(UploadProfilePhotoTask task) {
        owner = task;
    }
}
