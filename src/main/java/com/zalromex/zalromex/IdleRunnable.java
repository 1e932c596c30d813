package com.zalromex.zalromex;

class IdleRunnable implements Runnable {

    final UploadProfilePhotoTask owner;

    @Override
    public void run() {
        // Intentionally does nothing.
    }

    IdleRunnable(UploadProfilePhotoTask task) {
        owner = task;
    }
}
