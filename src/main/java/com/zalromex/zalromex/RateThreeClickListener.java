/*
 * Handles a tap on the third rating star of a post. It always rates 3, whatever rating the
 * listener was built with.
 */
package com.zalromex.zalromex;

import android.view.View;

class RateThreeClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;
    final PostViewHolder holder;
    /**
     * The post's rating when this listener was made; it is passed to updateRating along with the
     * new value 3.
     */
    final int rating;

    RateThreeClickListener(PostAdapter adapter, int position, PostViewHolder holder, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        adapter.ratePost(position, 3);
        adapter.updateStars(holder, 3);
        adapter.updateRating(holder, position, rating, 3);
    }
}
