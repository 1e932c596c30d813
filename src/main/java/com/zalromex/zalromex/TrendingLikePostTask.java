/*
 * Sends one like request for a post in the background. The post id arrives as the first execute
 * argument, and the user id comes from MainActivity.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TrendingLikePostTask extends AsyncTask<String, String, String> {
	final Trending trendingActivity;
	
	TrendingLikePostTask(Trending trending) {
		this.trendingActivity = trending;
	}

	protected String likePost(String... args) {
		// Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", MainActivity.userId));
		params.add(new BasicNameValuePair("post_id", args[0]));
		params.add(new BasicNameValuePair("secret_param_598763458217", ""));
		// The reply is discarded and there is no onPostExecute, so nothing on screen follows from
		// the server's answer.
		trendingActivity.jsonParser.makeHttpRequest("https://photoshare.example/a_like_post.php", "POST", params);
		return null;
	}
	
	@Override
	protected String doInBackground(String... args) {
		return likePost(args);
	}
}
