/*
 * Closes the trending screen when back is tapped, fading the button and the screen change.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class TrendingBackClickListener implements View.OnClickListener {
	final Trending trendingActivity;
	
	TrendingBackClickListener(Trending trending) {
		this.trendingActivity = trending;
	}
	
	@Override
	public void onClick(View v) {
		Animation fade = AnimationUtils.loadAnimation(trendingActivity.getApplicationContext(), R.anim.abc_fade_in);
        trendingActivity.backButton.startAnimation(fade);
        // overridePendingTransition is called right after finish, so the fade replaces the default
        // exit animation.
        trendingActivity.finish();
        trendingActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);		
	}
}
