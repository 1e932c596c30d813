/*
 * Fetches more chats when EndlessScrollListener asks, by writing the requested page into
 * Chats.pageNumber and starting a new ChatsLoader.
 */
package com.zalromex.zalromex;

class ChatsPageListener extends EndlessScrollListener {
    final Chats chats;

    ChatsPageListener(Chats chats) {
        this.chats = chats;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // pageNumber is set to the page index, not totalItemsCount, before loading starts.
        chats.pageNumber = (page);
        new ChatsLoader(chats).execute(new String[0]);
    }
}
