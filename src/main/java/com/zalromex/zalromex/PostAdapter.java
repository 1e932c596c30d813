/*
 * Binds a list of post maps to recycled list rows and keeps each row's rating display in step with
 * the user's taps. getView fills a PostViewHolder from the post at a position, picks singular or
 * plural labels for counts, loads images with Picasso, and attaches new click listeners that
 * capture the position and the user's current rating. A star tap calls ratePost, updateStars and
 * updateRating in that order. The first call starts RatePostTask through fields it sets on the
 * shared Home, and the other two repaint the row at once without waiting for that task. Posts
 * enter through the constructor and addPosts, and the click listeners read the same list through
 * the public posts field.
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
 * Items are raw HashMaps read by string key; every key used below must be present with a String
 * value, or the casts, equalsIgnoreCase calls and parseInt calls throw.
 */
public class PostAdapter extends BaseAdapter {

	/**
	 * Each element is one post's HashMap; getView, ratePost, updateRating and the click listeners
	 * all look posts up by list position, so positions must match what the list view shows.
	 */
	public ArrayList posts;
	Activity activity;
	/**
	 * Supplies the fonts, the context for Picasso and startActivity, and the rating and
	 * ratedPostId fields that ratePost fills in for RatePostTask.
	 */
	final Home home;
	
	/**
	 * Keeps the list passed in by reference, so it is shared with the caller; p may be null as
	 * long as addPosts runs before the list view asks for a count.
	 */
	public PostAdapter(Home h, Activity a, ArrayList p)
	{
		home = h;
		activity = a;
		posts = p;
	}
	
	public void addPosts(ArrayList p)
	{
		// A null list from the constructor is replaced by an empty one on the first append, so
		// addPosts also serves as the first load.
		if(posts == null)
		{
			posts = new ArrayList();
		}
		posts.addAll(p);
		// Makes the attached list view ask getCount again and rebind its visible rows, so the
		// appended posts appear.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		// Relies on posts being non-null; only addPosts replaces a null list.
		return posts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return posts.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so row ids cannot be used to tell posts apart.
		return 0;
	}
	
	/**
	 * Puts rate in home.rating and the post id in home.ratedPostId before starting
	 * RatePostTask, which is handed only home.
	 */
	void ratePost(int position, int rate)
	{
		home.rating = rate;
		// Both Home fields must be set before execute because the task receives only home; a
		// second tap before the task reads them overwrites both.
		home.ratedPostId = ((String)(((HashMap)(posts.get(position))).get("post_id")));
		new RatePostTask(home).execute();
	}
	
	/**
	 * Paints the first rate stars blue and the rest gray, e.g. rate 3 makes stars 1 to 3 blue and
	 * stars 4 to 10 gray. Each branch sets all ten stars so a recycled row loses its earlier
	 * pattern; a rate outside 0 to 10 matches no branch and leaves the stars as they were.
	 */
	void updateStars(PostViewHolder holder, int rate)
	{
		if(rate == 0)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 1)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 2)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 3)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 4)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 5)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 6)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 7)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 8)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.gray_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 9)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.gray_star);
		}
		else if (rate == 10)
		{
			holder.ratingStar1.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar2.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar3.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar4.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar5.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar6.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar7.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar8.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar9.setBackgroundResource(R.drawable.blue_star);
			holder.ratingStar10.setBackgroundResource(R.drawable.blue_star);
		}
	}
	
	/**
	 * Recomputes the average shown on the row after the user picks rating_new, using the counts
	 * stored in the post map, and moves the bar to it. rating_old of 0 means the user had no
	 * rating before, so the count grows by one; otherwise the count stays the same and the old
	 * vote is swapped for the new one in the sum. The map is only read here; its stored counts
	 * stay as they were.
	 */
	final void updateRating(PostViewHolder holder, int position, int rating_old, int rating_new)
	{
		if(rating_old == 0)//user is rating for the first time
		{
			// Example: ratings_number "4" and ratings_sum "30" with a first rating of 8 give a
			// count of 5 and an average of (30 + 8) / 5 = 7.60.
			int ratingsNumber = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("ratings_number"))));
			int ratingsSum = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("ratings_sum"))));
			ratingsNumber = ratingsNumber + 1;
			// The count is at least 1 here, so the division is defined. Locale.US forces a dot as
			// the decimal separator; a locale that writes a comma would make the
			// Double.parseDouble calls below throw NumberFormatException.
			String rating = String.format(Locale.US, "%.2f", (double)(ratingsSum + rating_new) / (double)(ratingsNumber)); 
			holder.ratingTextView.setText("" + rating);
			//ObjectAnimator requires API 11 or later
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				// Progress is the average times 100, so 7.60 becomes 760; with a single target
				// value ofInt animates from the bar's current progress over one second, slowing
				// toward the end.
				ObjectAnimator animation = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int) ((Double.parseDouble(rating)) * 100));
				animation.setDuration(1000);
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			}
			else
			{
				// Below API 11 the bar jumps straight to the new value.
				holder.ratingProgressBar.setProgress((int)(Double.parseDouble(rating) * 100));
			}
			// Only a count of exactly one uses the singular label; zero and two or more use the
			// plural.
			if(ratingsNumber == 1)
			{
				holder.ratingsTextView.setText(ratingsNumber + " rating");
			}
			else
			{
				holder.ratingsTextView.setText(ratingsNumber + " ratings");
			}
		}
		else//user has rated before, thus changed rating
		{
			// Example: a count of 4 and a sum of 30, changed from 6 to 9, give a sum of 30 - 6 + 9
			// = 33 and an average of 33 / 4 = 8.25, which is progress 825.
			int ratingsNumber = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("ratings_number"))));
			int ratingsSum = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("ratings_sum"))));
			ratingsSum = ratingsSum - rating_old + rating_new;
			String rating = String.format(Locale.US, "%.2f", (double)(ratingsSum) / (double)(ratingsNumber));
			holder.ratingTextView.setText("" + rating);
			//ObjectAnimator requires API 11 or later
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				ObjectAnimator animation = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int) ((Double.parseDouble(rating)) * 100));
				animation.setDuration(1000);
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			}
			else
			{
				holder.ratingProgressBar.setProgress((int)(Double.parseDouble(rating) * 100));
			}
			if(ratingsNumber == 1)
			{
				holder.ratingsTextView.setText(ratingsNumber + " rating");
			}
			else
			{
				holder.ratingsTextView.setText(ratingsNumber + " ratings");
			}
		}
	}
	
	/**
	 * Builds or reuses a row and fills it from posts at position. Every view is written on each
	 * call, in both branches of each check, because convertView may still show another post's
	 * data. Listeners are replaced here too, so taps always act on the post now bound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		View view;
		PostViewHolder holder = null;
		// First use of a row view: inflate the layout, look up each child once, and keep them in a
		// holder stored as the view's tag so later binds skip findViewById.
		if(convertView == null)
		{
			view = inflater.inflate(R.layout.single_post,null);
			holder = new PostViewHolder(this);
			holder.userImageView = (ImageView) view.findViewById(R.id.imageViewSinglePostUser);
			holder.photoImageView = (ImageView) view.findViewById(R.id.imageViewSinglePostPhoto);
			holder.ratingStar1 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar1);
			holder.ratingStar2 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar2);
			holder.ratingStar3 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar3);
			holder.ratingStar4 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar4);
			holder.ratingStar5 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar5);
			holder.ratingStar6 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar6);
			holder.ratingStar7 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar7);
			holder.ratingStar8 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar8);
			holder.ratingStar9 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar9);
			holder.ratingStar10 = (ImageButton) view.findViewById(R.id.imageButtonRatingStar10);
			holder.likeButton = (ImageButton) view.findViewById(R.id.imageButtonLike);
			holder.usernameTextView = (TextView) view.findViewById(R.id.singlePostUsername);
			holder.withTextView = (TextView) view.findViewById(R.id.singlePostWith);
			holder.taggedUsersTextView = (TextView) view.findViewById(R.id.singlePostTaggedUsers);
			holder.dateTextView = (TextView) view.findViewById(R.id.singlePostDate);
			holder.textTextView = (TextView) view.findViewById(R.id.singlePostText);
			holder.ratingTextView = (TextView) view.findViewById(R.id.textViewRating);
			holder.ratingsTextView = (TextView) view.findViewById(R.id.textViewRatings);
			holder.likesTextView = (TextView) view.findViewById(R.id.textViewLikes);
			holder.commentsTextView = (TextView) view.findViewById(R.id.textViewComments);
			holder.userIdTextView = (TextView) view.findViewById(R.id.singlePostUserId);
			holder.postIdTextView = (TextView) view.findViewById(R.id.singlePostId);
			holder.profilePhotoTextView = (TextView) view.findViewById(R.id.singlePostProfilePhoto);
			holder.photo1TextView = (TextView) view.findViewById(R.id.singlePostPhoto1);
			holder.photo2TextView = (TextView) view.findViewById(R.id.singlePostPhoto2);
			holder.likedTextView = (TextView) view.findViewById(R.id.singlePostLiked);
			holder.taggedNumberTextView = (TextView) view.findViewById(R.id.singlePostTaggedNumber);
			holder.ratingProgressBar = (ProgressBar) view.findViewById(R.id.progressBarRating);
			view.setTag(holder);
		}
		else
		{
			// A recycled row already carries the holder set in the branch above.
			view = convertView;
			holder = (PostViewHolder) view.getTag();
		}
		// Fonts are applied on every bind, not only at inflation, so recycled and new rows look
		// the same.
		holder.usernameTextView.setTypeface(home.regularFont);//Custom Regular font
		holder.dateTextView.setTypeface(home.lightFont);//Custom Light font
		holder.ratingTextView.setTypeface(home.lightFont);//Custom Light font
		holder.ratingsTextView.setTypeface(home.lightFont);//Custom Light font
		holder.likesTextView.setTypeface(home.lightFont);//Custom Light font
		holder.commentsTextView.setTypeface(home.lightFont);//Custom Light font
		String profilePhoto = ((String)(((HashMap)(posts.get(position))).get("profile_photo")));
		// An empty profile photo URL clears the image instead of starting a load.
		if(!profilePhoto.equalsIgnoreCase(""))
		{
			Picasso.with(home.getApplicationContext()).load(profilePhoto).fit().centerInside().into(holder.userImageView);
		}
		else
		{
			// Cancelling first stops a load started for the row's previous post from landing after
			// the image is cleared.
			Picasso.with(home.getApplicationContext()).cancelRequest(holder.userImageView);
			holder.userImageView.setImageDrawable(null);
		}
		String postPhoto = ((String)(((HashMap)(posts.get(position))).get("post_photo")));
		if(!postPhoto.equalsIgnoreCase(""))
		{
			// The photo view is only ever made visible in this method; when there is no photo, the
			// drawable is cleared instead of hiding the view.
			if(holder.photoImageView.getVisibility() == ImageView.GONE)
			{
				holder.photoImageView.setVisibility(ImageView.VISIBLE);
			}
			Picasso.with(home.getApplicationContext()).load(postPhoto).into(holder.photoImageView);
		}
		else
		{
			Picasso.with(home.getApplicationContext()).cancelRequest(holder.photoImageView);
			holder.photoImageView.setImageDrawable(null);//source is empty, thus sizes are 0 (view can later be reused)
		}
		holder.usernameTextView.setText(((String)(((HashMap)(posts.get(position))).get("username"))));
		String tagged = ((String)(((HashMap)(posts.get(position))).get("tagged")));
		// "0" means nobody is tagged; "1" reads " with 1 other" and any other value reads " with N
		// others". The with-label font and visibility are set only in this branch.
		if(!tagged.equalsIgnoreCase("0"))
		{
			if(tagged.equalsIgnoreCase("1"))
			{
				holder.taggedUsersTextView.setText(tagged + " other");
			}
			else
			{
				holder.taggedUsersTextView.setText(tagged + " others");
			}
			holder.withTextView.setText(" with ");
			holder.withTextView.setTypeface(home.lightFont);//Custom Light font
			holder.taggedUsersTextView.setTypeface(home.regularFont);//Custom Regular font
			if(holder.withTextView.getVisibility() == TextView.GONE)
			{
				holder.withTextView.setVisibility(TextView.VISIBLE);
			}
			if(holder.taggedUsersTextView.getVisibility() == TextView.GONE)
			{
				holder.taggedUsersTextView.setVisibility(TextView.VISIBLE);
			}
		}
		else
		{
			holder.withTextView.setText("");//source is empty, thus sizes are 0 (view can later be reused)
			holder.taggedUsersTextView.setText("");//source is empty, thus sizes are 0 (view can later be reused)
		}
		holder.dateTextView.setText(((String)(((HashMap)(posts.get(position))).get("date"))));
		String text = ((String)(((HashMap)(posts.get(position))).get("text")));
		// Same pattern as the photo: non-empty text makes the view visible and fills it, and empty
		// text clears it.
		if(!text.equalsIgnoreCase(""))
		{
			if(holder.textTextView.getVisibility() == TextView.GONE)
			{
				holder.textTextView.setVisibility(TextView.VISIBLE);
			}
			holder.textTextView.setText(text);
			holder.textTextView.setTypeface(home.lightFont);//Custom Light font
		}
		else
		{
			holder.textTextView.setText("");//source is empty, thus sizes are 0 (view can later be reused)
		}
		// These three keys must hold integer strings or parseInt throws NumberFormatException.
		// myRating is passed to updateStars and, as the previous rating, to every star listener.
		int ratingsNumber = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("ratings_number"))));
		int ratingsSum = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("ratings_sum"))));
		String rating = "0";
		int myRating = Integer.parseInt(((String)(((HashMap)(posts.get(position))).get("rating"))));
		// With no ratings the average is fixed at "0.00" to avoid dividing by zero; otherwise, for
		// example, a sum of 17 over 2 ratings gives "8.50".
		if(ratingsNumber == 0)
		{
			rating = "0.00";
			holder.ratingTextView.setText(rating);
		}
		else
		{
			rating = String.format(Locale.US, "%.2f", (double)ratingsSum / (double)ratingsNumber);
			holder.ratingTextView.setText("" + rating);
		}
		//ObjectAnimator requires API 11 or later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// rating always uses a dot as the decimal mark here, from the literal or from
			// Locale.US, so parseDouble can read it back; "0.00" animates the bar down to 0.
			ObjectAnimator animation = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int) ((Double.parseDouble(rating)) * 100));
			animation.setDuration(1000);
			animation.setInterpolator(new DecelerateInterpolator());
			animation.start();
		}
		else
		{
			holder.ratingProgressBar.setProgress((int)(Double.parseDouble(rating) * 100));
		}
		if(ratingsNumber == 1)
		{
			holder.ratingsTextView.setText(ratingsNumber + " rating");
		}
		else
		{
			holder.ratingsTextView.setText(ratingsNumber + " ratings");
		}
		//update rating stars (1 - 10 stars, 0 == no rating)
		updateStars(holder, myRating);
		String liked = ((String)(((HashMap)(posts.get(position))).get("liked")));
		// "0" shows the empty thumb and any other value shows the filled one; the same string is
		// also passed to LikeClickListener.
		if(liked.equalsIgnoreCase("0"))
		{
			holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);//like empty thumb
		}
		else
		{
			holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);//like full thumb
		}
		String likes = ((String)(((HashMap)(posts.get(position))).get("likes")));
		// Only "1" takes the singular, so "0" reads "0 likes"; the comment count below follows the
		// same rule.
		if(!(likes.equalsIgnoreCase("1")))
		{
			likes = likes + " likes";
		}
		else
		{
			likes = likes + " like";
		}
		holder.likesTextView.setText(likes);
		String comments = ((String)(((HashMap)(posts.get(position))).get("comments")));
		if(comments.equalsIgnoreCase("1"))
		{
			holder.commentsTextView.setText(comments + " comment");
		}
		else
		{
			holder.commentsTextView.setText(comments + " comments");
		}
		// The raw ids, photo URLs, liked flag and tagged count are also written into the row's
		// text views, so each recycled row holds the values of the post it currently shows.
		holder.userIdTextView.setText(((String)(((HashMap)(posts.get(position))).get("user_id"))));
		holder.postIdTextView.setText(((String)(((HashMap)(posts.get(position))).get("post_id"))));
		holder.profilePhotoTextView.setText(profilePhoto);
		holder.photo1TextView.setText(postPhoto);
		holder.photo2TextView.setText(((String)(((HashMap)(posts.get(position))).get("post_photo"))));
		holder.likedTextView.setText(liked);
		holder.taggedNumberTextView.setText(tagged);
		
		// Set OnClickListener for user profile image view:
		holder.userImageView.setOnClickListener(new ProfileClickListener(this, position));
		// Set OnClickListener for user username text view:
		holder.usernameTextView.setOnClickListener(new OpenProfileListener(this, position));
		// Set OnClickListener for user like button view:
		holder.likeButton.setOnClickListener(new LikeClickListener(this, holder, position, liked));
		// Set OnClickListener for user tagged users text view:
		holder.taggedUsersTextView.setOnClickListener(new TaggedClickListener(this, position));
		// Set OnClickListener for user likes text view:
		holder.likesTextView.setOnClickListener(new LikesClickListener(this, position));
		// Set OnClickListener for user photo image view:
		holder.photoImageView.setOnClickListener(new PhotoClickListener(this, position));
		//Set OnClickListener for rating star 1
		holder.ratingStar1.setOnClickListener(new RateOneClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 2
		holder.ratingStar2.setOnClickListener(new RateTwoClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 3
		holder.ratingStar3.setOnClickListener(new RateThreeClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 4
		holder.ratingStar4.setOnClickListener(new RatingStar4ClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 5
		holder.ratingStar5.setOnClickListener(new RatingStar5ClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 6
		holder.ratingStar6.setOnClickListener(new RatingStar6ClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 7
		holder.ratingStar7.setOnClickListener(new RatingStar7ClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 8
		holder.ratingStar8.setOnClickListener(new RatingStar8ClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 9
		holder.ratingStar9.setOnClickListener(new RatingStar9ClickListener(this, position, holder, myRating));
		//Set OnClickListener for rating star 10
		holder.ratingStar10.setOnClickListener(new RatingStar10ClickListener(this, position, holder, myRating));
		// Each listener was just replaced by one that captures this position and myRating; a star
		// tap passes that captured myRating as the old rating until the row is bound again.
		return view;
	}
}
