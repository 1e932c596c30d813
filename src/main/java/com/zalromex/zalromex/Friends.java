/*
 * Shows a paged list for the user id passed in the "userIdFriends" extra, plus a button that opens
 * friend requests. onCreate redirects a signed-out user to Start. Otherwise it reads the extra,
 * sets fonts, starts a FriendsLoadTask bound to this activity, and attaches listeners for the two
 * buttons, paging on scroll and item clicks. onRestart reloads only when the shown id is the
 * signed-in user's own. In that case it clears the adapter, page number and count first, so the
 * new task starts from an empty state. Every helper shares this activity's package-private fields.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class Friends extends ListActivity {

    String userId;
    TextView emptyText;
    ImageButton backButton;
    Button friendRequestsButton;
    JSONParser jsonParser;
    ArrayList friends;
    JSONArray jsonItems;
    FriendsAdapter adapter;
    Typeface regularFont, lightFont;
    Integer friendsCount;
    Integer friendRequestsCount;
    int pageNumber;

    /**
     * Both counts start at zero and the page at 0. The empty userId stays in place when no extras
     * arrive.
     */
    public Friends() {
        this.jsonParser = new JSONParser();
        this.jsonItems = null;
        this.friendsCount = Integer.valueOf(0);
        this.userId = "";
        this.friendRequestsCount = Integer.valueOf(0);
        this.pageNumber = 0;
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends);

        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            // The return skips the task and listener setup for a signed-out user.
            return;
        }

        // получить переданные параметры
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This id decides whether onRestart reloads, because it is compared with
            // MainActivity.userId there.
            this.userId = extras.getString("userIdFriends");
        }

        this.friendRequestsButton = (Button) findViewById(R.id.buttonFriendRequests);
        this.backButton = (ImageButton) findViewById(R.id.buttonBackFriends);
        this.emptyText = (TextView) findViewById(R.id.textViewNoFriends);
        TextView topText = (TextView) findViewById(R.id.textViewTopFriends);

        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        this.lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        this.friendRequestsButton.setTypeface(this.lightFont);
        this.emptyText.setTypeface(this.lightFont);
        topText.setTypeface(this.lightFont);

        new FriendsLoadTask(this).execute();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        // Each listener gets this activity, so it can reach the shared fields.
        this.friendRequestsButton.setOnClickListener(new OpenFriendRequestsListener(this));
        this.backButton.setOnClickListener(new CloseFriendsListener(this));

        ListView list = getListView();
        list.setOnScrollListener(new FriendsPageListener(this));
        list.setOnItemClickListener(new FriendClickListener(this));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only the signed-in user's own list is refreshed. A list opened for another user id keeps
        // its current contents when the screen returns.
        if (this.userId.equalsIgnoreCase(MainActivity.userId)) {
            // The reload replaces the list from its first page.
            this.adapter = null;
            this.pageNumber = 0;
            this.friendsCount = 0;
            new FriendsLoadTask(this).execute();
        }
    }
}
