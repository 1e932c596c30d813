/*
 * Runnable that UploadPostTask posts to the UI thread when the upload URL is malformed.
 */
package com.zalromex.zalromex;

class UploadMalformedUrlRunnable implements Runnable {

    final UploadPostTask task;

    UploadMalformedUrlRunnable(UploadPostTask upt) {
        task = upt;
    }

    @Override
    public void run() {

    }
}
