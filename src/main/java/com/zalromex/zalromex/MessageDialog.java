/*
 * Shows a titleless dialog with one message and an OK button that closes it, styled with Roboto
 * fonts loaded from the app's assets.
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

public class MessageDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity ownerActivity;
    public Button okButton;
    public String messageText;
    final MainActivity parentActivity;

    /**
     * ownerActivity is the dialog's context, and parentActivity only supplies the assets for the
     * fonts. Callers may pass the same activity for both, as SignInTask does.
     */
    public MessageDialog(MainActivity parentActivity, Activity ownerActivity, String messageText) {
        super(ownerActivity);
        this.parentActivity = parentActivity;
        this.ownerActivity = ownerActivity;
        this.messageText = messageText;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button has this listener, so every other id falls through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.dialog_button_ok:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so these two calls cannot swap
        // places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);
        okButton = (Button)findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);
        // Both typefaces are loaded from assets each time the dialog is created: light for the
        // message and regular for the button.
        final Typeface regularFont = Typeface.createFromAsset(
                parentActivity.getAssets(), "fonts/Roboto-Regular.ttf");
        final Typeface lightFont = Typeface.createFromAsset(
                parentActivity.getAssets(), "fonts/Roboto-Light.ttf");
        final TextView textView = (TextView)findViewById(R.id.textViewDialogContent);
        textView.setText(messageText);
        textView.setTypeface(lightFont);
        okButton.setTypeface(regularFont);
    }
}
