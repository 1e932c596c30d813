/*
 * Shows a freshly loaded comment page. The first page creates the CommentAdapter around
 * post.comments and installs it on the list, and each later page is appended to the existing
 * adapter.
 */
package com.zalromex.zalromex;

class CommentsUiUpdater implements Runnable {

    final LoadCommentsTask task;

    CommentsUiUpdater(LoadCommentsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.post.commentAdapter == null) {
            task.post.commentAdapter = new CommentAdapter(task.post, task.post, task.post.comments);
            task.post.setListAdapter(task.post.commentAdapter);
        } else {
            task.post.commentAdapter.addComments(task.post.comments);
        }
    }
}
