/*
 * Backs the likers list. Each entry of users is a HashMap of strings with user_id, username, name
 * and profile_photo. getView fills a recycled single_user row from that map, loading the photo
 * with Picasso and using the fonts held by Likes. LikesListUpdater builds the adapter with the
 * first page and calls addUsers for each later page.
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

public class UsersAdapter extends BaseAdapter {

    final Likes likes;
    Activity activity;
    public ArrayList users;

    public UsersAdapter(Likes likes, Activity a, ArrayList users) {
        this.likes = likes;
        this.activity = a;
        this.users = users;
    }

    /**
     * Appends a page and redraws the list; a null list is first replaced by an empty one.
     */
    public void addUsers(ArrayList newUsers) {
        if (this.users == null) {
            this.users = new ArrayList();
        }
        this.users.addAll(newUsers);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return users.size();
    }

    public Object getItem(int position) {
        return users.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        UserViewHolder holder;
        // A new row is inflated and its views looked up once. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_user, null);
            holder = new UserViewHolder(this);
            holder.photo = (ImageView)convertView.findViewById(R.id.imageViewSingleUser);
            holder.username = (TextView)convertView.findViewById(R.id.singleUserUsername);
            holder.name = (TextView)convertView.findViewById(R.id.singleUserName);
            holder.userId = (TextView)convertView.findViewById(R.id.singleUserId);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder)convertView.getTag();
        }
        final String profilePhoto = (String) ((HashMap)users.get(position)).get("profile_photo");
        // An empty photo URL cancels any pending Picasso load for this recycled image view and
        // clears it. Without this, a previous user's photo could stay or arrive late.
        if (!profilePhoto.equalsIgnoreCase("")) {
            Picasso.with(likes.getApplicationContext())
                .load(profilePhoto)
                .fit().centerInside().into(holder.photo);
        } else {
            Picasso.with(likes.getApplicationContext()).cancelRequest(holder.photo);
            holder.photo.setImageDrawable(null);
        }
        holder.username.setText((String)((HashMap)users.get(position)).get("username"));
        holder.username.setTypeface(likes.regularFont);
        holder.name.setText((String)((HashMap)users.get(position)).get("name"));
        holder.name.setTypeface(likes.lightFont);
        // The id is written into the row so LikeUserClickListener can read it when the row is
        // tapped.
        holder.userId.setText((String)((HashMap)users.get(position)).get("user_id"));
        return convertView;
    }
}
