/*
 * Lists incoming requests for the signed-in user; no user id is read from the intent. onCreate
 * redirects a signed-out user to Start and returns. Otherwise it sets fonts, starts a
 * FriendRequestsTask bound to this activity, and wires the back and item-click listeners.
 * onRestart starts a fresh task, so the list is fetched again each time the screen comes back from
 * the stopped state. The task and listeners work through this activity's package-private fields.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.app.ProgressDialog;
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

public class FriendRequests extends ListActivity {

    String requestUserId;
    ArrayList requests;
    ProgressDialog progressDialog;
    TextView emptyText;
    ImageButton backButton;
    JSONParser jsonParser;
    JSONArray jsonItems;
    Integer requestsCount;
    Typeface lightFont;

    /**
     * The count begins at zero and jsonItems at null, so code reading them before the first task
     * finishes gets defined values.
     */
    public FriendRequests() {
        this.requestUserId = "";
        this.jsonParser = new JSONParser();
        this.jsonItems = null;
        this.requestsCount = 0;
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_requests);

        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            // The early return keeps the task from starting after finish.
            return;
        }

        this.backButton = (ImageButton) findViewById(R.id.buttonBackFriendRequests);
        this.emptyText = (TextView) findViewById(R.id.textViewNoFriendRequests);
        TextView topText = (TextView) findViewById(R.id.textViewTopFriendRequests);

        this.lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        emptyText.setTypeface(this.lightFont);
        topText.setTypeface(this.lightFont);

        new FriendRequestsTask(this).execute();

        // The colour call needs API 21, and it shows only with system bar backgrounds drawn and
        // translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        ListView list = getListView();
        this.backButton.setOnClickListener(new FriendRequestsBackListener(this));
        list.setOnItemClickListener(new FriendRequestsItemClickListener(this));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        new FriendRequestsTask(this).execute();
    }
}
