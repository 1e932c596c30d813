/*
 * Fetches, on a background thread, the users tagged in the post held by the Tagged activity for
 * its current page, and stores each one as a string map in that activity's tagList. doInBackground
 * runs the request and the parsing and writes tagList, tagsArray and isTagged straight into the
 * activity. onPostExecute then posts a TaggedListUpdater to the UI thread, which reads those same
 * fields to show the remove-tag button and to fill or extend the list adapter.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadTaggedTask extends AsyncTask<String, String, String> {
	final Tagged taggedActivity;

	LoadTaggedTask(Tagged tagged) {
		this.taggedActivity = tagged;
	}

	protected String loadTagged(String... args) {
        // A new list is made on every run so that the updater passes only this page's users to the
        // adapter, not users already shown from earlier pages.
        taggedActivity.tagList = new ArrayList<HashMap<String, String>>();
 
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", taggedActivity.postId));
        params.add(new BasicNameValuePair("page_number", Integer.toString(taggedActivity.pageNumber)));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        // Getting JSON string from URL
        JSONObject json = taggedActivity.jsonParser.makeHttpRequest("https://photoshare.example/a_get_tagged.php", "POST", params);
        
        try {
            // isTagged is read before result is checked, so it is updated even when result is not
            // 1 and no users are parsed.
            int result = json.getInt("result");
            taggedActivity.isTagged = json.getInt("is_tagged");
            if (result == 1) {
                taggedActivity.tagsArray = json.getJSONArray("tagged");
                for (int i = 0; i < taggedActivity.tagsArray.length(); i++) {
                    JSONObject e = taggedActivity.tagsArray.getJSONObject(i);
                    String userId = e.getString("user_id");
                    String username = e.getString("username");
                    String name = e.getString("name");
                    String profilePhoto = e.getString("profile_photo");
                    
                    // Entries with an empty username are dropped, so tagList can hold fewer maps
                    // than the array has elements.
                    if (!username.equalsIgnoreCase("")) {
                    	HashMap<String, String> map = new HashMap<String, String>();
                        map.put("user_id", userId);
                        map.put("username", username);
                        map.put("name", name);
                        map.put("profile_photo", profilePhoto);
                        taggedActivity.tagList.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key or a wrong type stops parsing here. Users added before the failure
            // stay in tagList and are still shown, because onPostExecute runs anyway.
            e.printStackTrace();
        }
        return null;
    }
 
    /**
     * After completing background task
     * */
    protected void updateTaggedList(String args) {
        taggedActivity.runOnUiThread(new TaggedListUpdater(this));
    }
	
	@Override
	protected String doInBackground(String... args) {
		return loadTagged(args);
	}
	
	@Override
    protected void onPostExecute(String args) {
        updateTaggedList(args);
	}
}
