/*
 * Scroll callback for Tagged: when EndlessScrollListener asks for more items, it stores the
 * requested page on Tagged and then starts a LoadTaggedTask.
 */
package com.zalromex.zalromex;

class TaggedPageChangeListener extends EndlessScrollListener {
    final Tagged tagged;

    TaggedPageChangeListener(Tagged activityInstance) {
        tagged = activityInstance;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        tagged.pageNumber = page;
        new LoadTaggedTask(tagged).execute();
    }
}
