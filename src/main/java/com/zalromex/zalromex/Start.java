/*
 * Builds the landing screen that signed-out users are sent to. It styles the title with the thin
 * Roboto font and both buttons with the light one. On API 21 and above it paints a white status
 * bar. The buttons go to StartSignInClickListener and StartSignUpClickListener.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Start extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.start);

        Typeface thinFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        Typeface lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        
        Button buttonSignIn = (Button) findViewById(R.id.buttonSignInStart);
        Button buttonSignUp = (Button) findViewById(R.id.buttonSignUpStart);
        
        TextView startText = (TextView) findViewById(R.id.textViewZalromexStart);
        
        buttonSignIn.setTypeface(lightFont);
        buttonSignUp.setTypeface(lightFont);
        
        startText.setTypeface(thinFont);

        // setStatusBarColor needs API 21. Drawing system bar backgrounds and clearing translucent
        // status are both needed for the white colour to show.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }
        
        buttonSignIn.setOnClickListener(new StartSignInClickListener(Start.this));
        buttonSignUp.setOnClickListener(new StartSignUpClickListener(Start.this));
        
    }

 
}
