/*
 * Shows a paged list for the user id passed in the launching intent. onCreate first sends a
 * signed-out user to the Start screen and stops there. Otherwise it reads the "userIdFollowing"
 * extra, sets fonts, starts a FollowingTask bound to this activity, and wires the back, scroll and
 * item-click listeners. Each helper gets the activity itself, so they all share its
 * package-private fields such as userList, adapter, followingCount and pageNumber.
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

public class Following extends ListActivity {

    String userId;
    ImageButton backButton;
    TextView emptyText;
    JSONParser jsonParser;
    ArrayList userList;
    JSONArray jsonItems;
    FollowingAdapter adapter;
    Typeface regularFont, lightFont;
    Integer followingCount;
    int pageNumber;

    /**
     * Starts with an empty userId, page 0 and a zero count, so the helpers see defined values
     * before any load runs.
     */
    public Following() {
        this.jsonParser = new JSONParser();
        this.jsonItems = null;
        this.followingCount = 0;
        this.userId = "";
        this.pageNumber = 0;
    }

    /**
     * After the default back handling finishes the activity, the fade pair replaces the system
     * exit animation; it takes effect only when called right after finish.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.following);

        // An empty username means signed out. The flag is cleared both in preferences and in
        // MainActivity.signedIn, then the Start screen opens.
        if (MainActivity.username.equalsIgnoreCase("")) {
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            // Returning here keeps the task and listeners from being set up on an activity that is
            // already finishing.
            return;
        }

        // получить переданные параметры
        Bundle extras = getIntent().getExtras();
        // With no extras, userId keeps the empty value set in the constructor.
        if(extras != null) {
            userId = extras.getString("userIdFollowing");
        }

        this.backButton = (ImageButton) findViewById(R.id.buttonBackFollowing);
        this.emptyText = (TextView) findViewById(R.id.textViewNoFollowing);
        TextView topText = (TextView) findViewById(R.id.textViewTopFollowing);

        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        this.lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        emptyText.setTypeface(this.lightFont);
        topText.setTypeface(this.lightFont);

        new FollowingTask(this).execute();

        // setStatusBarColor exists only from API 21, and the window paints the bar colour only
        // when it draws system bar backgrounds and the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        this.backButton.setOnClickListener(new FollowingBackListener(this));

        ListView list = getListView();
        list.setOnScrollListener(new FollowingPageListener(this));
        list.setOnItemClickListener(new FollowingItemClickListener(this));

    }
}
