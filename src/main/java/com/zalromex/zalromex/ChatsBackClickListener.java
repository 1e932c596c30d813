/*
 * Closes the chat list when its back button is tapped, replacing the closing transition with
 * fades.
 */
package com.zalromex.zalromex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ChatsBackClickListener implements View.OnClickListener {
    final Chats chats;

    ChatsBackClickListener(Chats chats) {
        this.chats = chats;
    }

    @Override
    public void onClick(View v) {
        // The back button's fade starts, but finish() runs at once, so the activity may close
        // before the fade shows.
        Animation animation1 = AnimationUtils.loadAnimation(chats.getApplicationContext(), R.anim.abc_fade_in);
        chats.backButton.startAnimation(animation1);
        chats.finish();
        // Called right after finish() so the closing uses these fades instead of the default
        // transition.
        chats.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
