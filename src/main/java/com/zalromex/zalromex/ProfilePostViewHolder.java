/*
 * Keeps references to the views of one profile post row: two images, ten rating star buttons and a
 * like button, text views for the visible labels and for ids, photo urls and the liked flag, and a
 * progress bar for the rating. It has no behavior of its own.
 */
package com.zalromex.zalromex;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProfilePostViewHolder {

    final ProfilePostAdapter adapter;
    ImageView profileImageView, photoImageView;
    ImageButton ratingStar1Button, ratingStar2Button, ratingStar3Button, ratingStar4Button, ratingStar5Button;
    ImageButton ratingStar6Button, ratingStar7Button, ratingStar8Button, ratingStar9Button, ratingStar10Button, likeButton;
    TextView usernameTextView, withTextView, taggedUsersTextView, dateTextView, textTextView;
    TextView ratingTextView, ratingsTextView, likesTextView, commentsTextView;
    TextView userIdTextView, postIdTextView, profilePhotoTextView, photo1TextView, photo2TextView;
    TextView likedTextView, taggedNumberTextView;
    ProgressBar ratingProgressBar;

    ProfilePostViewHolder(ProfilePostAdapter adapter) {
        this.adapter = adapter;
    }
}
