/*
 * Lets the owner change who may see an existing post. Unlike the new-post dialog, each choice also
 * starts ChangeVisibleTask at once. The label and the visible field change before the request goes
 * out, so the screen shows the new choice right away.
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

public class PostChangeVisibleDialog extends Dialog implements View.OnClickListener {
	
	final Post post;

	public Activity activity;
	public Button everyoneButton, friendsButton, onlyMeButton, cancelButton;

	public PostChangeVisibleDialog(final Post post, Activity activity) {
		
		super(activity);
		this.post = post;
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		
		// The code is written to post.visible before the task starts, so the task, which receives
		// the whole activity, sees the new value.
		if ( v.getId() == R.id.buttonChangeVisibleEveryone ) {
			
			post.visible = "2";
			post.visibilityText.setText("Everyone");
			new ChangeVisibleTask(post).execute();
			dismiss();
			
		} else if ( v.getId() == R.id.buttonChangeVisibleFriends ) {
			
			post.visible = "1";
			post.visibilityText.setText("Friends");
			new ChangeVisibleTask(post).execute();
			dismiss();
			
		} else if ( v.getId() == R.id.buttonChangeVisibleOnlyMe ) {
			
			post.visible = "0";
			post.visibilityText.setText("Only Me");
			new ChangeVisibleTask(post).execute();
			dismiss();
			
		} else if ( v.getId() == R.id.buttonChangeVisibleCancel ) {
			
			// Cancel sends nothing and leaves the current visibility as it is.
			dismiss();
			
		} 
		
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Removing the title must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_change_visible);
		everyoneButton = (Button) findViewById(R.id.buttonChangeVisibleEveryone);
		friendsButton = (Button) findViewById(R.id.buttonChangeVisibleFriends);
		onlyMeButton = (Button) findViewById(R.id.buttonChangeVisibleOnlyMe);
		cancelButton = (Button) findViewById(R.id.buttonChangeVisibleCancel);
		everyoneButton.setOnClickListener(this);
		friendsButton.setOnClickListener(this);
		onlyMeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		TextView textViewChangeVisibleText = (TextView) findViewById(R.id.textViewChangeVisibleText);
		Typeface robotoRegular = Typeface.createFromAsset(post.getAssets(), "fonts/Roboto-Regular.ttf");
		textViewChangeVisibleText.setTypeface(robotoRegular);
		everyoneButton.setTypeface(robotoRegular);
		friendsButton.setTypeface(robotoRegular);
		onlyMeButton.setTypeface(robotoRegular);
		cancelButton.setTypeface(robotoRegular);
		
	}

}
