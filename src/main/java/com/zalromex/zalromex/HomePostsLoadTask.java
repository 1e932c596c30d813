package com.zalromex.zalromex;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class HomePostsLoadTask extends AsyncTask<String, String, String> {
    final Home home;

    HomePostsLoadTask(Home home) {
        this.home = home;
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadPosts(strings);
    }

    protected String loadPosts(String... args) {
        // Replacing the list gives this page its own collection; earlier pages stay in the
        // adapter, which only adds this one.
        home.posts = new ArrayList<>();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("page_number", home.pageNumber + ""));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject json = home.jsonParser.makeHttpRequest("https://social.example/a_get_posts.php", "POST", params);

        try {
            int result = json.getInt("result");
            // Stored on Home because showPosts, which runs later on the main thread, decides what
            // to do from it.
            home.postsResult = result;
            // Posts are read whatever the result value is. A missing array is caught below and
            // leaves the page empty.
            home.jsonItems = json.getJSONArray("posts");

            for (int i = 0; i < home.jsonItems.length(); i++) {
                JSONObject i_post = home.jsonItems.getJSONObject(i);
                String post_id = i_post.getString("post_id");
                String text = i_post.getString("text");
                String date = i_post.getString("date");
                String ratings_number = i_post.getString("ratings_number");
                String ratings_sum = i_post.getString("ratings_sum");
                String rating = i_post.getString("rating");
                String likes = i_post.getString("likes");
                String liked = i_post.getString("liked");
                String comments = i_post.getString("comments");
                String tagged = i_post.getString("tagged");
                String post_photo = i_post.getString("post_photo");
                String user_id = i_post.getString("user_id");
                String username = i_post.getString("username");
                String profile_photo = i_post.getString("profile_photo");

                // Every field is kept as a string, counts and flags included.
                HashMap<String, String> post = new HashMap<>();
                post.put("post_id", post_id);
                post.put("text", text);
                post.put("date", date);
                post.put("ratings_number", ratings_number);
                post.put("ratings_sum", ratings_sum);
                post.put("rating", rating);
                post.put("likes", likes);
                post.put("liked", liked);
                post.put("comments", comments);
                post.put("tagged", tagged);
                post.put("post_photo", post_photo);
                post.put("user_id", user_id);
                post.put("username", username);
                post.put("profile_photo", profile_photo);
                home.posts.add(post);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        showPosts(file_url);
    }

    protected void showPosts(String file_url) {
        // A failure on page 0 marks the feed as empty and adds the header view as a non-selectable
        // header. A failure on a later page changes nothing here.
        if (home.postsResult != 1) {
            if (home.pageNumber == 0) {
                home.noPosts = 1;
                home.listView.addHeaderView(home.headerView, null, false);
            }
        } else {
            // The ad is requested only with the first page, so scrolling further never requests it
            // again. AdLoadedListener shows the banner once it has loaded.
            if (home.pageNumber == 0 && MainActivity.showAds == 1) {
                home.adView = (AdView) home.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                home.adView.loadAd(adRequest);

                home.adView.setAdListener(new AdLoadedListener(this));
            }
        }

        // The adapter is created once. Every later page is added to it, even an empty one.
        if (home.adapter == null) {
            home.adapter = new PostAdapter(home, home, home.posts);
            home.setListAdapter(home.adapter);
        } else {
            home.adapter.addPosts(home.posts);
        }
    }
}
