package com.zalromex.zalromex;

import android.view.View;

class ChangeVisibleClickListener2 implements View.OnClickListener {
	
	final Post post;
	
	ChangeVisibleClickListener2(final Post post) {
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
		ChangeVisibleDialog2 cmdChangeVisible = new ChangeVisibleDialog2(post, post);
		cmdChangeVisible.show();
			
	}

}
