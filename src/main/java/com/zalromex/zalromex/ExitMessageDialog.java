/*
 * Untitled dialog that shows a server-supplied message with a single OK button, used when
 * MainActivity must close. Pressing OK dismisses the dialog and finishes the activity.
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

public class ExitMessageDialog extends Dialog implements View.OnClickListener {

    final MainActivity activity;
    public Activity ownerActivity;
    public Button okButton;
    public String message;

    public ExitMessageDialog(MainActivity a, Activity o, String m){
        // The owner activity is the dialog's context. The MainActivity reference is used for
        // assets and for finishing.
        super(o);
        activity = a;
        ownerActivity = o;
        message = m;
    }

    @Override
    public void onClick(View arg0) {
        // Only the OK button's id is handled; clicks from other views are ignored.
        switch (arg0.getId()) {
            case R.id.dialog_button_ok:
                dismiss();
                activity.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because window features
        // cannot change once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);
        okButton = (Button)findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Regular.ttf");
        Typeface customFontLight = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Light.ttf");
        TextView tV = (TextView)findViewById(R.id.textViewDialogContent);
        tV.setText(message);
        tV.setTypeface(customFontLight);
        okButton.setTypeface(customFont);
    }
}
