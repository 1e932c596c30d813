/*
 * Feeds search results to a list: each item is a map of strings keyed user_id, username, name,
 * verified and profile_photo, as SearchTask builds them. addItems appends a new page and notifies
 * the list, and getView binds one map to a row, recycling rows through a SearchResultHolder kept
 * as the view's tag. The row's user id TextView is what SearchItemClickListener reads back on a
 * tap.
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

public class SearchResultsAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList items;
    final Search search;

    public SearchResultsAdapter(Search search, Activity activity, ArrayList items) {
        this.search = search;
        this.activity = activity;
        this.items = items;
    }

    /**
     * Appends rather than replaces, so pages from later SearchTask runs accumulate; a null list is
     * created first so the first page can be added.
     */
    public void addItems(ArrayList newItems) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultHolder holder;
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Only a fresh row is inflated and has its views looked up; a recycled row brings its
        // holder back through getTag, so every field must be set below or it keeps the previous
        // item's content.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_user_search, null);
            holder = new SearchResultHolder(this);
            holder.photo = (ImageView) convertView.findViewById(R.id.imageViewSingleUser);
            holder.verifiedBadge = (ImageView) convertView.findViewById(R.id.imageViewSingleUserVerified);
            holder.username = (TextView) convertView.findViewById(R.id.singleUserUsername);
            holder.name = (TextView) convertView.findViewById(R.id.singleUserName);
            holder.userId = (TextView) convertView.findViewById(R.id.singleUserId);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultHolder) convertView.getTag();
        }
        String url = (String) ((HashMap) this.items.get(position)).get("profile_photo");
        // An empty URL cancels any pending Picasso load for this ImageView and clears it, so a
        // recycled row does not show the image of the item it held before.
        if (!url.equalsIgnoreCase("")) {
            Picasso.with(this.search.getApplicationContext()).load(url).fit().centerInside().into(holder.photo);
        } else {
            Picasso.with(this.search.getApplicationContext()).cancelRequest(holder.photo);
            holder.photo.setImageDrawable(null);
        }
        holder.username.setText((CharSequence) ((HashMap) this.items.get(position)).get("username"));
        holder.username.setTypeface(this.search.regularTypeface);
        // Only a verified value of "1" shows the verified drawable and makes a gone badge visible;
        // any other value sets a different background.
        if (((String) ((HashMap) this.items.get(position)).get("verified")).equalsIgnoreCase("1")) {
            holder.verifiedBadge.setBackgroundResource(R.drawable.verified);
            if (holder.verifiedBadge.getVisibility() == View.GONE) {
                holder.verifiedBadge.setVisibility(View.VISIBLE);
            }
        } else {
            holder.verifiedBadge.setBackgroundResource(R.drawable.ic_arrow_back_white_24dp);
        }
        holder.name.setText((CharSequence) ((HashMap) this.items.get(position)).get("name"));
        holder.name.setTypeface(this.search.lightTypeface);
        holder.userId.setText((CharSequence) ((HashMap) this.items.get(position)).get("user_id"));
        return convertView;
    }
}
