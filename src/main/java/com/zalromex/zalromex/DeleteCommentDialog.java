/*
 * Asks the user to confirm deleting the selected comment, reusing the close-account dialog layout
 * with its title and message replaced. Yes closes the dialog and starts DeleteCommentTask, which
 * acts on post.selectedCommentId. No only closes the dialog.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DeleteCommentDialog extends Dialog implements View.OnClickListener {
	
	final Post post;

	public Activity activity;
	public Button yesButton, noButton;

	public DeleteCommentDialog(final Post post, Activity activity) {
		
		super(activity);
		this.post = post;
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		
		if ( v.getId() == R.id.dialog_button_yes ) {
			
			// The dialog is dismissed before the task starts, so the task's progress dialog is the
			// only one left on screen.
			dismiss();
			new DeleteCommentTask(post).execute();
			
		} else if ( v.getId() == R.id.dialog_button_no ) {
			
			dismiss();
			
		} 
		
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_close_account);
		yesButton = (Button) findViewById(R.id.dialog_button_yes);
		noButton = (Button) findViewById(R.id.dialog_button_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		// The typeface is loaded from the app's assets each time the dialog is created. The
		// message text uses the activity's shared post.contentTypeface instead.
		Typeface robotoRegular = Typeface.createFromAsset(post.getAssets(), "fonts/Roboto-Regular.ttf");
		TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
		TextView dialogContent = (TextView) findViewById(R.id.dialog_content);
		dialogTitle.setText("Delete");
		dialogContent.setText("Are you sure you want to delete this comment?");
		dialogTitle.setTypeface(robotoRegular);
		dialogContent.setTypeface(post.contentTypeface);
		yesButton.setTypeface(robotoRegular);
		noButton.setTypeface(robotoRegular);
		
	}

}
