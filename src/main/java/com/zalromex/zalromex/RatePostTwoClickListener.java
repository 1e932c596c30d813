package com.zalromex.zalromex;

import android.view.View;

class RatePostTwoClickListener implements View.OnClickListener {
    final PostAdapter2 adapter;
    final ViewHolder holder;
    final int likes;
    final int position;

    RatePostTwoClickListener(PostAdapter2 adapter, int position, ViewHolder holder, int likes) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.likes = likes;
    }

    @Override
    public void onClick(View v) {
        this.adapter.submitRating(this.position, 2);
        this.adapter.applyStars(this.holder, 2);
        this.adapter.updateRatingSummary(this.holder, this.position, this.likes, 2);
    }
}
