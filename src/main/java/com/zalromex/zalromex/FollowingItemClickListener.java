/*
 * Opens a profile when a row in the following list is tapped. It reads the user id and username
 * back from the tapped row's text views, which FollowingAdapter filled. It passes them as extras
 * to an activity started through an implicit action string, then applies a fade transition.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FollowingItemClickListener implements AdapterView.OnItemClickListener {
    final Following following;
    FollowingItemClickListener(Following following) {
        this.following = following;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A single item.
        Intent profileIntent = new Intent("com.zalromex.zalromex.Profile");
        // The values are taken from the row's views rather than the adapter data, so they are
        // whatever getView last wrote into this row.
        profileIntent.putExtra("userIdProfile",
                ((TextView) view.findViewById(R.id.singleUserId)).getText().toString());
        profileIntent.putExtra("usernameProfile",
                ((TextView) view.findViewById(R.id.singleUserUsername)).getText().toString());
        following.startActivity(profileIntent);
        // Fade in and out effect.
        following.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
