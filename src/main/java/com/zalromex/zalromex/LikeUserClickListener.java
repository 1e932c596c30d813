/*
 * Opens the Profile screen for a tapped row of the likers list. It reads the user's id and
 * username from the row's own text views rather than from the adapter's list.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LikeUserClickListener implements AdapterView.OnItemClickListener {

    final Likes likes;

    LikeUserClickListener(Likes likes) {
        this.likes = likes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent("com.zalromex.zalromex.Profile");
        // singleUserId is filled by UsersAdapter.getView, so every bound row carries the id this
        // needs.
        i.putExtra("userIdProfile",
                ((TextView)view.findViewById(R.id.singleUserId)).getText().toString());
        i.putExtra("usernameProfile",
                ((TextView)view.findViewById(R.id.singleUserUsername)).getText().toString());
        likes.startActivity(i);
        likes.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
