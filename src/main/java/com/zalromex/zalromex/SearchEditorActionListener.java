/*
 * Lets the keyboard's search action trigger Search.performSearch, so submitting from the text
 * field behaves like tapping the search button.
 */
package com.zalromex.zalromex;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final Search search;

    SearchEditorActionListener(Search search) {
        this.search = search;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.search.performSearch();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
