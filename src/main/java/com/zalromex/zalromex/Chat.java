/*
 * Runs a chat screen. onCreate reads the chat id and partner from the extras, wires the send,
 * camera, gallery, remove-photo and load-earlier buttons to listener objects that receive this
 * activity, starts LoadMessagesTask, and queues ChatRefreshRunnable on the shared handler. Those
 * helpers read and write the package-private fields below directly. For example, the camera
 * listener sets photoPath before startActivityForResult, and onActivityResult checks that same
 * field when the camera returns. onDestroy empties the handler so that no queued poll runs after
 * the screen is gone.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A chat with one user, from the "chatId", "userIdChat", "usernameChat" and "profilePhoto"
 * extras; chat id 0 lets the server find or make the chat of the two users. The messages are the
 * list, polled for new ones every 4 seconds while the chat is open.
 */
public class Chat extends ListActivity {

    JSONParser jsonParser = new JSONParser();
    /**
     * Stays empty when the intent has no extras; Bundle.getString gives null if the key itself is
     * missing.
     */
    String chatUserId = "";
    // the chat's id, as the server answers it
    int chatId;
    ArrayList messages;
    JSONArray messagesJson;
    // the last result, whether all earlier messages are loaded, and the first and last ids shown
    int result, allMessagesLoaded, firstLoadedMessageId, lastLoadedMessageId;
    // polling is on; an earlier page is loading
    boolean polling, loadingEarlierMessages;
    /**
     * Created during field initialization on the main thread, so every runnable posted to it runs
     * on the UI thread.
     */
    Handler handler = new Handler();
    ListView listView;
    View headerView;
    MessageAdapter chatAdapter;
    Typeface lightFont;
    // the attached photo's path, the path handed to the upload, the text to send, the upload's HTTP status
    String photoPath = "";
    String uploadPhotoPath = "";
    String pendingMessage = "";
    int responseCode;
    ProgressDialog progressDialog;

    EditText messageInput;
    View sendButton, cameraButton, galleryButton, backButton, removePhotoButton;
    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);

        Bundle extras = getIntent().getExtras();
        String username = "";
        if (extras != null) {
            chatUserId = extras.getString("userIdChat");
            username = extras.getString("usernameChat");
            try {
                // Integer.parseInt throws NumberFormatException for null as well as for
                // non-numeric text. A missing extra therefore also lands in the catch, and chatId
                // becomes 0; for example, "abc" gives 0 while "17" gives 17.
                chatId = Integer.parseInt(extras.getString("chatId"));
            } catch (NumberFormatException e) {
                chatId = 0;
            }
        }

        // Loaded once and reused for both the title and the input field.
        lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        TextView topText = (TextView) findViewById(R.id.textViewTopChat);
        topText.setText(username);
        topText.setTypeface(lightFont);
        messageInput = (EditText) findViewById(R.id.editTextMessage);
        messageInput.setTypeface(lightFont);
        sendButton = findViewById(R.id.buttonSendMessage);
        cameraButton = findViewById(R.id.buttonCameraChat);
        galleryButton = findViewById(R.id.buttonGalleryChat);
        backButton = findViewById(R.id.buttonBackChat);
        photoView = (ImageView) findViewById(R.id.imageViewChatPhoto);
        removePhotoButton = findViewById(R.id.buttonRemoveChatPhoto);
        // Inflated with no parent; only its load-earlier button is wired here.
        headerView = getLayoutInflater().inflate(R.layout.chat_header, null);

        // setStatusBarColor exists only from API 21. The flag change is needed for the colour to
        // take effect instead of the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        backButton.setOnClickListener(new ChatBackClickListener(this));
        sendButton.setOnClickListener(new SendMessageClickListener(this));
        cameraButton.setOnClickListener(new ChatCameraClickListener(this));
        galleryButton.setOnClickListener(new ChatGalleryClickListener(this));
        removePhotoButton.setOnClickListener(new ClearChatListener(this));
        headerView.findViewById(R.id.buttonLoadEarlier).setOnClickListener(new ChatLoadClickListener(this));

        // Home refetches the unread count when the user comes back.
        Home.reloadNotifications = true;

        listView = getListView();
        // The first poll is queued 4000 ms from now, whether or not this first load has finished.
        new LoadMessagesTask(this).execute(new String[0]);
        handler.postDelayed(new ChatRefreshRunnable(this), 4000L);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including any
        // queued refresh. Without this, a poll could fire against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one ChatCameraClickListener passes. A cancelled shot clears
        // photoPath so that a path with no picture behind it is not kept. A success with an empty
        // path shows an error instead of a blank preview.
        if (requestCode == 1) { // from camera
            if (resultCode != RESULT_OK) {
                photoPath = "";
            } else if (photoPath.equalsIgnoreCase("")) {
                Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
            } else {
                showPhoto();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) { // from gallery
            Uri imageUri = data == null ? null : data.getData();
            if (imageUri == null) {
                Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
            } else {
                // A null result from Home.getPathFromUri is treated as an unsupported file, and
                // photoPath keeps its old value.
                String path = Home.getPathFromUri(getApplicationContext(), imageUri);
                if (path == null) {
                    Toast.makeText(this, "Wrong file format.", Toast.LENGTH_SHORT).show();
                } else {
                    photoPath = path;
                    showPhoto();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // the photo to send, shown before it is sent
    private void showPhoto() {
        // Both the preview and its remove button become visible together, so the photo can always
        // be detached again.
        photoView.setVisibility(View.VISIBLE);
        removePhotoButton.setVisibility(View.VISIBLE);
        // Loads from the local file path. fit() waits until photoView is laid out and scales the
        // image to its bounds, and centerInside keeps the whole photo visible.
        Picasso.with(getApplicationContext()).load(new File(photoPath)).fit().centerInside().into(photoView);
    }
}
