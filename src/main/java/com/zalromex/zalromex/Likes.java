/*
 * Lists the users tied to the post id passed in the "post_id" extra. onCreate redirects a
 * signed-out user to Start and returns. Otherwise it reads the extra, sets the header font, starts
 * a LoadLikesTask bound to this activity, and attaches back, paging-scroll and item-click
 * listeners. The task and listeners share this activity's package-private fields, such as likes,
 * adapter, likesCount and pageNumber. No restart handling is present, so the list is fetched only
 * once per instance.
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

public class Likes extends ListActivity {

    ImageButton backButton;
    String postId;
    JSONParser jsonParser;
    ArrayList likes;
    JSONArray jsonItems;
    UsersAdapter adapter;
    Typeface regularFont, lightFont;
    Integer likesCount;
    int pageNumber;

    /**
     * The count starts at zero and the page at 0 before the first task runs. postId stays empty
     * when no extras arrive.
     */
    public Likes() {
        this.jsonParser = new JSONParser();
        this.jsonItems = null;
        this.likesCount = Integer.valueOf(0);
        this.postId = "";
        this.pageNumber = 0;
    }

    /**
     * The fade replaces the default exit animation and must follow finish.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likes);

        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            // Returning stops the task and listeners from being set up for a signed-out user.
            return;
        }

        // получить переданные параметры
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The task and listeners read this id from the field.
            this.postId = extras.getString("post_id");
        }

        this.backButton = (ImageButton) findViewById(R.id.buttonBackLikes);
        TextView topText = (TextView) findViewById(R.id.textViewTopLikes);

        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        this.lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        topText.setTypeface(this.lightFont);

        new LoadLikesTask(this).execute();

        // The colour needs API 21, and it shows only with system bar backgrounds drawn and
        // translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        this.backButton.setOnClickListener(new LikesBackClickListener(this));

        ListView list = getListView();
        list.setOnScrollListener(new LikesPageListener(this));
        list.setOnItemClickListener(new LikeUserClickListener(this));
    }
}
