/*
 * Click handler for the one-star choice on a post row: it calls ratePost, setStarColors and
 * updateRatingText on the adapter in that order, each with the fixed value 1.
 */
package com.zalromex.zalromex;

import android.view.View;

class RatePostOneListener implements View.OnClickListener {
    final TrendingPostAdapter adapter;
    /**
     * Set once at construction and passed unchanged to updateRatingText beside the new value 1.
     */
    final int rating;
    final TrendingPostViewHolder holder;
    final int position;

    RatePostOneListener(TrendingPostAdapter adapter, int pos, TrendingPostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.rating = rating;
    }

    public void onClick(View view) {
        adapter.ratePost(this.position, 1);
        adapter.setStarColors(this.holder, 1);
        adapter.updateRatingText(this.holder, this.position, this.rating, 1);
    }
}
