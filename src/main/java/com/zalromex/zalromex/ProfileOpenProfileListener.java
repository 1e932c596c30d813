/*
 * Opens another Profile screen for the author of a tapped post. It reads that post's user id and
 * username from the adapter's list when the tap happens and passes them as intent extras.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

/*
 * Listener which opens the user's profile
 */
class ProfileOpenProfileListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    /**
     * Index into adapter.posts, fixed when the row was bound.
     */
    final int position;

    ProfileOpenProfileListener(ProfilePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The post is read at click time at the stored position, so it reflects the list as it is
     * then.
     */
    public void onClick(View view) {
        // The activity is started by action name, so it is found through intent resolution and not
        // by class.
        Intent openUserProfileIntent = new Intent("com.zalromex.zalromex.Profile");
        openUserProfileIntent.putExtra("userIdProfile", (String) ((HashMap) adapter.posts.get(position)).get("user_id"));
        openUserProfileIntent.putExtra("usernameProfile", (String) ((HashMap) adapter.posts.get(position)).get("username"));

        adapter.profile.startActivity(openUserProfileIntent);
        // Called right after startActivity so that the fade replaces the default transition.
        adapter.profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
