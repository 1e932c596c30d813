/*
 * Handles a tap on the home screen's gallery button. It fades the button in and opens a system
 * content picker limited to images.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class GalleryClickListener implements View.OnClickListener {
    private final Home home;

    GalleryClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.abc_fade_in);
        home.galleryButton.startAnimation(buttonAnimation);
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        // The picked image returns to the home activity under request code 2, the same code the
        // chat screen's gallery listener uses.
        home.startActivityForResult(galleryIntent, 2);
    }
}
