/*
 * Builds a post from a photo already on the device. The photo is previewed from its file path and
 * the text is typed in. Visibility and tagged friends are chosen through separate dialog and
 * listener classes, each given this activity, which write straight into its fields. Nothing is
 * sent until the share button is pressed. At that moment the text is copied into postText and
 * UploadPostTask starts with the activity, so the visibility, selectedUsers and tagged-friend
 * values left in the fields then are the ones available to the upload.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Writes a new post for the photo whose file path comes in the "photo_path" extra: its text, the
 * friends tagged in it and who may see it. The friends to tag are this activity's list.
 */
public class NewPost extends ListActivity implements View.OnClickListener {

    /**
     * Set from the "photo_path" extra in onCreate; here it is used only for the preview.
     */
    String imagePath = "";
    String postText = "";
    /**
     * Visibility code as NewPostChangeVisibleDialog writes it: "2" for everyone, "1" for friends,
     * "0" for only me. A post stays visible to everyone unless that dialog changes the code.
     */
    String visibility = "2";
    String selectedUsers = "";
    String taggedFriendsNames = "";
    String taggedFriendsIds = "";
    boolean tagFriendsVisible, friendsLoaded;
    int pageNumber = 0;
    int responseCode;

    JSONParser jsonParser = new JSONParser();
    ArrayList friendsList;
    JSONArray friendsArray;
    NewPostUserAdapter friendsAdapter;
    ProgressDialog progressDialog;
    Typeface lightTypeface, regularTypeface;

    View backButton;
    TextView visibilityText, taggedFriendsText;
    EditText postTextInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_post);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("photo_path");
        }

        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        backButton = findViewById(R.id.buttonBackNewPost);
        visibilityText = (TextView) findViewById(R.id.textViewVisibility);
        taggedFriendsText = (TextView) findViewById(R.id.textViewTaggedFriends);
        postTextInput = (EditText) findViewById(R.id.editTextNewPost);
        postTextInput.setTypeface(lightTypeface);
        visibilityText.setTypeface(regularTypeface);
        taggedFriendsText.setTypeface(regularTypeface);

        // fit() waits until the image view has been measured and scales the photo to that size;
        // centerInside keeps the whole photo visible without cropping.
        Picasso.with(getApplicationContext()).load(new File(imagePath)).fit().centerInside()
                .into((ImageView) findViewById(R.id.imageViewNewPost));

        // A status bar colour can only be set from API 21. System bar backgrounds must be drawn
        // and translucent status cleared, or the colour does not show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        // Each listener is given this activity so it can read and change the shared fields and
        // views, for example the tag-friends buttons and the visibility text.
        backButton.setOnClickListener(new GoHomeClickListener(this));
        findViewById(R.id.buttonShare).setOnClickListener(this);
        visibilityText.setOnClickListener(new NewPostChangeVisibleClickListener(this));
        findViewById(R.id.imageButtonTagFriends).setOnClickListener(new OpenTagFriendsListener(this));
        taggedFriendsText.setOnClickListener(new OpenTagFriendsCopyListener(this));
        findViewById(R.id.buttonBackTagFriends).setOnClickListener(new CloseTagFriendsListener(this));
        findViewById(R.id.imageButtonDoneTagFriends).setOnClickListener(new DoneTagFriendsListener(this));
        findViewById(R.id.imageButtonRemoveTaggedFriends).setOnClickListener(new RemoveTaggedFriendsListener(this));
    }

    // the share button: sends the photo with the text as it stands
    @Override
    public void onClick(View v) {
        // The text is read only here, not on each keystroke, so the text sent is whatever the box
        // holds when share is tapped.
        postText = postTextInput.getText().toString();
        new UploadPostTask(this).execute();
    }
}
