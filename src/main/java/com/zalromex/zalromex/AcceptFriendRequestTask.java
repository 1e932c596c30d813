/*
 * Sends an acceptance for one friend request, then reloads the request list. onPreExecute shows a
 * progress dialog that the user cannot cancel and stores it on the activity. doInBackground posts
 * the current user's id together with the requester id held in FriendRequests.requestUserId.
 * onPostExecute dismisses that dialog and starts FriendRequestsTask, which fetches the whole list
 * again.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AcceptFriendRequestTask extends AsyncTask<String, String, String> {
    final FriendRequests friendRequests;
    AcceptFriendRequestTask(FriendRequests friendRequests) {
        this.friendRequests = friendRequests;
    }

    // Accept friend request.
    protected String acceptRequest(String... args) {
        // The form carries three fields: the logged-in user from MainActivity, the requester
        // chosen by AcceptClickListener, and a fixed extra parameter that every task here sends.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_friend_request", friendRequests.requestUserId));
        params.add(new BasicNameValuePair("YOUR_SECRET_PARAM", ""));
        // This runs on the worker thread through the activity's jsonParser. A JSONException raised
        // while reading result is printed, and the method still returns null, so onPostExecute
        // starts the reload either way.
        JSONObject json = friendRequests.jsonParser.makeHttpRequest(
                "https://photoapp.example/a_accept_friend_request.php", "POST", params);
        try {
            int result = json.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread. The dismiss must come before the new FriendRequestsTask starts,
     * because that task's onPreExecute replaces progressDialog with a dialog of its own.
     */
    protected void onRequestAccepted(String file_url) {
        friendRequests.progressDialog.dismiss();
        // Load the friend requests list.
        new FriendRequestsTask(friendRequests).execute();
    }

    @Override
    protected String doInBackground(String... args) {
        return acceptRequest(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onRequestAccepted(result);
    };

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Setting up and showing progress dialog before sending the request.
        friendRequests.progressDialog = new ProgressDialog(friendRequests);
        friendRequests.progressDialog.setIndeterminate(false);
        // Because the dialog cannot be cancelled, back does not close it; it goes away only in
        // onRequestAccepted.
        friendRequests.progressDialog.setCancelable(false);
        // Showing progress dialog.
        friendRequests.progressDialog.show();
        // The dialog's content becomes the progress_dialog layout, and the wait message is written
        // into that layout's textProgressDialog view.
        friendRequests.progressDialog.setContentView(R.layout.progress_dialog);
        TextView message = (TextView)friendRequests.progressDialog.findViewById(R.id.textProgressDialog);
        message.setText("Please wait...");
    }

}
