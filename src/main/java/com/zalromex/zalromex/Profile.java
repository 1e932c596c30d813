/*
 * Shows a user's profile header and that user's posts, and carries out the actions the header
 * offers. onCreate reads the ids and decides whether this is the signed-in user's own profile by
 * comparing userId with MainActivity.userId. It routes most buttons to the single onClick here and
 * starts ProfileLoadTask and PostsLoadTask. Actions either start a task given this activity, open
 * another screen by its action string, or show a dialog. Photo picks return through
 * onActivityResult, which starts the upload. onRestart sends the user to Start or reloads this
 * profile.
 */
package com.zalromex.zalromex;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A user's profile, whose id and username come in the "userIdProfile" and "usernameProfile"
 * extras, with that user's posts as the list. The tasks, dialogs and listeners receive this
 * activity and keep the loaded values in its fields.
 */
public class Profile extends ListActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Stay empty when the intent has no extras. userId decides whether the owner controls are
     * turned on.
     */
    String userId = "";
    String username = "";
    JSONParser jsonParser = new JSONParser();
    ProgressDialog progressDialog;
    Typeface regularTypeface, lightTypeface;

    ArrayList posts;
    JSONArray postsJson;
    ProfilePostAdapter postAdapter;
    int pageNumber = 0;

    // what ProfileLoadTask reads from a_profile
    int result, verified, friends, follow, friendRequest, ratingsNumber, ratingsSum;
    String name = "", bio = "", friendsNumber = "", followingNumber = "", followersNumber = "";
    String profilePhoto = "", profilePhotoFull = "", headerPhoto = "", headerPhotoFull = "";

    int followResult, changeNameResult;
    String newName = "";
    String likedPostId = "", ratedPostId = "";
    int rating;
    /**
     * File the camera writes to; onActivityResult reads it back for request codes 1 and 3.
     */
    String photoPath = "";
    // the header photo's request codes; the profile photo's are 1 (camera) and 2 (gallery)
    int photoRequestCode = 3;
    int galleryRequestCode = 4;

    TextView nameTextView, bioTextView, ratingTextView, ratingsTextView;
    TextView friendsNumberTextView, followingNumberTextView, followersNumberTextView;
    Button followButton, addFriendButton;
    View unfriendButton, messageButton, addHeaderPhotoButton, settingsButton;
    ImageView profilePhotoImageView, headerPhotoImageView;
    ProgressBar ratingProgressBar;
    /**
     * A new field is made each time the name is tapped; the dialog's OK reads it.
     */
    EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("userIdProfile");
            username = extras.getString("usernameProfile");
        }

        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        TextView topText = (TextView) findViewById(R.id.textViewTopProfile);
        topText.setText(username);
        topText.setTypeface(lightTypeface);
        nameTextView = (TextView) findViewById(R.id.textViewProfileName);
        bioTextView = (TextView) findViewById(R.id.textViewProfileBio);
        friendsNumberTextView = (TextView) findViewById(R.id.textViewProfileFriends);
        followingNumberTextView = (TextView) findViewById(R.id.textViewProfileFollowing);
        followersNumberTextView = (TextView) findViewById(R.id.textViewProfileFollowers);
        ratingTextView = (TextView) findViewById(R.id.textViewProfileRating);
        ratingsTextView = (TextView) findViewById(R.id.textViewProfileRatings);
        ratingProgressBar = (ProgressBar) findViewById(R.id.progressBarProfileRating);
        followButton = (Button) findViewById(R.id.buttonFollow);
        addFriendButton = (Button) findViewById(R.id.buttonAddFriend);
        unfriendButton = findViewById(R.id.buttonUnfriend);
        messageButton = findViewById(R.id.buttonMessage);
        addHeaderPhotoButton = findViewById(R.id.buttonAddHeaderPhoto);
        settingsButton = findViewById(R.id.buttonSettings);
        profilePhotoImageView = (ImageView) findViewById(R.id.imageViewProfilePhoto);
        headerPhotoImageView = (ImageView) findViewById(R.id.imageViewHeaderPhoto);

        nameTextView.setTypeface(regularTypeface);
        bioTextView.setTypeface(lightTypeface);
        followButton.setTypeface(lightTypeface);
        addFriendButton.setTypeface(lightTypeface);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        // Only the owner gets settings, a tappable name and a tappable header photo; the
        // comparison ignores case.
        if (userId.equalsIgnoreCase(MainActivity.userId)) {
            settingsButton.setVisibility(View.VISIBLE);
            nameTextView.setOnClickListener(this);
            headerPhotoImageView.setOnClickListener(this);
        }
        // All these views share the onClick below, which tells them apart by id. They get the
        // listener whether or not they are visible.
        for (View v : new View[]{findViewById(R.id.buttonBackProfile), settingsButton, followButton, addFriendButton, unfriendButton,
                messageButton, addHeaderPhotoButton, friendsNumberTextView, followingNumberTextView, followersNumberTextView}) {
            v.setOnClickListener(this);
        }
        // The profile photo has its own listener class rather than a branch here.
        profilePhotoImageView.setOnClickListener(new ProfilePhotoClickListener(this));

        ListView list = getListView();
        list.setOnScrollListener(new ProfilePageListener(this));
        list.setOnItemClickListener(new ProfilePostClickListener(this));

        // On Android 3.0 and later, execute() queues tasks on one serial executor, so the posts
        // request starts after the profile request's background work.
        new ProfileLoadTask(this).execute();
        new PostsLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonBackProfile) {
            // The fade transition is applied right after finish so it replaces the default
            // animation.
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (id == R.id.buttonSettings) {
            open(new Intent("com.zalromex.zalromex.Settings"));
        } else if (id == R.id.buttonFollow) {
            // Acts on the follow state as loaded. A value of 1 means already following, so the tap
            // unfollows; any other value follows.
            if (follow == 1) {
                new UnfollowTask(this).execute(new String[0]);
            } else {
                new FollowTask(this).execute();
            }
        } else if (id == R.id.buttonAddFriend) {
            if (friendRequest == 1) { // sent
                new RemoveFriendRequestTask(this).execute(new String[0]);
            } else if (friendRequest == 2) { // received
                open(new Intent("com.zalromex.zalromex.FriendRequests"));
            } else {
                new SendFriendRequestTask(this).execute(new String[0]);
            }
        } else if (id == R.id.buttonUnfriend) {
            // Unfriending goes through a confirmation dialog instead of starting a task directly.
            new UnfriendDialog(this, this).show();
        } else if (id == R.id.buttonMessage) {
            // Opens a chat with this profile's user, passing its id, username and profile photo.
            open(new Intent("com.zalromex.zalromex.Chat").putExtra("chatId", "0").putExtra("userIdChat", userId)
                    .putExtra("usernameChat", username).putExtra("profilePhoto", profilePhoto));
        } else if (id == R.id.textViewProfileFriends) {
            open(new Intent("com.zalromex.zalromex.Friends").putExtra("userIdFriends", userId));
        } else if (id == R.id.textViewProfileFollowing) {
            open(new Intent("com.zalromex.zalromex.Following").putExtra("userIdFollowing", userId));
        } else if (id == R.id.textViewProfileFollowers) {
            open(new Intent("com.zalromex.zalromex.Followers").putExtra("userIdFollowers", userId));
        } else if (id == R.id.buttonAddHeaderPhoto || id == R.id.imageViewHeaderPhoto) {
            // The header photo itself is clickable only on the owner's profile; the button is
            // wired for every profile.
            new HeaderPhotoOptionsDialog(this, this).show();
        } else if (id == R.id.textViewProfileName) {
            // The field is pre-filled with the loaded name. OK is routed to this activity's
            // DialogInterface listener below, and dismissing the dialog any other way sends
            // nothing.
            nameInput = new EditText(this);
            nameInput.setText(name);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Change name").setView(nameInput).create();
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
            dialog.show();
        }
    }

    // the change-name dialog's OK
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed before ChangeNameTask reads newName from this activity.
        newName = nameInput.getText().toString().trim();
        new ChangeNameTask(this).execute();
    }

    private void open(Intent intent) {
        // The transition must follow startActivity to replace that launch's default animation.
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks skip straight to super.
        if (resultCode == RESULT_OK) {
            // Codes 1 and 2 are the profile photo and anything else the header. For example, 4
            // gives "header" with a path from the gallery URI.
            String kind = requestCode == 1 || requestCode == 2 ? "profile" : "header";
            String path = null;
            // Camera results carry no data, so the path saved when the camera was launched is
            // used.
            if (requestCode == 1 || requestCode == photoRequestCode) { // from camera
                path = photoPath;
            } else if ((requestCode == 2 || requestCode == galleryRequestCode) && data != null && data.getData() != null) {
                path = Home.getPathFromUri(getApplicationContext(), data.getData());
            }
            if (path == null) {
                Toast.makeText(this, "Wrong file format.", Toast.LENGTH_SHORT).show();
            } else {
                // Passed as the task's varargs: the path first, then the kind.
                new UploadProfilePhotoTask(this).execute(path, kind);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The session is checked again because Settings may have ended it.
        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            // The stored flag and the static flag are both cleared before Start opens, and this
            // screen finishes so back cannot return to it.
            getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit().putInt("SignedIn", 0).apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (Home.restartHome) { // a post was deleted: the same profile loads again
            // Reopening with the same intent keeps the same extras, so the same profile loads
            // again from scratch.
            startActivity(getIntent());
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
