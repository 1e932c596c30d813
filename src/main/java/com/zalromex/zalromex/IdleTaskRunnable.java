package com.zalromex.zalromex;

class IdleTaskRunnable implements Runnable {

    final UploadProfilePhotoTask owner;

    @Override
    public void run() {
        // Intentionally does nothing.
    }

    IdleTaskRunnable(UploadProfilePhotoTask task) {
        owner = task;
    }
}
