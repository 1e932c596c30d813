/*
 * Opens a followers list. onCreate first checks the static MainActivity.username. If it is empty,
 * the user is treated as signed out: SignedIn is reset in prefs, the Start screen opens, and the
 * activity closes. Otherwise it reads the target user id, loads fonts, starts FollowersTask, and
 * wires the back, scroll-paging and row-tap listeners. userId and the fonts are set before the
 * task starts; the listeners are attached after it starts.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Shows the users who follow the user passed in the "userIdFollowers" extra. The task and
 * listeners are given this activity, so the package-private fields below are their shared state.
 */
public class Followers extends ListActivity {

    /**
     * Stays empty when the intent has no extras; getString gives null if the key itself is
     * missing.
     */
    String userId = "";
    ImageButton backButton;
    TextView noFollowersText;
    JSONParser jsonParser = new JSONParser();
    ArrayList followers;
    JSONArray followersJson;
    FollowersAdapter followersAdapter;
    Typeface regularFont, lightFont;
    Integer followerTotal = 0;
    /**
     * Starts at 0, meaning the first page.
     */
    int pageNumber = 0;

    /**
     * super.onBackPressed() already finishes the activity. The transition override right after it
     * swaps the default close animation for fades.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followers);

        // Both the stored SignedIn flag and the static MainActivity.signedIn are reset so later
        // screens agree. The return skips wiring views for a screen that is already closing.
        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            return;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("userIdFollowers");
        }

        this.backButton = (ImageButton) findViewById(R.id.buttonBackFollowers);
        this.noFollowersText = (TextView) findViewById(R.id.textViewNoFollowers);
        TextView topText = (TextView) findViewById(R.id.textViewTopFollowers);

        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        this.lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        noFollowersText.setTypeface(this.lightFont);
        topText.setTypeface(this.lightFont);

        // Runs before the status bar and listeners are set up; it relies only on fields assigned
        // above.
        new FollowersTask(this).execute();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        this.backButton.setOnClickListener(new FollowersBackClickListener(this));

        ListView list = getListView();
        list.setOnScrollListener(new FollowersScrollListener(this));
        list.setOnItemClickListener(new FollowersItemClickListener(this));
    }
}
