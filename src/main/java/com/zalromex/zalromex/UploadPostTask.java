/*
 * Uploads NewPost's image as a multipart POST; the post text, user id, visibility and tagged ids
 * travel as request headers. onPreExecute shows a modal progress dialog, and doInBackground
 * streams the file and stores the HTTP status in newPost.responseCode. onPostExecute dismisses the
 * dialog and moves to Home only when the request completed with status 200. Exceptions on the
 * worker thread go to the failure runnables through runOnUiThread and make the task report false.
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
import java.net.URLEncoder;

class UploadPostTask extends AsyncTask<String, String, Boolean> {

    final NewPost newPost;

    UploadPostTask(NewPost np) {
        newPost = np;
    }

    protected Boolean uploadPost(String... args) {
        boolean success = false;
        String fileName = newPost.imagePath;
        File sourceFile = new File(newPost.imagePath);

        // A path that is not an existing regular file skips the request entirely and returns
        // false, which shows the Error toast.
        if (sourceFile.isFile()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                URL url = new URL(JSONParser.address("https://service.example/a_add_post.php"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
                connection.setRequestProperty("File", fileName);
                // The post text is URL-encoded because header values cannot carry characters such
                // as line breaks.
                connection.setRequestProperty("Newpost", URLEncoder.encode(newPost.postText, "UTF-8"));
                connection.setRequestProperty("Userid", MainActivity.userId);
                connection.setRequestProperty("Visible", newPost.visibility);
                connection.setRequestProperty("Taggedfriendsid", newPost.taggedFriendsIds);
                connection.setRequestProperty("Secretparam598763458217", "SECRET_PARAM_PLACEHOLDER");
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                // The body is one multipart part framed by the boundary declared in Content-Type.
                // In order: the opening boundary, the part headers, a blank line, the raw file
                // bytes, a CRLF, then the closing boundary with its trailing dashes.
                outputStream.writeBytes("--" + "*****" + "\r\n");
                outputStream.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                        + fileName + "\"" + "\r\n");
                outputStream.writeBytes("\r\n");
                // Reads in chunks of at most 1 MiB, sized by available(). For a 2,500,000-byte
                // file the reads return 1,048,576, 1,048,576 and 402,848 bytes; then available()
                // is 0, the read returns 0 and the loop ends. The buffer keeps its first size, so
                // later reads use only part of it, and an empty file sends an empty part.
                int bytesAvailable = fileInputStream.available();
                int bufferSize = Math.min(bytesAvailable, 1048576);
                byte[] buffer = new byte[bufferSize];
                int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                while (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                    bytesAvailable = fileInputStream.available();
                    bufferSize = Math.min(bytesAvailable, 1048576);
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                }
                outputStream.writeBytes("\r\n");
                outputStream.writeBytes("--" + "*****" + "--" + "\r\n");
                // Asking for the response code completes the request and waits for the server's
                // reply, so it must follow the closing boundary.
                newPost.responseCode = connection.getResponseCode();
                fileInputStream.close();
                outputStream.flush();
                outputStream.close();
                // sent; the response code decides what follows
                success = true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                newPost.runOnUiThread(new UploadMalformedUrlRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
                newPost.runOnUiThread(new UploadFailedRunnable(this));
            }
        }
        return success;
    }

    /**
     * Runs on the UI thread, so runOnUiThread executes UploadSuccessRunnable at once. A completed
     * request with any status other than 200 only dismisses the dialog.
     */
    protected void showUploadResult(Boolean success) {
        super.onPostExecute(success);
        newPost.progressDialog.dismiss();
        if (success) {
            if (newPost.responseCode == 200){
                newPost.runOnUiThread(new UploadSuccessRunnable(this));
            }
        } else {
            Toast.makeText(newPost, "Error.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return uploadPost(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showUploadResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        newPost.progressDialog = new ProgressDialog(newPost);
        newPost.progressDialog.setIndeterminate(false);
        newPost.progressDialog.setCancelable(false);
        newPost.progressDialog.show();
        newPost.progressDialog.setContentView(R.layout.progress_dialog);
        TextView t1 = (TextView)newPost.progressDialog.findViewById(R.id.textProgressDialog);
        t1.setText("Please wait...");
    }
}
