/*
 * Shows a plain message in a title-less dialog over the Profile screen, using the Profile's light
 * and regular typefaces. The message is stored at construction and only put on screen when
 * onCreate inflates the layout, so it has to be set before the dialog is shown. The dialog listens
 * to its own OK button, and a tap on it dismisses the dialog.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ProfileMessageDialog extends Dialog implements
        android.view.View.OnClickListener {

    final Profile profile;
    public Activity activity;
    public Button okButton;
    public String message;

    public ProfileMessageDialog(Profile p, Activity a, String m) {
        super(a);
        profile = p;
        activity = a;
        message = m;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button gets this listener, so any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.dialog_button_ok:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);
        okButton = (Button) findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);
        TextView content = (TextView) findViewById(R.id.textViewDialogContent);
        content.setText(message);
        content.setTypeface(profile.lightTypeface);
        okButton.setTypeface(profile.regularTypeface);
    }
}
