/*
 * Applies a finished LoadEarlierMessagesTask batch on the UI thread. It creates the adapter or
 * prepends the batch to it, holds the scroll near where the reader was, and removes the header
 * once no older history remains.
 */
package com.zalromex.zalromex;

class EarlierMessagesUiUpdate implements Runnable {
    final LoadEarlierMessagesTask task;

    EarlierMessagesUiUpdate(LoadEarlierMessagesTask loadEarlierMessagesTask) {
        this.task = loadEarlierMessagesTask;
    }

    public void run() {
        if (this.task.chat.result == 1) {
            if (this.task.chat.chatAdapter == null) {
                this.task.chat.chatAdapter = new MessageAdapter(this.task.chat, this.task.chat, this.task.chat.messages);
                this.task.chat.setListAdapter(this.task.chat.chatAdapter);
            } else {
                this.task.chat.chatAdapter.prependMessages(this.task.chat.messages);
            }
            // Selecting index messagesJson.length(), for example 20 for a 20-message batch, stops
            // the list from jumping to the very top after the prepend.
            this.task.chat.listView.setSelection(this.task.chat.messagesJson.length());
            if (this.task.chat.allMessagesLoaded == 1) {
                this.task.chat.listView.removeHeaderView(this.task.chat.headerView);
            }
        }
        // Cleared outside the result check, so a failed request still lets another
        // earlier-messages load start.
        this.task.chat.loadingEarlierMessages = false;
    }
}
