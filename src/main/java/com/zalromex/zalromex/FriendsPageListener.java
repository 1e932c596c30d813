/*
 * On each endless-scroll request, saves the page on the friends screen, then starts a new friends
 * load task.
 */
package com.zalromex.zalromex;

class FriendsPageListener extends EndlessScrollListener {
    private final Friends friends;

    FriendsPageListener(Friends friends) {
        this.friends = friends;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        friends.pageNumber = page;
        new FriendsLoadTask(friends).execute();
    }
}
