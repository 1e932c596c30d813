package com.zalromex.zalromex;

class NoOpRunnable implements Runnable {
    final ChatPhotoUploadTask feed;

    NoOpRunnable(ChatPhotoUploadTask feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
    }
}
