/*
 * Polls for new chat messages every 4 seconds by posting itself again on chat.handler.
 * chat.polling only decides whether a given run loads messages; run itself never stops the loop.
 */
package com.zalromex.zalromex;

class ChatRefreshRunnable implements Runnable {
	
	final Chat chat;
	
	ChatRefreshRunnable(final Chat chat) {
		this.chat = chat;
	}
	
    @Override
    public void run() {

    	if (chat.polling) {
        	
        	// LOAD NEW MESSAGES
        	new LoadNewMessagesTask(chat).execute(new String[0]);
        	
        }
        
        // POLL AGAIN IN 4 SECONDS
        chat.handler.postDelayed(this, 4000L);

    }
	
}
