/*
 * Loads more followers by storing the requested page number on the Followers activity before
 * starting a new FollowersTask.
 */
package com.zalromex.zalromex;

class FollowersScrollListener extends EndlessScrollListener {

    final Followers followers;

    FollowersScrollListener(Followers followers) {
        this.followers = followers;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

        followers.pageNumber = page;
        new FollowersTask(followers).execute(new String[0]);

    }

}
