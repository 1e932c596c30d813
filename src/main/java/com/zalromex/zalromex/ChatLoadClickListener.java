/*
 * Loads earlier chat messages on click, with at most one load running at a time.
 */
package com.zalromex.zalromex;

import android.view.View;

class ChatLoadClickListener implements View.OnClickListener {

	final Chat chat;

	ChatLoadClickListener(Chat chat) {
		this.chat = chat;
	}

	@Override
	public void onClick(View view) {
		if (!chat.loadingEarlierMessages) {
			// This is set before the task starts, so a repeat click while it is true starts no
			// second load.
			chat.loadingEarlierMessages = true;

			// Load items
			new LoadEarlierMessagesTask(chat).execute(new String[0]);
		}
	}
}
