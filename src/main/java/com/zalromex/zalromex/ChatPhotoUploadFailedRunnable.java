/*
 * A Runnable tied to one ChatPhotoUploadTask; running it has no effect.
 */
package com.zalromex.zalromex;

class ChatPhotoUploadFailedRunnable implements Runnable {
    final ChatPhotoUploadTask host;

    ChatPhotoUploadFailedRunnable(ChatPhotoUploadTask hostInstance) {
        host = hostInstance;
    }

    public void run() {
    }
}
