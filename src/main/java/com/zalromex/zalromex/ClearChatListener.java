/*
 * Removes the photo chosen for a chat message: it clears photoPath and hides the preview and its
 * remove button.
 */
package com.zalromex.zalromex;

import android.view.View;

class ClearChatListener implements View.OnClickListener {

    final Chat chat;

    ClearChatListener(Chat c) {
        chat = c;
    }

    @Override
    public void onClick(View v) {
        chat.photoPath = "";
        // Only VISIBLE views are changed; an INVISIBLE one stays INVISIBLE.
        if (chat.photoView.getVisibility() == View.VISIBLE) {
            chat.photoView.setVisibility(View.GONE);
        }
        if (chat.removePhotoButton.getVisibility() == View.VISIBLE) {
            chat.removePhotoButton.setVisibility(View.GONE);
        }
    }
}
