/*
 * Renders friend request rows from the HashMap list built by FriendRequestsTask. Each row shows a
 * photo, username, name and user id, plus accept and decline buttons. The class extends
 * SimpleAdapter but overrides getView to fill every view itself. Each bind installs click
 * listeners tied to the row position, and at tap time those listeners look up the user id in
 * requests and start the accept or decline task.
 */
package com.zalromex.zalromex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendRequestsAdapter extends SimpleAdapter {
    final FriendRequests friendRequests;
    /**
     * The same list passed to SimpleAdapter, kept so that getView and the click listeners can read
     * rows by position.
     */
    ArrayList requests;
    public FriendRequestsAdapter(FriendRequests friendRequests, Context context, ArrayList data, int resource, String from[], int to[]) {
        super(context, data, resource, from, to);
        this.friendRequests = friendRequests;
        requests = data;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when one is supplied; otherwise single_friend_request is
        // inflated. No holder is kept, so the child views are looked up on every call.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) friendRequests.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.single_friend_request, null);
        }
        String photoUrl = ((HashMap<String, String>) requests.get(position)).get("profile_photo");
        ImageView image = (ImageView) v.findViewById(R.id.imageViewSingleUserFriendRequest);
        // Downloading single user's profile photo.
        if (!photoUrl.equalsIgnoreCase("")) {
            Picasso.with(friendRequests.getApplicationContext()).
                    load(photoUrl).
                    fit().
                    centerInside().
                    into(image);
        } else {
            Picasso.with(friendRequests.getApplicationContext()).cancelRequest(image);
            image.setImageDrawable(null);
        }
            // The regular typeface is created from assets on every getView call, while the light
            // font comes from the activity.
            Typeface typefaceRegular = Typeface.createFromAsset(friendRequests.getAssets(), "fonts/Roboto-Regular.ttf");
            TextView username = (TextView) v.findViewById(R.id.singleUserUsernameFriendRequest);
            username.setText(((HashMap<String, String>) requests.get(position)).get("username"));
            username.setTypeface(typefaceRegular);
            TextView name = (TextView) v.findViewById(R.id.singleUserNameFriendRequest);
            name.setText(((HashMap<String, String>) requests.get(position)).get("name"));
            name.setTypeface(friendRequests.lightFont);
            TextView userId = (TextView) v.findViewById(R.id.singleUserIdFriendRequest);
            userId.setText(((HashMap<String, String>) requests.get(position)).get("user_id"));
            Button buttonAccept = (Button) v.findViewById(R.id.buttonAcceptFriendRequest);
            Button buttonDecline = (Button) v.findViewById(R.id.buttonDeclineFriendRequest);

            // The listeners are replaced each time a row is bound, so a recycled view's buttons
            // act on the position it now shows. For example, a view first used for row 0 and
            // reused for row 5 accepts row 5.
            buttonAccept.setOnClickListener(new AcceptClickListener(this,position));
            buttonDecline.setOnClickListener(new DeclineClickListener(this,position));

        return v;
    }
}
