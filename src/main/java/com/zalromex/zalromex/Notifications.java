/*
 * Shows the user's notifications as a list that grows by pages. onCreate sets up the screen, marks
 * the notifications as seen through a static flag on Home, and starts NotificationsLoadTask for
 * the first page. The back, scroll and item-click listeners and the load task each receive this
 * activity and work through its fields, such as the parsed items, the page number, the count and
 * the adapter.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The user's notifications, newest first: likes, comments and tags open their post, friend
 * requests the requests screen. The task and listeners receive this activity and share its fields.
 */
public class Notifications extends ListActivity {

    JSONParser jsonParser = new JSONParser();
    ArrayList notificationList;
    JSONArray jsonItems;
    /**
     * Page counter shared with the scroll listener and load task; 0 is the first page.
     */
    int pageNumber = 0;
    int notificationCount = 0;
    NotificationsAdapter adapter;
    /**
     * Shown in place of the list when there is nothing to show, styled here with the light font.
     */
    TextView emptyText;
    View contentLayout;
    Typeface lightTypeface, regularTypeface;
    String postId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);

        contentLayout = findViewById(R.id.linearLayoutNotifications);
        emptyText = (TextView) findViewById(R.id.textViewNoNotifications);
        TextView topText = (TextView) findViewById(R.id.textViewTopNotifications);

        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        topText.setTypeface(lightTypeface);
        emptyText.setTypeface(lightTypeface);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        // They are seen now, so Home hides its count when the user comes back.
        Home.hideNotifications = true;

        findViewById(R.id.buttonBackNotifications).setOnClickListener(new NotificationsBackListener(this));
        ListView list = getListView();
        // The scroll listener is attached before the first load starts, so it is in place however
        // soon the rows arrive.
        list.setOnScrollListener(new NotificationsPageListener(this));
        list.setOnItemClickListener(new NotificationsItemClickListener(this));

        // Loads in the background, so the list is empty until the task fills it.
        new NotificationsLoadTask(this).execute();
    }
}
