/*
 * Posts a like request for one post off the main thread. The post id arrives as the first execute
 * argument and the user id is read from MainActivity. All fields go as form pairs through the
 * Profile's JSON parser. The response is discarded and the task returns null, so nothing updates
 * when it finishes.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ProfileLikePostTask extends AsyncTask<String, String, String> {
    final Profile profile;

    ProfileLikePostTask(Profile profile) {
        this.profile = profile;
    }

    protected String doInBackground(String... args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        // args[0] must be present, so callers must pass the post id to execute.
        params.add(new BasicNameValuePair("post_id", args[0]));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        profile.jsonParser.makeHttpRequest("https://zalromex.com/a_like_post.php",
                "POST", params);
        return null;
    }
}
