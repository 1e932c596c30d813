/*
 * Handles a tap on the chat screen's gallery button. It fades the button in and opens a system
 * content picker limited to images.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ChatGalleryClickListener implements View.OnClickListener {
    private final Chat chat;

    ChatGalleryClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(chat.getApplicationContext(), R.anim.abc_fade_in);
        chat.galleryButton.startAnimation(buttonAnimation);
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        // The chosen image comes back to the chat activity under request code 2.
        chat.startActivityForResult(galleryIntent, 2);
    }
}
