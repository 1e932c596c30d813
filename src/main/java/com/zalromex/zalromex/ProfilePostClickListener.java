/*
 * Opens the post screen for a tapped row of the profile's post list, with a fade between the two
 * screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ProfilePostClickListener implements AdapterView.OnItemClickListener {
    private final Profile profile;

    ProfilePostClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("com.zalromex.zalromex.Post");
        // The id is read from the tapped row's own text view, not looked up by position, so it
        // follows whichever post that row was last bound to.
        intent.putExtra("post_id", ((TextView) view.findViewById(R.id.singlePostId)).getText().toString());
        profile.startActivity(intent);
        profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
