/*
 * When EndlessScrollListener asks for more, stores the page number on the activity and starts
 * LoadTrendingTask, which is given no arguments.
 */
package com.zalromex.zalromex;

class TrendingPageListener extends EndlessScrollListener {
	final Trending trendingActivity;
	
	TrendingPageListener(Trending trending) {
		this.trendingActivity = trending;
	}
	
	@Override
	public void onLoadMore(int page, int totalItemsCount) {
		trendingActivity.pageNumber = page;
		new LoadTrendingTask(trendingActivity).execute();
	}
}
