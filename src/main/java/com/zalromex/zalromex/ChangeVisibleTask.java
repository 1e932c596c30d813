/*
 * Sends the post's visibility value (post.visible) for post.postId to the server in the background
 * and reports failure with a toast. changeVisible stores the numeric "result" of the reply in
 * post.changeVisibleResult, and onVisibleChanged reads that field on the UI thread afterwards.
 * Unlike the comment tasks, this one shows no progress dialog.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ChangeVisibleTask extends AsyncTask<String, String, String> {
	
	final Post post;
	
	ChangeVisibleTask(final Post post) {
		this.post = post;
	}
	
	protected String changeVisible(String... params) {

        // BUILD UP PARAMETERS
        List<NameValuePair> expParams = new ArrayList<NameValuePair>();
        expParams.add(new BasicNameValuePair("user_id", MainActivity.userId));
        expParams.add(new BasicNameValuePair("post_id", post.postId));
        expParams.add(new BasicNameValuePair("visible", post.visible));
        expParams.add(new BasicNameValuePair("secret_param_598763458217", ""));

        // CHANGE VISIBLE
        JSONObject json = post.jsonParser.makeHttpRequest("https://photos.example/a_post_change_visible.php", "POST", expParams);
        
        try {

                // Keeping the code on post is how it passes from the background thread to
                // onVisibleChanged.
                post.changeVisibleResult = json.getInt("result");
                 
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 marks a reply with no readable "result", so the toast below fires just as it does
            // for a refusal from the server.
            post.changeVisibleResult = -1;
        }

        return null;

    }

    protected void onVisibleChanged(String file_url) {
    	
        // Any value other than 1 shows the short "Error." toast, for example 0 from the server or
        // -1 from the catch. Success shows nothing.
        if ( post.changeVisibleResult != 1 ) {
        	
        	// DISPLAY ERROR MESSAGE
            Toast.makeText(post.getApplicationContext(), "Error.", Toast.LENGTH_SHORT).show();
        	
        }
        
    }
	
	@Override
	protected String doInBackground(String... params) {
		return changeVisible(params);
	}
	
	@Override
	protected void onPostExecute(final String result) {  
		onVisibleChanged(result);
	}
	
}
