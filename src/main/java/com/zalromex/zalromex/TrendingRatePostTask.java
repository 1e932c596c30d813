/*
 * Sends one post rating to the server on a background thread. The user id comes from MainActivity,
 * and the post id and rating are read from fields of the Trending screen when the task runs, not
 * when it is created.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class TrendingRatePostTask extends AsyncTask {
    final Trending trending;

    TrendingRatePostTask(Trending trending) {
        this.trending = trending;
    }

    protected String postRating(String... args) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", this.trending.ratedPostId));
        params.add(new BasicNameValuePair("rating", "" + this.trending.rating));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        this.trending.jsonParser.makeHttpRequest("https://photoshare.example/a_rate_post.php", "POST", params);
        // The server response is not read, so the result is always null.
        return null;
    }

    protected Object doInBackground(Object[] args) {
        return postRating((String[]) args);
    }
}
