/*
 * Holds the views of one trending-post row in fields that the adapter fills and the star listeners
 * pass back to it; it has no behavior beyond keeping its adapter.
 */
package com.zalromex.zalromex;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class TrendingPostViewHolder {

    final TrendingPostAdapter adapter;
    ImageView userImageView, postImageView;
    /**
     * Ten star buttons, one for each rating from 1 to 10, so the adapter can color as many stars
     * as the chosen rating.
     */
    ImageButton ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5;
    ImageButton ratingStar6, ratingStar7, ratingStar8, ratingStar9, ratingStar10, likeButton;
    TextView usernameTextView, withTextView, taggedUsersTextView, dateTextView, postTextView;
    TextView ratingTextView, ratingsTextView, likesTextView, commentsTextView;
    TextView userIdTextView, postIdTextView, profilePhotoTextView, postPhoto1TextView, postPhoto2TextView;
    TextView likedTextView, taggedNumberTextView;
    ProgressBar ratingProgressBar;

    TrendingPostViewHolder(TrendingPostAdapter adapter) {
        this.adapter = adapter;
    }
}
