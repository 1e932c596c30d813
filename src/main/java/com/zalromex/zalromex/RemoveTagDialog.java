/*
 * Asks the user to confirm removing their own tag from the post shown by the Tagged activity.
 * Choosing yes dismisses the dialog and starts a RemoveTagTask, while choosing no only dismisses
 * it. The dialog reuses a generic yes/no layout and sets its title and message text in code.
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

public class RemoveTagDialog extends Dialog implements View.OnClickListener {
	final Tagged taggedActivity;
	
	public Activity activity;
	public Button yesButton, noButton;

	public RemoveTagDialog(Tagged tagged, Activity activity) {
		super(activity);
		this.taggedActivity = tagged;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the task starts, so it does not stay on screen above the
		// progress dialog that the task opens in onPreExecute.
		if (v.getId() == R.id.dialog_button_yes) {
			dismiss();
			new RemoveTagTask(taggedActivity).execute();
		} else if (v.getId() == R.id.dialog_button_no) {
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
        // The title and the buttons use a font loaded from the app's assets each time the dialog
        // is created, while the message uses the activity's lightTypeface.
        Typeface fontType = Typeface.createFromAsset(taggedActivity.getAssets(), "fonts/Roboto-Regular.ttf");
        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        TextView dialogContent = (TextView) findViewById(R.id.dialog_content);
        dialogTitle.setText("Remove Tag");
        dialogContent.setText("Are you sure you want to remove your tag?");
        dialogTitle.setTypeface(fontType);
        dialogContent.setTypeface(taggedActivity.lightTypeface);
        yesButton.setTypeface(fontType);
		noButton.setTypeface(fontType);
	}
}
