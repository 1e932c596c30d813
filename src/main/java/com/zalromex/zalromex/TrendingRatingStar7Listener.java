/*
 * Gives a trending post a score of 7 on click, with the adapter doing the server call, the star
 * fill and the average text in that order.
 */
package com.zalromex.zalromex;

import android.view.View;

class TrendingRatingStar7Listener implements View.OnClickListener {

    final TrendingPostAdapter adapter;
    final int position;
    final TrendingPostViewHolder holder;
    /**
     * Final, so each click through this listener hands updateRatingText the same bind-time value
     * as the previous rating.
     */
    final int rating;

    TrendingRatingStar7Listener(final TrendingPostAdapter adapter, final int position, final TrendingPostViewHolder holder, final int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        // Sends a rating of 7, fills seven stars, then recomputes the average, with the rating
        // read at bind time as the previous value.
        adapter.ratePost(position, 7);
        adapter.setStarColors(holder, 7);
        adapter.updateRatingText(holder, position, rating, 7);
    }

}
