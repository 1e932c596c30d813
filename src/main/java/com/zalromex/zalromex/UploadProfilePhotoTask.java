/*
 * Sends an image file to the server as one multipart part on a background thread, behind a
 * blocking progress dialog that onPreExecute creates on the shared Profile and onPostExecute
 * dismisses. uploadPhoto stores the HTTP status in responseCode, which onPostExecute reads
 * afterwards. Exceptions post their own runnables to Profile's UI thread and make the result
 * false, which also shows an "Error." toast.
 */
package com.zalromex.zalromex;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Uploads a new profile photo (args: file path, "profile") or header photo (file path, "header")
 * as UploadPostTask uploads a post, then reloads the profile.
 */
class UploadProfilePhotoTask extends AsyncTask<String, String, Boolean> {

    final Profile profile;
    /**
     * Stays 0 unless the whole body was written and the server answered.
     */
    int responseCode;

    UploadProfilePhotoTask(Profile p) {
        profile = p;
    }

    protected Boolean uploadPhoto(String... args) {
        String fileName = args[0];
        File sourceFile = new File(fileName);
        // A missing path or a directory returns false before any connection is opened.
        if (!sourceFile.isFile()) {
            return false;
        }
        // Any second argument other than "header" selects the profile-photo script.
        String script = args[1].equals("header") ? "a_add_header_photo.php" : "a_add_profile_photo.php";
        try {
            FileInputStream fileInputStream = new FileInputStream(sourceFile);
            URL url = new URL(JSONParser.address("https://zalromex.com/" + script));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary "*****" must match the delimiter lines written into the body; the last
            // one adds "--" after it to close the form.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            connection.setRequestProperty("File", fileName);
            connection.setRequestProperty("Userid", MainActivity.userId);
            connection.setRequestProperty("Secretparam598763458217", "SECRET_PARAM_PLACEHOLDER");
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes("--" + "*****" + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + fileName + "\"" + "\r\n");
            outputStream.writeBytes("\r\n");
            byte[] buffer = new byte[1048576];
            // read returns -1 at end of file, which ends the loop, as would a 0-byte read.
            for (int bytesRead; (bytesRead = fileInputStream.read(buffer)) > 0; ) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.writeBytes("\r\n");
            outputStream.writeBytes("--" + "*****" + "--" + "\r\n");
            // getResponseCode sends the request if it has not gone yet and blocks until the server
            // answers.
            responseCode = connection.getResponseCode();
            fileInputStream.close();
            outputStream.flush();
            outputStream.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            profile.runOnUiThread(new ProfilePhotoMalformedUrlRunnable(this));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            profile.runOnUiThread(new ProfilePhotoUploadFailedRunnable(this));
            return false;
        }
        return true;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return uploadPhoto(args);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        profile.progressDialog.dismiss();
        if (!success) {
            Toast.makeText(profile, "Error.", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 200) {
            profile.runOnUiThread(new ProfileRedirectRunnable(this));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Kept on Profile so onPostExecute dismisses this same dialog; not cancelable, so the user
        // waits for the upload.
        profile.progressDialog = new ProgressDialog(profile);
        profile.progressDialog.setIndeterminate(false);
        profile.progressDialog.setCancelable(false);
        profile.progressDialog.show();
        profile.progressDialog.setContentView(R.layout.progress_dialog);
        ((TextView) profile.progressDialog.findViewById(R.id.textProgressDialog)).setText("Please wait...");
    }
}
