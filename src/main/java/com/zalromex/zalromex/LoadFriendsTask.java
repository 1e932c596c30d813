/*
 * Fetches one page of the signed-in user's friends for NewPost's tag-friends panel. The worker
 * thread posts the user id and newPost.pageNumber. It keeps only entries with a non-empty
 * username, as maps keyed user_id, username, name and profile_photo, in a fresh
 * newPost.friendsList. The UI step then hands that list to UpdateFriendsListRunnable, which builds
 * or extends the list adapter.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadFriendsTask extends AsyncTask<String, String, String> {

    final NewPost newPost;

    LoadFriendsTask(NewPost np) {
        newPost = np;
    }

    protected String loadFriends(String... args) {
        // The list is replaced on every run, so it only ever holds the current page.
        // UpdateFriendsListRunnable appends it to an existing adapter rather than keeping this
        // list.
        newPost.friendsList = new ArrayList<>();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("page_number", "" + newPost.pageNumber));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        JSONObject json = newPost.jsonParser.makeHttpRequest("https://service.example/a_get_friends.php",
                "POST", params);
        try {
            // Any result other than 1 leaves friendsList empty, so the adapter step receives an
            // empty page.
            if (json.getInt("result") == 1) {
                newPost.friendsArray = json
                        .getJSONArray("friends");
                for (int i = 0; i < newPost.friendsArray.length(); i++) {
                    JSONObject fr = newPost.friendsArray.getJSONObject(i);
                    String id = fr.getString("user_id");
                    String username = fr.getString("username");
                    String name = fr.getString("name");
                    String thumb = fr.getString("profile_photo");
                    if (!username.equalsIgnoreCase("")) {
                        HashMap<String, String> f = new HashMap<>();
                        f.put("user_id", id);
                        f.put("username", username);
                        f.put("name", name);
                        f.put("profile_photo", thumb);
                        newPost.friendsList.add(f);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onLoadFriendsDone(String result) {
        newPost.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so the runnable executes immediately.
        newPost.runOnUiThread(new UpdateFriendsListRunnable(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return loadFriends(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onLoadFriendsDone(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the first page shows a blocking progress dialog; later pages load without one.
        if (newPost.pageNumber == 0) {
            newPost.progressDialog = new ProgressDialog(newPost);
            newPost.progressDialog.setIndeterminate(false);
            newPost.progressDialog.setCancelable(false);
            newPost.progressDialog.show();
            newPost.progressDialog.setContentView(R.layout.progress_dialog);
            TextView t1 = (TextView) newPost.progressDialog
                    .findViewById(R.id.textProgressDialog);
            t1.setText("Please wait...");
        }
    }
}
