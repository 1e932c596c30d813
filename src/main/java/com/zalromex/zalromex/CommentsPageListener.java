/*
 * Fetches more comments on scroll by storing the requested page in post.commentsPage and starting
 * LoadCommentsTask.
 */
package com.zalromex.zalromex;

class CommentsPageListener extends EndlessScrollListener {
	
	final Post post;
	
	CommentsPageListener(final Post post) {
		this.post = post;
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount) {

        post.commentsPage = page;
        new LoadCommentsTask(post).execute();

    }
	
}
