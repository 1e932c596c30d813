/*
 * Signs in the stored username and routes the user by the server's result code. onPreExecute shows
 * a progress dialog that cannot be cancelled. signIn posts the request in the background and
 * writes the result, message and user id onto the activity and MainActivity. handleSignInResult
 * then closes the dialog and acts on the code. 0 clears the stored flag and opens Start, 1 opens
 * Home, 2 shows a message before Home, 3 shows a message whose OK closes the screen, and -1 shows
 * an error.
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

class SignInTask extends AsyncTask<String, String, String> {

    final MainActivity activity;

    SignInTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String signIn(String... args) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("username", MainActivity.username));
        parameters.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject json = activity.jsonParser.makeHttpRequest(
                "https://service.example/a_sign_in.php", "POST", parameters);
        try {
            // signInResult is written only if "result" parses. Otherwise it keeps whatever value
            // it had, and handleSignInResult acts on that value.
            activity.signInResult = json.getInt("result");
            // Results 1 and 2 both persist SignedIn = 1 in SignedInPrefs and keep the user id.
            // apply writes to disk asynchronously, so this thread does not wait for the write.
            if (activity.signInResult == 1) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences(
                        "SignedInPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("SignedIn", 1);
                editor.apply();
                MainActivity.userId = json.getString("user_id");
            }
            // Result 2 also reads a message, which is shown in a dialog before Home.
            if (activity.signInResult == 2) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences(
                        "SignedInPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("SignedIn", 1);
                editor.apply();
                MainActivity.userId = json.getString("user_id");
                activity.signInMessage = json.getString("message");
            }
            // Result 3 keeps only a message; no user id is stored and the saved flag is left as it
            // was.
            if (activity.signInResult == 3) {
                activity.signInMessage = json.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void handleSignInResult(String result) {
        // The progress dialog is closed before every branch. An unlisted code therefore leaves the
        // user on this screen with nothing else shown.
        activity.progressDialog.dismiss();
        if (activity.signInResult == -1) {
            MessageDialog messageDialog = new MessageDialog(
                    activity, activity, "Error.");
            messageDialog.show();
        } else if (activity.signInResult == 0) {
            // Result 0 writes SignedIn = 0 so the saved sign-in no longer counts, then opens
            // Start.
            SharedPreferences sharedPreferences = activity.getSharedPreferences(
                    "SignedInPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("SignedIn", 0);
            editor.apply();
            Intent i = new Intent("com.zalromex.zalromex.Start");
            activity.startActivity(i);
            activity.finish();
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (activity.signInResult == 1) {
            // The saved flag and user id were already set in the background; this sets the static
            // signedIn before Home opens.
            MainActivity.signedIn = 1;
            Intent i = new Intent("com.zalromex.zalromex.Home");
            activity.startActivity(i);
            activity.finish();
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (activity.signInResult == 2) {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(activity.signInMessage);
            // OK runs SignInOkListener, and closing the dialog any other way runs
            // SignInDismissListener. The latter returns early when OK has already finished the
            // activity, so Home opens only once.
            alertDialog.setButton("OK", new SignInOkListener(this));
            alertDialog.setOnDismissListener(new SignInDismissListener(this));
            alertDialog.show();
        } else if (activity.signInResult == 3) {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(activity.signInMessage);
            // No dismiss listener here: closing the dialog without OK leaves the user on this
            // screen.
            alertDialog.setButton("OK", new SignInExitListener(this));
            alertDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... args) {
        return signIn(args);
    }

    @Override
    protected void onPostExecute(String result) {
        handleSignInResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setIndeterminate(false);
        // setCancelable(false) keeps back from closing the dialog, so only handleSignInResult
        // closes it. The custom layout is set after show, and its text view is looked up only
        // after that.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        activity.progressDialog.setContentView(R.layout.progress_dialog);
        TextView textView = (TextView)activity.progressDialog.findViewById(R.id.textProgressDialog);
        textView.setText("Please wait...");
    }
}
