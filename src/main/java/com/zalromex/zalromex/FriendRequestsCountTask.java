package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FriendRequestsCountTask extends AsyncTask<String, String, String> {
    final Friends friends;

    FriendRequestsCountTask(Friends friends) {
        this.friends = friends;
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadFriendRequestsCount(strings);
    }

    protected String loadFriendRequestsCount(String... args) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", friends.userId));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));
        JSONObject json = friends.jsonParser.makeHttpRequest("https://social.example/a_get_friend_requests_number.php", "POST", params);

        try {
            int result = json.getInt("result");
            // If either field is missing, the exception is logged and the previously stored count
            // is left as it was.
            friends.friendRequestsCount = json.getInt("friend_requests_number");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        showFriendRequestsCount(file_url);
    }

    protected void showFriendRequestsCount(String file_url) {
        // onPostExecute already runs on the main thread, so runOnUiThread runs the updater
        // immediately.
        friends.runOnUiThread(new FriendRequestsCountUpdater(this));
    }
}
