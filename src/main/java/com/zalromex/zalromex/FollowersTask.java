/*
 * Loads one page of followers for followers.userId in the background and hands it to
 * FollowersUpdater on the UI thread. fetchFollowers gives followers.followers a fresh list, posts
 * user_id and pageNumber, and turns each JSON entry that has a username into a HashMap row. It
 * adds one to followerTotal for each such row. followerTotal is not reset here, so it keeps
 * growing across pages while the list holds only the latest page.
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

class FollowersTask extends AsyncTask<String, String, String> {
    final Followers followers;
    FollowersTask(Followers followers) {
        this.followers = followers;
    }

    // Get followers of profile.
    protected String fetchFollowers(String... args) {
        // Each run starts a new list, so the updater's addUsers appends only this page's rows and
        // never repeats earlier ones.
        followers.followers = new ArrayList<>();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", followers.userId));
        // The page number is sent as decimal text; for example, 3 becomes "3".
        params.add(new BasicNameValuePair("page_number", followers.pageNumber + ""));
        params.add(new BasicNameValuePair("YOUR_SECRET_PARAM", ""));
        JSONObject json = followers.jsonParser.makeHttpRequest(
                "https://photoapp.example/a_get_followers.php", "POST", params);
        try {
            int result = json.getInt("result");
            // Only a result of 1 produces rows. Any other value leaves the fresh list empty and
            // followerTotal unchanged.
            if (result == 1) {
                followers.followersJson = json.getJSONArray("followers");
                for (int i = 0; i < followers.followersJson.length(); i++) {
                    JSONObject c = followers.followersJson.getJSONObject(i);
                    String user_id = c.getString("user_id");
                    String username = c.getString("username");
                    String name = c.getString("name");
                    String profile_photo = c.getString("profile_photo");
                    // Entries with an empty username are skipped and not counted. For example, 10
                    // entries with 2 blank names add 8 rows and add 8 to followerTotal.
                    if (!username.equalsIgnoreCase("")) {
                        followers.followerTotal++;
                        // Key values.
                        HashMap<String, String> singleFollower = new HashMap<>();
                        singleFollower.put("user_id", user_id);
                        singleFollower.put("username", username);
                        singleFollower.put("name", name);
                        singleFollower.put("profile_photo", profile_photo);
                        // Add item to list.
                        followers.followers.add(singleFollower);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key stops the loop. Rows added before it stay in the list and count toward
            // the total.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * onPostExecute already runs on the UI thread, so runOnUiThread runs the updater immediately.
     */
    protected void onFollowersLoaded(String file_url) {
        // Updating the list on the UI thread.
        followers.runOnUiThread(new FollowersUpdater(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchFollowers(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onFollowersLoaded(result);
    };
}
