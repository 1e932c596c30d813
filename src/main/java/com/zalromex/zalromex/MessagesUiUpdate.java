/*
 * Applies the first message load on the UI thread: it creates or extends the adapter, scrolls to
 * the end, and then turns on polling.
 */
package com.zalromex.zalromex;

class MessagesUiUpdate implements Runnable {
    final LoadMessagesTask task;

    MessagesUiUpdate(LoadMessagesTask loadMessagesTask) {
        this.task = loadMessagesTask;
    }

    public void run() {
        if (this.task.chat.result == 1) {
            // A 0 flag means older messages exist. On the first load the header is added before
            // setListAdapter, since older ListView versions accept headers only then.
            if (this.task.chat.allMessagesLoaded == 0) {
                this.task.chat.listView.addHeaderView(this.task.chat.headerView);
            }
            if (this.task.chat.chatAdapter == null) {
                this.task.chat.chatAdapter = new MessageAdapter(this.task.chat, this.task.chat, this.task.chat.messages);
                this.task.chat.setListAdapter(this.task.chat.chatAdapter);
            } else {
                this.task.chat.chatAdapter.addMessages(this.task.chat.messages);
            }
            this.task.chat.listView.setSelection(this.task.chat.chatAdapter.getCount() - 1);
        }
        // Set even when result isn't 1, so polling starts after a failed first load too.
        this.task.chat.polling = true;
    }
}
