package com.zalromex.zalromex;

import android.view.View;

class RateThreeClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;
    final PostViewHolder holder;
    final int rowIndex;

    RateThreeClickListener(PostAdapter adapter, int position, PostViewHolder holder, int rowIndex) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.ratePost(position, 3);
        adapter.updateStars(holder, 3);
        adapter.updateRating(holder, position, rowIndex, 3);
    }
}
