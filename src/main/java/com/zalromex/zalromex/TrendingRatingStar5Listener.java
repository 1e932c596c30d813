/*
 * Gives a trending post a score of 5 on click, handing the server call, the star fill and the
 * average text to the adapter in that order.
 */
package com.zalromex.zalromex;

import android.view.View;

class TrendingRatingStar5Listener implements View.OnClickListener {

    final TrendingPostAdapter adapter;
    final int position;
    final TrendingPostViewHolder holder;
    /**
     * Final, so every click on this listener passes the same bind-time value as the previous
     * rating.
     */
    final int rating;

    TrendingRatingStar5Listener(final TrendingPostAdapter adapter, final int position, final TrendingPostViewHolder holder, final int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        // Sends a rating of 5, fills five stars, then recomputes the average, with the rating read
        // at bind time as the previous value.
        adapter.ratePost(position, 5);
        adapter.setStarColors(holder, 5);
        adapter.updateRatingText(holder, position, rating, 5);
    }

}
