/*
 * Sends the profile's pending new name to the server on a background thread, then, back on the UI
 * thread, copies it into the profile's name and its text view only if the server answered result
 * 1.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ChangeNameTask extends AsyncTask<String, Void, String> {

    final Profile profile;

    @Override
    protected String doInBackground(String... arg0) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("name", profile.newName));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        // Getting JSON from URL
        JSONObject json = profile.jsonParser.makeHttpRequest("https://app.example/a_change_name.php", "POST", params);
        try {
            // The result is written to the shared Profile field so that onPostExecute can read it;
            // if parsing fails, the field keeps its earlier value.
            profile.changeNameResult = json.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        // Any result other than 1 leaves the shown name unchanged.
        if(profile.changeNameResult == 1){
            profile.name = profile.newName;
            profile.nameTextView.setText(profile.name);
        }
    }

    ChangeNameTask(Profile p) {
        profile = p;
    }
}
