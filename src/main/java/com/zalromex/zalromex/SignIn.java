/*
 * Builds the sign-in screen. onCreate binds the username and password fields, applies the light
 * Roboto font, colours the status bar blue and gives the buttons to SignInBackClickListener and
 * SignInClickListener. isNetworkAvailable reports connectivity and shows its own dialog when
 * offline. encrypt turns a string into Base64 cipher text using MainActivity's shared cipher.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class SignIn extends Activity {

    private Button signInButton;
    ImageButton backButton;

    ProgressDialog progressDialog;
    
	JSONParser jsonParser = new JSONParser();

	String message = "";
	String usernameValue = "";

    EditText usernameField;
	EditText passwordField;

	Integer loginResult;
	String passwordValue;
	
	@Override
	public void onBackPressed() {

		// super.onBackPressed already finishes this activity; Start is then launched explicitly,
		// so back always lands on the start screen.
		super.onBackPressed();

		Intent intent = new Intent("com.zalromex.zalromex.Start");
		startActivity(intent);
		finish();

        // Set after startActivity and finish so the fade replaces both transitions.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.sign_in);
        
        signInButton = (Button) findViewById(R.id.buttonSignIn);
        backButton = (ImageButton) findViewById(R.id.buttonBackSignIn);
        usernameField = (EditText) findViewById(R.id.editTextUsernameAccount); 
        passwordField = (EditText) findViewById(R.id.editTextPasswordAccount); 

        TextView topText = (TextView) findViewById(R.id.textViewTopSignIn);
        
        Typeface lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        
        signInButton.setTypeface(lightFont);
        usernameField.setTypeface(lightFont);
        passwordField.setTypeface(lightFont);
        topText.setTypeface(lightFont);

        // setStatusBarColor exists only from API 21. The window must draw system bar backgrounds
        // and drop translucent status for the colour to show.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }
        
        backButton.setOnClickListener(new SignInBackClickListener(this));
        signInButton.setOnClickListener(new SignInClickListener(this));

    }

    // checks whether network is available
    final boolean isNetworkAvailable() {
    	
    	// Only a null active network counts as offline. In that case a SignInMessageDialog is
    	// shown before false is returned, so callers need no message of their own.
    	boolean networkStatus;
    	
        ConnectivityManager connectivityManager = (ConnectivityManager) 
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        
        if (activeNetworkInfo == null) {
        	networkStatus = false;
        	
        	SignInMessageDialog signInMessageDialog = new SignInMessageDialog(SignIn.this, this, "No internet connection available.");
        	signInMessageDialog.show();
        }
        
        else {
        	networkStatus = true;
        }
        
        return networkStatus;
        
    }

    public String encrypt(String str) {

        String base64;

        try {

            // The UTF-8 bytes go through MainActivity.encryptCipher in one doFinal call. The
            // result is encoded as Base64 with DEFAULT flags, which wraps long output with line
            // breaks.
            byte[] utf8 = str.getBytes("UTF8");

            byte[] enc = MainActivity.encryptCipher.doFinal(utf8);

            base64 = Base64.encodeToString(enc, Base64.DEFAULT);

        } catch (Exception e) {
            // Any exception is logged and null is returned, so callers must handle null.
            e.printStackTrace();
            base64 = null;
        }

        return base64;

    }

}
