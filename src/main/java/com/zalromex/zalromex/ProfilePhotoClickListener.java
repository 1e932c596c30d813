/*
 * Handles a tap on a profile photo. On the signed-in user's own profile, with ids compared
 * ignoring case, it shows ProfilePhotoPickerDialog. On anyone else's profile it opens the Photo
 * action with profilePhotoFull as the url extra, fading between screens.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.view.View;

class ProfilePhotoClickListener implements View.OnClickListener {

    final Profile profile;

    ProfilePhotoClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        if (profile.userId.equalsIgnoreCase(MainActivity.userId)) {
            new ProfilePhotoPickerDialog(profile, profile).show();
        } else {
            final Intent photoIntent = new Intent("com.zalromex.zalromex.Photo");
            photoIntent.putExtra("url", profile.profilePhotoFull);
            profile.startActivity(photoIntent);
            profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
