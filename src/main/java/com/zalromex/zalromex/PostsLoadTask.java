/*
 * Loads one page of posts for the shown profile. The background step posts the viewer's id, the
 * profile's id and profile.pageNumber, then turns each entry of the returned posts array into a
 * map of fourteen string fields. On the UI thread, the first load creates a ProfilePostAdapter
 * over the list and installs it on the list view, and later loads append through addPosts. The
 * list, the raw array and the adapter all live on the shared Profile.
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

class PostsLoadTask extends AsyncTask<String, Void, String> {

    final Profile profile;

    @Override
    protected String doInBackground(String... arg0) {
        // A new list is made on each run, so each call hands only this page's maps to the adapter.
        profile.posts = new ArrayList<HashMap<String, String>>();

        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_profile", profile.userId));
        // The int is turned into a string by concatenation; for example, page 3 is sent as "3".
        params.add(new BasicNameValuePair("page_number", profile.pageNumber + ""));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        // Getting JSON from URL
        JSONObject json = profile.jsonParser.makeHttpRequest("https://app.example/a_get_profile_posts.php", "POST", params);
        try {
            // If result or posts is missing, the exception skips the loop and an empty list
            // reaches onPostExecute.
            int success = json.getInt("result");
            // Getting array of posts
            profile.postsJson = json.getJSONArray("posts");

            // looping through all posts
            for (int i = 0; i < profile.postsJson.length(); i++) {
                JSONObject c = profile.postsJson.getJSONObject(i);

                // Storing each json item in variable
                String postId = c.getString("post_id");
                String text = c.getString("text");
                String date = c.getString("date");
                String ratingsNumber = c.getString("ratings_number");
                String ratingsSum = c.getString("ratings_sum");
                String rating = c.getString("rating");
                String likes = c.getString("likes");
                String liked = c.getString("liked");
                String comments = c.getString("comments");
                String tagged = c.getString("tagged");
                String postPhoto = c.getString("post_photo");
                String postUserId = c.getString("user_id");
                String postUsername = c.getString("username");
                String postProfilePhoto = c.getString("profile_photo");

                // Adding value HashMap key => value
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("post_id", postId);
                map.put("text", text);
                map.put("date", date);
                map.put("ratings_number", ratingsNumber);
                map.put("ratings_sum", ratingsSum);
                map.put("rating", rating);
                map.put("likes", likes);
                map.put("liked", liked);
                map.put("comments", comments);
                map.put("tagged", tagged);
                map.put("post_photo", postPhoto);
                map.put("user_id", postUserId);
                map.put("username", postUsername);
                map.put("profile_photo", postProfilePhoto);

                // adding HashMap to ArrayList
                profile.posts.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        // A null adapter marks the first load; after that the same adapter is reused, so new pages
        // extend the existing list.
        if(profile.postAdapter == null) {
            profile.postAdapter = new ProfilePostAdapter(profile, profile, profile.posts);
            // updating listview
            profile.setListAdapter(profile.postAdapter);
        }else{
            profile.postAdapter.addPosts(profile.posts);
        }
    }

    PostsLoadTask(Profile p) {
        profile = p;
    }
}
