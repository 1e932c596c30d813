/*
 * Offers five choices for the profile photo: take one with the camera, pick one from the gallery,
 * remove it, view it full size, or cancel. Camera and gallery start activities for result through
 * the Profile activity with request codes 1 and 2. Removal runs RemoveProfilePhotoTask, and
 * viewing opens the Photo screen with profile.profilePhotoFull. Every branch dismisses the dialog.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfilePhotoPickerDialog extends Dialog implements
        android.view.View.OnClickListener {

    final Profile profile;
    public Activity activity;
    public Button cameraButton;
    public Button galleryButton;
    public Button removeButton;
    public Button viewButton;
    public Button cancelButton;

    public ProfilePhotoPickerDialog(Profile p, Activity a) {
        super(a);
        profile = p;
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonProfilePhotoCamera) {
            // Without a camera the user gets a ProfileMessageDialog instead, and the dialog still
            // closes below.
            if (profile.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(profile.getPackageManager()) != null) {
                    // The time stamp gives a file name of the form IMG_yyyyMMdd_HHmmss.jpg in the
                    // public Pictures directory, so two shots only collide when taken within the
                    // same second.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File image = new File(picturesDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                    if (image != null) {
                        // The path is kept on the Profile before launching, because the camera
                        // writes to the EXTRA_OUTPUT file rather than handing back its location.
                        // Request code 1 sets this result apart from the gallery's 2.
                        profile.photoPath = image.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                        int requestCamera = 1;
                        profile.startActivityForResult(takePictureIntent, requestCamera);
                    }
                }
            } else {
                ProfileMessageDialog dialog = new ProfileMessageDialog(profile, profile, "This device has no camera.");
                dialog.show();
            }
            dismiss();
        } else if (v.getId() == R.id.buttonProfilePhotoGallery) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            int requestGallery = 2;
            profile.startActivityForResult(photoPickerIntent, requestGallery);
            dismiss();
        } else if (v.getId() == R.id.buttonProfilePhotoRemovePhoto) {
            new RemoveProfilePhotoTask(profile).execute(new String[0]);
            dismiss();
        } else if (v.getId() == R.id.buttonProfilePhotoView) {
            Intent i = new Intent("com.zalromex.zalromex.Photo");
            // The Profile activity is not finished here, so leaving the Photo screen returns to
            // the profile.
            i.putExtra("url", profile.profilePhotoFull);
            profile.startActivity(i);
            profile.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            dismiss();
        } else if (v.getId() == R.id.buttonProfilePhotoCancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_profile_photo);
        // The buttons are looked up after setContentView, which is what makes these ids
        // resolvable; all five share this listener.
        cameraButton = (Button) findViewById(R.id.buttonProfilePhotoCamera);
        galleryButton = (Button) findViewById(R.id.buttonProfilePhotoGallery);
        removeButton = (Button) findViewById(R.id.buttonProfilePhotoRemovePhoto);
        viewButton = (Button) findViewById(R.id.buttonProfilePhotoView);
        cancelButton = (Button) findViewById(R.id.buttonProfilePhotoCancel);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        TextView dialogText = (TextView) findViewById(R.id.textViewProfilePhotoText);
        Typeface fontToUse = Typeface.createFromAsset(profile.getAssets(),
                "fonts/Roboto-Regular.ttf");
        dialogText.setTypeface(fontToUse);
        cameraButton.setTypeface(fontToUse);
        galleryButton.setTypeface(fontToUse);
        removeButton.setTypeface(fontToUse);
        viewButton.setTypeface(fontToUse);
        cancelButton.setTypeface(fontToUse);
    }
}
