/*
 * Sends a like for one post on a background thread. doInBackground delegates to likePost, which
 * posts the current user id and post.postId through post.jsonParser. The server's reply is
 * discarded and the task always yields null, so nothing on screen changes when it finishes.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PostLikeTask extends AsyncTask<String, Void, String> {

    final Post post;

    PostLikeTask(Post post) {
        this.post = post;
    }

    protected String likePost(String... strings) {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", post.postId));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        post.jsonParser.makeHttpRequest("https://photoshare.example/a_like_post.php", "POST", params);

        return null;
    }

    @Override
    protected String doInBackground(String... strings) {
        return likePost(strings);
    }
}
