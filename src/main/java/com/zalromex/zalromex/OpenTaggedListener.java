/*
 * Click handler for a post row: it opens the "com.zalromex.zalromex.Tagged" action with the post's
 * post_id as an extra and uses a fade transition.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class OpenTaggedListener implements View.OnClickListener {
    final TrendingPostAdapter adapter;
    final int position;

    OpenTaggedListener(TrendingPostAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    public void onClick(View view) {
        Intent intent = new Intent("com.zalromex.zalromex.Tagged");
        // Reads the adapter's posts when clicked, at the index captured when the listener was
        // built.
        intent.putExtra("post_id", (String) ((HashMap) this.adapter.posts.get(this.position)).get("post_id"));
        this.adapter.trending.startActivity(intent);
        this.adapter.trending.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
