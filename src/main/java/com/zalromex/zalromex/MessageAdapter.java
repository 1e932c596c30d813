/*
 * Backs the chat ListView with a list of message maps (message_id, user_id, text, date,
 * message_photo) and draws each one on the right for the signed-in user or on the left for
 * everyone else. The three UI-update runnables create the adapter once. After that they call
 * addMessages for first and polled batches and prependMessages for earlier ones, and both refresh
 * the list. getView reuses recycled rows through a MessageViewHolder kept in the view's tag and
 * resets every visibility it touches, so a row never keeps state from the message it showed
 * before.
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

public class MessageAdapter extends BaseAdapter {
    /**
     * The chat activity supplies the light typeface and the application context for Picasso, and
     * the photo listeners use it to start the photo screen.
     */
    final Chat chat;
    Activity activity;
    /**
     * Held by reference; the photo listeners read it by position when clicked.
     */
    public ArrayList messages;

    public MessageAdapter(Chat chat, Activity chatActivity, ArrayList initialMessages) {
        this.chat = chat;
        this.activity = chatActivity;
        // Stored as given, and getCount reads it directly, so it must be non-null before the list
        // first asks for its size.
        this.messages = initialMessages;
    }

    /**
     * Appends at the end: 3 polled messages after 10 give rows 0 to 12, and notifyDataSetChanged
     * makes the ListView redraw.
     */
    public void addMessages(ArrayList newMessages) {
        if (this.messages == null) {
            this.messages = new ArrayList();
        }
        this.messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    /**
     * Inserts the whole batch at index 0 in its received order, so 20 earlier messages shift the
     * old row 0 to index 20.
     */
    public void prependMessages(ArrayList earlierMessages) {
        if (this.messages == null) {
            this.messages = new ArrayList();
        }
        this.messages.addAll(0, earlierMessages);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.messages.size();
    }

    public Object getItem(int i) {
        return this.messages.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        MessageViewHolder messageViewHolder;
        // A null view means no recycled row is available: inflate the row and look up all child
        // views once, caching them in the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.single_item_chat, null);
            messageViewHolder = new MessageViewHolder(this);
            messageViewHolder.userIdView = (TextView) view.findViewById(R.id.textViewUserId);
            messageViewHolder.messageIdView = (TextView) view.findViewById(R.id.textViewMessageId);
            messageViewHolder.dateLeftView = (TextView) view.findViewById(R.id.textViewDateLeft);
            messageViewHolder.dateRightView = (TextView) view.findViewById(R.id.textViewDateRight);
            messageViewHolder.textLeftView = (TextView) view.findViewById(R.id.textViewTextLeft);
            messageViewHolder.textLeft2View = (TextView) view.findViewById(R.id.textViewTextLeft2);
            messageViewHolder.textRightView = (TextView) view.findViewById(R.id.textViewTextRight);
            messageViewHolder.textRight2View = (TextView) view.findViewById(R.id.textViewTextRight2);
            messageViewHolder.photoLeftView = (ImageView) view.findViewById(R.id.imageViewMessagePhotoLeft);
            messageViewHolder.photoRightView = (ImageView) view.findViewById(R.id.imageViewMessagePhotoRight);
            messageViewHolder.leftLayout = (LinearLayout) view.findViewById(R.id.linearLayoutMessageLeft);
            messageViewHolder.rightLayout = (LinearLayout) view.findViewById(R.id.linearLayoutMessageRight);
            view.setTag(messageViewHolder);

        } else {
            // Recycled row: its cached lookups are reused, but its visibilities still reflect the
            // previous message, hence the resets below.
            messageViewHolder = (MessageViewHolder) view.getTag();
        }
        messageViewHolder.messageIdView.setText((CharSequence) ((HashMap) this.messages.get(position)).get("message_id"));
        String user_id = (String) ((HashMap) this.messages.get(position)).get("user_id");
        messageViewHolder.userIdView.setText(user_id);
        String message_photo = (String) ((HashMap) this.messages.get(position)).get("message_photo");
        String text = (String) ((HashMap) this.messages.get(position)).get("text");
        // user_id is compared exactly with MainActivity.userId; a match renders on the right side,
        // and anything else on the left.
        if (user_id.equals(MainActivity.userId)) {
            messageViewHolder.dateRightView.setTypeface(this.chat.lightFont);
            messageViewHolder.textRightView.setTypeface(this.chat.lightFont);
            messageViewHolder.dateRightView.setText((CharSequence) ((HashMap) this.messages.get(position)).get("date"));
            // Non-empty text goes in the main text view; an empty text instead puts five spaces in
            // the second view and hides the main one.
            if (!text.equalsIgnoreCase("")) {
                messageViewHolder.textRightView.setText(text);
                if (messageViewHolder.textRightView.getVisibility() == View.GONE) {
                    messageViewHolder.textRightView.setVisibility(View.VISIBLE);
                }
                if (messageViewHolder.textRight2View.getVisibility() == View.VISIBLE) {
                    messageViewHolder.textRight2View.setVisibility(View.GONE);
                }
            } else {
                messageViewHolder.textRight2View.setText("     ");
                if (messageViewHolder.textRight2View.getVisibility() == View.GONE) {
                    messageViewHolder.textRight2View.setVisibility(View.VISIBLE);
                }
                if (messageViewHolder.textRightView.getVisibility() == View.VISIBLE) {
                    messageViewHolder.textRightView.setVisibility(View.GONE);
                }
            }
            // A non-empty message_photo is loaded by Picasso as a URL, and fit().centerInside()
            // scales it into the view's bounds without cropping; an empty value hides the image.
            if (!message_photo.equalsIgnoreCase("")) {
                if (messageViewHolder.photoRightView.getVisibility() == View.GONE) {
                    messageViewHolder.photoRightView.setVisibility(View.VISIBLE);
                }
                Picasso.with(this.chat.getApplicationContext()).load(message_photo).fit().centerInside().into(messageViewHolder.photoRightView);
            } else if (messageViewHolder.photoRightView.getVisibility() == View.VISIBLE) {
                messageViewHolder.photoRightView.setVisibility(View.GONE);
            }
            // Hides the opposite side's date and layout and shows this side's, undoing whatever
            // the recycled row had.
            if (messageViewHolder.dateLeftView.getVisibility() == View.VISIBLE) {
                messageViewHolder.dateLeftView.setVisibility(View.GONE);
            }
            if (messageViewHolder.leftLayout.getVisibility() == View.VISIBLE) {
                messageViewHolder.leftLayout.setVisibility(View.GONE);
            }
            if (messageViewHolder.dateRightView.getVisibility() == View.GONE) {
                messageViewHolder.dateRightView.setVisibility(View.VISIBLE);
            }
            if (messageViewHolder.rightLayout.getVisibility() == View.GONE) {
                messageViewHolder.rightLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Mirror of the right-hand branch, for messages from any other user.
            messageViewHolder.dateLeftView.setTypeface(this.chat.lightFont);
            messageViewHolder.textLeftView.setTypeface(this.chat.lightFont);
            messageViewHolder.dateLeftView.setText((CharSequence) ((HashMap) this.messages.get(position)).get("date"));
            if (!text.equalsIgnoreCase("")) {
                messageViewHolder.textLeftView.setText(text);
                if (messageViewHolder.textLeftView.getVisibility() == View.GONE) {
                    messageViewHolder.textLeftView.setVisibility(View.VISIBLE);
                }
                if (messageViewHolder.textLeft2View.getVisibility() == View.VISIBLE) {
                    messageViewHolder.textLeft2View.setVisibility(View.GONE);
                }
            } else {
                messageViewHolder.textLeft2View.setText("     ");
                if (messageViewHolder.textLeft2View.getVisibility() == View.GONE) {
                    messageViewHolder.textLeft2View.setVisibility(View.VISIBLE);
                }
                if (messageViewHolder.textLeftView.getVisibility() == View.VISIBLE) {
                    messageViewHolder.textLeftView.setVisibility(View.GONE);
                }
            }
            if (!message_photo.equalsIgnoreCase("")) {
                if (messageViewHolder.photoLeftView.getVisibility() == View.GONE) {
                    messageViewHolder.photoLeftView.setVisibility(View.VISIBLE);
                }
                Picasso.with(this.chat.getApplicationContext()).load(message_photo).fit().centerInside().into(messageViewHolder.photoLeftView);
            } else if (messageViewHolder.photoLeftView.getVisibility() == View.VISIBLE) {
                messageViewHolder.photoLeftView.setVisibility(View.GONE);
            }
            if (messageViewHolder.dateRightView.getVisibility() == View.VISIBLE) {
                messageViewHolder.dateRightView.setVisibility(View.GONE);
            }
            if (messageViewHolder.rightLayout.getVisibility() == View.VISIBLE) {
                messageViewHolder.rightLayout.setVisibility(View.GONE);
            }
            if (messageViewHolder.dateLeftView.getVisibility() == View.GONE) {
                messageViewHolder.dateLeftView.setVisibility(View.VISIBLE);
            }
            if (messageViewHolder.leftLayout.getVisibility() == View.GONE) {
                messageViewHolder.leftLayout.setVisibility(View.VISIBLE);
            }
        }
        // Both listeners are rebound on every call with the current position, so a recycled row
        // never opens the photo of a message it showed earlier.
        messageViewHolder.photoRightView.setOnClickListener(new OpenMessagePhotoRightListener(this, position));

        messageViewHolder.photoLeftView.setOnClickListener(new OpenMessagePhotoLeftListener(this, position));
        return view;
    }
}
