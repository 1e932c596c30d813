/*
 * Deletes the comment picked in the comment options menu and then reloads the comment list.
 * onPreExecute shows a non-cancelable progress dialog. deleteComment then posts the current user
 * id and post.selectedCommentId through post.jsonParser on the background thread. Last,
 * onCommentDeleted closes the dialog and starts LoadCommentsTask. Like AddCommentTask, it resets
 * post.commentsPage and post.commentAdapter only when the server answers with result 1.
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

class DeleteCommentTask extends AsyncTask<String, String, String> {
	
	final Post post;
	
	DeleteCommentTask(final Post post) {
		this.post = post;
	}
	
	protected String deleteComment(String... params) {

        // BUILD UP PARAMETERS
        List<NameValuePair> expParams = new ArrayList<NameValuePair>();
        expParams.add(new BasicNameValuePair("user_id", MainActivity.userId));
        expParams.add(new BasicNameValuePair("comment_id", post.selectedCommentId));
        expParams.add(new BasicNameValuePair("secret_param_598763458217", ""));       

        // DELETE COMMENT
        JSONObject json = post.jsonParser.makeHttpRequest("https://photos.example/a_delete_comment.php", "POST", expParams);
       
        try {

            // A refused or unreadable reply leaves the paging fields as they are; the exception is
            // only logged and the reload still happens.
            if (json.getInt("result") == 1) {
                
                post.commentsPage = 0;
           		post.commentAdapter = null;
            	
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    protected void onCommentDeleted(String file_url) {
       
    	// Runs on the UI thread. The progress dialog is closed and the comments reloaded whatever
    	// the server answered.
    	post.progressDialog.dismiss();
        
    	// RELOAD COMMENTS
        new LoadCommentsTask(post).execute();
        
    }
	
	@Override
	protected String doInBackground(String... params) {
		return deleteComment(params);
	}
	
	@Override
	protected void onPostExecute(final String result) {  
		onCommentDeleted(result);
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		post.progressDialog = new ProgressDialog(post);
		post.progressDialog.setIndeterminate(false);
		post.progressDialog.setCancelable(false);
		post.progressDialog.show();
		// The layout is set after show() because ProgressDialog builds its own view when first
		// shown and would replace a layout set earlier.
		post.progressDialog.setContentView(R.layout.progress_dialog);
		TextView textProgressDialog = (TextView) post.progressDialog.findViewById(R.id.textProgressDialog);
		textProgressDialog.setText("Please wait...");
		
	}
	
}
