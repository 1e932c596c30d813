package com.zalromex.zalromex;

import android.view.View;

/**
 * Applies a finished ChatsLoader page on the UI thread. It creates and installs the adapter for
 * the first page, or appends to the existing adapter, then shows "No chats." only when page 0 came
 * back with result 0.
 */
class ChatsUiUpdater implements Runnable {

    final ChatsLoader loader;

    ChatsUiUpdater(ChatsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Results other than 1 and 0 change nothing at all.
        if (loader.chats.result.intValue() == 1 || loader.chats.result.intValue() == 0) {
            if (loader.chats.chatsAdapter == null) {
                loader.chats.chatsAdapter = new ChatsAdapter(loader.chats, loader.chats, loader.chats.entries);
                loader.chats.setListAdapter(loader.chats.chatsAdapter);
            } else {
                loader.chats.chatsAdapter.addChats(loader.chats.entries);
            }
            // For example, result 0 at pageNumber 2 is an empty later page, so the text stays
            // hidden; result 0 at page 0 means no chats at all.
            if (loader.chats.result.intValue() == 1 || loader.chats.pageNumber != 0) {
                if (loader.chats.noChatsText.getVisibility() == View.VISIBLE) {
                    loader.chats.noChatsText.setVisibility(View.GONE);
                }
                loader.chats.noChatsText.setText("");
            } else {
                if (loader.chats.noChatsText.getVisibility() == View.GONE) {
                    loader.chats.noChatsText.setVisibility(View.VISIBLE);
                }
                loader.chats.noChatsText.setText("No chats.");
            }
        }
    }
}
