/*
 * Toggles the like on the current post. It starts PostLikeTask and, without waiting for a reply,
 * flips post.liked, adjusts post.likeCount, swaps the button icon and rewrites the count text.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class LikeButtonListener implements View.OnClickListener {
	
	final Post post;
	
	LikeButtonListener(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
		// ANIMATION
		Animation fadeInAnimation = AnimationUtils.loadAnimation(post.getApplicationContext(), R.anim.abc_fade_in);
		post.likeButton.startAnimation(fadeInAnimation);
		
		// EXECUTE LIKE POST TASK
        new PostLikeTask(post).execute();
        
        // CHANGE VALUES
        if ( post.liked == 0 ) {
        	
        	post.liked = 1;
        	post.likeCount++;
			post.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
			
		} else {
			
			post.liked = 0;
			post.likeCount--;
			post.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
			
		}
        
        // CHANGE TEXT
        if ( post.likeCount == 1 ) {
        		
        	post.likesText.setText(post.likeCount + " like");
        		
        } else {
        	
        	post.likesText.setText(post.likeCount + " likes");
        		
        }
		
	}

}
