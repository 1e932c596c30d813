/*
 * Click handler for the two-star choice on a post row: it calls ratePost, setStarColors and
 * updateRatingText on the adapter in that order, each with the fixed value 2.
 */
package com.zalromex.zalromex;

import android.view.View;

class RatePostTwoListener implements View.OnClickListener {
    final TrendingPostAdapter adapter;
    /**
     * Set once at construction and passed unchanged to updateRatingText beside the new value 2.
     */
    final int rating;
    final TrendingPostViewHolder holder;
    final int position;

    RatePostTwoListener(TrendingPostAdapter adapter, int pos, TrendingPostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.rating = rating;
    }

    public void onClick(View view) {
        adapter.ratePost(this.position, 2);
        adapter.setStarColors(this.holder, 2);
        adapter.updateRatingText(this.holder, this.position, this.rating, 2);
    }
}
