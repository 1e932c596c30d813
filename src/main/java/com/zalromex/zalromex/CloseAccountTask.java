/*
 * Closes the signed-in account on the server in the background and, on success, signs the user out
 * locally and leaves Settings. onPreExecute shows a non-cancelable progress dialog on the UI
 * thread. doInBackground posts the request and stores the integer result on the Settings activity.
 * onPostExecute then dismisses the dialog and acts on that stored value. The activity's result
 * field is the only channel between the background and UI steps; the task's return value is always
 * null.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CloseAccountTask extends AsyncTask<String, String, String> {
    final Settings activity;

    CloseAccountTask(Settings activityInstance) {
        activity = activityInstance;
    }

    protected String closeAccount(String... param) {
        List<NameValuePair> parameters = new ArrayList<>();
        // The account is identified by the static MainActivity.userId, so that field must already
        // hold the signed-in user's id.
        parameters.add(new BasicNameValuePair("user_id", MainActivity.userId));
        parameters.add(new BasicNameValuePair("secret_param_598763458217", ""));

        JSONObject jsonObject = activity.jsonParser.makeHttpRequest("https://photo-share.example/a_close_account.php", "POST", parameters);
        try {
            // If the response has no integer result, the exception is printed and activity.result
            // is not assigned here.
            activity.result = jsonObject.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onAccountClosed(String file_url) {
        activity.progressDialog.dismiss();

        // Only a result of 1 signs out; any other value just removes the progress dialog and
        // leaves Settings open.
        if (activity.result == 1) {
            SharedPreferences preferences = activity.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // SignedIn is set to 0 in the same SignedInPrefs file the sign-in path sets to 1, so
            // the signed-out state persists in preferences.
            editor.putInt("SignedIn", 0);
            editor.apply();

            MainActivity.username = "";
            MainActivity.signedIn = 0;

            activity.finish();
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        activity.progressDialog.setContentView(R.layout.progress_dialog);
        ((TextView) activity.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
    }

    protected String doInBackground(String... param) {
        return closeAccount(param);
    }

    protected void onPostExecute(String file_url) {
        onAccountClosed(file_url);
    }

}
