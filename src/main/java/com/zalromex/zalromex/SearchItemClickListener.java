/*
 * Opens the profile of a tapped search result. It reads the user id and username back from the
 * row's TextViews, which SearchResultsAdapter fills from each result map, and starts the Profile
 * activity with them as extras; the Search activity is not finished.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final Search search;

    SearchItemClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView list, View view, int position, long id) {
        Intent profileIntent = new Intent("com.zalromex.zalromex.Profile");
        profileIntent.putExtra("userIdProfile", ((TextView) view.findViewById(R.id.singleUserId)).getText().toString());
        profileIntent.putExtra("usernameProfile", ((TextView) view.findViewById(R.id.singleUserUsername)).getText().toString());
        this.search.startActivity(profileIntent);
    }
}
