/*
 * Handles the chat send button. It fades the button and cleans up the typed text into
 * chat.pendingMessage. It then either warns that nothing was entered, sends the text with
 * SendChatMessageTask, or uploads the chosen photo with ChatPhotoUploadTask. pendingMessage is set
 * on every path, including the photo one.
 */
package com.zalromex.zalromex;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

class SendMessageClickListener implements View.OnClickListener {

    final Chat chat;

    SendMessageClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(
                chat.getApplicationContext(), R.anim.abc_fade_in);
        chat.sendButton.startAnimation(animation);
        chat.pendingMessage = chat.messageInput.getText().toString();
        // Strip redundant spaces and collapse repeated blank lines
        chat.pendingMessage = chat.pendingMessage.trim().replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        // For example, "  hi   there  " becomes "hi there". A photo with no text passes; only
        // empty text with no photo shows the warning.
        if (chat.pendingMessage.equalsIgnoreCase("") && chat.photoPath.equalsIgnoreCase("")) {
            ChatMessageDialog dialog = new ChatMessageDialog(chat,
                    chat, "You must enter a message.");
            dialog.show();
        } else {
            // The input is cleared and the keyboard hidden before either task starts.
            chat.messageInput.setText("");
            InputMethodManager imm = (InputMethodManager)chat.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chat.messageInput.getWindowToken(), 0);
            if (chat.photoPath.equalsIgnoreCase("")) {
                SendChatMessageTask sendChatMessageTask = new SendChatMessageTask(chat);
                sendChatMessageTask.execute();
            } else {
                // The photo path moves to uploadPhotoPath and photoPath is emptied, so the next
                // tap neither resends the photo nor counts it in the empty check. The preview and
                // its remove button are then hidden.
                chat.uploadPhotoPath = chat.photoPath;
                chat.photoPath = "";
                ChatPhotoUploadTask chatPhotoUploadTask = new ChatPhotoUploadTask(chat);
                chatPhotoUploadTask.execute();
                if (chat.photoView.getVisibility() == ImageView.VISIBLE) {
                    chat.photoView.setVisibility(ImageView.GONE);
                }
                if (chat.removePhotoButton.getVisibility() == TextView.VISIBLE) {
                    chat.removePhotoButton.setVisibility(TextView.GONE);
                }
            }
        }
    }
}
