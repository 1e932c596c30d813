/*
 * Shows one remote photo full screen. Picasso loads the "url" extra into the image view and calls
 * PhotoLoadCallback when the image arrives; the callback is given this activity so it can reach
 * the view and the attacher field.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows the photo whose URL comes in the "url" extra full screen, zoomable once it has loaded.
 */
public class Photo extends Activity {

    View photoView;
    ImageView photoImageView;
    PhotoViewAttacher attacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo);

        photoView = findViewById(R.id.linearLayoutPhoto);
        photoImageView = (ImageView) findViewById(R.id.imageViewPhoto);

        String url = getIntent().getStringExtra("url");
        // Picasso refuses an empty URL; an empty photo view is clickable too.
        if (url != null && !url.equalsIgnoreCase("")) {
            // Loading is asynchronous; onCreate returns before the bitmap is shown.
            Picasso.with(getApplicationContext()).load(url).into(photoImageView, new PhotoLoadCallback(this));
        }

        // Back is wired even when no URL came, so the screen can always be left.
        findViewById(R.id.buttonBackPhoto).setOnClickListener(new PhotoBackListener(this));
    }
}
