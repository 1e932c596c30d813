/*
 * Asks the user to confirm removing a friend shown on a Profile screen, and starts UnfriendTask
 * for that profile only on yes, while no just dismisses. The views are built in onCreate, so the
 * buttons exist only once the dialog has been created or shown.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class UnfriendDialog extends Dialog implements
        android.view.View.OnClickListener {

    final Profile profile;
    public Activity activity;
    public Button yesButton, noButton;

    public UnfriendDialog(Profile p, Activity a) {
        super(a);
        profile = p;
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses before the task starts; the empty array only fills execute's varargs.
            case R.id.dialog_button_yes:
                dismiss();
                new UnfriendTask(profile).execute(new String[0]);
                break;
            case R.id.dialog_button_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the close-account layout, replacing its title and text with unfriend wording that
        // names profile.username.
        setContentView(R.layout.custom_dialog_close_account);
        yesButton = (Button) findViewById(R.id.dialog_button_yes);
        noButton = (Button) findViewById(R.id.dialog_button_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.dialog_title);
        TextView content = (TextView) findViewById(R.id.dialog_content);
        title.setText("Unfriend");
        content.setText("Are you sure you want to unfriend " + profile.username + "?");
        title.setTypeface(profile.regularTypeface);
        content.setTypeface(profile.lightTypeface);
        yesButton.setTypeface(profile.regularTypeface);
        noButton.setTypeface(profile.regularTypeface);
    }
}
