package com.zalromex.zalromex;

import android.widget.AbsListView;

/**
 * Turns list scrolling into page requests. onScroll treats any growth in the total item count as
 * the end of a pending load. Once the last visible item is within visibleThreshold of the end, it
 * calls onLoadMore with the next page number. Because loading starts true, the first page must be
 * fetched by the screen itself.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = -1;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startPage = 0;

    public EndlessScrollListener() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // reset counter if all items are cleared.
       if (totalItemCount < previousTotal) {
            // When the list shrinks, counting restarts from startPage. An empty list also re-arms
            // loading, so nothing is requested until items arrive.
            this.currentPage = this.startPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true; 
            }
        }
        // if still loading, check for end of loading.
        if (loading && (totalItemCount > previousTotal)) {           
            // For example, a first page taking the list from 0 to 10 items moves currentPage from
            // -1 to 0 and sets previousTotal to 10.
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }
        // on end of list.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // With 10 items, 6 visible and the top at 0: 10 − 6 = 4 ≤ 0 + 5, so page 1 is
            // requested. Setting loading blocks further calls until the total grows.
            onLoadMore(currentPage + 1, totalItemCount);
            loading = true;
        }         
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // defined in the extended class
    public abstract void onLoadMore(int page, int totalItemsCount);
}
