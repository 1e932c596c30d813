/*
 * Backs the Tagged list with one row per tagged user, showing the profile photo, username, name
 * and user id. Its items list starts as the first page loaded by LoadTaggedTask and grows through
 * addItems, which tells the list to redraw. getView recycles rows through a TaggedUserViewHolder
 * stored as each row's tag.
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

public class TaggedUsersAdapter extends BaseAdapter {
	final Tagged taggedActivity;
	public ArrayList<HashMap<String, String>> items;
	Activity activity;
	
	public TaggedUsersAdapter(Tagged tagged, Activity activity, ArrayList<HashMap<String, String>> items) {
		super();
		this.taggedActivity = tagged;
		this.activity=activity;
		this.items = items;
	}
	
	/**
	 * A null list is replaced before appending, so an adapter built with null items still accepts
	 * pages. The notify call makes the list rebind its rows.
	 */
	public void addItems(ArrayList<HashMap<String, String>> items) {
		if (this.items == null)
			this.items = new ArrayList<HashMap<String, String>>();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaggedUserViewHolder holder = null;
		
		LayoutInflater inflater = activity.getLayoutInflater();
		// A recycled row already carries its holder, so the child views are looked up only when a
		// row is first inflated.
		if (convertView == null) {	
			convertView = inflater.inflate(R.layout.single_user, null);
			holder = new TaggedUserViewHolder(this);
			holder.photo = (ImageView) convertView.findViewById(R.id.imageViewSingleUser);
			holder.username = (TextView) convertView.findViewById(R.id.singleUserUsername);
			holder.name = (TextView) convertView.findViewById(R.id.singleUserName);
			holder.userId = (TextView) convertView.findViewById(R.id.singleUserId);
			convertView.setTag(holder);
		} else {
			holder = (TaggedUserViewHolder) convertView.getTag();
		}
		
		String profilePhoto = items.get(position).get("profile_photo");
		// A recycled row may still have a photo load pending for its previous user. When the URL
		// is empty, that load is cancelled and the image cleared, so the previous user's photo
		// never shows in this row.
		if (!profilePhoto.equalsIgnoreCase(""))
			Picasso.with(taggedActivity.getApplicationContext()).load(profilePhoto).fit().centerInside().into(holder.photo);
		else {
			Picasso.with(taggedActivity.getApplicationContext()).cancelRequest(holder.photo);
			holder.photo.setImageDrawable(null);
		}
		holder.username.setText(items.get(position).get("username"));
		holder.username.setTypeface(taggedActivity.regularTypeface);
		holder.name.setText(items.get(position).get("name"));
		holder.name.setTypeface(taggedActivity.lightTypeface);
		holder.userId.setText(items.get(position).get("user_id"));
		
		return convertView;
	}
}
