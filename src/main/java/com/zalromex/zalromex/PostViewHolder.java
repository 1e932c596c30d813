/*
 * Groups the views of one post row for PostAdapter, keeping a reference to that adapter. The view
 * fields start null and are filled by whatever builds the row.
 */
package com.zalromex.zalromex;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class PostViewHolder {

    /**
     * The adapter this holder belongs to, fixed at construction.
     */
    final PostAdapter adapter;
    ImageView userImageView, photoImageView;
    ImageButton ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5;
    ImageButton ratingStar6, ratingStar7, ratingStar8, ratingStar9, ratingStar10, likeButton;
    TextView usernameTextView, withTextView, taggedUsersTextView, dateTextView, textTextView;
    TextView ratingTextView, ratingsTextView, likesTextView, commentsTextView;
    TextView userIdTextView, postIdTextView, profilePhotoTextView, photo1TextView, photo2TextView;
    TextView likedTextView, taggedNumberTextView;
    ProgressBar ratingProgressBar;

    PostViewHolder(PostAdapter adapter) {
        this.adapter = adapter;
    }
}
