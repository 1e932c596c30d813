/*
 * Binds a list of post maps to single_post rows on the Profile screen and keeps each row's rating
 * and like displays in step with those maps. getView inflates or reuses a row through a
 * ProfilePostViewHolder, fills it from the map at that position, and attaches fresh click
 * listeners that carry the position, the holder, and the rating or liked flag read at bind time.
 * applyStars, updateRatingSummary and submitRating redraw the stars, recompute the shown average
 * and send a rating for the holder or position they are given. The maps are shared state: the like
 * listener writes into them directly, and addPosts appends a page and asks the list to rebind.
 */
package com.zalromex.zalromex;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Binds each post map to a single_post row. Every map must hold all keys read in getView as
 * strings, since a null value throws on equalsIgnoreCase or parseInt.
 */
public class ProfilePostAdapter extends BaseAdapter {

	// Profile activity which owns this adapter
	final Profile profile;
	// activity it will be rendered to/in
	Activity activity;
	// list of posts
	public ArrayList posts;

	/*
	 * Initialise the PostAdapter passing in the owning Profile, the activity and a list of posts to be loaded
	 */
	public ProfilePostAdapter(Profile profile, Activity activity, ArrayList posts) {
		// The posts list is kept as passed in, not copied, so later changes to it show after
		// notifyDataSetChanged.
		this.profile = profile;
		// Used in getView for its layout inflater.
		this.activity = activity;
		this.posts = posts;
	}

	@Override
	public int getCount() {
		// The list must be non-null once the adapter is attached; within this class only addPosts
		// creates one when it is missing.
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw post map; callers cast it to HashMap the same way getView does.
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are recycled, so every field set below must be set for each position, not only when
		// the view is first inflated.
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		
		final ProfilePostViewHolder holder;

		// The holder is built once per inflated view and stored as its tag, so the findViewById
		// lookups run only on first inflation.
		if (convertView == null) {
			// Inflating with a null parent means the row root's layout_ attributes from XML are
			// not applied against the list.
			convertView = layoutInflater.inflate(R.layout.single_post, null);

			// The holder keeps a reference to this adapter, and its view fields are filled in one
			// by one below.
			holder = new ProfilePostViewHolder(this);

			/*
			 * Initialise ProfilePostViewHolder
			 */
			holder.profileImageView = (ImageView) convertView.findViewById(R.id.imageViewSinglePostUser); 
			holder.photoImageView = (ImageView) convertView.findViewById(R.id.imageViewSinglePostPhoto);			
			// The ten star buttons are looked up in order 1 to 10, matching how applyStars colours
			// them from the left.
			holder.ratingStar1Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar1); 
			holder.ratingStar2Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar2); 
			holder.ratingStar3Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar3); 
			holder.ratingStar4Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar4); 
			holder.ratingStar5Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar5); 
			holder.ratingStar6Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar6); 
			holder.ratingStar7Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar7); 
			holder.ratingStar8Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar8); 
			holder.ratingStar9Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar9); 
			holder.ratingStar10Button = (ImageButton) convertView.findViewById(R.id.imageButtonRatingStar10); 
			// likeButton and likesTextView are the two views that ProfileLikeClickListener changes
			// directly on a tap.
			holder.likeButton = (ImageButton) convertView.findViewById(R.id.imageButtonLike); 
			holder.usernameTextView = (TextView) convertView.findViewById(R.id.singlePostUsername); 
			holder.withTextView = (TextView) convertView.findViewById(R.id.singlePostWith); 
			holder.taggedUsersTextView = (TextView) convertView.findViewById(R.id.singlePostTaggedUsers); 
			holder.dateTextView = (TextView) convertView.findViewById(R.id.singlePostDate);
			holder.textTextView = (TextView) convertView.findViewById(R.id.singlePostText);
			holder.ratingTextView = (TextView) convertView.findViewById(R.id.textViewRating);
			holder.ratingsTextView = (TextView) convertView.findViewById(R.id.textViewRatings);
			holder.likesTextView = (TextView) convertView.findViewById(R.id.textViewLikes);
			holder.commentsTextView = (TextView) convertView.findViewById(R.id.textViewComments);
			// This TextView and the ones after it receive the post's raw ids, URLs, liked flag and
			// tag count at the end of getView.
			holder.userIdTextView = (TextView) convertView.findViewById(R.id.singlePostUserId);
			holder.postIdTextView = (TextView) convertView.findViewById(R.id.singlePostId);
			holder.profilePhotoTextView = (TextView) convertView.findViewById(R.id.singlePostProfilePhoto);
			holder.photo1TextView = (TextView) convertView.findViewById(R.id.singlePostPhoto1);
			holder.photo2TextView = (TextView) convertView.findViewById(R.id.singlePostPhoto2);
			holder.likedTextView = (TextView) convertView.findViewById(R.id.singlePostLiked);
			holder.taggedNumberTextView = (TextView) convertView.findViewById(R.id.singlePostTaggedNumber);
			holder.ratingProgressBar = (ProgressBar) convertView.findViewById(R.id.progressBarRating);

			convertView.setTag(holder);
		} else {
			// A recycled view always carries the holder set when it was inflated.
			holder = (ProfilePostViewHolder) convertView.getTag();
		}
		
		/*
		 * Apply fonts to specified TextViews
		 */
		holder.usernameTextView.setTypeface(profile.regularTypeface);
		// The fonts come from the owning Profile, so both of its typefaces must be loaded before
		// the first row binds.
		holder.dateTextView.setTypeface(profile.lightTypeface);
		holder.ratingTextView.setTypeface(profile.lightTypeface);
		holder.ratingsTextView.setTypeface(profile.lightTypeface);
		holder.likesTextView.setTypeface(profile.lightTypeface);
		holder.commentsTextView.setTypeface(profile.lightTypeface);

		/*
		 * Load user's profile image if available
		 */
		String profilePhoto = (String) ((HashMap) posts.get(position)).get("profile_photo");

		// An empty string means no profile photo, and no load is started.
		if (!profilePhoto.equalsIgnoreCase("")) {
			// fit() sizes the image to the view's measured bounds, so Picasso defers the load
			// until the view is laid out. centerInside keeps the whole image visible within those
			// bounds.
			Picasso.with(profile.getApplicationContext())
			.load(profilePhoto)
			.fit().centerInside()
			.into(holder.profileImageView);
		} else {
			// Cancelling first stops an earlier load for this recycled view from landing after the
			// image has been cleared.
			Picasso.with(profile.getApplicationContext()).cancelRequest(holder.profileImageView);
			holder.profileImageView.setImageDrawable(null);
		}

		/*
		 * Load photo if available
		 */
		String postPhoto = (String) ((HashMap) posts.get(position)).get("post_photo");

		// A hidden photo view is shown again when a recycled row gets a post that has a photo.
		if (!postPhoto.equalsIgnoreCase("")) {
			if (holder.photoImageView.getVisibility() == View.GONE) {
				/*
				 * Change visibility of photo ImageView
				 */
				holder.photoImageView.setVisibility(View.VISIBLE);
			}

			// No fit() here, so the photo is decoded at its own size and the ImageView's scale
			// type decides how it is shown.
			Picasso.with(profile.getApplicationContext())
			.load(postPhoto)
			.into(holder.photoImageView);
		} else {
			// Clearing the drawable keeps a recycled row from showing the previous post's photo.
			Picasso.with(profile.getApplicationContext()).cancelRequest(holder.photoImageView);
			holder.photoImageView.setImageDrawable(null);
		}
		
		/*
		 * Set the user's username
		 */
		holder.usernameTextView.setText((String) ((HashMap) posts.get(position)).get("username"));

		/*
		 * Set the latest updated number of tagged users
		 */
		String taggedNumberText = (String) ((HashMap) posts.get(position)).get("tagged");

		// "0" tagged users clears both texts; "1" takes the singular "other" and any other count
		// takes "others".
		if (!taggedNumberText.equalsIgnoreCase("0")) {
			if (taggedNumberText.equalsIgnoreCase("1")) {
				holder.taggedUsersTextView.setText(taggedNumberText + " other");
			} else {
				// For example, "3" gives "3 others", shown after the " with " text.
				holder.taggedUsersTextView.setText(taggedNumberText + " others");
			}

			// The joiner is set again on every tagged bind because the branch for no tags blanks
			// it.
			holder.withTextView.setText(" with ");
			holder.withTextView.setTypeface(profile.lightTypeface);
			holder.taggedUsersTextView.setTypeface(profile.regularTypeface);

			// Only a GONE view is switched back to VISIBLE; an INVISIBLE one is left as it is.
			if (holder.withTextView.getVisibility() == View.GONE) {
				/*
				 * Change visibility of with TextView to visible
				 */
				holder.withTextView.setVisibility(View.VISIBLE);
			}

			if (holder.taggedUsersTextView.getVisibility() == View.GONE) {
				/*
				 * Change visibility of tagged users TextView to visible
				 */
				holder.taggedUsersTextView.setVisibility(View.VISIBLE);
			}
		} else {
			// Texts are cleared rather than left alone so a recycled row drops the previous post's
			// tags.
			holder.withTextView.setText("");
			holder.taggedUsersTextView.setText("");
		}

		/*
		 * Set the date
		 */
		holder.dateTextView.setText((String) ((HashMap) posts.get(position)).get("date"));

		/*
		 * Set the latest updated text
		 */
		String text = (String) ((HashMap) posts.get(position)).get("text");

		// An empty text clears the view so a recycled row shows no stale text.
		if (!text.equalsIgnoreCase("")) {
			/*
			 * Set TextView to be visible
			 */
			if (holder.textTextView.getVisibility() == View.GONE) {
				holder.textTextView.setVisibility(View.VISIBLE);
			}

			// This is set on every bind with text, so a recycled row always replaces the previous
			// post's text.
			holder.textTextView.setText(text);
			holder.textTextView.setTypeface(profile.lightTypeface);
		} else {
			holder.textTextView.setText("");
		}

		/*
		 * Set the latest updated number of ratings
		 */
		int ratingsNumber = Integer.parseInt((String) ((HashMap) posts.get(position)).get("ratings_number"));
		// The average is ratings_sum divided by ratings_number, and rating is this user's own
		// rating, with 0 meaning none.
		int ratingsSum = Integer.parseInt((String) ((HashMap) posts.get(position)).get("ratings_sum"));
		int rating = Integer.parseInt((String) ((HashMap) posts.get(position)).get("rating"));
		// Stays "0" when there are no ratings, so the progress below becomes 0.
		String roundedRating = "0";
		// Only the path without ObjectAnimator uses this.
		int ratingProgress = 0;

		// Zero ratings skips the division and shows "0.00".
		if (ratingsNumber == 0) {
			holder.ratingTextView.setText("0.00");
		} else {
			// For example, a sum of 17 over 4 ratings gives 4.25.
			double realRating = (double) ratingsSum / ratingsNumber;

			// Locale.US keeps a dot as the decimal mark, which Double.parseDouble below needs to
			// read the string back.
			roundedRating = String.format(Locale.US,"%.2f", realRating);

			holder.ratingTextView.setText("" + roundedRating);
		}

		/*
		 * Animate the rating ProgressBar
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Progress is the rounded average times 100, so 4.25 animates to 425. ObjectAnimator
			// exists only from Honeycomb on, hence the version check.
			ObjectAnimator progressAnimator = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int) (Double.parseDouble(roundedRating) * 100));
			// A 10.00 average gives 1000, so the bar's maximum decides where a full rating ends
			// up.
			progressAnimator.setDuration(1000);
			progressAnimator.setInterpolator(new DecelerateInterpolator());
			// With a single target value, the animator starts from the bar's current progress,
			// which on a recycled row is the previous post's value.
			progressAnimator.start();

		} else {
			// Without ObjectAnimator, the same value is set at once with no animation.
			ratingProgress = (int) (Double.parseDouble(roundedRating) * 100);

			holder.ratingProgressBar.setProgress(ratingProgress);
		}

		/*
		 * Add Rating or Ratings
		 */
		if (ratingsNumber == 1) {
			// Only exactly one rating takes the singular.
			holder.ratingsTextView.setText(ratingsNumber + " rating");
		} else {
			// Zero also takes the plural, giving "0 ratings".
			holder.ratingsTextView.setText(ratingsNumber + " ratings");
		}

		/*
		 * Highlight the stars of the user's own rating
		 */
		applyStars(holder, rating);

		/*
		 * Set the liked status of the post
		 */
		String liked = (String) ((HashMap) posts.get(position)).get("liked");

		// "0" means not liked; any other value shows the liked icon.
		if (liked.equalsIgnoreCase("0")) {
			holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
		} else {
			// For example, "1" shows the black icon, matching what ProfileLikeClickListener writes
			// back after a like.
			holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
		}

		String likesText = (String) ((HashMap) posts.get(position)).get("likes");

		// Only the string "1" takes the singular, so "01" would still read "likes".
		if (likesText.equalsIgnoreCase("1")) {
			/*
			 * Add a like
			 */
			likesText += " like";
		} else {
			/*
			 * Add likes
			 */
			likesText += " likes";
		}

		// The count is shown exactly as the map holds it, so a change made by a like tap appears
		// here on the next bind.
		holder.likesTextView.setText(likesText);

		String commentsText = (String) ((HashMap) posts.get(position)).get("comments");

		// Same rule as likes: only the exact string "1" is singular, so "0" reads "0 comments".
		if (commentsText.equalsIgnoreCase("1")) {
			/*
			 * Add a comment
			 */
			holder.commentsTextView.setText(commentsText + " comment");
		} else {
			/*
			 * Add comments
			 */
			holder.commentsTextView.setText(commentsText + " comments");
		}

		// These views hold this post's raw values on the row itself.
		holder.userIdTextView.setText((String) ((HashMap) posts.get(position)).get("user_id"));
		holder.postIdTextView.setText((String) ((HashMap) posts.get(position)).get("post_id"));
		holder.profilePhotoTextView.setText(profilePhoto);
		holder.photo1TextView.setText(postPhoto);
		// Receives post_photo, the same value that photo1TextView gets from postPhoto.
		holder.photo2TextView.setText((String) ((HashMap) posts.get(position)).get("post_photo"));
		// Holds the liked flag from bind time; a like tap changes the map and the button, not this
		// view.
		holder.likedTextView.setText(liked);
		// Holds the raw tagged count string, including "0" when no tags are shown.
		holder.taggedNumberTextView.setText(taggedNumberText);

		// Listeners are replaced on every bind so they hold this row's position, not the one a
		// recycled view had before.
		holder.profileImageView.setOnClickListener(new ProfileOpenProfileListener(this, position));
		// Tapping the username uses UserProfileClickListener, while tapping the profile image uses
		// ProfileOpenProfileListener.
		holder.usernameTextView.setOnClickListener(new UserProfileClickListener(this, position));
		// The holder is passed so the tap can restyle this row's button and count at once, and
		// liked is the flag read from the map above.
		holder.likeButton.setOnClickListener(new ProfileLikeClickListener(this, holder, position, liked));
		// These listeners take only the position and read the post from the list when tapped.
		holder.taggedUsersTextView.setOnClickListener(new ProfileTaggedClickListener(this, position));
		holder.likesTextView.setOnClickListener(new ProfileLikesClickListener(this, position));
		holder.photoImageView.setOnClickListener(new ProfilePostPhotoClickListener(this, position));

		/*
		 * Add click listeners to rating buttons
		 */

		// Each star listener gets the rating stored at bind time and passes it as the old rating,
		// which decides whether a click adds a rating or replaces one.
		holder.ratingStar1Button.setOnClickListener(new RatePostOneClickListener(this, position, holder, rating));
		holder.ratingStar2Button.setOnClickListener(new RatePostTwoClickListener(this, position, holder, rating));
		holder.ratingStar3Button.setOnClickListener(new RatePostThreeClickListener(this, position, holder, rating));
		// Stars 4 to 10 use the RatingStarNListener classes and stars 1 to 3 the RatePost classes;
		// all ten take the same four arguments.
		holder.ratingStar4Button.setOnClickListener(new RatingStar4Listener(this, position, holder,  rating));
		holder.ratingStar5Button.setOnClickListener(new RatingStar5Listener(this, position, holder, rating));
		holder.ratingStar6Button.setOnClickListener(new RatingStar6Listener(this, position, holder, rating));
		holder.ratingStar7Button.setOnClickListener(new RatingStar7Listener(this, position, holder, rating));
		holder.ratingStar8Button.setOnClickListener(new RatingStar8Listener(this, position, holder, rating));
		holder.ratingStar9Button.setOnClickListener(new RatingStar9Listener(this, position, holder, rating));
		holder.ratingStar10Button.setOnClickListener(new RatingStar10Listener(this, position, holder, rating));

		// This is the reused convertView when one was passed in, otherwise the newly inflated row.
		return convertView;
	}

	/*
	 * Helper method to submit a rating through an AsyncTask
	 */
	void submitRating(int position, int rating) {
		/*
		 * Pass information to the owning Profile activity
		 */
		profile.rating = rating;

        // The rating and post id reach the task only through these Profile fields, because only
        // the Profile is passed to it.
        profile.ratedPostId = (String) ((HashMap) posts.get(position)).get("post_id");

		/*
		 * AsyncTask handles the submission of the rating
		 */
		new SubmitRatingTask(profile).execute(new String[0]);
	}

	/*
	 * Helper method to apply the appropriate stars to the ProfilePostViewHolder
	 */
	void applyStars(ProfilePostViewHolder holder, int rating) {
		// Stars 1 through the rating turn blue and the rest gray. A rating outside 0 to 10 leaves
		// all ten backgrounds untouched, so a recycled row would keep its old stars.
		if (rating == 0) {
			// No rating from this user: all ten stars are gray.
			holder.ratingStar1Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 1) {
			// For example, a rating of 1 turns only the first star blue.
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 2) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 3) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 4) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 5) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 6) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 7) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 8) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 9) {
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.gray_star);
		} else if (rating == 10) {
			// The top rating turns all ten stars blue.
			holder.ratingStar1Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar9Button.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar10Button.setBackgroundResource(R.drawable.blue_star);
		}
	}

	/*
	 * Helper method to update the rating numbers
	 */
	final void updateRatingSummary(final ProfilePostViewHolder holder, int position, int oldRating, int userRating) {
		/*
		 * Check whether rating is new
		 */
		if (oldRating == 0) {
			// An old rating of 0 means the user had not rated, so the count goes up by one and the
			// new rating is added to the sum.
			int ratingsNumber = Integer.parseInt((String) ((HashMap) posts.get(position)).get("ratings_number"));
			// These values are read from the map only; this method changes the views and leaves
			// the map's totals as they were.
			int ratingsSum = Integer.parseInt((String) ((HashMap) posts.get(position)).get("ratings_sum"));

			/*
			 * Update the rating
			 */
			ratingsNumber = ratingsNumber + 1;
			// The count goes up and the new rating is added, so the first rating of a post gives
			// count 1 and sum equal to that rating.
			ratingsSum = ratingsSum + userRating;

			// For example, 4 ratings summing 17 plus a new 7 give 24 over 5, or "4.80" and
			// progress 480.
			double realRating = (double) ratingsSum / ratingsNumber;

			String roundedRating = String.format(Locale.US,"%.2f", realRating);

			// Only the path without ObjectAnimator uses this.
			int ratingProgress = 0;

			// The average text is set at once, while the bar below moves to it over one second.
			holder.ratingTextView.setText("" + roundedRating);

			/*
			 * Animate the rating ProgressBar
			 */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// The bar animates from its current value to the new average, so it slides from
				// the old rating to the new one.
				ObjectAnimator progressAnimator = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int) (Double.parseDouble(roundedRating) * 100));
				progressAnimator.setDuration(1000);
				progressAnimator.setInterpolator(new DecelerateInterpolator());
				progressAnimator.start();

			} else {
				ratingProgress = (int) (Double.parseDouble(roundedRating) * 100);

				holder.ratingProgressBar.setProgress(ratingProgress);
			}

			// After a first rating the count is at least 1, so "1 rating" appears only when this
			// was the post's first rating.
			if (ratingsNumber == 1) {
				/*
				 * Add Rating
				 */
				holder.ratingsTextView.setText(ratingsNumber + " rating");
			} else {
				/*
				 * Add Ratings
				 */
				holder.ratingsTextView.setText(ratingsNumber + " ratings");
			}
		} else {
			// A changed rating keeps the count and swaps the old rating for the new one in the
			// sum.
			int ratingsNumber = Integer.parseInt((String) ((HashMap) posts.get(position)).get("ratings_number"));
			// This branch assumes the old rating is already counted in ratings_number and included
			// in ratings_sum.
			int ratingsSum = Integer.parseInt((String) ((HashMap) posts.get(position)).get("ratings_sum"));

			/*
			 * Update the rating
			 */
			ratingsSum = ratingsSum - oldRating;
			ratingsSum = ratingsSum + userRating;

			// For example, a sum of 17 over 4 with 3 replaced by 8 gives 22 over 4, or "5.50" and
			// progress 550.
			double realRating = (double) ratingsSum / ratingsNumber;

			String roundedRating = String.format(Locale.US,"%.2f", realRating);

			// The text changes right away, ahead of the bar animation below.
			holder.ratingTextView.setText("" + roundedRating);

            // Only the path without ObjectAnimator uses this.
            int ratingProgress = 0;

			/*
			 * Animate the rating ProgressBar
			 */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ObjectAnimator progressAnimator = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int) (Double.parseDouble(roundedRating) * 100));
				progressAnimator.setDuration(1000);
				progressAnimator.setInterpolator(new DecelerateInterpolator());
				progressAnimator.start();

			} else {
				ratingProgress = (int) (Double.parseDouble(roundedRating) * 100);

				holder.ratingProgressBar.setProgress(ratingProgress);
			}

			// The count is unchanged in this branch, so this label reads the same as before the
			// change.
			if (ratingsNumber == 1) {
				/*
				 * Add Rating
				 */
				holder.ratingsTextView.setText(ratingsNumber + " rating");
			} else {
				/*
				 * Add Ratings
				 */
				holder.ratingsTextView.setText(ratingsNumber + " ratings");
			}
		}
	}

	/*
	 * Append new posts to the list
	 */
	public void addPosts(ArrayList posts) {
		// Creates the list when none was given, so the first batch can be appended.
		if (this.posts == null)
			this.posts = new ArrayList();

		// ArrayList.addAll throws on a null argument, so callers must pass a list, even an empty
		// one. Its items must be HashMaps holding every key that getView reads.
		this.posts.addAll(posts);
		// Makes the list view bind its rows again, including the appended ones.
		this.notifyDataSetChanged();
	}
}
