/*
 * Loads a user's profile from the server and fills the Profile screen with it. doInBackground
 * posts the viewer's id and the profile's id, then copies each JSON field into fields on profile.
 * onPostExecute reads those fields on the UI thread to set texts, show buttons, load images with
 * Picasso and animate the rating bar. All data passes through the shared Profile instance, and the
 * task's own result is always null.
 */
package com.zalromex.zalromex;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileLoadTask extends AsyncTask<String, String, String> {
    final Profile profile;

    ProfileLoadTask(Profile profile) {
        this.profile = profile;
    }

    protected String doInBackground(String... args) {
        // Each load replaces the posts list with a new empty one, so posts from an earlier load
        // are dropped.
        profile.posts = new ArrayList<>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_profile", profile.userId));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        JSONObject jObj = profile.jsonParser.makeHttpRequest("https://zalromex.com/a_profile.php",
                "POST", params);
        try {
            // Fields are read in order. A missing or mistyped key throws JSONException, which
            // stops reading at that field, so every later field keeps its earlier value.
            profile.result = jObj.getInt("result");
            profile.name = jObj.getString("name");
            profile.bio = jObj.getString("bio");
            profile.verified = jObj.getInt("verified");
            profile.friends = jObj.getInt("friends");
            profile.follow = jObj.getInt("follow");
            profile.friendsNumber = jObj.getString("friendsnumber");
            profile.followingNumber = jObj.getString("followingnumber");
            profile.followersNumber = jObj.getString("followersnumber");
            profile.profilePhoto = jObj.getString("profile_photo_2");
            profile.profilePhotoFull = jObj.getString("profile_photo_3");
            profile.headerPhoto = jObj.getString("header_photo_1");
            profile.headerPhotoFull = jObj.getString("header_photo_2");
            profile.ratingsNumber = jObj.getInt("ratings_number");
            profile.ratingsSum = jObj.getInt("ratings_sum");
            // 1 - sent request, 2 - received request
            if (profile.friends == 0)
                profile.friendRequest = jObj.getInt("friendrequest");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String file_url) {
        profile.nameTextView.setText(profile.name);
        // The verified badge is only ever made visible here and is never hidden.
        if (profile.verified == 1 && profile.findViewById(R.id.imageViewVerified).getVisibility() == View.GONE) {
            profile.findViewById(R.id.imageViewVerified).setVisibility(View.VISIBLE);
        }
        // The label changes only when follow is 1; otherwise the follow button keeps whatever text
        // it already has.
        if (profile.follow == 1) {
            profile.followButton.setText("Unfollow");
        }
        profile.friendsNumberTextView.setText(profile.friendsNumber);
        profile.followingNumberTextView.setText(profile.followingNumber);
        profile.followersNumberTextView.setText(profile.followersNumber);
        // A friends value of 1 shows the unfriend and message buttons. A value of 0 shows the
        // add-friend, follow and message buttons. Any other value leaves all these buttons as they
        // are.
        if (profile.friends == 1) {
            if (profile.unfriendButton.getVisibility() == View.GONE) {
                profile.unfriendButton.setVisibility(View.VISIBLE);
            }
            if (profile.messageButton.getVisibility() == View.GONE) {
                profile.messageButton.setVisibility(View.VISIBLE);
            }
        } else if (profile.friends == 0) {
            // Any friendRequest value other than 1 or 2 leaves the add-friend button's current
            // label unchanged.
            if (profile.friendRequest == 1) {
                profile.addFriendButton.setText("Friend Request Sent");
            } else if (profile.friendRequest == 2) {
                profile.addFriendButton.setText("Friend Request Received");
            }
            if (profile.addFriendButton.getVisibility() == View.GONE) {
                profile.addFriendButton.setVisibility(View.VISIBLE);
            }
            if (profile.followButton.getVisibility() == View.GONE) {
                profile.followButton.setVisibility(View.VISIBLE);
            }
            if (profile.messageButton.getVisibility() == View.GONE) {
                profile.messageButton.setVisibility(View.VISIBLE);
            }
        }
        // An empty string means the profile has no photo, so no image request is made.
        if (!profile.profilePhoto.equalsIgnoreCase("")) {
            Picasso.with(profile.getApplicationContext())
                    .load(profile.profilePhoto).fit().centerInside()
                    .into(profile.profilePhotoImageView);
        }
        if (!profile.headerPhoto.equalsIgnoreCase("")) {
            Picasso.with(profile.getApplicationContext())
                    .load(profile.headerPhoto).into(profile.headerPhotoImageView);
            if (profile.headerPhotoImageView.getVisibility() == View.GONE) {
                profile.headerPhotoImageView.setVisibility(View.VISIBLE);
            }
            // With a header image present, the top layout gets a background whose alpha byte is
            // 00, so it is fully transparent and the header shows through.
            profile.findViewById(R.id.linearLayoutProfileTop)
                    .setBackgroundColor(Color.parseColor("#000b93e9"));
        } else {
            // With no header, the add-header button appears only when the profile belongs to the
            // signed-in user, and viewTop is shown in the header's place.
            if (profile.userId.equalsIgnoreCase((MainActivity.userId))) {
                if (profile.addHeaderPhotoButton.getVisibility() == View.GONE) {
                    profile.addHeaderPhotoButton
                            .setVisibility(View.VISIBLE);
                }
            }
            if (profile.findViewById(R.id.viewTop).getVisibility() == View.GONE) {
                profile.findViewById(R.id.viewTop).setVisibility(View.VISIBLE);
            }
        }
        // The photo view is made visible only if it is INVISIBLE; a GONE view stays gone.
        if (profile.profilePhotoImageView.getVisibility() == View.INVISIBLE) {
            profile.profilePhotoImageView.setVisibility(View.VISIBLE);
        }
        // An empty bio hides the bio view. Any other bio is set as text and the view is shown.
        if (profile.bio.equalsIgnoreCase("")) {
            if (profile.bioTextView.getVisibility() == View.VISIBLE) {
                profile.bioTextView.setVisibility(View.GONE);
            }
        } else {
            profile.bioTextView.setText(profile.bio);
            if (profile.bioTextView.getVisibility() == View.GONE) {
                profile.bioTextView.setVisibility(View.VISIBLE);
            }
        }
        // The fade-in runs only when the container goes from GONE to VISIBLE, so later reloads do
        // not replay it.
        if (profile.findViewById(R.id.relativeLayoutProfile).getVisibility() == View.GONE) {
            profile.findViewById(R.id.relativeLayoutProfile).setVisibility(View.VISIBLE);
            Animation fadeIn = AnimationUtils.loadAnimation(
                    profile.getApplicationContext(), R.anim.abc_fade_in);
            profile.findViewById(R.id.relativeLayoutProfile).startAnimation(fadeIn);
        }
        // When there are no ratings, s1 stays "0", so the bar goes to 0 while the text reads
        // "0.00".
        String s1 = "0";
        if (profile.ratingsNumber == 0) {
            profile.ratingTextView.setText("0.00");
        } else {
            // The average is ratingsSum / ratingsNumber, formatted to two decimals with Locale.US
            // so that the decimal separator is a dot, which Double.parseDouble below needs. For
            // example, a sum of 14 over 3 ratings gives "4.67" and a progress of 467.
            s1 = String.format(Locale.US, "%.2f", (double) (profile.ratingsSum)
                    / (profile.ratingsNumber));
            profile.ratingTextView.setText("" + s1);
        }
        // On Honeycomb and later, the progress animates over 1000 ms with deceleration; older
        // versions set it at once. In both cases the progress is the average times 100, truncated
        // to an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator anim = ObjectAnimator.ofInt(profile.ratingProgressBar,
                    "progress",
                    (int) (Double.parseDouble(s1) * 100));
            anim.setDuration(1000);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        } else {
            profile.ratingProgressBar.setProgress((int) (Double.parseDouble(s1)
                    * 100));
        }
        // The singular "rating" is used only when there is exactly one rating, and 0 reads "0
        // ratings".
        if (profile.ratingsNumber == 1) {
            profile.ratingsTextView.setText(profile.ratingsNumber + " rating");
        } else {
            profile.ratingsTextView.setText(profile.ratingsNumber + " ratings");
        }
    }
}
