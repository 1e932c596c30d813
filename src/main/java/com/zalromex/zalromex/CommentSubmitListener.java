/*
 * Handles the send-comment button. It normalises the typed text and shows a message if nothing is
 * left. Otherwise it clears the input, hides the keyboard and starts AddCommentTask, which takes
 * the cleaned text from post.newComment.
 */
package com.zalromex.zalromex;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

class CommentSubmitListener implements View.OnClickListener {
	
	final Post post;
	
	CommentSubmitListener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
		// ANIMATION
		Animation fadeInAnimation = AnimationUtils.loadAnimation(post.getApplicationContext(), R.anim.abc_fade_in);
		post.sendCommentButton.startAnimation(fadeInAnimation);
		
		post.newComment = post.commentInput.getText().toString();
		// Trims the text, strips leading spaces on each line, squeezes runs of spaces and
		// collapses repeated blank lines. For example, "  hi   there  " becomes "hi there" and
		// "a\n\n\nb" becomes "a\n\nb".
		post.newComment = post.newComment.trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
		
		// Input made only of spaces or blank lines ends up empty here and gets the message dialog
		// instead of a request.
		if ( post.newComment.equalsIgnoreCase("") ) {
			
			new PostMessageDialog(post, post, "You must enter a comment.").show();
			
		} else {
			
			post.commentInput.setText("");
			InputMethodManager imm = (InputMethodManager) post.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(post.commentInput.getWindowToken(), 0);
			
			new AddCommentTask(post).execute();
			
		}
		
	}

}
