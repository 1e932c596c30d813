/*
 * Shows the menu for one comment, acting on the comment whose ids CommentItemClickListener stored
 * on post. onCreate decides which buttons appear by comparing the current user with the comment's
 * author and the post's author. onClick then opens a follow-up dialog, starts the Profile activity
 * or just closes. Every button also dismisses this dialog, so only the follow-up stays on screen.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CommentOptionsDialog extends Dialog implements View.OnClickListener {
	
	final Post post;

	public Activity activity;
	public Button deleteButton, reportButton, viewProfileButton, cancelButton;

	public CommentOptionsDialog(final Post post, Activity activity) {
		
		super(activity);
		this.post = post;
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		
		if ( v.getId() == R.id.buttonDeleteComment ) {
			
			// DELETE COMMENT
			new DeleteCommentDialog(post, post).show();
			dismiss();
			
		} else if ( v.getId() == R.id.buttonReportComment ) {
			
			// REPORT COMMENT
			new ReportCommentDialog(post, post).show();
			dismiss();
			
		} else if ( v.getId() == R.id.buttonViewProfile ) {
			
			// VIEW PROFILE
			Intent i = new Intent("com.zalromex.zalromex.Profile");
	        i.putExtra("userIdProfile", post.selectedCommentUserId);
	        i.putExtra("usernameProfile", post.selectedCommentUsername);
	        post.startActivity(i);
	        post.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	        dismiss();
			
		} else if ( v.getId() == R.id.buttonCancel ) {
			
			// CANCEL
			dismiss();
			
		} 
		
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_comment);
		deleteButton = (Button) findViewById(R.id.buttonDeleteComment);
		reportButton = (Button) findViewById(R.id.buttonReportComment);
		viewProfileButton = (Button) findViewById(R.id.buttonViewProfile);
		cancelButton = (Button) findViewById(R.id.buttonCancel);
		deleteButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		viewProfileButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deleteButton.setTypeface(post.buttonTypeface);
		reportButton.setTypeface(post.buttonTypeface);
		viewProfileButton.setTypeface(post.buttonTypeface);
		cancelButton.setTypeface(post.buttonTypeface);
		
		// CHECK IF DELETE AND REPORT BUTTONS ARE ALLOWED
		if ( post.selectedCommentUserId.equalsIgnoreCase(MainActivity.userId) || post.postUserId.equalsIgnoreCase(MainActivity.userId) ) {
			
			// The margin view is shown only when the post owner views someone else's comment,
			// which is the one case where delete and report are both visible.
			if ( ! post.selectedCommentUserId.equalsIgnoreCase(MainActivity.userId) && findViewById(R.id.viewMarginComment).getVisibility() == View.GONE ) {
				
				findViewById(R.id.viewMarginComment).setVisibility(View.VISIBLE);
				
			}
			
			if ( deleteButton.getVisibility() == View.GONE ) {
				
				deleteButton.setVisibility(View.VISIBLE);
				
			}
			
		}
		
		// Report appears on every comment except the viewer's own. These checks only switch views
		// from GONE to VISIBLE, so in all other cases the layout's initial visibility stays.
		if ( ! post.selectedCommentUserId.equalsIgnoreCase(MainActivity.userId) ) {
			
			if ( reportButton.getVisibility() == View.GONE ) {
				
				reportButton.setVisibility(View.VISIBLE);
				
			}
			
		}
		
	}

}
