/*
 * Binds pages of trending posts to recycled list rows and gives immediate feedback for ratings and
 * likes before any server reply. getView reads one post map to fill a row: fonts, the two images
 * through Picasso, the tag and like labels, the average rating with an animated progress bar, and
 * the user's own star colors. It then attaches new click listeners that carry the row's position.
 * ratePost, setStarColors and updateRatingText are package-visible, so code handed this adapter,
 * such as the star listeners built in getView, can use them. New pages arrive through addPosts.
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
 * Adapter for the trending post list. Each item of posts is a HashMap of String values read by
 * keys such as "post_id", "ratings_number" and "ratings_sum". None of the reads check for null, so
 * every key used here must be present, and the numeric ones must parse as int.
 */
public class TrendingPostAdapter extends BaseAdapter {
	
	/**
	 * getView takes its layout inflater from this activity; fonts and the Picasso context come
	 * from trending instead.
	 */
	Activity activity;
	/**
	 * A raw list whose items are cast to HashMap wherever they are read. Listeners built in
	 * getView keep only a position and look the post up here when clicked, so they act on whatever
	 * sits at that index at that moment.
	 */
	public ArrayList posts;

	/**
	 * Supplies the typefaces, the application context for Picasso, and the two fields through
	 * which ratePost hands its values to TrendingRatePostTask.
	 */
	final Trending trending;
	
	/**
	 * The list passed in is kept as the same object, not copied, so later changes the caller makes
	 * to it show in this adapter.
	 */
	public TrendingPostAdapter(Trending t, Activity activity,ArrayList posts) {
		super();
		trending = t;
		this.activity = activity;
		this.posts = posts;
	}

    /**
     * TrendingRatePostTask is built with trending alone and an empty argument array, so the rating and
     * the post id reach it only through these two fields. They must be set before execute is
     * called.
     */
    void ratePost(final int position, final int number) {
        trending.rating = number;

        // For example, a tap on the row at position 2 sends the "post_id" of the third map in
        // posts, read at the moment of the tap.
        trending.ratedPostId = (String)((HashMap)posts.get(position)).get("post_id");
        new TrendingRatePostTask(trending).execute(new String[0]);
    }

    /**
     * Paints the first rating stars blue and the rest gray. For example, 3 makes stars 1 to 3 blue
     * and 4 to 10 gray. A value outside 0 to 10 matches no branch and leaves every star as it was,
     * which on a recycled row means the colors of the post shown before.
     */
    void setStarColors(TrendingPostViewHolder holder, int rating) {
        // Each branch writes all ten stars, so for any value from 0 to 10 no color from an earlier
        // post survives on a recycled row.
        if (rating == 0) {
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
        else if (rating == 1) {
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
        else if (rating == 2) {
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
        else if (rating == 3) {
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
        else if (rating == 4) {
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
        else if (rating == 5) {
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
        else if (rating == 6) {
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
        else if (rating == 7) {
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
        else if (rating == 8) {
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
        else if (rating == 9) {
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
        else if (rating == 10) {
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
     * Shows the new average after a tap without waiting for the server. It reads the totals loaded
     * with the post and never writes them back, so each tap is worked out from those same totals.
     */
    final void updateRatingText(TrendingPostViewHolder holder, final int position, final int previousNumber, final int currentNumber) {
        // A previous rating of 0 means this tap adds a new rating. With 4 ratings summing to 30
        // and a tap of 8, this gives 5 ratings, a sum of 38 and an average of 7.60.
        if (previousNumber == 0) {
            // previousNumber stays 0 until the row is bound again. For example, after a tap of 8,
            // a second tap of 9 on the same bound row still lands here: with 4 ratings summing to
            // 30, it shows 5 ratings, a sum of 39 and 7.80.
            int ratingsNumber = Integer.parseInt((String)((HashMap)posts.get(position)).get("ratings_number"));
            int ratingsSum = Integer.parseInt((String)((HashMap)posts.get(position)).get("ratings_sum"));

            ratingsNumber = ratingsNumber + 1;
            ratingsSum = ratingsSum + currentNumber;

            // Locale.US forces a dot as the decimal mark. Double.parseDouble below accepts only a
            // dot, so a comma locale would make it throw.
            String rating = String.format(Locale.US, "%.2f", ratingsSum / (double)ratingsNumber);

            // The label shows the same two-decimal string that the bar target is computed from.
            holder.ratingTextView.setText("" + rating);

            // ObjectAnimator exists only from API 11. Older devices get the progress set at once.
            // Either way the bar gets the shown two-decimal value times 100, so 7.60 becomes 760.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // With a single target, ofInt starts from the bar's current progress. A change
                // from 7.00 to 7.60 therefore sweeps the bar from 700 to 760 over one second,
                // slowing near the end.
                ObjectAnimator anim = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int)(100 * Double.parseDouble(rating)));
                anim.setDuration(1000);
                anim.setInterpolator(new DecelerateInterpolator());
                // An ObjectAnimator needs a looper thread, so this path must run on the main
                // thread, as click listeners do.
                anim.start();
            }
            else {
                holder.ratingProgressBar.setProgress((int)(100 * Double.parseDouble(rating)));
            }

            // Only a count of exactly 1 takes the singular word.
            if (ratingsNumber == 1) {
                holder.ratingsTextView.setText(ratingsNumber + " rating");
            }
            else {
                // After the increment, a post loaded with 0 ratings reaches a count of 1 and reads
                // "1 rating"; any higher count takes the plural.
                holder.ratingsTextView.setText(ratingsNumber + " ratings");
            }
        }
        else {
            // These are the same loaded totals as in the new-rating branch; only the sum is
            // adjusted below.
            int ratingsNumber = Integer.parseInt((String)((HashMap)posts.get(position)).get("ratings_number"));
            int ratingsSum = Integer.parseInt((String)((HashMap)posts.get(position)).get("ratings_sum"));

            // Changing an existing rating swaps the old value for the new one and keeps the count.
            // With 4 ratings summing to 30, a change from 6 to 8 gives a sum of 32 and 8.00.
            ratingsSum = ratingsSum - previousNumber + currentNumber;

            // Formatted with Locale.US for the same reason as in the other branch, so the parse
            // that feeds the bar never meets a comma.
            String rating = String.format(Locale.US, "%.2f", ratingsSum / (double) ratingsNumber);

            holder.ratingTextView.setText("" + rating);

            // This is the same bar update as the other branch; for example, 8.00 gives a target of
            // 800.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ObjectAnimator anim = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int)(100 * Double.parseDouble(rating)));
                anim.setDuration(1000);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
            }
            else {
                holder.ratingProgressBar.setProgress((int)(100 * Double.parseDouble(rating)));
            }

            // The count did not change, so this label shows the number the row already had; it is
            // still rewritten with the same singular rule.
            if (ratingsNumber == 1) {
                holder.ratingsTextView.setText(ratingsNumber + " rating");
            }
            else {
                holder.ratingsTextView.setText(ratingsNumber + " ratings");
            }
        }
    }
	
	/**
	 * Appends a page of posts, creating the list first if it is missing. notifyDataSetChanged
	 * makes the list view bind the new rows.
	 */
	public void addPosts(ArrayList post) {
		if (posts == null) {
			posts = new ArrayList();
		}
	    // addAll keeps the current items in place and puts the new page after them. Positions
	    // already bound, and the listeners holding them, still point at the same posts.
	    posts.addAll(post);
	    notifyDataSetChanged();
	  }

	@Override
	public int getCount() {
		return posts.size(); // number of posts
	}

	@Override
	public Object getItem(int i) {
		// Returns the post map itself, not a copy, so a change made through it shows on the next
		// bind.
		return posts.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports 0; rows are told apart by position everywhere in this adapter.
		return 0;
	}	
	

    /**
     * Binds one post to a row. Rows are recycled, so every view that a branch below changes for
     * one post must be reset in the other branch, or the previous post's content stays visible.
     */
    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
    	// vi starts as the recycled view, or null when the list has none to offer.
    	View vi = convertView;
    	TrendingPostViewHolder holder;
    	// Fetched on every call, although it is used only when a new row has to be inflated.
    	LayoutInflater inflater = activity.getLayoutInflater();
    	
        // Only a new row is inflated and searched with findViewById. The holder is kept in the
        // view's tag so recycled rows reuse the same lookups.
        if (convertView == null) {
            // Inflating with a null parent does not attach the row to the list, which the list
            // view does itself. The XML root's layout parameters are then not resolved against the
            // list.
            vi = inflater.inflate(R.layout.single_post, null);
            // The holder's fields are filled right below, so the findViewById lookups run only
            // once per row view.
            holder = new TrendingPostViewHolder(this);
            holder.userImageView = (ImageView)vi.findViewById(R.id.imageViewSinglePostUser);
            holder.postImageView = (ImageView)vi.findViewById(R.id.imageViewSinglePostPhoto);
            
            // The ten star buttons are looked up one by one; setStarColors and the star listeners
            // address them through these fields.
            holder.ratingStar1 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar1);
            holder.ratingStar2 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar2);
            holder.ratingStar3 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar3);
            holder.ratingStar4 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar4);
            holder.ratingStar5 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar5);
            holder.ratingStar6 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar6);
            holder.ratingStar7 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar7);
            holder.ratingStar8 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar8);
            holder.ratingStar9 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar9);
            holder.ratingStar10 = (ImageButton)vi.findViewById(R.id.imageButtonRatingStar10);
            
            holder.likeButton = (ImageButton)vi.findViewById(R.id.imageButtonLike);
            holder.usernameTextView = (TextView)vi.findViewById(R.id.singlePostUsername);
            holder.withTextView = (TextView)vi.findViewById(R.id.singlePostWith);
            holder.taggedUsersTextView = (TextView)vi.findViewById(R.id.singlePostTaggedUsers);
            holder.dateTextView = (TextView)vi.findViewById(R.id.singlePostDate);
            holder.postTextView = (TextView)vi.findViewById(R.id.singlePostText);
            holder.ratingTextView = (TextView)vi.findViewById(R.id.textViewRating);
            holder.ratingsTextView = (TextView)vi.findViewById(R.id.textViewRatings);
            holder.likesTextView = (TextView)vi.findViewById(R.id.textViewLikes);
            holder.commentsTextView = (TextView)vi.findViewById(R.id.textViewComments);
            // The id, url, liked and tag-count text views are filled at the end of each bind with
            // copies of the post's values.
            holder.userIdTextView = (TextView)vi.findViewById(R.id.singlePostUserId);
            holder.postIdTextView = (TextView)vi.findViewById(R.id.singlePostId);
            holder.profilePhotoTextView = (TextView)vi.findViewById(R.id.singlePostProfilePhoto);
            holder.postPhoto1TextView = (TextView)vi.findViewById(R.id.singlePostPhoto1);
            holder.postPhoto2TextView = (TextView)vi.findViewById(R.id.singlePostPhoto2);
            holder.likedTextView = (TextView)vi.findViewById(R.id.singlePostLiked);
            holder.taggedNumberTextView = (TextView)vi.findViewById(R.id.singlePostTaggedNumber);
            holder.ratingProgressBar = (ProgressBar)vi.findViewById(R.id.progressBarRating);
            
            // Stored on the row view, the holder goes wherever the list recycles that view.
            vi.setTag(holder);         
        }
        else {
        	// The cast relies on the tag set above when this row view was first inflated; nothing
        	// else in this adapter sets a tag.
        	holder = (TrendingPostViewHolder)vi.getTag();
        	
        }     
            
        // Fonts are applied on every bind, to new and recycled rows alike, from the typefaces that
        // trending holds.
        holder.usernameTextView.setTypeface(trending.regularTypeface);
        holder.dateTextView.setTypeface(trending.lightTypeface);
        holder.ratingTextView.setTypeface(trending.lightTypeface);
        holder.ratingsTextView.setTypeface(trending.lightTypeface);
        holder.likesTextView.setTypeface(trending.lightTypeface);
        holder.commentsTextView.setTypeface(trending.lightTypeface);
        
        // An empty string, not null, marks a post without a profile photo, and equalsIgnoreCase
        // below is called on the value itself.
        String url = (String)((HashMap)posts.get(position)).get("profile_photo");
        
        // An empty profile photo url skips loading: the image view is cleared, and a load still
        // pending for the row's earlier post is cancelled.
        if (!url.equalsIgnoreCase("")) {
        	// fit waits until the image view has a size and scales the picture to it, and
        	// centerInside keeps the whole picture visible within that box.
        	Picasso.with(trending.getApplicationContext())
            .load(url)
            .fit()
            .centerInside()
            .into(holder.userImageView);
        } else {
            Picasso.with(trending.getApplicationContext()).cancelRequest(holder.userImageView);
            holder.userImageView.setImageDrawable(null);
        }
        
        String post_photo = (String)((HashMap)posts.get(position)).get("post_photo");
        
        // As with the profile url, an empty "post_photo" marks a post with no photo.
        if (!post_photo.equalsIgnoreCase("")) {
        	// Visibility is only ever switched to VISIBLE here, never hidden, so a row hidden
        	// elsewhere is shown again once it has a photo.
        	if (holder.postImageView.getVisibility() == View.GONE) {
        		holder.postImageView.setVisibility(View.VISIBLE);
        	}
        	
        	// The post photo is loaded without fit, so Picasso decodes it at its own size and the
        	// view's layout decides how it is drawn.
        	Picasso.with(trending.getApplicationContext())
            .load(post_photo)
            .into(holder.postImageView);
        }
        else {
        	// Clearing the drawable keeps a recycled row from showing another post's photo.
        	Picasso.with(trending.getApplicationContext()).cancelRequest(holder.postImageView);
        	holder.postImageView.setImageDrawable(null);
        }
        
        // The username view gets its text here and a profile-opening listener further down.
        holder.usernameTextView.setText((String)((HashMap)posts.get(position)).get("username"));
        
        // Read once and used both for the label and, unchanged, for taggedNumberTextView further
        // down.
        String tagged = (String)((HashMap)posts.get(position)).get("tagged");
        
        // "tagged" holds a count as text. "0" blanks the "with" label and the count, "1" takes the
        // singular word, and any other value takes the plural.
        if (!tagged.equalsIgnoreCase("0")) {
        	// The count is compared as text, so "1" matches but "01" takes the plural.
        	if (tagged.equalsIgnoreCase("1")) {
        		holder.taggedUsersTextView.setText(tagged + " other");
        	}
        	else {
        	    holder.taggedUsersTextView.setText(tagged + " others");
        	}
        	
        	// The label text and both fonts are set on every non-zero bind, because the "0" branch
        	// blanks the text of these same views.
        	holder.withTextView.setText(" with ");
        	holder.withTextView.setTypeface(trending.lightTypeface);
        	holder.taggedUsersTextView.setTypeface(trending.regularTypeface);
        	
        	if (holder.withTextView.getVisibility() == View.GONE) {
        		holder.withTextView.setVisibility(View.VISIBLE);
        	}
        	
        	if (holder.taggedUsersTextView.getVisibility() == View.GONE) {
        		holder.taggedUsersTextView.setVisibility(View.VISIBLE);
        	}
        }
        else {
        	// The views stay visible with empty text, so a later non-zero post needs no visibility
        	// change.
        	holder.withTextView.setText("");
        	holder.taggedUsersTextView.setText("");
        }
        
        // The date string is shown exactly as it arrives in the map.
        holder.dateTextView.setText((String)((HashMap)posts.get(position)).get("date"));
        
        String text = (String)((HashMap)posts.get(position)).get("text");
        
        // Empty text blanks the view instead of hiding it, and the typeface is set only when there
        // is text.
        if (!text.equalsIgnoreCase("")) {
        	if (holder.postTextView.getVisibility() == View.GONE) {
        		holder.postTextView.setVisibility(View.VISIBLE);
        	}
            holder.postTextView.setText(text);
            holder.postTextView.setTypeface(trending.lightTypeface);
        }
        else {
        	holder.postTextView.setText("");
        }
        
        // For example, 2 ratings summing to 15 show 7.50 and give the bar a target of 750.
        int ratings_number = Integer.parseInt((String)((HashMap)posts.get(position)).get("ratings_number"));
        int ratings_sum = Integer.parseInt((String)((HashMap)posts.get(position)).get("ratings_sum"));
        // The post's "rating" value picks how many stars are filled. The star listeners also
        // receive it as the previous rating, so 0 there means a tap counts as a new rating.
        int userRating = Integer.parseInt((String)((HashMap)posts.get(position)).get("rating"));
        // Starts at "0" so that a post with no ratings skips the division by zero and the bar goes
        // to 0.
        String rating = "0";

        if (ratings_number == 0) {
            // The label reads "0.00", while the bar target comes from rating, still "0", so both
            // show zero.
            holder.ratingTextView.setText("0.00");
        }
        else {
            // The formatted string is both shown and parsed for the bar, so the bar always matches
            // the two decimals on screen.
            rating = String.format(Locale.US, "%.2f", ratings_sum / (double)ratings_number);
            holder.ratingTextView.setText("" + rating);
        }

        // Each bind starts a new one-second animation from whatever the recycled bar last showed,
        // so a row scrolled back into view sweeps again to its value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator anim = ObjectAnimator.ofInt(holder.ratingProgressBar, "progress", (int)(100 * Double.parseDouble(rating)));
            anim.setDuration(1000);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
        else {
            holder.ratingProgressBar.setProgress((int)(100 * Double.parseDouble(rating)));
        }

        // A count of 0 takes the plural, giving "0 ratings".
        if (ratings_number == 1) {
            holder.ratingsTextView.setText(ratings_number + " rating");
        }
        else {
            holder.ratingsTextView.setText(ratings_number + " ratings");
        }

        // Set the rating stars
        setStarColors(holder, userRating);
        
        // Read at bind time and passed both to likedTextView and to the like listener as its
        // starting state.
        String liked = (String)((HashMap)posts.get(position)).get("liked");
        
        // Only the exact string "0" shows the grey thumb. Any other value, including an empty one,
        // shows the black one.
        if (liked.equalsIgnoreCase("0")) {
        	// TrendingLikeClickListener paints this same grey drawable when a tap takes a like
        	// away.
        	holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_grey600_24dp);
        }
        else {
        	// The black thumb matches what TrendingLikeClickListener sets after a tap that likes
        	// the post.
        	holder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        }
        
        String likesText;
        String likes = (String)((HashMap)posts.get(position)).get("likes");
        
        // Likes and comments take the singular word only for the exact string "1".
        if (likes.equalsIgnoreCase("1")) {
            // For example, "1" gives "1 like", while "0" gives "0 likes".
            likesText = likes + " like";
        }
        else {
      	    likesText = likes + " likes";
        }
        
        holder.likesTextView.setText(likesText);
        
        // As with likes, the count is used only as text and is never parsed.
        String comments = (String)((HashMap)posts.get(position)).get("comments");
        
        // Comments follow the same exact-"1" rule as likes, so "0" and "12" both take "comments".
        if (comments.equalsIgnoreCase("1")) {
      	    holder.commentsTextView.setText(comments + " comment");
        }
        else {
      	    comments += " comments";
      	    holder.commentsTextView.setText(comments);
        }
        
        // Copies of the post's values are written into the row's text views so that they travel
        // with the recycled holder.
        holder.userIdTextView.setText((String)((HashMap)posts.get(position)).get("user_id"));
        // R.id.singlePostId is the same view id that ProfilePostClickListener reads the post id
        // from in its rows.
        holder.postIdTextView.setText((String)((HashMap)posts.get(position)).get("post_id"));
        // url is the same string checked above, so an empty value is written as empty text.
        holder.profilePhotoTextView.setText(url);
        // Both photo views hold the same "post_photo" value: one from the local copy and one read
        // from the map again.
        holder.postPhoto1TextView.setText(post_photo);
        holder.postPhoto2TextView.setText((String)((HashMap)posts.get(position)).get("post_photo"));
        // A like tap updates the map's "liked" value and the button but not this view, so this
        // view keeps the bind-time value until the next bind.
        holder.likedTextView.setText(liked);
        holder.taggedNumberTextView.setText(tagged);

        // Listeners are rebuilt on every bind because a recycled row may now stand for another
        // position. A listener kept from the earlier bind would act on the wrong post.
        holder.userImageView.setOnClickListener(new TrendingProfileClickListener(this, position));
        // Tapping the photo and tapping the name use two different listener classes, each given
        // only this adapter and the position.
        holder.usernameTextView.setOnClickListener(new TrendingOpenProfileListener(this, position));
        // The like listener gets the holder so it can change this row's button and count directly,
        // without a rebind.
        holder.likeButton.setOnClickListener(new TrendingLikeClickListener(this, holder, position, liked));
        holder.taggedUsersTextView.setOnClickListener(new OpenTaggedListener(this, position));
        holder.likesTextView.setOnClickListener(new OpenLikesListener(this, position));
        // The post image gets a listener even when it shows no photo.
        holder.postImageView.setOnClickListener(new OpenPostPhotoListener(this, position));

        // Each star listener gets the rating read at bind time as the previous value. It does not
        // change after a tap until the row is bound again.
        holder.ratingStar1.setOnClickListener(new RatePostOneListener(this, position, holder, userRating));

        holder.ratingStar2.setOnClickListener(new RatePostTwoListener(this, position, holder, userRating));

        holder.ratingStar3.setOnClickListener(new RatePostThreeListener(this, position, holder, userRating));

        // No star number is passed to any star listener, so the number a tap stands for is fixed
        // by which listener class is attached to which star.
        holder.ratingStar4.setOnClickListener(new TrendingRatingStar4Listener(this, position, holder, userRating));

        holder.ratingStar5.setOnClickListener(new TrendingRatingStar5Listener(this, position, holder, userRating));

        holder.ratingStar6.setOnClickListener(new TrendingRatingStar6Listener(this, position, holder, userRating));

        holder.ratingStar7.setOnClickListener(new TrendingRatingStar7Listener(this, position, holder, userRating));

        holder.ratingStar8.setOnClickListener(new TrendingRatingStar8Listener(this, position, holder, userRating));

        holder.ratingStar9.setOnClickListener(new TrendingRatingStar9Listener(this, position, holder, userRating));

        holder.ratingStar10.setOnClickListener(new TrendingRatingStar10Listener(this, position, holder, userRating));
        
        return vi;
    }
    
}
