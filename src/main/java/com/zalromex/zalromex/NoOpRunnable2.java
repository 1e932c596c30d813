package com.zalromex.zalromex;

class NoOpRunnable2 implements Runnable {
    final ChatPhotoUploadTask host;

    NoOpRunnable2(ChatPhotoUploadTask hostInstance) {
        host = hostInstance;
    }

    public void run() {
    }
}
