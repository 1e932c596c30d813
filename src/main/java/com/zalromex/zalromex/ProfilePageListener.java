/*
 * Loads the next page of posts for the Profile when the list scrolls near its end: it records the
 * requested page on the Profile and starts a PostsLoadTask, which reads it from there.
 */
package com.zalromex.zalromex;

class ProfilePageListener extends EndlessScrollListener {
    private final Profile profile;

    ProfilePageListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Set before the task starts, because the task only receives the Profile and must read the
        // page from it.
        profile.pageNumber = page;
        new PostsLoadTask(profile).execute();
    }
}
