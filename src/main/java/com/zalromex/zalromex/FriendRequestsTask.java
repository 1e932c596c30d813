/*
 * Fetches all pending friend requests for the logged-in user and rebuilds the list. onPreExecute
 * shows a progress dialog that cannot be cancelled and stores it on the activity.
 * fetchFriendRequests resets requests and requestsCount and fills them from the reply.
 * onPostExecute dismisses the dialog and runs FriendRequestsUpdater. There is no page number, so
 * every run replaces the whole list, which is why the accept and decline tasks start this task to
 * refresh.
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

class FriendRequestsTask extends AsyncTask<String, String, String> {
    final FriendRequests friendRequests;
    FriendRequestsTask(FriendRequests friendRequests) {
        this.friendRequests = friendRequests;
    }

    // Get friend requests.
    protected String fetchFriendRequests(String... args) {
        // Both the list and the count are reset together. After an accept or decline, the count
        // therefore reflects only the new reply; for example, accepting the last request leaves 0
        // and shows the empty message.
        friendRequests.requests = new ArrayList<>();
        friendRequests.requestsCount = 0;
        List<NameValuePair> params = new ArrayList<>();
        // Only the logged-in user's id from MainActivity and the fixed extra parameter are sent;
        // no requester id and no page.
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("YOUR_SECRET_PARAM", ""));
        JSONObject json = friendRequests.jsonParser.makeHttpRequest(
                "https://photoapp.example/a_get_friend_requests.php", "POST", params);
        try {
            int result = json.getInt("result");
            // Rows are built only when result is 1. Any other value leaves an empty list and a
            // count of 0.
            if (result == 1) {
                friendRequests.jsonItems = json.getJSONArray("friend_requests");
                for (int i = 0; i < friendRequests.jsonItems.length(); i++) {
                    JSONObject c = friendRequests.jsonItems.getJSONObject(i);
                    String user_id = c.getString("user_id");
                    String username = c.getString("username");
                    String name = c.getString("name");
                    String profile_photo = c.getString("profile_photo");
                    // Entries with a blank username are skipped and not counted. For example, 4
                    // entries with 1 blank give 3 rows and a count of 3.
                    if (!username.equalsIgnoreCase("")) {
                        friendRequests.requestsCount++;
                        // Key values.
                        HashMap<String, String> singleRequest = new HashMap<>();
                        singleRequest.put("user_id", user_id);
                        singleRequest.put("username", username);
                        singleRequest.put("name", name);
                        singleRequest.put("profile_photo", profile_photo);
                        // Add item to list.
                        friendRequests.requests.add(singleRequest);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop. Rows read before it are kept and still shown.
            e.printStackTrace();
        }
        return null;
    }

    protected void onFriendRequestsLoaded(String file_url) {
        // The dialog created in onPreExecute is dismissed first, then the list is rebuilt.
        // runOnUiThread runs the updater immediately, since this is already the UI thread.
        friendRequests.progressDialog.dismiss();
        // Updating the list on the UI thread.
        friendRequests.runOnUiThread(new FriendRequestsUpdater(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchFriendRequests(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onFriendRequestsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Setting up and showing progress dialog before loading the friend requests.
        friendRequests.progressDialog = new ProgressDialog(friendRequests);
        friendRequests.progressDialog.setIndeterminate(false);
        // Because the dialog cannot be cancelled, the screen stays blocked until
        // onFriendRequestsLoaded dismisses it.
        friendRequests.progressDialog.setCancelable(false);
        // Showing progress dialog.
        friendRequests.progressDialog.show();
        // The dialog body is swapped for the progress_dialog layout, and the message goes into its
        // textProgressDialog view.
        friendRequests.progressDialog.setContentView(R.layout.progress_dialog);
        TextView message = (TextView)friendRequests.progressDialog.findViewById(R.id.textProgressDialog);
        message.setText("Please wait...");
    }
}
