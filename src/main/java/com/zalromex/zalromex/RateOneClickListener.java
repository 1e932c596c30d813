/*
 * Handles a tap on the first rating star of a post. It always rates 1, whatever rating the
 * listener was built with.
 */
package com.zalromex.zalromex;

import android.view.View;

class RateOneClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;
    final PostViewHolder holder;
    /**
     * The post's rating when this listener was made; it is passed to updateRating along with the
     * new value 1.
     */
    final int rating;

    RateOneClickListener(PostAdapter adapter, int position, PostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        adapter.ratePost(position, 1);
        adapter.updateStars(holder, 1);
        adapter.updateRating(holder, position, rating, 1);
    }
}
