/*
 * Shows a one-button message for Home. The constructor keeps the text, onCreate puts it into
 * custom_dialog_content with Home's fonts, and OK dismisses the dialog.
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

public class HomeMessageDialog extends Dialog implements View.OnClickListener {
    private final Home home;
    public Activity activity;
    public Button okButton;
    public String message;

    /**
     * home supplies the font assets and activity is the dialog's context; HomeCameraClickListener
     * passes the same Home for both.
     */
    public HomeMessageDialog(Home home, Activity activity, String message) {
        super(activity);
        this.home = home;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the OK button are ignored.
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
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);

        okButton = (Button) findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);

        Typeface regularFont = Typeface.createFromAsset(home.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface lightFont = Typeface.createFromAsset(home.getAssets(), "fonts/Roboto-Light.ttf");

        TextView dialogContent = (TextView) findViewById(R.id.textViewDialogContent);
        dialogContent.setText(message);
        dialogContent.setTypeface(lightFont);

        okButton.setTypeface(regularFont);
    }
}
