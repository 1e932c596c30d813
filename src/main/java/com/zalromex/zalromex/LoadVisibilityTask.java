/*
 * Fetches who may see the current post and shows it as a label; LoadPostTask starts it only for
 * the post's owner. loadVisibility stores the reply's result and visible code on Post in the
 * background. showVisibility then maps 2, 1 and 0 to Everyone, Friends and Only Me.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadVisibilityTask extends AsyncTask<String, Void, String> {

    final Post post;

    LoadVisibilityTask(Post post) {
        this.post = post;
    }

    protected String loadVisibility(String... strings) {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", post.postId));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject jsonObj = post.jsonParser.makeHttpRequest("https://photoshare.example/a_post_get_visible.php", "POST", params);

        try {
            // Stored on Post so showVisibility can skip all changes when the result is not 1.
            post.visibilityResult = jsonObj.getInt("result");

            if (post.visibilityResult == 1) {
                post.visible = jsonObj.getString("visible");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showVisibility(String s) {
        if (post.visibilityResult == 1) {
            // The owner test is repeated here, so the label appears only on the owner's own post.
            if (MainActivity.userId.equalsIgnoreCase(post.postUserId)) {
                // Any other code leaves the text as it was, yet the label is still made visible.
                if (post.visible.equalsIgnoreCase("2")) {
                    post.visibilityText.setText("Everyone");
                } else if (post.visible.equalsIgnoreCase("1")) {
                    post.visibilityText.setText("Friends");
                } else if (post.visible.equalsIgnoreCase("0")) {
                    post.visibilityText.setText("Only Me");
                }

                if (post.visibilityText.getVisibility() == View.GONE) {
                    post.visibilityText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadVisibility(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        showVisibility(s);
    }
}
