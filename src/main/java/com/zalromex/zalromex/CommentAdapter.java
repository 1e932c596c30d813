/*
 * Feeds a ListView with comment rows, each a HashMap whose keys comment_id, user_id, username,
 * text, date and profile_photo are filled by LoadCommentsTask. getView inflates single_comment
 * once per new row and keeps its views in a CommentViewHolder stored as the view's tag, so a
 * recycled row skips the lookups. It then binds the text, the fonts taken from the Post, and an
 * avatar loaded by Picasso. Tapping the avatar or the username opens the commenter's profile
 * through listeners that read the list when tapped. addComments appends a later page and redraws
 * the list.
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

public class CommentAdapter extends BaseAdapter {

    /**
     * Supplies the application context for Picasso and the bold and regular fonts used on every
     * row.
     */
    final Post post;
    Activity activity;
    /**
     * Raw list of HashMap<String, String> rows, which the click listeners also read directly by
     * position.
     */
    public ArrayList comments;

    public CommentAdapter(Post post, Activity activity, ArrayList comments) {
        super();
        this.post = post;
        this.activity = activity;
        this.comments = comments;
    }

    /**
     * Appends rather than replaces, because LoadCommentsTask builds a fresh list for each page, so
     * earlier pages survive only in this adapter's own list; a null list is created first.
     */
    public void addComments(ArrayList newComments) {
        if (comments == null) {
            comments = new ArrayList();
        }
        comments.addAll(newComments);
        notifyDataSetChanged();
    }

    public int getCount() {
        return comments.size();
    }

    public Object getItem(int position) {
        return comments.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CommentViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Only a row that is not being recycled is inflated and searched for its views; a recycled
        // row brings its holder back through the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.single_comment, null);
            holder = new CommentViewHolder(this);
            holder.photo = (ImageView) view.findViewById(R.id.imageViewSingleCommentUser);
            holder.username = (TextView) view.findViewById(R.id.singleCommentUsername);
            holder.text = (TextView) view.findViewById(R.id.singleCommentText);
            holder.date = (TextView) view.findViewById(R.id.singleCommentDate);
            holder.commentId = (TextView) view.findViewById(R.id.singleCommentId);
            holder.userId = (TextView) view.findViewById(R.id.singleCommentUserId);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        String photoUrl = (String) ((HashMap) comments.get(position)).get("profile_photo");

        // A recycled row may still hold, or be loading, another comment's avatar, so an empty URL
        // cancels that request and clears the image.
        if (!photoUrl.equalsIgnoreCase("")) {
            Picasso.with(post.getApplicationContext())
                    .load(photoUrl)
                    .fit()
                    .centerInside()
                    .into(holder.photo);
        } else {
            Picasso.with(post.getApplicationContext()).cancelRequest(holder.photo);
            holder.photo.setImageDrawable(null);
        }

        holder.username.setText((CharSequence) ((HashMap) comments.get(position)).get("username"));
        holder.username.setTypeface(post.boldFont);
        holder.text.setText((CharSequence) ((HashMap) comments.get(position)).get("text"));
        holder.text.setTypeface(post.regularFont);
        holder.date.setText((CharSequence) ((HashMap) comments.get(position)).get("date"));
        holder.date.setTypeface(post.regularFont);
        holder.commentId.setText((CharSequence) ((HashMap) comments.get(position)).get("comment_id"));
        holder.userId.setText((CharSequence) ((HashMap) comments.get(position)).get("user_id"));

        // Listeners are replaced on every bind so the position they capture matches the comment
        // the row now shows.
        holder.photo.setOnClickListener(new CommentPhotoClickListener(this, position));
        holder.username.setOnClickListener(new CommentUsernameClickListener(this, position));

        return view;
    }
}
