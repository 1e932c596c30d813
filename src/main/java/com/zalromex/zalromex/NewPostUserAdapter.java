/*
 * Binds NewPost user rows, one HashMap per row, to a recycled layout that shows a photo, username,
 * name, id text and a selection checkbox. Child views are found once per inflated row and kept in
 * a NewPostUserViewHolder stored as the view's tag. Each bind gives the checkbox a new
 * NewPostUserClickListener for that position. That listener edits the NewPost's selection string.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for the users shown when making a new newPost. Each item is a HashMap with
 * "profile_photo", "username", "name" and "user_id" strings.
 */
public class NewPostUserAdapter extends BaseAdapter {

	/**
	 * NewPostUserClickListener also reads this raw list by position, so row order here must match
	 * what is shown.
	 */
	public ArrayList users;
	
	Activity activity;
	
	final NewPost newPost;
	
	public NewPostUserAdapter(NewPost newPost, Activity a, ArrayList users) {
		this.newPost = newPost;
		this.activity = a;
		this.users = users;
	}
	
	/**
	 * Creates the list if the adapter was built with null, then appends the new rows and notifies
	 * the list view so it redraws.
	 */
	public void addUsers(ArrayList newUsers) {
		if (users == null) users = new ArrayList();
		
		users.addAll(newUsers);
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		NewPostUserViewHolder holder = null;
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// Only a freshly inflated row needs view lookups; a recycled row reuses the holder stored
		// as its tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.single_user_new_post, null);
			
			holder = new NewPostUserViewHolder(this);
			holder.photo = (ImageView) vi.findViewById(R.id.imageViewSingleUser);
			holder.username = (TextView) vi.findViewById(R.id.singleUserUsername);
			holder.name = (TextView) vi.findViewById(R.id.singleUserName);
			holder.userId = (TextView) vi.findViewById(R.id.singleUserId);
			holder.checkBox = (CheckBox) vi.findViewById(R.id.checkBoxNewPostSelect);
			vi.setTag(holder);
		}
        else {
    		holder = (NewPostUserViewHolder) vi.getTag();
        }
		
		String url = (String) ((HashMap) users.get(position)).get("profile_photo");
		
		if (!url.equalsIgnoreCase(""))
			Picasso.with(newPost.getApplicationContext()).load(url)
				.fit().centerInside()
				.into(holder.photo);
		else {
			// For an empty url, any load still aimed at this recycled image view is cancelled and
			// the view cleared, so an earlier row's photo does not stay on screen.
			Picasso.with(newPost.getApplicationContext()).cancelRequest(holder.photo);
			holder.photo.setImageDrawable(null);
		}
		
		holder.username.setText((String) ((HashMap) users.get(position)).get("username"));
		holder.username.setTypeface(newPost.lightTypeface);
		holder.name.setText((String) ((HashMap) users.get(position)).get("name"));
		holder.name.setTypeface(newPost.regularTypeface);
		holder.userId.setText((String) ((HashMap) users.get(position)).get("user_id"));
		
		// A new listener is set on every bind, so a recycled checkbox acts on its current position
		// and not on the row it first showed.
		holder.checkBox.setOnClickListener(new NewPostUserClickListener(this, holder, position));
		
		return vi;
	}
	
}
