/*
 * A Runnable tied to one ChatPhotoUploadTask; running it has no effect.
 */
package com.zalromex.zalromex;

class ChatPhotoMalformedUrlRunnable implements Runnable {
    final ChatPhotoUploadTask feed;

    ChatPhotoMalformedUrlRunnable(ChatPhotoUploadTask feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
    }
}
