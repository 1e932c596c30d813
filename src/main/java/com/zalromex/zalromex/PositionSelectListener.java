package com.zalromex.zalromex;

class PositionSelectListener extends EndlessScrollListener {
    final Chats chats;

    PositionSelectListener(Chats chats) {
        this.chats = chats;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // pageNumber is set to the page index, not totalItemsCount, before loading starts.
        chats.pageNumber = (page);
        new ChatsLoader(chats).execute(new String[0]);
    }
}
