package com.zalromex.zalromex;

import android.view.View;

class RatePostTwoListener implements View.OnClickListener {
    final PostAdapter3 adapter;
    final int index;
    final PostViewHolder3 holder;
    final int position;

    RatePostTwoListener(PostAdapter3 adapter, int pos, PostViewHolder3 holder, int index) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.index = index;
    }

    public void onClick(View view) {
        adapter.ratePost(this.position, 2);
        adapter.setStarColors(this.holder, 2);
        adapter.updateRatingText(this.holder, this.position, this.index, 2);
    }
}
