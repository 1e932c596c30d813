/*
 * Loads further pages of the following list as the user scrolls. onLoadMore stores the requested
 * page in Following.pageNumber before starting FollowingTask, which sends that number.
 */
package com.zalromex.zalromex;

class FollowingPageListener extends EndlessScrollListener {
    final Following following;
    FollowingPageListener(Following following) {
        this.following = following;
    }
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Must be set before execute, since the task reads pageNumber from the activity.
        following.pageNumber = page;
        new FollowingTask(following).execute();
    }
}
