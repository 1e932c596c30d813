package com.zalromex.zalromex;

import android.view.View;

class RatePostOneListener implements View.OnClickListener {
    final PostAdapter3 adapter;
    final int index;
    final PostViewHolder3 holder;
    final int position;

    RatePostOneListener(PostAdapter3 adapter, int pos, PostViewHolder3 holder, int index) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.index = index;
    }

    public void onClick(View view) {
        adapter.ratePost(this.position, 1);
        adapter.setStarColors(this.holder, 1);
        adapter.updateRatingText(this.holder, this.position, this.index, 1);
    }
}
