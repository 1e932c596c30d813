/*
 * Opens a Chat screen for the tapped row by copying four hidden TextViews of that row into the
 * extras Chat.onCreate reads. Chat parses chatId with Integer.parseInt, so row text that is not a
 * number, for example an empty string, opens the chat with id 0.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ChatsItemClickListener implements AdapterView.OnItemClickListener {
    final Chats chats;

    ChatsItemClickListener(Chats chats) {
        this.chats = chats;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Implicit intent, so an activity must declare an intent filter for this exact action
        // string.
        Intent i = new Intent("com.zalromex.zalromex.Chat");
        // Extras are read from the tapped row's TextViews, so every row must contain all four ids;
        // values go as strings.
        i.putExtra("chatId", ((TextView) view.findViewById(R.id
                .textViewChatId)).getText().toString());
        i.putExtra("userIdChat", ((TextView) view.findViewById(R.id
                .textViewUserId)).getText().toString());
        i.putExtra("usernameChat", ((TextView) view.findViewById(R.id
                .textViewUsername)).getText().toString());
        i.putExtra("profilePhoto", ((TextView) view.findViewById(R.id
                .textViewProfilePhoto)).getText().toString());
        // The transition override must follow startActivity so that it applies to this launch.
        chats.startActivity(i);
        chats.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
