/*
 * Signs a user in with a username or email and a password, then acts on the numeric result code
 * the server returns. onPreExecute opens a progress dialog, and requestSignIn runs the request off
 * the main thread and records the outcome. onSignInResult then runs on the main thread, closes the
 * dialog, and either opens the home screen or shows a message dialog. The two halves pass
 * loginResult and message through fields of the SignIn activity.
 */
package com.zalromex.zalromex;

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

class SignInWithPasswordTask extends AsyncTask<String, String, String> {
    final SignIn signIn;

    SignInWithPasswordTask(SignIn activityInstance) {
        signIn = activityInstance;
    }

    /**
     * Sends the credentials held by the activity and stores the reply's code in
     * signIn.loginResult. If reading any field throws JSONException, the code becomes -1, even
     * when an earlier branch had already set it.
     */
    protected String requestSignIn(String... strings) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("usernameoremail", signIn.usernameValue));
        parameters.add(new BasicNameValuePair("password", signIn.passwordValue));
        parameters.add(new BasicNameValuePair("secret_param_598763458217", ""));

        JSONObject jsonObject = signIn.jsonParser.makeHttpRequest("https://photo-share.example/a_sign_in.php", "POST", parameters);
        try {
            signIn.loginResult = jsonObject.getInt("result");
            // Codes 1 and 2 both count as signed in and save the same preference entries; 2 also
            // reads a message to show before going on.
            if (signIn.loginResult == 1) {
                MainActivity.username = jsonObject.getString("username");
                MainActivity.userId = jsonObject.getString("user_id");
                // SignedIn is set to 1 and the username is saved through signIn.encrypt; the user
                // id is not saved here and is only put in MainActivity.
                SharedPreferences preferences = signIn.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("SignedIn", 1);
                editor.putString("username", signIn.encrypt(MainActivity.username));
                editor.apply();
            } else if (signIn.loginResult == 2) {
                MainActivity.username = jsonObject.getString("username");
                MainActivity.userId = jsonObject.getString("user_id");
                SharedPreferences preferences = signIn.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("SignedIn", 1);
                editor.putString("username", signIn.encrypt(MainActivity.username));
                editor.apply();
                signIn.message = jsonObject.getString("message");
            } else if (signIn.loginResult == 3) {
                signIn.message = jsonObject.getString("message");
            } else if (signIn.loginResult == -2 || signIn.loginResult == -3) {
                MainActivity.username = jsonObject.getString("username");
                SharedPreferences preferences = signIn.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("SignedIn", 0);
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 is the code that onSignInResult turns into the generic "Error." message.
            signIn.loginResult = -1;
        }

        return null;
    }

    /**
     * Each result code picks one outcome; a code not listed here, such as 4, only closes the
     * progress dialog.
     */
    protected void onSignInResult(String result) {
        signIn.progressDialog.dismiss();

        if (signIn.loginResult == 1) {
            MainActivity.signedIn = 1;
            Intent intent = new Intent("com.zalromex.zalromex.Home");
            signIn.startActivity(intent);
            // finish takes the sign-in screen off the back stack, so pressing back on the home
            // screen does not return to it.
            signIn.finish();
            signIn.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (signIn.loginResult == 2) {
            SignInMessageDialog messageDialog = new SignInMessageDialog(signIn, signIn, signIn.message);
            // Unlike 1, code 2 does not start the home screen here; the dialog gets
            // HomeDismissListener, and signedIn is set after the dialog is shown.
            messageDialog.setOnDismissListener(new HomeDismissListener(signIn));
            messageDialog.show();
            MainActivity.signedIn = 1;
        } else if (signIn.loginResult == 3) {
            new SignInMessageDialog(signIn, signIn, signIn.message).show();
        } else if (signIn.loginResult == 0) {
            new SignInMessageDialog(signIn, signIn, "The username/email or password you entered is incorrect.").show();
        } else if (signIn.loginResult == -1) {
            new SignInMessageDialog(signIn, signIn, "Error.").show();
        } else if (signIn.loginResult == -2) {
            new SignInMessageDialog(signIn, signIn, "Account " + MainActivity.username + " is closed.").show();
        } else if (signIn.loginResult == -3) {
            new SignInMessageDialog(signIn, signIn, "Account " + MainActivity.username + " is disabled.").show();
        }
    }

    /**
     * setCancelable(false) keeps the back button from closing the dialog while the request runs.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        signIn.progressDialog = new ProgressDialog(signIn);
        signIn.progressDialog.setIndeterminate(false);
        signIn.progressDialog.setCancelable(false);
        signIn.progressDialog.show();
        signIn.progressDialog.setContentView(R.layout.progress_dialog);
        ((TextView) signIn.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
    }

    protected String doInBackground(String... strings) {
        return requestSignIn(strings);
    }

    protected void onPostExecute(String result) {
        onSignInResult(result);
    }
}
