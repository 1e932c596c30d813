/*
 * Handles a click on the tenth star of a trending row by rating the post 10 and having the adapter
 * refresh that row's stars and average.
 */
package com.zalromex.zalromex;

import android.view.View;

class TrendingRatingStar10Listener implements View.OnClickListener {

    final TrendingPostAdapter adapter;
    final int position;
    final TrendingPostViewHolder holder;
    /**
     * Captured once at construction, so every click passes this same previous rating to
     * updateRatingText.
     */
    final int rating;

    TrendingRatingStar10Listener(final TrendingPostAdapter adapter, final int position, final TrendingPostViewHolder holder, final int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        // Sends a rating of 10, fills all ten stars, then recomputes the average, with the rating
        // read at bind time as the previous value.
        adapter.ratePost(position, 10);
        adapter.setStarColors(holder, 10);
        adapter.updateRatingText(holder, position, rating, 10);
    }

}
