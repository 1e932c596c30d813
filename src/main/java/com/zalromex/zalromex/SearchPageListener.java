/*
 * Loads further search results while scrolling: it records the requested page on Search, then
 * starts a new SearchTask.
 */
package com.zalromex.zalromex;

class SearchPageListener extends EndlessScrollListener {
    final Search search;

    SearchPageListener(Search search) {
        this.search = search;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        this.search.pageNumber = page;
        new SearchTask(this.search).execute(new String[0]);
    }
}
