/*
 * Fetches startup information for MainActivity and decides where the app goes next. onPreExecute
 * shows a modal progress dialog. doInBackground posts versionCode and copies the reply into the
 * activity's fields and the static showAds. onPostExecute dismisses the dialog and branches on
 * activity.result: an error dialog, sign-in or the Start screen, an exit message, or an update
 * prompt. The activity fields are the only channel between the background step and the UI step.
 */
package com.zalromex.zalromex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AppInfoTask extends AsyncTask<String, String, String> {

    final MainActivity activity;

    AppInfoTask(MainActivity a) {
        activity = a;
    }

    /**
     * Runs on the worker thread. Keys are read in order, so a JSONException stops at the first
     * missing one. For example, if "result" parses but "ads" is absent, result is set while
     * showAds and every message field keep their earlier values.
     */
    protected String loadAppInfo(String... args) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("versionCode", activity.versionCode));
        JSONObject json = activity.jsonParser.makeHttpRequest("https://service.example/a_get_info.php", "POST", params);
        try {
            activity.result = json.getInt("result");
            MainActivity.showAds = json.getInt("ads");
            // Only the message that matches the code is read; any other code needs no message key.
            if (activity.result == 2) {
                activity.messageInfo = json.getString("messageInfo");
            } else if (activity.result == 3) {
                activity.messageInfoExit = json.getString("messageInfoExit");
            } else if (activity.result == 4) {
                activity.messageUpdate = json.getString("messageUpdate");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after loadAppInfo. Code 0, or any code outside -1 to 4, only dismisses
     * the progress dialog.
     */
    protected void showResult(String result) {
        activity.progressDialog.dismiss();
        if (activity.result == -1) { // Error
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage("Error.");
            // Both the button and any dismissal finish the activity, so closing the dialog by any
            // means also ends it.
            alertDialog.setButton("OK", new FinishOnClickListener(this));
            alertDialog.setOnDismissListener(new FinishOnDismissListener(this));
            alertDialog.show();
        } else if (activity.result == 1 || activity.result == 2) { // Success
            if (activity.result == 2) {
                new MessageDialog(activity, activity, activity.messageInfo).show();
            }
            SharedPreferences pref = activity.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
            // A missing preference yields -1, which goes to the Start screen like any value other
            // than 1. A signed-in user who is offline gets no further navigation here.
            MainActivity.signedIn = pref.getInt("SignedIn", -1);
            if (MainActivity.signedIn == 1) {
                if (activity.isConnected()) {
                    MainActivity.username = activity.prepareUsername(pref.getString("username", ""));
                    new SignInTask(activity).execute();
                }
            } else {
                Intent i = new Intent("com.zalromex.zalromex.Start");
                activity.startActivity(i);
                activity.finish();
                activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        } else if (activity.result == 3) {
            new ExitMessageDialog(activity, activity, activity.messageInfoExit).show();
        } else if (activity.result == 4) {
            new UpdateDialog(activity, activity, activity.messageUpdate).show();
        }
    }

    @Override
    protected String doInBackground(String... args) {
        return loadAppInfo(args);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // The custom layout is set after show because a ProgressDialog builds its own view when it
        // is first shown, and that view would replace an earlier content view.
        activity.progressDialog.setContentView(R.layout.progress_dialog);
        TextView t1 = (TextView) activity.progressDialog.findViewById(R.id.textProgressDialog);
        t1.setText("Please wait...");
    }
}
