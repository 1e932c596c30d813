/*
 * Applies a polled batch on the UI thread: it appends the batch to the adapter, creating one if
 * none exists yet, and scrolls to the end, leaving polling and the header alone.
 */
package com.zalromex.zalromex;

class NewMessagesUiUpdate implements Runnable {
    final LoadNewMessagesTask task;

    NewMessagesUiUpdate(LoadNewMessagesTask loadNewMessagesTask) {
        this.task = loadNewMessagesTask;
    }

    public void run() {
        if (this.task.chat.result == 1) {
            if (this.task.chat.chatAdapter == null) {
                this.task.chat.chatAdapter = new MessageAdapter(this.task.chat, this.task.chat, this.task.chat.messages);
                this.task.chat.setListAdapter(this.task.chat.chatAdapter);
            } else {
                this.task.chat.chatAdapter.addMessages(this.task.chat.messages);
            }
            // Runs on every successful poll, even one with no new messages, so the list returns to
            // the bottom each time.
            this.task.chat.listView.setSelection(this.task.chat.chatAdapter.getCount() - 1);
        }
    }
}
