/*
 * Runnable that moves one page of search results, held on SearchTask's search activity, into its
 * list and updates the empty-results text. It acts only when search.result is 0 or 1. The first
 * page builds the adapter and later pages append to it. "No users found." appears only when the
 * result is not 1 on page 0.
 */
package com.zalromex.zalromex;

import android.view.View;

class UserListRefresher implements Runnable {

    final SearchTask owner;

    UserListRefresher(SearchTask ownerInstance) {
        owner = ownerInstance;
    }

    public void run() {
        // Any other result code leaves both the list and the empty text untouched.
        if (owner.search.result == 1 || owner.search.result == 0) {
            if (owner.search.adapter == null) {
                owner.search.adapter = new SearchResultsAdapter(owner.search, owner.search, owner.search.results);
                owner.search.setListAdapter(owner.search.adapter);
                // a new search pages from its own first page (a listener set before would page the old list at once)
                owner.search.getListView().setOnScrollListener(new SearchPageListener(owner.search));
            } else {
                // Appends rather than replaces, so rows from earlier pages stay visible.
                owner.search.adapter.addItems(owner.search.results);
            }
            // For example, result 0 on page 0 shows the empty text, while result 0 on a later page
            // hides it and keeps the rows already shown.
            if (owner.search.result != 1 && owner.search.pageNumber == 0) {
                if (owner.search.emptyText.getVisibility() == View.GONE) {
                    owner.search.emptyText.setVisibility(View.VISIBLE);
                }
                owner.search.emptyText.setText("No users found.");
            } else {
                if (owner.search.emptyText.getVisibility() == View.VISIBLE) {
                    owner.search.emptyText.setVisibility(View.GONE);
                }
                owner.search.emptyText.setText("");
            }
        }
    }
}
