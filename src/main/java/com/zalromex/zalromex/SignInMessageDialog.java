/*
 * Untitled message dialog for the sign-in screen that shows one text with a single OK button to
 * dismiss it. The message is captured at construction and applied in onCreate, which runs when
 * show is first called. The text uses Roboto Light and the button Roboto Regular, both loaded from
 * the SignIn activity's assets.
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

public class SignInMessageDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Button okButton;
    final SignIn signIn;
    public String message;

    public SignInMessageDialog(SignIn signInInstance, Activity paramActivity, String paramMessage) {
        super(paramActivity);
        signIn = signInInstance;
        activity = paramActivity;
        message = paramMessage;
    }

    public void onClick(View view) {
        // The dialog registers itself only on the OK button, so this check is the only path to
        // dismiss from a click.
        if (view.getId() == R.id.dialog_button_ok) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; the platform rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_content);
        okButton = (Button) findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);
        // Both typefaces are read from assets again each time a dialog is created.
        Typeface robotoRegularTypeface = Typeface.createFromAsset(signIn.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoLightTypeface = Typeface.createFromAsset(signIn.getAssets(), "fonts/Roboto-Light.ttf");
        TextView textView = (TextView) findViewById(R.id.textViewDialogContent);
        textView.setText(message);
        textView.setTypeface(robotoLightTypeface);
        okButton.setTypeface(robotoRegularTypeface);
    }
}
