/*
 * Fetches one page of comments for the current post, chosen by post.commentsPage, on a background
 * thread. Each JSON comment becomes a HashMap row in a new post.comments list, and
 * post.commentsJson keeps the raw array from the last reply. On completion the task posts a
 * CommentsUiUpdater, which either builds the list adapter or appends this page to it.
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

class LoadCommentsTask extends AsyncTask<String, Void, String> {

    final Post post;

    LoadCommentsTask(Post post) {
        this.post = post;
    }

    protected String loadComments(String... strings) {

        String id;
        String userIdDb;
        String username;
        String photoUrl;
        String text;
        String date;
        HashMap<String, String> currentComment;

        // A new list per call is what lets CommentAdapter keep earlier pages, since the adapter
        // still holds the previous list while this one collects only the new page. When the result
        // is not 1 this list stays empty, and the updater appends nothing.
        post.comments = new ArrayList<>();

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("post_id", post.postId));

        params.add(new BasicNameValuePair("page_number", "" + post.commentsPage));

        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject jsonObj = post.jsonParser.makeHttpRequest("https://photoshare.example/a_get_comments.php", "POST", params);

        try {

            int result = jsonObj.getInt("result");

            if (result == 1) {

                post.commentsJson = jsonObj.getJSONArray("comments");

                for (int i = 0; i < post.commentsJson.length(); i++) {

                    // If a comment lacks one of the six fields, getString throws and the loop
                    // stops, but the rows already added are still shown.
                    JSONObject c = post.commentsJson.getJSONObject(i);

                    id = c.getString("comment_id");
                    userIdDb = c.getString("user_id");
                    username = c.getString("username");
                    text = c.getString("text");
                    date = c.getString("date");
                    photoUrl = c.getString("profile_photo");

                    //put each object to HashMap key => value
                    currentComment = new HashMap<>();
                    // These keys must match the ones CommentAdapter and the click listeners read
                    // back.
                    currentComment.put("comment_id", id);
                    currentComment.put("user_id", userIdDb);
                    currentComment.put("username", username);
                    currentComment.put("text", text);
                    currentComment.put("date", date);
                    currentComment.put("profile_photo", photoUrl);

                    //add HashMap to ArrayList
                    post.comments.add(currentComment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs from onPostExecute, so post.comments is already complete when the updater reads it.
     */
    protected void showComments(String s) {
        // Updating parsed JSON data into ListView
        post.runOnUiThread(new CommentsUiUpdater(this));
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadComments(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        showComments(s);
    }
}
