package com.zalromex.zalromex;

class PageChangeListener extends EndlessScrollListener {
	final Trending trendingActivity;
	
	PageChangeListener(Trending trending) {
		this.trendingActivity = trending;
	}
	
	@Override
	public void onLoadMore(int page, int totalItemsCount) {
		trendingActivity.pageNumber = page;
		new LoadTrendingTask(trendingActivity).execute();
	}
}
