package com.zalromex.zalromex;

import android.view.View;

class RatePostThreeListener implements View.OnClickListener {
    final PostAdapter3 adapter;
    final int index;
    final PostViewHolder3 holder;
    final int position;

    RatePostThreeListener(PostAdapter3 adapter, int pos, PostViewHolder3 holder, int index) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.index = index;
    }

    public void onClick(View view) {
        adapter.ratePost(this.position, 3);
        adapter.setStarColors(this.holder, 3);
        adapter.updateRatingText(this.holder, this.position, this.index, 3);
    }
}
