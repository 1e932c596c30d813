/*
 * Runs the user search screen. It finds its views, applies the Roboto fonts and a fixed status bar
 * color, and hands the back button, the search button, the keyboard action and list item taps to
 * listener objects built with this activity. performSearch copies the typed text, resets paging
 * and starts SearchTask, which receives no arguments of its own.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Finds users by a part of their username or name. The task and listeners receive this activity
 * and share its fields.
 */
public class Search extends ListActivity {

    ImageButton backButton, searchButton;
    EditText searchInput;
    TextView emptyText;
    JSONParser jsonParser = new JSONParser();
    ProgressDialog progressDialog;
    /**
     * Copied from the input only in performSearch, so it is not kept in step with the EditText
     * while the user types.
     */
    String searchText = "";
    int pageNumber = 0;
    Integer result = 0;
    ArrayList results;
    JSONArray resultsJson;
    SearchResultsAdapter adapter;
    Typeface regularTypeface, lightTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        backButton = (ImageButton) findViewById(R.id.buttonBackSearch);
        searchButton = (ImageButton) findViewById(R.id.buttonSearchUsers);
        searchInput = (EditText) findViewById(R.id.editTextSearch);
        emptyText = (TextView) findViewById(R.id.textViewNoUsers);

        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        searchInput.setTypeface(lightTypeface);
        emptyText.setTypeface(lightTypeface);

        // setStatusBarColor exists only from API 21, so older versions skip this block and keep
        // their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The bar color set below shows only when the window draws the system bar backgrounds
            // and the status bar is not translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        backButton.setOnClickListener(new SearchBackClickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        ListView list = getListView();
        list.setOnItemClickListener(new SearchItemClickListener(this));
    }

    // a new search replaces the results from its first page
    void performSearch() {
        searchText = searchInput.getText().toString();
        pageNumber = 0;
        // The previous adapter is dropped here, together with the page reset, before the new task
        // starts.
        adapter = null;
        // SearchTask gets an empty argument array, so the fields set above are its only inputs
        // from here, and they must be set before execute.
        new SearchTask(this).execute(new String[0]);
    }
}
