/*
 * Collects a reason for reporting the current post and passes it to ReportPostTask through
 * post.postReportText. It uses the same report layout as comment reports. Report cleans the text,
 * clears the box, starts the task and closes the dialog, while Cancel only closes it.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ReportPostDialog extends Dialog implements View.OnClickListener {
	
	final Post post;

	public Activity activity;
	public EditText reportText;
	public Button reportButton, cancelButton;

	public ReportPostDialog(final Post post, Activity activity) {
		
		super(activity);
		this.post = post;
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		
		if ( v.getId() == R.id.buttonReport ) {
			
			post.postReportText = reportText.getText().toString();
			// Trims the text, removes leading spaces on each line, squeezes runs of spaces and
			// collapses repeated blank lines. For example, "a\n\n\nb" becomes "a\n\nb".
			post.postReportText = post.postReportText.trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
			reportText.setText("");
			// ReportPostTask receives only post, so the cleaned text must be on
			// post.postReportText before execute().
			new ReportPostTask(post).execute();
			dismiss();
			
		} else if ( v.getId() == R.id.buttonCancel ) {
			
			dismiss();
			
		} 
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_report);
		reportText = (EditText) findViewById(R.id.editTextReport);
		reportButton = (Button) findViewById(R.id.buttonReport);
		cancelButton = (Button) findViewById(R.id.buttonCancel);
		reportButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.textViewReport);
		titleText.setTypeface(post.buttonTypeface);
		reportButton.setTypeface(post.buttonTypeface);
		cancelButton.setTypeface(post.buttonTypeface);
		
	}

}
