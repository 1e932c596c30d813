/*
 * Click handler for a right-side message photo, the signed-in user's own: it starts the
 * "com.zalromex.zalromex.Photo" action with message_photo as "url" and fades between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class OpenMessagePhotoRightListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    OpenMessagePhotoRightListener(MessageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    public void onClick(View view) {
        Intent intent = new Intent("com.zalromex.zalromex.Photo");
        // The position comes from the latest getView call for this row, so after a prepend it
        // still points at the message shown.
        intent.putExtra("url", (String) ((HashMap) this.adapter.messages.get(this.position)).get("message_photo"));
        this.adapter.chat.startActivity(intent);
        this.adapter.chat.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
