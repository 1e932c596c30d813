/*
 * Builds the sign-up screen. onCreate binds the name, username, email, password and confirmation
 * fields, styles them with the light Roboto font, renders the terms line as clickable HTML links
 * and gives the buttons to SignUpBackClickListener and SignUpClickListener. The class also offers
 * a connectivity check that shows its own dialog, a static email format test and string encryption
 * with MainActivity's shared cipher.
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
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUp extends Activity {

    private Button signUpButton;
    ImageButton backButton;
    
    ProgressDialog progressDialog;

	String nameValue;
	String emailValue;
	String passwordValue;
	String passwordConfirmValue;
	String message = "";

    JSONParser jsonParser = new JSONParser();

    EditText nameField;
    EditText usernameField;
    EditText emailField;
	EditText passwordField;
	EditText passwordConfirmField;

	Integer signUpResult;

	@Override
	public void onBackPressed() {

		// super.onBackPressed already finishes this activity; Start is then launched, so back
		// always returns to the start screen with a fade.
		super.onBackPressed();

		Intent intent = new Intent("com.zalromex.zalromex.Start");
		startActivity(intent);
		finish();

        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_up);
        
        signUpButton = (Button) findViewById(R.id.buttonSignUp);
        backButton = (ImageButton) findViewById(R.id.buttonBackSignUp);
        nameField = (EditText) findViewById(R.id.editTextNameSignUp); 
        usernameField = (EditText) findViewById(R.id.editTextUsernameSignUp); 
        emailField = (EditText) findViewById(R.id.editTextEmailSignUp); 
        passwordField = (EditText) findViewById(R.id.editTextPasswordSignUp);
        passwordConfirmField = (EditText) findViewById(R.id.editTextPasswordConfirmSignUp);

        TextView termsText = (TextView) findViewById(R.id.textViewSignUp);
        // Html.fromHtml turns the anchors into link spans; the LinkMovementMethod set next is what
        // makes them respond to taps.
        termsText.setText(Html
                .fromHtml("By clicking Sign Up, you agree to our <a href=\"http://photoshare.example/terms.php\">Terms of service</a> and our <a href=\"http://photoshare.example/privacy.php\">Privacy Policy</a>."));
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView topText = (TextView) findViewById(R.id.textViewTopSignUp);
        
        Typeface lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        
        signUpButton.setTypeface(lightFont);
        nameField.setTypeface(lightFont);
        usernameField.setTypeface(lightFont);
        emailField.setTypeface(lightFont);
        passwordField.setTypeface(lightFont);
        passwordConfirmField.setTypeface(lightFont);
        termsText.setTypeface(lightFont);
        topText.setTypeface(lightFont);

        // This is the API 21 guard for setStatusBarColor; the two flag changes let the window
        // paint the bar in this colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }
        
        backButton.setOnClickListener(new SignUpBackClickListener(this));
        signUpButton.setOnClickListener(new SignUpClickListener(this));

	}

	// checks whether network is available
    final boolean isNetworkAvailable() {
    	
    	// Only a null active network counts as offline. A SignUpMessageDialog is then shown before
    	// false is returned.
    	boolean networkStatus;
    	
        ConnectivityManager connectivityManager = (ConnectivityManager) 
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        
        if (activeNetworkInfo == null) {
        	networkStatus = false;
        	
        	SignUpMessageDialog signUpMessageDialog = new SignUpMessageDialog(SignUp.this, SignUp.this, "No internet connection available.");
            signUpMessageDialog.show();
        }
        
        else {
        	networkStatus = true;
        }
        
        return networkStatus;
        
    }
    
    
    public static boolean isValidEmail(String email){
        // The pattern needs a local part of word characters, dots or hyphens, then an @, then one
        // or more labels each ending in a dot, then a final label of at least two letters, matched
        // case-insensitively. A host with no dot fails, as does a last label of one letter or of
        // digits.
        String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
         
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
         
        // matches() tests the whole string, so leading or trailing spaces make it fail. The
        // pattern is compiled again on every call.
        return matcher.matches();
    }


    public String encrypt(String str) {

        String base64;

        try {

            // Uses the same steps as sign-in: UTF-8 bytes, one doFinal on
            // MainActivity.encryptCipher, then Base64 with DEFAULT flags, which puts line breaks
            // into long output.
            byte[] utf8 = str.getBytes("UTF8");

            byte[] enc = MainActivity.encryptCipher.doFinal(utf8);

            base64 = Base64.encodeToString(enc, Base64.DEFAULT);

        } catch (Exception e) {
            // Any exception is logged and null is returned instead of cipher text.
            e.printStackTrace();
            base64 = null;
        }

        return base64;

    }

}
