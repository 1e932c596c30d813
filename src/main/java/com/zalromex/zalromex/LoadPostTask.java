/*
 * Loads the current post for the signed-in user and fills the Post screen with it. loadPost runs
 * in the background and only copies the reply's fields onto Post. showPost then runs in
 * onPostExecute and draws the avatar, the post photo, the like state and count, the tag count, the
 * text, the average rating with an animated bar, and the user's own star rating. It also shows
 * owner controls, plus a LoadVisibilityTask, when the post belongs to the signed-in user, and a
 * report button when it does not.
 */
package com.zalromex.zalromex;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadPostTask extends AsyncTask<String, Void, String> {

    final Post post;

    LoadPostTask(Post post) {
        this.post = post;
    }

    protected String loadPost(String... strings) {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("post_id", post.postId));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject jsonObj = post.jsonParser.makeHttpRequest("https://photoshare.example/a_get_post.php", "POST", params);

        try {

            // The result is kept on Post because showPost changes nothing on screen unless it is
            // 1.
            post.result = jsonObj.getInt("result");

            if (post.result == 1) {
                post.text = jsonObj.getString("text");
                post.date = jsonObj.getString("date");
                post.likes = jsonObj.getInt("likes");
                // likeCount starts equal to the server's like count.
                post.likeCount = post.likes;
                post.liked = jsonObj.getInt("liked");
                post.tagged = jsonObj.getString("tagged");
                post.postPhoto = jsonObj.getString("post_photo");
                post.postUserId = jsonObj.getString("user_id");
                post.postUsername = jsonObj.getString("username");
                post.profilePhoto = jsonObj.getString("profile_photo");
                post.ratingsNumber = jsonObj.getInt("ratings_number");
                post.ratingsSum = jsonObj.getInt("ratings_sum");
                post.rating = jsonObj.getInt("rating");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showPost(String s) {

        if (post.result == 1) {

            // An empty URL skips Picasso and leaves the view as it was; the post photo view is
            // made visible only when there is a photo to load.
            if (!post.profilePhoto.equalsIgnoreCase("")) {
                Picasso.with(post.getApplicationContext())
                        .load(post.profilePhoto)
                        .fit()
                        .centerInside()
                        .into(post.profilePhotoView);
            }

            if (!post.postPhoto.equalsIgnoreCase("")) {

                if (post.postPhotoView.getVisibility() == View.GONE) {
                    post.postPhotoView.setVisibility(View.VISIBLE);
                }

                Picasso.with(post.getApplicationContext())
                        .load(post.postPhoto)
                        .into(post.postPhotoView);
            }

            // A liked value of 0 gives the grey thumb, and any other value gives the black one.
            if (post.liked == 0) {
                post.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
            } else {
                post.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            }

            post.usernameText.setText(post.postUsername);
            post.dateText.setText(post.date);
            post.postText.setText(post.text);

            // Only exactly 1 takes the singular: 1 like, but 0 likes and 7 likes.
            if (post.likes == 1) {
                post.likesText.setText(post.likes + " like");
            } else {
                post.likesText.setText(post.likes + " likes");
            }

            // tagged is a count sent as a string. "0" leaves the tag label and text untouched; "1"
            // shows "1 other" and "5" shows "5 others", and both views are made visible.
            if (!post.tagged.equalsIgnoreCase("0")) {
                if (post.tagged.equalsIgnoreCase("1")) {
                    post.taggedText.setText(post.tagged + " other");
                } else {
                    post.taggedText.setText(post.tagged + " others");
                }

                if (post.taggedLabel.getVisibility() == View.GONE) {
                    post.taggedLabel.setVisibility(View.VISIBLE);
                }
                if (post.taggedText.getVisibility() == View.GONE) {
                    post.taggedText.setVisibility(View.VISIBLE);
                }
            }

            // With empty text, postText keeps whatever visibility it already had.
            if (!post.text.equalsIgnoreCase("")) {

                if (post.postText.getVisibility() == View.GONE) {
                    post.postText.setVisibility(View.VISIBLE);
                }

                post.postText.setText(post.text);
            }

            // User ids are compared ignoring case. LoadVisibilityTask relies on postUserId, which
            // was set in loadPost before this runs.
            if (MainActivity.userId.equalsIgnoreCase(post.postUserId)) {

                if (post.ownerControls.getVisibility() == View.GONE) {
                    post.ownerControls.setVisibility(View.VISIBLE);
                }

                new LoadVisibilityTask(post).execute();
            } else {

                if (post.reportButton.getVisibility() == View.GONE) {
                    post.reportButton.setVisibility(View.VISIBLE);
                }
            }

            // Starts at "0" so that with no ratings the progress bar parses 0 below.
            String ratingsStr = "0";

            if (post.ratingsNumber == 0) {
                post.ratingText.setText("0.00");
            } else {
                // Average to two decimals; Locale.US forces a dot separator so Double.parseDouble
                // can read the string back. Example: a sum of 17 over 4 ratings gives "4.25".
                ratingsStr = String.format(Locale.US, "%.2f", (double) post.ratingsSum / (double) post.ratingsNumber);
                post.ratingText.setText("" + ratingsStr);
            }

            // Progress is the average times 100, so 4.25 becomes 425. ObjectAnimator exists only
            // from Honeycomb on, where the bar animates for one second while slowing down; older
            // devices set the value directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ObjectAnimator animation = ObjectAnimator.ofInt(post.ratingProgressBar, "progress",
                        (int) (Double.parseDouble(ratingsStr) * 100));
                animation.setDuration(1000);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            } else {
                post.ratingProgressBar.setProgress((int) (Double.parseDouble(ratingsStr) * 100));
            }

            // Same singular rule as likes: 1 rating, but 0 ratings and 3 ratings.
            if (post.ratingsNumber == 1) {
                post.ratingsText.setText(post.ratingsNumber + " rating");
            } else {
                post.ratingsText.setText(post.ratingsNumber + " ratings");
            }

            // The first rating stars turn blue, so 3 fills star1 to star3. No star is ever set
            // back, and a value outside 1 to 10 changes none.
            if (post.rating == 1) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 2) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 3) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 4) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 5) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
                post.star5.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 6) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
                post.star5.setBackgroundResource(R.drawable.blue_star);
                post.star6.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 7) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
                post.star5.setBackgroundResource(R.drawable.blue_star);
                post.star6.setBackgroundResource(R.drawable.blue_star);
                post.star7.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 8) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
                post.star5.setBackgroundResource(R.drawable.blue_star);
                post.star6.setBackgroundResource(R.drawable.blue_star);
                post.star7.setBackgroundResource(R.drawable.blue_star);
                post.star8.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 9) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
                post.star5.setBackgroundResource(R.drawable.blue_star);
                post.star6.setBackgroundResource(R.drawable.blue_star);
                post.star7.setBackgroundResource(R.drawable.blue_star);
                post.star8.setBackgroundResource(R.drawable.blue_star);
                post.star9.setBackgroundResource(R.drawable.blue_star);
            } else if (post.rating == 10) {
                post.star1.setBackgroundResource(R.drawable.blue_star);
                post.star2.setBackgroundResource(R.drawable.blue_star);
                post.star3.setBackgroundResource(R.drawable.blue_star);
                post.star4.setBackgroundResource(R.drawable.blue_star);
                post.star5.setBackgroundResource(R.drawable.blue_star);
                post.star6.setBackgroundResource(R.drawable.blue_star);
                post.star7.setBackgroundResource(R.drawable.blue_star);
                post.star8.setBackgroundResource(R.drawable.blue_star);
                post.star9.setBackgroundResource(R.drawable.blue_star);
                post.star10.setBackgroundResource(R.drawable.blue_star);
            }
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadPost(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        showPost(s);
    }
}
