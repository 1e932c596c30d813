/*
 * Fetches one page of user search results in the background and hands them to the list.
 * doInBackground posts Search.searchText, the signed-in user id and Search.pageNumber, and
 * rebuilds Search.results as a list of string maps, one per returned user. onPreExecute shows a
 * progress dialog only for page 0, and onPostExecute dismisses the dialog and posts a
 * UserListRefresher to the UI thread. SearchPageListener sets pageNumber before each later run.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SearchTask extends AsyncTask {
    final Search search;

    SearchTask(Search search) {
        this.search = search;
    }

    protected String fetchResults(String... args) {
        // results is replaced on every run, so it holds only the current page; if the response is
        // not a success or parsing fails partway, it stays empty or partly filled.
        this.search.results = new ArrayList();
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("search", this.search.searchText));
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("page_number", this.search.pageNumber + ""));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject json = this.search.jsonParser.makeHttpRequest("https://api.example/a_search.php", "POST", params);
        try {
            this.search.result = json.getInt("result");
            // Users are read only when result equals 1; any other value leaves results empty.
            if (this.search.result.intValue() == 1) {
                this.search.resultsJson = json.getJSONArray("users");
                for (int i = 0; i < this.search.resultsJson.length(); i++) {
                    JSONObject current_user = this.search.resultsJson.getJSONObject(i);
                    String user_id = current_user.getString("user_id");
                    String username = current_user.getString("username");
                    String name = current_user.getString("name");
                    String verified = current_user.getString("verified");
                    String profile_photo = current_user.getString("profile_photo");
                    HashMap<String, String> map = new HashMap();
                    map.put("user_id", user_id);
                    map.put("username", username);
                    map.put("name", name);
                    map.put("verified", verified);
                    map.put("profile_photo", profile_photo);
                    this.search.results.add(map);
                }
                return null;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only page 0 gets the blocking dialog; pages requested by SearchPageListener load without
        // one.
        if (this.search.pageNumber == 0) {
            this.search.progressDialog = new ProgressDialog(this.search);
            this.search.progressDialog.setIndeterminate(false);
            this.search.progressDialog.setCancelable(false);
            this.search.progressDialog.show();
            this.search.progressDialog.setContentView(R.layout.progress_dialog);
            ((TextView) this.search.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((String) result);
    }

    protected void showResults(String result) {
        // For pages after 0, onPreExecute created no dialog, so this dismisses whichever dialog
        // progressDialog already refers to.
        this.search.progressDialog.dismiss();
        this.search.runOnUiThread(new UserListRefresher(this));
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchResults((String[]) objects);
    }
}
