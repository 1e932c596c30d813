/*
 * Handles the chat screen's back button. It fades in the button, closes the Chat activity and
 * swaps the default exit transition for a fade.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ChatBackClickListener implements View.OnClickListener {

    final Chat chat;

    ChatBackClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {

        Animation fadeIn = AnimationUtils.loadAnimation(
                chat.getApplicationContext(),
                R.anim.abc_fade_in);
        chat.backButton.startAnimation(fadeIn);

        chat.finish();

        // This call comes after finish() so that the fade pair replaces the system exit animation.
        chat.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

}
