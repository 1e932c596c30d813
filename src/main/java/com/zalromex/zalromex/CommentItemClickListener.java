/*
 * Opens the comment options dialog for a tapped comment row. It first copies the row's comment id,
 * author id and author name from the row's text views into the Post activity, where the later
 * dialogs and tasks find them.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	
	final Post post;
	
	CommentItemClickListener(final Post post) {
		this.post = post;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// Position 0 never opens the dialog; only rows from index 1 onward are handled as
		// comments.
		if ( position > 0 ) {
			
			// GET THE COMMENT ID AND STUFF
			post.selectedCommentId = ((TextView) v.findViewById(R.id.singleCommentId)).getText().toString();
			post.selectedCommentUserId = ((TextView) v.findViewById(R.id.singleCommentUserId)).getText().toString();
			post.selectedCommentUsername = ((TextView) v.findViewById(R.id.singleCommentUsername)).getText().toString();
			
			new CommentOptionsDialog(post, post).show();
			
		}
		
	}
	
}
