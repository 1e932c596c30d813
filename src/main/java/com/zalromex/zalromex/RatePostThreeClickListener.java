/*
 * Handles a tap that rates a post 3 by submitting the rating, filling three stars on the holder
 * and refreshing the row's rating summary.
 */
package com.zalromex.zalromex;

import android.view.View;

class RatePostThreeClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final ProfilePostViewHolder holder;
    /**
     * Rating captured when the listener was built; it is passed to updateRatingSummary alongside
     * the fixed new value 3.
     */
    final int rating;
    final int position;

    RatePostThreeClickListener(ProfilePostAdapter adapter, int position, ProfilePostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        this.adapter.submitRating(this.position, 3);
        this.adapter.applyStars(this.holder, 3);
        this.adapter.updateRatingSummary(this.holder, this.position, this.rating, 3);
    }
}
