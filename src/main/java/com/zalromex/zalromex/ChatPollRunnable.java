/*
 * Each run starts a fresh LoadNewMessagesTask for task.chat, because one AsyncTask instance can
 * execute only once.
 */
package com.zalromex.zalromex;

class ChatPollRunnable implements Runnable {
    final ChatPhotoUploadTask task;

    ChatPollRunnable(ChatPhotoUploadTask task) {
        this.task = task;
    }

    public void run() {
        new LoadNewMessagesTask(this.task.chat).execute(new String[0]);
    }
}
