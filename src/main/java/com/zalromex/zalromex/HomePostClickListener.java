/*
 * Opens the post screen for a tapped row of the home feed. It takes the post id from that row's
 * post-id text view and passes it as the "post_id" extra.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class HomePostClickListener implements AdapterView.OnItemClickListener {
    private final Home home;

    HomePostClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("com.zalromex.zalromex.Post");
        // The id is read from the tapped row view itself, not from the adapter.
        intent.putExtra("post_id", ((TextView) view.findViewById(R.id.singlePostId)).getText().toString());
        home.startActivity(intent);
        home.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
