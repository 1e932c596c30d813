/*
 * Shows a single message with an OK button over the Post screen. The fonts are taken from the Post
 * activity, so contentTypeface and buttonTypeface must already be set when the dialog is created.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class PostMessageDialog extends Dialog implements View.OnClickListener {
	
	final Post post;

	public Activity activity;
	public Button okButton;
	/**
	 * Shown as given; set once in the constructor and applied in onCreate.
	 */
	public String message;

	public PostMessageDialog(final Post post, Activity activity, String message) {
		
		super(activity);
		this.post = post;
		this.activity = activity;
		this.message = message;

	}

	@Override
	public void onClick(View v) {
		
		if ( v.getId() == R.id.dialog_button_ok ) {
			
			dismiss();
			
		} 
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_content);
		okButton = (Button) findViewById(R.id.dialog_button_ok);
		okButton.setOnClickListener(this);
		TextView contentText = (TextView) findViewById(R.id.textViewDialogContent);
		contentText.setText(message);
		// Reads the Post activity's fonts, which its onCreate sets before any dialog can open.
		contentText.setTypeface(post.contentTypeface);
		okButton.setTypeface(post.buttonTypeface);
		
	}

}
