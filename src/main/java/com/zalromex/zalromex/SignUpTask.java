/*
 * Sends the validated sign-up form to the server in the background and acts on the integer result
 * code on the UI thread. SignUpClickListener starts it after filling SignUp's fields and
 * MainActivity.username, which are read here. The code is kept in signUp.signUpResult between the
 * two steps. Code 1 chains into SignInAfterSignUpTask, 2 and 3 report a taken username or email,
 * and -1 marks a response that could not be parsed.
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

class SignUpTask extends AsyncTask<String, String, String> {
    final SignUp signUp;

    SignUpTask(SignUp activityInstance) {
        signUp = activityInstance;
    }

    protected String requestSignUp(String... strings) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("username", MainActivity.username));
        parameters.add(new BasicNameValuePair("name", signUp.nameValue));
        parameters.add(new BasicNameValuePair("email", signUp.emailValue));
        parameters.add(new BasicNameValuePair("password", signUp.passwordValue));
        parameters.add(new BasicNameValuePair("secret_param_598763458217", ""));

        JSONObject jsonObject = signUp.jsonParser.makeHttpRequest("https://photo-share.example/a_sign_up.php", "POST", parameters);
        try {
            signUp.signUpResult = jsonObject.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
            // Setting -1 keeps a failed parse from being read as a code left over from an earlier
            // run.
            signUp.signUpResult = -1;
        }

        return null;
    }

    protected void onSignUpResult(String result) {
        // Dismissed before the branch; a following SignInAfterSignUpTask then puts its own dialog
        // in the same progressDialog field.
        signUp.progressDialog.dismiss();

        if (signUp.signUpResult == 1) {
            // Sign-in follows automatically as a separate request that uses the same username.
            new SignInAfterSignUpTask(signUp).execute();
        } else if (signUp.signUpResult == 2) {
            // The messages echo the submitted values, for example "Username bob is already
            // taken."; a code not listed here shows nothing.
            new SignUpMessageDialog(signUp, signUp, "Username " + MainActivity.username + " is already taken.").show();
        } else if (signUp.signUpResult == 3) {
            new SignUpMessageDialog(signUp, signUp, "Email address " + signUp.emailValue + " is already taken.").show();
        } else if (signUp.signUpResult == -1) {
            new SignUpMessageDialog(signUp, signUp, "Error.").show();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the form cannot be resubmitted while the request is
        // in flight; its custom layout is set after show so that it replaces the default view.
        signUp.progressDialog = new ProgressDialog(signUp);
        signUp.progressDialog.setIndeterminate(false);
        signUp.progressDialog.setCancelable(false);
        signUp.progressDialog.show();
        signUp.progressDialog.setContentView(R.layout.progress_dialog);
        ((TextView) signUp.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
    }

    protected String doInBackground(String... strings) {
        return requestSignUp(strings);
    }

    protected void onPostExecute(String result) {
        onSignUpResult(result);
    }
}
