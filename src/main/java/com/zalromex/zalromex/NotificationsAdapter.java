/*
 * Binds notification rows to recycled single_notification layouts; each row is a HashMap of
 * strings built by NotificationsLoadTask. The type and post_id are also written into text views,
 * so NotificationsItemClickListener can route a tap from the row view alone. The photo gets a
 * NotificationProfileClickListener for its position. NotificationsUpdateRunnable adds later pages
 * through addItems.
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

public class NotificationsAdapter extends BaseAdapter {

	/**
	 * NotificationProfileClickListener also reads this list by position.
	 */
	public ArrayList items;
	
	Activity activity;
	
	final Notifications notifications;
	
	public NotificationsAdapter(Notifications notifications, Activity a, ArrayList items) {
		this.notifications = notifications;
		this.activity = a;
		this.items = items;
	}
	
	/**
	 * Creates the list if it was null, appends the new page, and notifies the list view so it
	 * redraws.
	 */
	public void addItems(ArrayList newItems) {
		if (items == null) items = new ArrayList();
		
		items.addAll(newItems);
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		NotificationViewHolder holder = null;
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// Views are inflated and looked up only for a new row; a recycled row brings its holder as
		// the tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.single_notification, null);
			
			holder = new NotificationViewHolder(this);
			holder.photo = (ImageView) vi.findViewById(R.id.imageViewSingleUser);
			holder.username = (TextView) vi.findViewById(R.id.singleUserUsername);
			holder.notification = (TextView) vi.findViewById(R.id.singleNotification);
			holder.type = (TextView) vi.findViewById(R.id.singleNotificationType);
			holder.userId = (TextView) vi.findViewById(R.id.singleUserId);
			holder.postId = (TextView) vi.findViewById(R.id.singleNotificationPostId);
			vi.setTag(holder);
		}
        else {
    		holder = (NotificationViewHolder) vi.getTag();
        }
		
		String url = (String) ((HashMap) items.get(position)).get("profile_photo");
		
		if (!url.equalsIgnoreCase(""))
			Picasso.with(notifications.getApplicationContext()).load(url)
				.fit().centerInside()
				.into(holder.photo);
		else {
			// For an empty url, any load still aimed at this recycled image view is cancelled and
			// the view cleared, so no earlier row's photo stays.
			Picasso.with(notifications.getApplicationContext()).cancelRequest(holder.photo);
			holder.photo.setImageDrawable(null);
		}
		
		holder.username.setText((String) ((HashMap) items.get(position)).get("username"));
		holder.username.setTypeface(notifications.lightTypeface);
		holder.notification.setText((String) ((HashMap) items.get(position)).get("notification"));
		holder.notification.setTypeface(notifications.regularTypeface);
		holder.userId.setText((String) ((HashMap) items.get(position)).get("user_id"));
		holder.type.setText((String) ((HashMap) items.get(position)).get("type"));
		holder.postId.setText((String) ((HashMap) items.get(position)).get("post_id"));
		
		holder.photo.setOnClickListener(new NotificationProfileClickListener(this, position));
		
		return vi;
	}
	
}
