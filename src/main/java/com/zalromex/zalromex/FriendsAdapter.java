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

public class FriendsAdapter extends BaseAdapter {
    private final Friends friends;
    Activity activity;
    public ArrayList items;

    public FriendsAdapter(Friends friends, Activity activity, ArrayList items) {
        this.friends = friends;
        this.activity = activity;
        this.items = items;
    }

    /**
     * Adds to the list rather than replacing it, so each loaded page extends what is shown. A null
     * backing list is created first so the first add does not fail.
     */
    public void addUsers(ArrayList items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }

        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are not used; every position reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;

        LayoutInflater inflater = this.activity.getLayoutInflater();

        // With no recycled row, a new one is inflated and its views are looked up once and stored
        // in a holder on the view's tag. Recycled rows read that holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_user, null);
            holder = new FriendViewHolder(this);
            holder.photo = (ImageView) convertView.findViewById(R.id.imageViewSingleUser);
            holder.username = (TextView) convertView.findViewById(R.id.singleUserUsername);
            holder.name = (TextView) convertView.findViewById(R.id.singleUserName);
            holder.userId = (TextView) convertView.findViewById(R.id.singleUserId);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        String profilePhoto = (String) ((HashMap) items.get(position)).get("profile_photo");

        // With a photo URL, Picasso loads it scaled to fit the image view. With an empty one, any
        // pending load into this recycled view is cancelled and the image is cleared, so an
        // earlier row's photo cannot show here.
        if (!profilePhoto.equalsIgnoreCase("")) {
            Picasso.with(this.friends.getApplicationContext()).load(profilePhoto).fit().centerInside().into(holder.photo);
        } else {
            Picasso.with(this.friends.getApplicationContext()).cancelRequest(holder.photo);
            holder.photo.setImageDrawable(null);
        }

        holder.username.setText((String) ((HashMap) items.get(position)).get("username"));
        holder.username.setTypeface(friends.regularFont);
        holder.name.setText((String) ((HashMap) items.get(position)).get("name"));
        holder.name.setTypeface(friends.lightFont);
        // The id is placed in a text view so FriendClickListener can read it from the tapped row.
        holder.userId.setText((String) ((HashMap) items.get(position)).get("user_id"));

        return convertView;
    }
}
