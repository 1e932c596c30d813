package com.zalromex.zalromex;

class PostIndexTask extends EndlessScrollListener {
	
	final Post post;
	
	PostIndexTask(final Post post) {
		this.post = post;
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount) {

        post.commentsPage = page;
        new LoadCommentsTask(post).execute();

    }
	
}
