/*
 * Withdraws a friend request on a background thread and then reloads the profile screen.
 * onPreExecute puts a non-cancelable progress dialog over the Profile activity, doInBackground
 * posts the signed-in user's id and the viewed profile's id, and onPostExecute dismisses that
 * dialog and restarts Profile with the same user id and username, finishing the current instance.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RemoveFriendRequestTask extends AsyncTask {
    final Profile profile;

    RemoveFriendRequestTask(Profile profile) {
        this.profile = profile;
    }

    /**
     * Always returns null, whether or not the response has an integer result; a JSONException is
     * printed and swallowed, so onPostExecute still runs and the screen reloads either way.
     */
    protected String updateFriendRequest(String... args) {
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_friend_request", this.profile.userId));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject json = this.profile.jsonParser.makeHttpRequest("https://api.example/a_remove_friend_request.php", "POST", params);
        try {
            json.getInt("result");
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the Profile so openProfile can dismiss this same instance once
        // the request completes.
        this.profile.progressDialog = new ProgressDialog(this.profile);
        this.profile.progressDialog.setIndeterminate(false);
        this.profile.progressDialog.setCancelable(false);
        this.profile.progressDialog.show();
        this.profile.progressDialog.setContentView(R.layout.progress_dialog);
        ((TextView) this.profile.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
    }

    @Override
    protected void onPostExecute(Object result) {
        openProfile((String) result);
    }

    protected void openProfile(String result) {
        this.profile.progressDialog.dismiss();
        Intent profileIntent = new Intent("com.zalromex.zalromex.Profile");
        profileIntent.putExtra("userIdProfile", this.profile.userId);
        profileIntent.putExtra("usernameProfile", this.profile.username);
        this.profile.startActivity(profileIntent);
        // Finishing after startActivity replaces the current screen instead of leaving a second
        // copy of it on the back stack.
        this.profile.finish();
        this.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return updateFriendRequest((String[]) objects);
    }
}
