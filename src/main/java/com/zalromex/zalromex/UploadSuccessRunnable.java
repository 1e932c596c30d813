/*
 * Leaves NewPost for the Home screen after an upload answered with status 200, finishing NewPost
 * and using a fade transition.
 */
package com.zalromex.zalromex;

import android.content.Intent;

class UploadSuccessRunnable implements Runnable {

    final UploadPostTask task;

    UploadSuccessRunnable(UploadPostTask upt) {
        task = upt;
    }

    @Override
    public void run() {
        Intent i = new Intent("com.zalromex.zalromex.Home");
        task.newPost.startActivity(i);
        task.newPost.finish();
        task.newPost.overridePendingTransition(
                R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
