package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LikePostTask extends AsyncTask<String, String, String> {
    private final Home home;

    LikePostTask(Home home) {
        this.home = home;
    }

    @Override
    protected String doInBackground(String... strings) {
        return likePost(strings);
    }

    protected String likePost(String... args) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        // The post id has to be the first execute argument; with no arguments this line throws on
        // the background thread.
        params.add(new BasicNameValuePair("post_id", args[0]));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));
        home.jsonParser.makeHttpRequest("https://social.example/a_like_post.php", "POST", params);
        return null;
    }
}
