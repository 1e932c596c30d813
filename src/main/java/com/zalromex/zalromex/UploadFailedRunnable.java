/*
 * Runnable that UploadPostTask posts to the UI thread when the upload throws.
 */
package com.zalromex.zalromex;

class UploadFailedRunnable implements Runnable {

    final UploadPostTask task;

    UploadFailedRunnable(UploadPostTask upt) {
        task = upt;
    }

    @Override
    public void run() {

    }
}
