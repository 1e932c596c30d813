/*
 * Shows one post with its comments and lets the user like, rate, comment on, report, delete or
 * change the visibility of it. onCreate builds the post as a header the user cannot select and
 * wires each control to a listener class given this activity. It then starts one task for the post
 * and one for the comments. Those tasks, dialogs and listeners all read and write the fields here,
 * which is how loaded values reach the views and chosen values reach the requests. setRating is
 * the shared helper the star listeners call.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

/**
 * One post, whose id comes in the "post_id" extra: the post itself is the list's header and its
 * comments are the list. The tasks, dialogs and listeners receive this activity and share its fields.
 */
public class Post extends ListActivity {

    String postId = "";
    JSONParser jsonParser = new JSONParser();
    ProgressDialog progressDialog;

    int result;
    String text = "", date = "", tagged = "0", postPhoto = "", postUserId = "", postUsername = "", profilePhoto = "";
    /**
     * rating is the user's own rating as loaded, 0 meaning none. ratingsNumber and ratingsSum are
     * the loaded totals. setRating reads all three and writes only selectedRating, so each new tap
     * is measured against the loaded state.
     */
    int likes, liked, likeCount, ratingsNumber, ratingsSum, rating, selectedRating;
    String visible = "";
    int visibilityResult, changeVisibleResult, reportResult;

    /**
     * Comment rows, one map per comment, filled page by page; commentsPage counts the pages from
     * 0.
     */
    ArrayList<HashMap<String, String>> comments;
    JSONArray commentsJson;
    int commentsPage = 0;
    CommentAdapter commentAdapter;
    String newComment = "";
    /**
     * The comment last tapped in the list, kept for the dialogs that act on it.
     */
    String selectedCommentId = "", selectedCommentUserId = "", selectedCommentUsername = "";
    String commentReportText = "", postReportText = "";

    View backButton, likeButton, sendCommentButton, taggedLabel, ownerControls, reportButton;
    ImageView profilePhotoView, postPhotoView;
    ImageButton star1, star2, star3, star4, star5, star6, star7, star8, star9, star10;
    TextView usernameText, dateText, postText, likesText, taggedText, ratingText, ratingsText, visibilityText;
    ProgressBar ratingProgressBar;
    EditText commentInput;
    Typeface boldFont, regularFont, buttonTypeface, contentTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getString("post_id");
        }

        regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // Bold is derived from the regular asset font instead of being loaded, so Android draws a
        // synthetic bold of it.
        boldFont = Typeface.create(regularFont, Typeface.BOLD);
        // buttonTypeface is the same object as regularFont. PostMessageDialog reads
        // contentTypeface and buttonTypeface from here, so both are set before any dialog can be
        // shown.
        buttonTypeface = regularFont;
        contentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        // The post is the list's header, so the comments start at position 1.
        View header = getLayoutInflater().inflate(R.layout.post_header, null);
        // These views are looked up on the inflated header, not the activity, because the header
        // is not part of the content view at this point.
        profilePhotoView = (ImageView) header.findViewById(R.id.imageViewPostUser);
        usernameText = (TextView) header.findViewById(R.id.textViewPostUsername);
        taggedLabel = header.findViewById(R.id.textViewPostWith);
        taggedText = (TextView) header.findViewById(R.id.textViewPostTagged);
        dateText = (TextView) header.findViewById(R.id.textViewPostDate);
        postText = (TextView) header.findViewById(R.id.textViewPostText);
        postPhotoView = (ImageView) header.findViewById(R.id.imageViewPostPhoto);
        star1 = (ImageButton) header.findViewById(R.id.imageButtonPostStar1);
        star2 = (ImageButton) header.findViewById(R.id.imageButtonPostStar2);
        star3 = (ImageButton) header.findViewById(R.id.imageButtonPostStar3);
        star4 = (ImageButton) header.findViewById(R.id.imageButtonPostStar4);
        star5 = (ImageButton) header.findViewById(R.id.imageButtonPostStar5);
        star6 = (ImageButton) header.findViewById(R.id.imageButtonPostStar6);
        star7 = (ImageButton) header.findViewById(R.id.imageButtonPostStar7);
        star8 = (ImageButton) header.findViewById(R.id.imageButtonPostStar8);
        star9 = (ImageButton) header.findViewById(R.id.imageButtonPostStar9);
        star10 = (ImageButton) header.findViewById(R.id.imageButtonPostStar10);
        ratingText = (TextView) header.findViewById(R.id.textViewPostRating);
        ratingProgressBar = (ProgressBar) header.findViewById(R.id.progressBarPostRating);
        ratingsText = (TextView) header.findViewById(R.id.textViewPostRatings);
        likeButton = header.findViewById(R.id.imageButtonPostLike);
        likesText = (TextView) header.findViewById(R.id.textViewPostLikes);
        ownerControls = header.findViewById(R.id.linearLayoutPostOwner);
        visibilityText = (TextView) header.findViewById(R.id.textViewPostVisibility);
        reportButton = header.findViewById(R.id.buttonReportPost);

        // These three belong to the activity layout itself, outside the list.
        backButton = findViewById(R.id.buttonBackPost);
        commentInput = (EditText) findViewById(R.id.editTextComment);
        sendCommentButton = findViewById(R.id.buttonSendComment);

        usernameText.setTypeface(regularFont);
        dateText.setTypeface(contentTypeface);
        postText.setTypeface(contentTypeface);
        commentInput.setTypeface(contentTypeface);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        backButton.setOnClickListener(new PostBackListener(this));
        profilePhotoView.setOnClickListener(new ProfileButtonListener(this));
        usernameText.setOnClickListener(new ProfileLinkListener(this));
        postPhotoView.setOnClickListener(new PostPhotoClickListener(this));
        likeButton.setOnClickListener(new LikeButtonListener(this));
        likesText.setOnClickListener(new PostLikesClickListener(this));
        taggedText.setOnClickListener(new PostTaggedClickListener(this));
        // Each star has its own listener class. The star-9 and star-10 listeners call setRating
        // with their number, then repaint all ten stars.
        star1.setOnClickListener(new PostStarRate1Listener(this));
        star2.setOnClickListener(new PostStarRate2Listener(this));
        star3.setOnClickListener(new PostStarRate3Listener(this));
        star4.setOnClickListener(new PostStarRate4Listener(this));
        star5.setOnClickListener(new PostStarRate5Listener(this));
        star6.setOnClickListener(new PostStarRate6Listener(this));
        star7.setOnClickListener(new PostStarRate7Listener(this));
        star8.setOnClickListener(new PostStarRate8Listener(this));
        star9.setOnClickListener(new PostStarRate9Listener(this));
        star10.setOnClickListener(new PostStarRate10Listener(this));
        visibilityText.setOnClickListener(new PostChangeVisibleClickListener(this));
        header.findViewById(R.id.buttonDeletePost).setOnClickListener(new DeletePostClickListener(this));
        reportButton.setOnClickListener(new ReportPostClickListener(this));
        sendCommentButton.setOnClickListener(new CommentSubmitListener(this));

        ListView list = getListView();
        // The third argument makes the header unselectable, so taps on it never reach
        // CommentItemClickListener. It is added before any adapter, because Android before 4.4
        // rejects headers added after one.
        list.addHeaderView(header, null, false);
        list.setOnScrollListener(new CommentsPageListener(this));
        list.setOnItemClickListener(new CommentItemClickListener(this));

        // On Android 3.0 and later, execute() runs tasks one at a time on a shared serial
        // executor. The comments request therefore starts only after the post request's background
        // work ends.
        new LoadPostTask(this).execute();
        new LoadCommentsTask(this).execute();
    }

    /**
     * Sends the rating and redraws the average and the count from the loaded values: a first
     * rating adds one to the count, a changed one swaps the loaded rating for the new one. The
     * star listeners paint the stars.
     */
    void setRating(int newRating) {
        // Set first because PostRateTask reads selectedRating from this activity when it runs in
        // the background.
        selectedRating = newRating;
        new PostRateTask(this).execute();
        // Example of a first rating: ratingsNumber 4, ratingsSum 30, rating 0, new 8 gives sum 38
        // and number 5. Example of a change: rating 6 becomes 9, giving sum 30 - 6 + 9 = 33 with
        // number still 4.
        int number = ratingsNumber;
        int sum = ratingsSum - rating + newRating;
        if (rating == 0) {
            number++;
        }
        // Locale.US forces a decimal point, so parseDouble below can read the text back; a comma
        // locale would make it throw. The examples give "7.60" and "8.25".
        String average = String.format(Locale.US, "%.2f", (double) sum / (double) number);
        ratingText.setText(average);
        // The average is scaled by 100 for the bar, so "7.60" becomes 760 and "8.25" becomes 825.
        ratingProgressBar.setProgress((int) (Double.parseDouble(average) * 100));
        // Singular only for exactly one rating, for example after the first rating of a post with
        // none.
        if (number == 1) {
            ratingsText.setText(number + " rating");
        } else {
            ratingsText.setText(number + " ratings");
        }
    }
}
