/*
 * Supplies rows for the followers list. Each item in users is a HashMap with user_id, username,
 * name and profile_photo keys, built by FollowersTask. FollowersUpdater creates the adapter once,
 * and later pages reach it through addUsers, which appends them and asks the list to redraw.
 * getView reuses row views through a FollowersViewHolder kept in the view tag, and it takes its
 * fonts from the Followers activity.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowersAdapter extends BaseAdapter {
    final Followers followers;
    /**
     * Untyped list of HashMap<String,String> rows. getCount reads it directly, so it must hold a
     * list whenever the list view asks for a count.
     */
    public ArrayList users;
    Activity activity;
    public FollowersAdapter(Followers followers, Activity a, ArrayList d) {
        this.followers = followers;
        activity = a;
        users = d;
    }

    /**
     * Appends rather than replaces. For example, 20 rows already shown plus 20 new ones makes
     * getCount return 40. The null check covers an adapter that was built without a list.
     */
    public void addUsers(ArrayList users) {
        if (this.users == null) {
            this.users = new ArrayList();
        }
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public int getCount() {
        // Return the number of users.
        return users.size();
    }

    public Object getItem(int position) {
        // Return one single user.
        return users.get(position);
    }

    /**
     * Every row reports id 0, so row ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * With no recycled view, a single_user row is inflated and its four views are cached in a
     * holder stored as the tag. A recycled row gets its holder back from the tag, which avoids
     * repeated lookups.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();
        FollowersViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.single_user, null);
            holder = new FollowersViewHolder(this);
            holder.photo = (ImageView) view.findViewById(R.id.imageViewSingleUser);
            holder.username = (TextView) view.findViewById(R.id.singleUserUsername);
            holder.name = (TextView) view.findViewById(R.id.singleUserName);
            holder.userId = (TextView) view.findViewById(R.id.singleUserId);
            view.setTag(holder);
        } else {
            holder = (FollowersViewHolder) convertView.getTag();
        }
        // Downloading single user's profile photo.
        String photoUrl = ((HashMap<String, String>) users.get(position)).get("profile_photo");
        // An empty URL cancels any pending Picasso load into this reused ImageView and clears the
        // image. Without this, a recycled row would show the photo of the user it last displayed.
        if (!photoUrl.equalsIgnoreCase("")) {
            Picasso.with(followers.getApplicationContext()).
                    load(photoUrl).
                    fit().
                    centerInside().
                    into(holder.photo);
        } else {
            Picasso.with(followers.getApplicationContext()).cancelRequest(holder.photo);
            holder.photo.setImageDrawable(null);
        }
            holder.username.setText(((HashMap<String, String>) users.get(position)).get("username"));
            holder.username.setTypeface(followers.regularFont);
            holder.name.setText(((HashMap<String, String>) users.get(position)).get("name"));
            holder.name.setTypeface(followers.lightFont);
            // The user id is written into a view of the row, so code that holds only the row view
            // can read it back.
            holder.userId.setText(((HashMap<String, String>) users.get(position)).get("user_id"));
        return view;
    }

}
