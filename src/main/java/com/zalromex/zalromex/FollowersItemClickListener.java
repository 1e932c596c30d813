/*
 * Opens the profile of a tapped follower by starting the Profile activity through its action
 * string.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FollowersItemClickListener implements AdapterView.OnItemClickListener {

    final Followers followers;

    FollowersItemClickListener(Followers followers) {
        this.followers = followers;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        Intent intent = new Intent(
                "com.zalromex.zalromex.Profile");
        // The id and username are read from the tapped row's own TextViews, not from adapter data.
        // The row layout must therefore contain singleUserId and singleUserUsername.
        intent.putExtra("userIdProfile",
                ((TextView) view.findViewById(R.id.singleUserId))
                        .getText()
                        .toString());
        intent.putExtra(
                "usernameProfile",
                ((TextView) view.findViewById(R.id.singleUserUsername))
                        .getText()
                        .toString());
        followers.startActivity(intent);
        followers.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

}
