/*
 * On a tap of the seventh star, submits a rating of 7 for one post through the adapter and then
 * updates that row's stars and rating summary.
 */
package com.zalromex.zalromex;

import android.view.View;

/*
 * Listener which handles rating submission
 */
class RatingStar7Listener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final int position;
    final ProfilePostViewHolder holder;
    /**
     * Final value from the constructor; every click forwards it unchanged to updateRatingSummary
     * together with the fixed rating 7.
     */
    final int rating;

    RatingStar7Listener(ProfilePostAdapter adapter, int position, ProfilePostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    public void onClick(View view) {
        /*
         * User picked a rating of 7
         */
        adapter.submitRating(position, 7);

        adapter.applyStars(holder, 7);

        adapter.updateRatingSummary(holder, position, rating, 7);
    }
}
