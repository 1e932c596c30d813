/*
 * Sends a post rating to the server on a background thread without touching the UI. The post id
 * and rating are read from profile.ratedPostId and profile.rating, so both must be set before
 * execute is called; the response is not read, and the task always returns null.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SubmitRatingTask extends AsyncTask {
    final Profile profile;

    SubmitRatingTask(Profile profile) {
        this.profile = profile;
    }

    protected String ratePost(String... args) {
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", this.profile.ratedPostId));
        params.add(new BasicNameValuePair("rating", this.profile.rating + ""));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        this.profile.jsonParser.makeHttpRequest("https://api.example/a_rate_post.php", "POST", params);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return ratePost((String[]) objects);
    }
}
