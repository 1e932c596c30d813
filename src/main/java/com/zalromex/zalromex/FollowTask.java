/*
 * Follows the shown profile's user on behalf of the logged-in user. onPreExecute puts up a
 * progress dialog, doInBackground posts both user ids and stores the server's result code in
 * profile.followResult, and onPostExecute dismisses the progress dialog and reacts to that code.
 * Code 1 marks the profile as followed and reloads the Profile screen, while codes 2, 0 and -1
 * each show an alert with its own OK listener and keep the current screen.
 */
package com.zalromex.zalromex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FollowTask extends AsyncTask<String, Void, String> {

    final Profile profile;

    @Override
    protected String doInBackground(String... arg0) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_follow", profile.userId));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        // Getting JSON from URL
        JSONObject json = profile.jsonParser.makeHttpRequest("https://app.example/a_follow.php", "POST", params);
        try {
            // The code is stored on the shared Profile rather than returned; on a JSONException
            // the previous value remains and still drives onPostExecute.
            profile.followResult = json.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        // The progress dialog is dismissed first, so it is gone whatever the code turns out to be.
        profile.progressDialog.dismiss();
        if(profile.followResult == 1){
            profile.follow = 1;
            profile.followButton.setText("Unfollow");
            Toast.makeText(profile.getApplicationContext(),
                    "You are following " + profile.username + ".", Toast.LENGTH_SHORT).show();
        }else if(profile.followResult == 2){
            AlertDialog alertDialog = new AlertDialog.Builder(profile).create();
            alertDialog.setMessage("You are already following " + profile.username + ".");
            alertDialog.setButton("OK", new AlreadyFollowingClickListener(this));
            alertDialog.show();
        }else if(profile.followResult == 0){
            AlertDialog alertDialog = new AlertDialog.Builder(profile).create();
            alertDialog.setMessage("Username does not exist.");
            alertDialog.setButton("OK", new UsernameMissingClickListener(this));
            alertDialog.show();
        }else if(profile.followResult == -1){
            AlertDialog alertDialog = new AlertDialog.Builder(profile).create();
            alertDialog.setMessage("Error.");
            alertDialog.setButton("OK", new FollowErrorClickListener(this));
            alertDialog.show();
        }
        // Reload the profile screen after a follow; a message stays on this one
        if (profile.followResult != 1) {
            // Codes 2, 0 and -1, and any other unexpected value, stop here, so only an alert (or
            // nothing at all) is shown.
            return;
        }
        // Launches a fresh Profile for the same user id and username and finishes this one, so the
        // reloaded screen shows the new follow state; the fade is applied after finish().
        Intent i = new Intent("com.zalromex.zalromex.Profile");
        i.putExtra("userIdProfile", profile.userId);
        i.putExtra("usernameProfile", profile.username);
        profile.startActivity(i);
        profile.finish();
        profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        profile.progressDialog = new ProgressDialog(profile);
        profile.progressDialog.setIndeterminate(false);
        // The dialog is not cancelable, so only onPostExecute can close it.
        profile.progressDialog.setCancelable(false);
        profile.progressDialog.show();
        // This is called after show(), so the custom layout replaces the dialog's content and
        // textProgressDialog can be found in it.
        profile.progressDialog.setContentView(R.layout.progress_dialog);
        TextView textProgressDialog = (TextView) profile.progressDialog.findViewById(R.id.textProgressDialog);
        textProgressDialog.setText("Please wait...");
    }

    FollowTask(Profile p) {
        profile = p;
    }
}
