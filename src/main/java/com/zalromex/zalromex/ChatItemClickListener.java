/*
 * Opens one conversation when a chat row is tapped. If the stored unread count is not "0", it
 * hides the row's badge, then starts the Chat screen by action string. The chat id, user id,
 * username and photo URL come from the adapter's map at the captured position.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ChatItemClickListener implements View.OnClickListener {

    final ChatsAdapter adapter;
    /**
     * The row index is fixed when getView binds the row, and getView installs a new listener on
     * every bind, so it always matches the row's current data.
     */
    final int position;
    final ChatViewHolder holder;

    ChatItemClickListener(ChatsAdapter adapter, int position,
                          ChatViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {

        // Only the view is changed; the map keeps its old count, so getView shows the badge again
        // if the row is rebound before the list is reloaded.
        if (!((String) ((HashMap) adapter.chats.get(position))
                .get("unread_messages"))
                .equalsIgnoreCase("0")) {
            if(holder.unreadView.getVisibility() == View.VISIBLE) {
                holder.unreadView.setVisibility(View.GONE);
            }
        }

        Intent intent = new Intent(
                "com.zalromex.zalromex.Chat");
        intent.putExtra(
                "chatId",
                (String) ((HashMap) adapter.chats.get(position))
                        .get("chat_id"));
        intent.putExtra(
                "userIdChat",
                (String) ((HashMap) adapter.chats.get(position))
                        .get("user_id"));
        intent.putExtra(
                "usernameChat",
                (String) ((HashMap) adapter.chats.get(position))
                        .get("username"));
        intent.putExtra(
                "profilePhoto",
                (String) ((HashMap) adapter.chats.get(position))
                        .get("profile_photo"));

        adapter.chatsActivity.startActivity(intent);
        adapter.chatsActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);

    }

}
