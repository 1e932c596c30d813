/*
 * Keeps a reference to an UploadProfilePhotoTask and does nothing when it runs.
 */
package com.zalromex.zalromex;

class ProfilePhotoMalformedUrlRunnable implements Runnable {

    final UploadProfilePhotoTask owner;

    @Override
    public void run() {
        // Intentionally does nothing.
    }

    ProfilePhotoMalformedUrlRunnable(UploadProfilePhotoTask task) {
        owner = task;
    }
}
