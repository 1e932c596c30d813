/*
 * Caches one search row's views so SearchResultsAdapter.getView can reuse a recycled row through
 * its tag without looking the views up again.
 */
package com.zalromex.zalromex;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultHolder {
    final SearchResultsAdapter adapter;
    ImageView photo;
    TextView username;
    TextView name;
    TextView userId;
    ImageView verifiedBadge;

    SearchResultHolder(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }
}
