/*
 * Lets the user pick who may see a post still being written. It writes the code and the matching
 * label into the NewPost activity. The choice is only stored in the activity; it reaches the
 * server later with the rest of the post.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class NewPostChangeVisibleDialog extends Dialog implements View.OnClickListener {

    final NewPost newPost;
    public Activity activity;
    public Button everyoneButton, friendsButton, onlyMeButton, cancelButton;

    /**
     * The post and the activity are the same object when opened from
     * NewPostChangeVisibleClickListener; the activity becomes the dialog's context.
     */
    public NewPostChangeVisibleDialog(NewPost p, Activity a){
        super(a);
        newPost = p;
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        // Each choice sets the code and the label together so they never disagree; cancel
        // dismisses and keeps the previous choice.
        switch (arg0.getId()) {
            case R.id.buttonChangeVisibleEveryone:
                newPost.visibility = "2";
                newPost.visibilityText.setText("Everyone");
                dismiss();
                break;
            case R.id.buttonChangeVisibleFriends:
                newPost.visibility = "1";
                newPost.visibilityText.setText("Friends");
                dismiss();
                break;
            case R.id.buttonChangeVisibleOnlyMe:
                newPost.visibility = "0";
                newPost.visibilityText.setText("Only Me");
                dismiss();
                break;
            case R.id.buttonChangeVisibleCancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Removing the title must happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_change_visible);
        everyoneButton = (Button)findViewById(R.id.buttonChangeVisibleEveryone);
        friendsButton = (Button)findViewById(R.id.buttonChangeVisibleFriends);
        onlyMeButton = (Button)findViewById(R.id.buttonChangeVisibleOnlyMe);
        cancelButton = (Button)findViewById(R.id.buttonChangeVisibleCancel);
        everyoneButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        onlyMeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        TextView tV = (TextView)findViewById(R.id.textViewChangeVisibleText);
        // The font is loaded from the activity's assets each time the dialog is created.
        Typeface regularFont = Typeface.createFromAsset(newPost.getAssets(),
                "fonts/Roboto-Regular.ttf");
        tV.setTypeface(regularFont);
        everyoneButton.setTypeface(regularFont);
        friendsButton.setTypeface(regularFont);
        onlyMeButton.setTypeface(regularFont);
        cancelButton.setTypeface(regularFont);
    }
}
