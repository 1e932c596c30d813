/*
 * Fetches one page of the users who liked a post in the background and hands it to the list on the
 * UI thread. loadLikes posts the post id and current page number. It turns each returned user into
 * a HashMap of strings in likes.likes and counts them in likesCount. onPostExecute then posts
 * LikesListUpdater, which creates the adapter or extends it.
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

class LoadLikesTask extends AsyncTask<String, String, String> {

    final Likes likes;

    LoadLikesTask(Likes likes) {
        this.likes = likes;
    }

    protected String loadLikes(String... args) {
        // A new list per call keeps pages apart: the adapter keeps the earlier list, and addUsers
        // appends only this page.
        likes.likes = new ArrayList<HashMap<String, String>>();
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("post_id", likes.postId));
        parameters.add(new BasicNameValuePair("page_number", String.valueOf(likes.pageNumber)));
        parameters.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject json = likes.jsonParser.makeHttpRequest(
                "https://service.example/a_get_likes_users.php", "POST", parameters);
        try {
            int result = json.getInt("result");
            // Any result other than 1 leaves the list empty, so the updater adds nothing. A
            // JSONException partway through keeps the users parsed before it.
            if (result == 1) {
                likes.jsonItems = json.getJSONArray("likes");
                for (int i = 0; i < likes.jsonItems.length(); i++) {
                    JSONObject jsonObject = likes.jsonItems.getJSONObject(i);
                    final String userId = jsonObject.getString("user_id");
                    final String username = jsonObject.getString("username");
                    final String name = jsonObject.getString("name");
                    final String profilePhoto = jsonObject.getString("profile_photo");
                    // Entries with an empty username are neither listed nor counted in likesCount.
                    if (!username.equalsIgnoreCase("")) {
                        likes.likesCount = likes.likesCount + 1;
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("user_id", userId);
                        map.put("username", username);
                        map.put("name", name);
                        map.put("profile_photo", profilePhoto);
                        likes.likes.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showLikes(String result) {
        // onPostExecute already runs on the UI thread, where runOnUiThread runs the updater at
        // once.
        likes.runOnUiThread(new LikesListUpdater(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return loadLikes(args);
    }

    @Override
    protected void onPostExecute(String result) {
        showLikes(result);
    }
}
