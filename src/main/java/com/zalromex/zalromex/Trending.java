/*
 * Shows the trending posts. onCreate sends signed-out users to Start, styles the header, starts
 * LoadTrendingTask and sets a blue status bar on API 21 and above. It then attaches the back,
 * paging and post-click handlers, each given this activity. onRestart replaces the screen with a
 * new instance when Home.restartHome is set.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class Trending extends ListActivity {

    Typeface regularTypeface;
    Typeface lightTypeface;

    TrendingPostAdapter trendingAdapter;
    
    ArrayList trendingList;

    JSONArray trendingArray = null;

    String ratedPostId = "";
	String likedPostId = "";
  
    int pageNumber = 0;
    int rating = 0;
    
    ImageButton backButton;

    JSONParser jsonParser = new JSONParser();
    
	@Override
	public void onBackPressed() {

		// super.onBackPressed already finishes the activity; the fade then replaces the default
		// exit.
		super.onBackPressed();

		finish();

		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trending);

        // An empty static username means there is no session. The SignedIn preference and
        // MainActivity.signedIn are reset to 0, Start is opened and this activity finishes with a
        // fade.
        if(MainActivity.username
                .equalsIgnoreCase("")) {

            SharedPreferences signedInPrefs = getSharedPreferences(
                    "SignedInPrefs", Context.MODE_PRIVATE);
            Editor signedInEditor = signedInPrefs.edit();

            signedInEditor.putInt("SignedIn", 0);

            // apply() commits in the background without blocking the UI thread.
            signedInEditor.apply();

            MainActivity.signedIn = 0;

            Intent intent = new Intent(
                    "com.zalromex.zalromex.Start");
            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

        }

        backButton = (ImageButton) findViewById(R.id.buttonBack);
		TextView topText = (TextView) findViewById(R.id.textViewTop);
		
		regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

		topText.setTypeface(lightTypeface);
        
        new LoadTrendingTask(Trending.this).execute(new String[0]);

        // This is the API 21 guard; the window flags must be set for setStatusBarColor to paint
        // the bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }
        
        // set button click listeners
backButton.setOnClickListener(new TrendingBackClickListener(Trending.this));

        // get listview
        ListView lv = getListView();
        
        lv.setOnScrollListener(new TrendingPageListener(Trending.this));
        
        lv.setOnItemClickListener(new TrendingPostClickListener(Trending.this));

	}

    @Override
    public void onRestart() {

        super.onRestart();

        // When Home.restartHome is true on return, a new Trending is started and this one
        // finishes. The new instance begins with pageNumber 0 and runs a fresh LoadTrendingTask
        // from its onCreate.
        if(Home.restartHome) {

            Intent intent = new Intent("com.zalromex.zalromex.Trending");
            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

        }

    }

}
