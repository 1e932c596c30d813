/*
 * Opens a report dialog for one post whenever the attached view is clicked.
 */
package com.zalromex.zalromex;

import android.view.View;

class ReportPostClickListener implements View.OnClickListener {
	
	final Post post;
	
	ReportPostClickListener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
        // Passes the stored post as both dialog arguments.
        new ReportPostDialog(post, post).show();
		
	}

}
