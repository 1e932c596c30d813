/*
 * Runs on the UI thread after a page of likers has loaded. The first page creates the adapter
 * around the loaded list, and later pages are appended to it.
 */
package com.zalromex.zalromex;

class LikesListUpdater implements Runnable {

    final LoadLikesTask task;

    LikesListUpdater(LoadLikesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.likes.adapter == null) {
            task.likes.adapter = new UsersAdapter(task.likes, task.likes, task.likes.likes);
            task.likes.setListAdapter(task.likes.adapter);
        } else {
            // Each load assigns a fresh list, so only the new page is appended to the list the
            // adapter already holds.
            task.likes.adapter.addUsers(task.likes.likes);
        }
    }
}
