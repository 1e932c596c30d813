/*
 * Untitled dialog that shows a server-supplied update message with an Update button that opens the
 * app's store listing. It shares the layout, fonts and setup order of ExitMessageDialog but leaves
 * MainActivity running.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    final MainActivity activity;
    public Activity ownerActivity;
    public Button okButton;
    public String message;

    public UpdateDialog(MainActivity a, Activity o, String m){
        super(o);
        activity = a;
        ownerActivity = o;
        message = m;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.dialog_button_ok:
                // The market scheme asks the device's store app to show the details page for this
                // package. The dialog closes afterwards while the activity stays open.
                Uri uri = Uri.parse("market://details?id=com.zalromex.zalromex");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);
        okButton = (Button)findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Regular.ttf");
        Typeface customFontLight = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Light.ttf");
        TextView tV = (TextView)findViewById(R.id.textViewDialogContent);
        // The shared layout's button label is replaced during onCreate, so it is already in place
        // when the dialog first appears.
        okButton.setText("Update");
        tV.setText(message);
        tV.setTypeface(customFontLight);
        okButton.setTypeface(customFont);
    }
}
