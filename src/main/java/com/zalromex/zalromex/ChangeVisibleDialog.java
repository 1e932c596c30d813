package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ChangeVisibleDialog extends Dialog implements View.OnClickListener {

    final NewPost post;
    public Activity activity;
    public Button everyoneButton, friendsButton, onlyMeButton, cancelButton;

    public ChangeVisibleDialog(NewPost p, Activity a){
        super(a);
        post = p;
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.buttonChangeVisibleEveryone:
                post.visibility = "2";
                post.visibilityText.setText("Everyone");
                dismiss();
                break;
            case R.id.buttonChangeVisibleFriends:
                post.visibility = "1";
                post.visibilityText.setText("Friends");
                dismiss();
                break;
            case R.id.buttonChangeVisibleOnlyMe:
                post.visibility = "0";
                post.visibilityText.setText("Only Me");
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
        Typeface customFontLight = Typeface.createFromAsset(post.getAssets(),
                "fonts/Roboto-Regular.ttf");
        tV.setTypeface(customFontLight);
        everyoneButton.setTypeface(customFontLight);
        friendsButton.setTypeface(customFontLight);
        onlyMeButton.setTypeface(customFontLight);
        cancelButton.setTypeface(customFontLight);
    }
}
