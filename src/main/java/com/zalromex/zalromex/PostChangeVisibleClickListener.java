/*
 * Opens the visibility dialog for a loaded post, giving it the Post activity both as the owner and
 * as its context.
 */
package com.zalromex.zalromex;

import android.view.View;

class PostChangeVisibleClickListener implements View.OnClickListener {
	
	final Post post;
	
	PostChangeVisibleClickListener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
		new PostChangeVisibleDialog(post, post).show();
			
	}

}
