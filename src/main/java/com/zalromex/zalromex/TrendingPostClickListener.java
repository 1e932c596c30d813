/*
 * Opens the detail screen of a tapped trending post and fades between screens, taking the post id
 * from a text view inside the tapped row.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TrendingPostClickListener implements AdapterView.OnItemClickListener {
	final Trending trendingActivity;
	
	TrendingPostClickListener(Trending trending) {
		this.trendingActivity = trending;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,	long arg3) {
		// The id is read from the row view itself, so the position and row id arguments go unused.
		String post_id = ((TextView) view.findViewById(R.id.singlePostId)).getText().toString();
		Intent i = new Intent("com.zalromex.zalromex.Post");
		i.putExtra("post_id", post_id);
        trendingActivity.startActivity(i);
        trendingActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
