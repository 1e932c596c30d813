/*
 * Removes the current user's tag from the post held by the Tagged activity and then reloads that
 * screen. onPreExecute shows a progress dialog stored in the activity, and doInBackground sends
 * the removal request. onPostExecute dismisses that dialog and restarts the Tagged activity for
 * the same post. The dialog field is therefore set before it is read.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RemoveTagTask extends AsyncTask<String, String, String> {
	final Tagged taggedActivity;

	RemoveTagTask(Tagged tagged) {
		this.taggedActivity = tagged;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is kept in the activity's field so that onTagRemoved can dismiss it. Because
        // it cannot be cancelled, the user waits until the request returns.
        taggedActivity.progressDialog = new ProgressDialog(taggedActivity);
        taggedActivity.progressDialog.setIndeterminate(false);
        taggedActivity.progressDialog.setCancelable(false);
        taggedActivity.progressDialog.show();
        // The content view is set after show, which replaces the default progress content with the
        // custom layout and its "Please wait..." text.
        taggedActivity.progressDialog.setContentView(R.layout.progress_dialog);
        TextView progressText = (TextView) taggedActivity.progressDialog.findViewById(R.id.textProgressDialog);
        progressText.setText("Please wait...");
    }

	protected String removeTag(String... args) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", taggedActivity.postId));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        
        JSONObject json = taggedActivity.jsonParser.makeHttpRequest("https://photoshare.example/a_remove_tag.php", "POST", params);
        
        try {
            // Only a missing result key is caught here. For any value of result, the screen is
            // reloaded in the same way.
            json.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
 
    /**
     * After completing background task
     * */
    protected void onTagRemoved(String args) {
    	taggedActivity.progressDialog.dismiss();
    	// The Tagged screen is started again through its action name with the same post_id, and
    	// the current instance is finished, so the tagged list for the post is loaded from
    	// scratch. The fade animation replaces the default transition.
    	Intent i = new Intent("com.zalromex.zalromex.Tagged");
		i.putExtra("post_id", taggedActivity.postId);
		taggedActivity.startActivity(i);
		taggedActivity.finish();
        taggedActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
	
	@Override
	protected String doInBackground(String... args) {
		return removeTag(args);
	}
	
	@Override
    protected void onPostExecute(String args) {
        onTagRemoved(args);
	}
}
