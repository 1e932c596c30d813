/*
 * Reacts to a tap on the fourth rating star: the adapter records a rating of 4 for one post, then
 * redraws that row's stars and rating summary.
 */
package com.zalromex.zalromex;

import android.view.View;

/*
 * Listener which handles rating submission
 */
class RatingStar4Listener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final int position;
    final ProfilePostViewHolder holder;
    /**
     * Set once in the constructor; onClick hands it, together with the constant 4, to
     * updateRatingSummary without reading or changing it.
     */
    final int rating;

    RatingStar4Listener(ProfilePostAdapter adapter, int position, ProfilePostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    public void onClick(View view) {
        /*
         * User picked a rating of 4
         */
        adapter.submitRating(position, 4);

        adapter.applyStars(holder, 4);

        adapter.updateRatingSummary(holder, position, rating, 4);
    }
}
