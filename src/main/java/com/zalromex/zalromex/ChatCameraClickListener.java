/*
 * Takes a chat photo with the camera. After fading the camera button, it checks that the device
 * has a camera and that some app handles ACTION_IMAGE_CAPTURE. It then builds a timestamped JPEG
 * path in the public Pictures directory, stores that path in chat.photoPath, and asks the camera
 * to write there using request code 1, which Chat.onActivityResult matches. On a device without a
 * camera it shows a ChatMessageDialog instead.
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

class ChatCameraClickListener implements View.OnClickListener {
    final Chat chat;
    ChatCameraClickListener(Chat chat) {
        this.chat = chat;
    }
    public void onClick(View view) {
        Animation fade = AnimationUtils.loadAnimation(chat.getApplicationContext(), R.anim.abc_fade_in);
        chat.cameraButton.startAnimation(fade);
        if (chat.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // When no app resolves this intent, the click does nothing beyond the fade.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(chat.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                // Create an image file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                // The name has one-second precision, so two shots taken in the same second get the
                // same path.
                photoFile = new File(mediaStorageDir.getPath() + File.separator +
                        "IMG_"+ timeStamp + ".jpg");
                if (photoFile != null) {
                    // Kept on the activity before launch, because the camera writes to the
                    // EXTRA_OUTPUT file and Chat later finds the photo only through this field.
                    chat.photoPath = photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    chat.startActivityForResult(takePictureIntent, 1);
                }
            }
        } else {
            ChatMessageDialog dialog = new ChatMessageDialog(chat,
                    chat,
                    "This device has no camera.");
            dialog.show();
        }
    }
}
