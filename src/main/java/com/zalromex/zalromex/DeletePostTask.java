/*
 * Asks the server to delete the current post on behalf of the signed-in user. Only when the
 * reply's result is 1 does it set Home.restartHome and close the Post screen with a fade. Any
 * other result, or a reply without an integer result, leaves the screen open and shows the user
 * nothing. The task always returns null and has no onPostExecute step.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class DeletePostTask extends AsyncTask<String, Void, String> {

    final Post post;

    DeletePostTask(Post post) {
        this.post = post;
    }

    protected String deletePost(String... strings) {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", post.postId));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject jsonObj = post.jsonParser.makeHttpRequest("https://photoshare.example/a_delete_post.php", "POST", params);

        try {
            if (jsonObj.getInt("result") == 1) {
                Home.restartHome = true;
                post.finish();
                post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected String doInBackground(String... strings) {
        return deletePost(strings);
    }
}
