/*
 * Sends a post rating to the server in the background and ignores the reply. There is no
 * onPostExecute, so nothing on screen changes when it ends.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RatePostTask extends AsyncTask<String, String, String> {

    final Home home;

    RatePostTask(Home home) {
        this.home = home;
    }

    protected String ratePost(String... args) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("user_id", MainActivity.userId));
        // home.ratedPostId and home.rating are read on the background thread when the task runs.
        // They must be set before execute, and any change made before the task runs is what gets
        // sent.
        parameters.add(new BasicNameValuePair("post_id", home.ratedPostId));
        parameters.add(new BasicNameValuePair("rating", String.valueOf(home.rating)));
        parameters.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        home.jsonParser.makeHttpRequest("https://service.example/a_rate_post.php", "POST", parameters);

        return null;
    }

    @Override
    protected String doInBackground(String... args) {
        return ratePost(args);
    }
}
