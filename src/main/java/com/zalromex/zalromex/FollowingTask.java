/*
 * Fetches one page of accounts that following.userId follows and hands it to FollowingUpdater on
 * the UI thread. fetchFollowing gives following.userList a new list for this page, posts user_id
 * and pageNumber, and converts each JSON entry that has a username into a HashMap row. It adds one
 * to followingCount per row. followingCount is never reset here, so it totals all pages loaded so
 * far.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FollowingTask extends AsyncTask<String, String, String> {
    final Following following;
    FollowingTask(Following following) {
        this.following = following;
    }

    // Get following of profile.
    protected String fetchFollowing(String... args) {
        // A fresh list per run means addUsers in the updater appends only this page.
        following.userList = new ArrayList<>();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", following.userId));
        // pageNumber comes from FollowingPageListener and is sent as text; for example, 2 becomes
        // "2".
        params.add(new BasicNameValuePair("page_number", following.pageNumber + ""));
        params.add(new BasicNameValuePair("YOUR_SECRET_PARAM", ""));
        JSONObject json = following.jsonParser.makeHttpRequest(
                "https://photoapp.example/a_get_following.php", "POST", params);
        try {
            int result = json.getInt("result");
            // Rows are read only when result equals 1. Otherwise userList stays empty and the
            // count stays as it was.
            if (result == 1) {
                following.jsonItems = json.getJSONArray("following");
                for (int i = 0; i < following.jsonItems.length(); i++) {
                    JSONObject c = following.jsonItems.getJSONObject(i);
                    String user_id = c.getString("user_id");
                    String username = c.getString("username");
                    String name = c.getString("name");
                    String profile_photo = c.getString("profile_photo");
                    // Blank usernames are dropped and not counted. For example, 12 entries with 1
                    // blank give 11 rows and add 11 to followingCount.
                    if (!username.equalsIgnoreCase("")) {
                        following.followingCount++;
                        // Key values.
                        HashMap<String, String> singleFollowing = new HashMap<>();
                        singleFollowing.put("user_id", user_id);
                        singleFollowing.put("username", username);
                        singleFollowing.put("name", name);
                        singleFollowing.put("profile_photo", profile_photo);
                        // Add item to list.
                        following.userList.add(singleFollowing);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the loop early. Rows collected so far are kept and still reach
            // the updater.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This already runs on the UI thread, so runOnUiThread executes the updater at once.
     */
    protected void onFollowingLoaded(String file_url) {
        // Updating the list on the UI thread.
        following.runOnUiThread(new FollowingUpdater(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchFollowing(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onFollowingLoaded(result);
    };
}
