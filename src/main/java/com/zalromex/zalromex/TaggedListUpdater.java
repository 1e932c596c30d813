/*
 * Runs on the UI thread after LoadTaggedTask finishes. It shows the remove-tag button when the
 * server reported the user as tagged and the button is still gone, then either creates the
 * TaggedUsersAdapter for the first page or appends the new page's users to it.
 */
package com.zalromex.zalromex;

import android.view.View;

class TaggedListUpdater implements Runnable {
	final LoadTaggedTask task;
	
	TaggedListUpdater(LoadTaggedTask task) {
		this.task = task;
	}
	@SuppressWarnings("deprecation")
	public void run() {
		if (task.taggedActivity.isTagged == 1 && task.taggedActivity.removeTagButton.getVisibility() == View.GONE)
        	task.taggedActivity.removeTagButton.setVisibility(View.VISIBLE);
        if (task.taggedActivity.tagAdapter == null) {
            task.taggedActivity.tagAdapter = new TaggedUsersAdapter(task.taggedActivity, task.taggedActivity, task.taggedActivity.tagList);
            task.taggedActivity.setListAdapter(task.taggedActivity.tagAdapter);
        } else {
            task.taggedActivity.tagAdapter.addItems(task.taggedActivity.tagList);
        }
	}
}
