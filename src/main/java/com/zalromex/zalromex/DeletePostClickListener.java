/*
 * Opens the confirmation dialog for deleting the current post when the view is clicked. The Post
 * activity is both the data holder and the dialog's owner.
 */
package com.zalromex.zalromex;

import android.view.View;

class DeletePostClickListener implements View.OnClickListener {
	
	final Post post;
	
	DeletePostClickListener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
		new DeletePostDialog(post, post).show();
		
	}

}
