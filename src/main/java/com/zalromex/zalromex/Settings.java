/*
 * Sets up the settings screen. It applies the light Roboto font to the title and both buttons,
 * colors the status bar on API 21 and later, and gives the back, log out and close account buttons
 * listener objects built with this activity. The jsonParser, result and progressDialog fields are
 * package-visible, so code handed this activity can share them.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Log out and close the account; opened from the user's own profile.
 */
public class Settings extends Activity {

    ImageButton backButton;
    JSONParser jsonParser = new JSONParser();
    int result;
    ProgressDialog progressDialog;
    Typeface lightTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        backButton = (ImageButton) findViewById(R.id.buttonBackSettings);
        Button logoutButton = (Button) findViewById(R.id.buttonLogout);
        Button closeAccountButton = (Button) findViewById(R.id.buttonCloseAccount);
        TextView topText = (TextView) findViewById(R.id.textViewTopSettings);

        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        topText.setTypeface(lightTypeface);
        logoutButton.setTypeface(lightTypeface);
        closeAccountButton.setTypeface(lightTypeface);

        // setStatusBarColor exists only from API 21; older versions skip the block and keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Drawing the system bar backgrounds and clearing translucency are both needed for the
            // color set below to appear.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        backButton.setOnClickListener(new SettingsBackClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        closeAccountButton.setOnClickListener(new CloseAccountClickListener(this));
    }
}
