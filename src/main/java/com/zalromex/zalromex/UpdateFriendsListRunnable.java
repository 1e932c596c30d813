/*
 * Moves a loaded friend page into NewPost's list. The first page creates the adapter and attaches
 * it; later pages are passed to addUsers on the existing adapter.
 */
package com.zalromex.zalromex;

class UpdateFriendsListRunnable implements Runnable {

    final LoadFriendsTask task;

    UpdateFriendsListRunnable(LoadFriendsTask lft) {
        task = lft;
    }

    @Override
    public void run() {
        if (task.newPost.friendsAdapter == null) {
            task.newPost.friendsAdapter = new NewPostUserAdapter(
                    task.newPost, task.newPost, task.newPost.friendsList);
            task.newPost.setListAdapter(task.newPost.friendsAdapter);
        } else {
            task.newPost.friendsAdapter.addUsers(task.newPost.friendsList);
        }
    }
}
