/*
 * Signs the user in right after a successful sign-up, using only the username held in
 * MainActivity.username; SignUpTask starts it when the server reports result 1. The background
 * step posts the username and copies the result code into signUp.signUpResult. Depending on the
 * code, it also copies user_id into MainActivity.userId and message into signUp.message, and the
 * UI step reads those fields. Code 1 signs in and opens Home. Code 2 signs in but also shows the
 * server message. Code 3 shows the message only, and -1 marks a response that could not be parsed.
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

class SignInAfterSignUpTask extends AsyncTask<String, String, String> {
    final SignUp signUp;

    SignInAfterSignUpTask(SignUp activityInstance) {
        signUp = activityInstance;
    }

    protected String requestSignInAfterSignUp(String... strings) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("username", MainActivity.username));
        parameters.add(new BasicNameValuePair("secret_param_598763458217", ""));

        JSONObject jsonObject = signUp.jsonParser.makeHttpRequest("https://photo-share.example/a_sign_in.php", "POST", parameters);
        try {
            signUp.signUpResult = jsonObject.getInt("result");
            if (signUp.signUpResult == 1) {
                MainActivity.userId = jsonObject.getString("user_id");
            }
            if (signUp.signUpResult == 2) {
                MainActivity.userId = jsonObject.getString("user_id");
                signUp.message = jsonObject.getString("message");
            }
            if (signUp.signUpResult == 3) {
                signUp.message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 is also set when result was read but a later key is missing, for example result 1
            // without user_id, so the UI shows a generic error instead of signing in.
            signUp.signUpResult = -1;
        }

        return null;
    }

    protected void onSignInAfterSignUpResult(String result) {
        // Dismissed before the branch so that every outcome removes the blocking dialog, including
        // unknown codes, which do nothing else.
        signUp.progressDialog.dismiss();

        if (signUp.signUpResult == -1) {
            new SignUpMessageDialog(signUp, signUp, "Error.").show();
        } else if (signUp.signUpResult == 1) {
            MainActivity.signedIn = 1;
            SharedPreferences preferences = signUp.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("SignedIn", 1);
            // The username is stored through signUp.encrypt rather than as typed, next to the
            // SignedIn flag of 1.
            editor.putString("username", signUp.encrypt(MainActivity.username));
            editor.apply();
            // Home is opened by its action string and SignUp is finished, so SignUp does not stay
            // on the back stack.
            Intent intent = new Intent("com.zalromex.zalromex.Home");
            signUp.startActivity(intent);
            signUp.finish();
            signUp.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (signUp.signUpResult == 2) {
            SignUpMessageDialog messageDialog = new SignUpMessageDialog(signUp, signUp, signUp.message);
            // For code 2, what happens when the message is dismissed is left to
            // HomeDismissListener; the signed-in state below is saved right away, whether or not
            // the dialog has been closed.
            messageDialog.setOnDismissListener(new HomeDismissListener(signUp));
            messageDialog.show();
            MainActivity.signedIn = 1;
            SharedPreferences preferences = signUp.getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("SignedIn", 1);
            editor.putString("username", signUp.encrypt(MainActivity.username));
            editor.apply();
        } else if (signUp.signUpResult == 3) {
            new SignUpMessageDialog(signUp, signUp, signUp.message).show();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the request. The dialog cannot be cancelled, so the form
        // cannot be used again while the request is in flight.
        signUp.progressDialog = new ProgressDialog(signUp);
        signUp.progressDialog.setIndeterminate(false);
        signUp.progressDialog.setCancelable(false);
        signUp.progressDialog.show();
        // The custom layout is set after show, once the progress dialog has built its default
        // view, so it replaces that view.
        signUp.progressDialog.setContentView(R.layout.progress_dialog);
        ((TextView) signUp.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
    }

    protected String doInBackground(String... strings) {
        // The string arguments play no part in the request, and null is always returned; results
        // travel through fields on SignUp instead.
        return requestSignInAfterSignUp(strings);
    }

    protected void onPostExecute(String result) {
        onSignInAfterSignUpResult(result);
    }
}
