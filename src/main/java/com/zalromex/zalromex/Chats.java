/*
 * Builds the chat list screen. onCreate applies fonts and the status-bar colour, then wires the
 * back button, a paging scroll listener and a row-tap listener to objects that receive this
 * activity. It then starts ChatsLoader for the first page. For each later page, ChatsPageListener
 * writes pageNumber and starts another ChatsLoader, so pageNumber always holds the page the newest
 * loader should fetch.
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
 * The user's chats, newest first, each opening its Chat. The loader and listeners receive this
 * activity and share its fields.
 */
public class Chats extends ListActivity {

    JSONParser jsonParser = new JSONParser();
    ArrayList entries;
    JSONArray chatsJson;
    Integer result = 0;
    /**
     * Starts at 0, so the load started in onCreate asks for page 0; ChatsPageListener overwrites
     * it before each later load.
     */
    int pageNumber = 0;
    ChatsAdapter chatsAdapter;
    TextView noChatsText;
    View backButton;
    Typeface lightFont, regularFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chats);

        backButton = findViewById(R.id.buttonBackChats);
        noChatsText = (TextView) findViewById(R.id.textViewNoChats);
        TextView topText = (TextView) findViewById(R.id.textViewTopChats);

        lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        topText.setTypeface(lightFont);
        noChatsText.setTypeface(lightFont);

        // setStatusBarColor exists only from API 21. The flag change lets the colour replace the
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        backButton.setOnClickListener(new ChatsBackClickListener(this));
        ListView list = getListView();
        list.setOnScrollListener(new ChatsPageListener(this));
        list.setOnItemClickListener(new ChatsItemClickListener(this));

        // Started after both list listeners are attached, so a scroll or tap during the first load
        // is already handled.
        new ChatsLoader(this).execute(new String[0]);
    }
}
