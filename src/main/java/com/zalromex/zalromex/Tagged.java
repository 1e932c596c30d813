/*
 * Shows the users tagged in one post, with a button to remove a tag. onCreate first sends the user
 * back to Start if there is no signed-in username. Otherwise it reads the post id extra, styles
 * the header and starts LoadTaggedTask. It then attaches back, remove-tag, scroll-paging and
 * item-click handlers, each given this activity as its only argument.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class Tagged extends ListActivity {
	Typeface regularTypeface;
	Typeface lightTypeface;

	ImageButton backButton;

    Button removeTagButton;
	
	ArrayList tagList;

	JSONArray tagsArray = null;

	String postId = "";

	int pageNumber = 0;
    int isTagged = 0;

	JSONParser jsonParser = new JSONParser();

	ProgressDialog progressDialog;
	
	TaggedUsersAdapter tagAdapter;

	@Override
	public void onBackPressed() {

		// super.onBackPressed already finishes the activity; the fade replaces the default exit
		// transition.
		super.onBackPressed();

		finish();

		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tagged);

        // An empty static username means there is no session. The SignedIn preference is set to 0,
        // MainActivity.signedIn is cleared and Start is opened. The return keeps the rest of
        // onCreate from running on a finished activity.
        if(MainActivity.username.equalsIgnoreCase("")) {

            SharedPreferences signedInPrefs = getSharedPreferences(
                    "SignedInPrefs", Context.MODE_PRIVATE);
            Editor signedInEditor = signedInPrefs.edit();

            signedInEditor.putInt("SignedIn", 0);

            // apply() writes the preference in the background, so the redirect is not held up by
            // disk writes.
            signedInEditor.apply();
            MainActivity.signedIn = 0;

            Intent intent = new Intent("com.zalromex.zalromex.Start");
            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            return;

        }

        Bundle extras = getIntent().getExtras();

        // Without extras, postId stays "". With extras but no post_id key, getString gives null.
        if (extras != null) {

            postId = extras.getString("post_id");

        }

		// buttons
		backButton = (ImageButton) findViewById(R.id.buttonBackTagged);

        // textview
        TextView topText = (TextView) findViewById(R.id.textViewTopTagged);

        // buttons
        removeTagButton = (Button) findViewById(R.id.buttonRemoveTag);

		regularTypeface = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        topText.setTypeface(lightTypeface);
        removeTagButton.setTypeface(lightTypeface);
		
		new LoadTaggedTask(Tagged.this).execute(new String[0]);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }
		
        // button click listeners
		backButton.setOnClickListener(new TaggedBackClickListener(Tagged.this));
        removeTagButton.setOnClickListener(new TaggedDialogClickListener(Tagged.this));

        // get list view
        ListView lv = getListView();

        // Scrolling near the end is passed to TaggedPageChangeListener, and row taps to
        // TaggedItemClickListener.
        lv.setOnScrollListener(new TaggedPageChangeListener(Tagged.this));

        lv.setOnItemClickListener(new TaggedItemClickListener(Tagged.this));

	}
	
}
