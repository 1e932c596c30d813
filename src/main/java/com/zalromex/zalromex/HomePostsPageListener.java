/*
 * On each endless-scroll request, saves the page on the home screen, then starts a new home posts
 * load task.
 */
package com.zalromex.zalromex;

class HomePostsPageListener extends EndlessScrollListener {
    private final Home home;

    HomePostsPageListener(Home home) {
        this.home = home;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        home.pageNumber = page;
        new HomePostsLoadTask(home).execute();
    }
}
