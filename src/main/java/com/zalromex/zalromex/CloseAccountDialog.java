/*
 * Custom yes/no dialog that asks for confirmation before the account is closed. Choosing yes
 * dismisses it and runs CloseAccountTask with the Settings instance, and choosing no only
 * dismisses it. The Settings activity supplies the assets for the regular font and its preloaded
 * light typeface.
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

public class CloseAccountDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    final Settings settings;
    public Button yesButton;
    public Button noButton;

    public CloseAccountDialog(Settings settingsInstance, Activity paramActivity) {
        super(paramActivity);
        settings = settingsInstance;
        activity = paramActivity;
    }

    public void onClick(View view) {
        // Both buttons share this listener, so the view id picks the branch, and the dialog is
        // dismissed before the task starts.
        if (view.getId() == R.id.dialog_button_yes) {
            dismiss();
            new CloseAccountTask(settings).execute();

        } else if (view.getId() == R.id.dialog_button_no) {
            dismiss();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_close_account);
        yesButton = (Button) findViewById(R.id.dialog_button_yes);
        noButton = (Button) findViewById(R.id.dialog_button_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        Typeface robotoRegularTypeface = Typeface.createFromAsset(settings.getAssets(), "fonts/Roboto-Regular.ttf");
        TextView titleTextView = (TextView) findViewById(R.id.dialog_title);
        TextView textView = (TextView) findViewById(R.id.dialog_content);
        titleTextView.setTypeface(robotoRegularTypeface);
        // Only the body text uses the light face; the title and both buttons use the regular face
        // loaded above.
        textView.setTypeface(settings.lightTypeface);
        yesButton.setTypeface(robotoRegularTypeface);
        noButton.setTypeface(robotoRegularTypeface);
    }
}
