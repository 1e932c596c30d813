/*
 * Backs the chats ListView with a list of string maps, one per conversation, keyed chat_id,
 * user_id, username, profile_photo, text and unread_messages. getView reuses or inflates a row and
 * caches its views in a ChatViewHolder tag. It then fills the text with fonts from the Chats
 * activity, loads the photo with Picasso, sets the unread badge and attaches a
 * ChatItemClickListener. addChats appends later pages to the same list.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatsAdapter extends BaseAdapter {

    final Chats chatsActivity;

	Activity activity;

    public ArrayList chats;

	public ChatsAdapter(Chats chatsActivity, Activity activity,
			ArrayList chats) {
        this.chatsActivity = chatsActivity;
		this.activity = activity;
		this.chats = chats;
	}
	
	/**
	 * Appends in place and calls notifyDataSetChanged so the ListView rebinds its rows. A null
	 * list is first replaced by an empty one.
	 */
	public void addChats(ArrayList newChats) {
        if(chats == null) {
            chats = new ArrayList();
        }
        chats.addAll(newChats);
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return chats.size();
	}

	@Override
	public Object getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// With no row to reuse, a new row is inflated and its views are looked up once and kept in
		// the tag. Otherwise the cached holder is taken back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.single_item_chats, null);
			holder = new ChatViewHolder(this);

            holder.chatIdView = (TextView) convertView
					.findViewById(R.id.textViewChatId);

			holder.userIdView = (TextView) convertView
					.findViewById(R.id.textViewUserId);

			holder.profilePhotoText = (TextView) convertView
					.findViewById(R.id.textViewProfilePhoto);

			holder.profilePhotoView = (ImageView) convertView
					.findViewById(R.id.imageViewProfilePhoto);

			holder.usernameView = (TextView) convertView
					.findViewById(R.id.textViewUsername);

			holder.textView = (TextView) convertView
					.findViewById(R.id.textViewText);

			holder.unreadView = (TextView) convertView
					.findViewById(R.id.textViewUnreadMessages);

			holder.container = (LinearLayout) convertView
					.findViewById(R.id.linearLayoutSingleItem);

			convertView.setTag(holder);

		}

		else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		String profilePhoto = (String) ((HashMap) chats.get(position))
				.get("profile_photo");

		// An empty photo string cancels any Picasso request still pending for this recycled
		// ImageView and clears it. This keeps a previous row's photo from landing here.
		if (!profilePhoto.equalsIgnoreCase("")) {
			Picasso.with(chatsActivity.getApplicationContext()).load(profilePhoto).fit().centerInside()
					.into(holder.profilePhotoView);
		} else {
			Picasso.with(chatsActivity.getApplicationContext()).cancelRequest(holder.profilePhotoView);
			holder.profilePhotoView.setImageDrawable(null);
		}

		String unreadMessages = (String) ((HashMap) chats.get(position))
				.get("unread_messages");

		// A count of "0" hides the badge. Any other string is shown as-is: for example "3" sets
		// the text to 3 and makes a badge that was hidden for another chat visible again.
		if (unreadMessages.equalsIgnoreCase("0")) {
			if(holder.unreadView.getVisibility() == View.VISIBLE) {
                holder.unreadView.setVisibility(View.GONE);
            }
		}

		else {
			holder.unreadView.setText(unreadMessages);
			holder.unreadView.setTypeface(chatsActivity.lightFont);
            if(holder.unreadView.getVisibility() == View.GONE) {
                holder.unreadView.setVisibility(View.VISIBLE);
            }
        }

        holder.chatIdView.setText((String) ((HashMap) chats.get(position))
                .get("chat_id"));

        holder.userIdView.setText((String) ((HashMap) chats.get(position))
				.get("user_id"));

		holder.profilePhotoText.setText(profilePhoto);

		holder.usernameView.setText((String) ((HashMap) chats.get(position))
				.get("username"));

		holder.usernameView.setTypeface(chatsActivity.regularFont);

		holder.textView.setText((String) ((HashMap) chats.get(position))
				.get("text"));

		holder.textView.setTypeface(chatsActivity.lightFont);

        // A new listener is set on each bind so that a tap uses this position, not the one the
        // recycled row showed before.
        holder.container.setOnClickListener(new ChatItemClickListener(this, position, holder));

		return convertView;
	}

}
