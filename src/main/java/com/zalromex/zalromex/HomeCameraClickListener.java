/*
 * Takes a photo for Home. After fading the camera button, it checks for a camera and for an app
 * that handles ACTION_IMAGE_CAPTURE. It then builds a timestamped JPEG path in the public Pictures
 * directory, stores it in home.photoPath, and starts the camera with that file as EXTRA_OUTPUT
 * under request code 1. A device without a camera gets a HomeMessageDialog instead.
 */
package com.zalromex.zalromex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class HomeCameraClickListener implements View.OnClickListener {
    private final Home home;

    HomeCameraClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        final Animation buttonAnimation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.abc_fade_in);
        home.cameraButton.startAnimation(buttonAnimation);

        if (home.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) { // test for camera
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (cameraIntent.resolveActivity(home.getPackageManager()) != null) { // make sure there's an app that can handle the picture-taking intent
                // The name has one-second precision, so two shots taken in the same second get the
                // same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                File imageFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

                if (imageFile != null) {
                    // Kept on Home before launch, because the camera writes to the EXTRA_OUTPUT
                    // file and returns no image data to read it from.
                    home.photoPath = imageFile.getAbsolutePath();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    home.startActivityForResult(cameraIntent, 1);
                }
            }
        } else {
            HomeMessageDialog dialog = new HomeMessageDialog(home, home, "This device has no camera.");
            dialog.show();
        }
    }
}
