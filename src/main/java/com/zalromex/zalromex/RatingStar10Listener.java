/*
 * Handles a tap on the tenth rating star by sending a fixed rating of 10 for one post to the
 * adapter, then redrawing that row's stars and its rating summary.
 */
package com.zalromex.zalromex;

import android.view.View;

/*
 * Listener which handles rating submission
 */
class RatingStar10Listener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final int position;
    final ProfilePostViewHolder holder;
    /**
     * Rating value given at construction and never changed; onClick passes it unchanged to
     * updateRatingSummary beside the fixed 10.
     */
    final int rating;

    RatingStar10Listener(ProfilePostAdapter adapter, int position, ProfilePostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    public void onClick(View view) {
        /*
         * User picked a rating of 10
         */
        adapter.submitRating(position, 10);

        adapter.applyStars(holder, 10);

        adapter.updateRatingSummary(holder, position, rating, 10);
    }
}
