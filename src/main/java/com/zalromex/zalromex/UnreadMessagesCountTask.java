/*
 * Asks the server in the background how many unread messages the signed-in user has, then
 * refreshes the badge on the UI thread through UnreadBadgeUpdater.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UnreadMessagesCountTask extends AsyncTask<String, String, String> {

    final Home home;

    UnreadMessagesCountTask(Home home) {
        this.home = home;
    }

    protected String fetchUnreadMessagesCount(String... args) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // MainActivity.userId is the static id that SignInTask stores after a successful sign-in.
        parameters.add(new BasicNameValuePair("user_id", MainActivity.userId));
        parameters.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject json = home.jsonParser.makeHttpRequest(
                "https://service.example/a_get_unread_messages_number.php", "POST", parameters);
        try {
            int result = json.getInt("result");
            // Only result 1 changes home.unreadMessagesCount. Any other result, or a parse error,
            // leaves the previous count, which the badge then shows again.
            if (result == 1) {
                home.unreadMessagesCount = json.getInt("unread_messages");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showUnreadMessagesCount(String result) {
        // Called from onPostExecute, which is already on the UI thread, so the updater runs at
        // once.
        home.runOnUiThread(new UnreadBadgeUpdater(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchUnreadMessagesCount(args);
    }

    @Override
    protected void onPostExecute(String result) {
        showUnreadMessagesCount(result);
    }
}
