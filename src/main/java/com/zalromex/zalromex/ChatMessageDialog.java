/*
 * Shows a one-button message for Chat. The constructor keeps the text, onCreate puts it into
 * custom_dialog_content, and OK dismisses the dialog. Fonts are read from the chat activity's
 * assets, so a Chat instance is needed even though another activity could host the dialog.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ChatMessageDialog extends Dialog implements View.OnClickListener {
    final Chat chat;
    public Activity activity;
    public Button okButton;
    public String message;

    /**
     * chat supplies the font assets and msgActivity is the dialog's context; the camera listener
     * passes the same Chat for both.
     */
    public ChatMessageDialog(Chat chat, Activity msgActivity, String text) {
        super(msgActivity);
        this.chat = chat;
        this.activity = msgActivity;
        this.message = text;
    }

    public void onClick(View view) {
        // Clicks from any view other than the OK button are ignored.
        switch (view.getId()) {
            case R.id.dialog_button_ok:
                dismiss();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);
        Typeface regularFont = Typeface.createFromAsset(this.chat.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface lightFont = Typeface.createFromAsset(this.chat.getAssets(), "fonts/Roboto-Light.ttf");
        this.okButton = (Button) findViewById(R.id.dialog_button_ok);
        this.okButton.setOnClickListener(this);
        TextView content = (TextView) findViewById(R.id.textViewDialogContent);
        content.setText(this.message);
        content.setTypeface(lightFont);
        this.okButton.setTypeface(regularFont);
    }
}
