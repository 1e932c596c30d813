/*
 * When the list scrolls near its end, stores the requested page on Likes and starts a
 * LoadLikesTask, which reads that page number.
 */
package com.zalromex.zalromex;

class LikesPageListener extends EndlessScrollListener {

    final Likes likes;

    LikesPageListener(Likes likes) {
        this.likes = likes;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        likes.pageNumber = page;
        new LoadLikesTask(likes).execute();
    }
}
