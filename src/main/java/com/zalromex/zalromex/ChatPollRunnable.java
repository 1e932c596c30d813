package com.zalromex.zalromex;

class ChatPollRunnable implements Runnable {
    final ChatPhotoUploadTask updater;

    ChatPollRunnable(ChatPhotoUploadTask updater) {
        this.updater = updater;
    }

    public void run() {
        new LoadNewMessagesTask(this.updater.chat).execute(new String[0]);
    }
}
