/*
 * Uploads a photo picked in the Chat screen, together with the pending text message, as a
 * multipart POST while a modal progress dialog is shown. onPreExecute builds and shows the dialog
 * on the UI thread. doInBackground streams the file as the single multipart part and sends the
 * user id, chat ids and message text as request headers. onPostExecute dismisses the dialog and
 * reacts to the outcome. State is shared through the Chat instance: the task writes
 * chat.progressDialog and chat.responseCode and reads the photo path, ids and pending message, so
 * these must be set before execute is called.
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

class ChatPhotoUploadTask extends AsyncTask<String, String, Boolean> {
    final Chat chat;

    ChatPhotoUploadTask(Chat chat) {
        this.chat = chat;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is kept on chat so that onPostExecute can dismiss it, and
        // setCancelable(false) keeps it up until the task ends.
        chat.progressDialog = new ProgressDialog(chat);
        chat.progressDialog.setIndeterminate(false);
        chat.progressDialog.setCancelable(false);
        chat.progressDialog.show();
        // The custom layout replaces the dialog's content after show(), so the findViewById below
        // looks for textProgressDialog inside that layout.
        chat.progressDialog.setContentView(R.layout.progress_dialog);
        TextView textView = (TextView) chat.progressDialog
                .findViewById(R.id.textProgressDialog);
        textView.setText("Please wait...");
    }

    protected Boolean doInBackground(String... params) {
        Boolean success = true;
        // The photo path is read from chat and the execute params are ignored.
        String fileName = chat.uploadPhotoPath;
        File uploadFile = new File(fileName);
        // If the path does not name an existing regular file, no request is made and the task
        // returns false, which leads to the error toast.
        if (uploadFile.isFile()) {
            try {
                FileInputStream fileInputstream = new FileInputStream(
                        uploadFile);
                String urlString = "https://zalromex.com/a_add_message_with_photo.php";
                // The endpoint string is passed through JSONParser.address, and its result is the
                // URL that gets opened.
                URL url = new URL(JSONParser.address(urlString));
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The same boundary string must appear in the Content-Type header and in the
                // opening and closing delimiter lines written below.
                String boundary = "*****";
                conn.setRequestProperty("Content-Type",
                        "multipart/form-data;boundary=" + boundary);
                // All message data except the photo travels as request headers. The text is
                // URL-encoded as UTF-8 so that spaces and non-ASCII characters survive in a header
                // value.
                conn.setRequestProperty("File", fileName);
                conn.setRequestProperty("Userid", MainActivity.userId);
                conn.setRequestProperty("Useridchat", chat.chatUserId);
                conn.setRequestProperty("Chatid", "" + chat.chatId);
                conn.setRequestProperty("Text", URLEncoder.encode(chat.pendingMessage, "UTF-8"));
                conn.setRequestProperty("Secretparam598763458217", "secret_param_598763458217");
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // The body is built as a boundary line, then a Content-Disposition line naming the
                // part "file" with the local path as filename, then a blank line, then the raw
                // file bytes.
                dos.writeBytes("--" + boundary + "\r\n");
                String connstr = "Content-Disposition: form-data; name=\"file\";filename=\""
                        + fileName + "\"\r\n";
                dos.writeBytes(connstr);
                dos.writeBytes("\r\n");
                // Each chunk is min(available, 1 MiB) bytes, so a 2.5 MiB file is sent as 1 MiB, 1
                // MiB and 0.5 MiB. The loop stops once read returns 0 or -1.
                int bytesAvailable = fileInputstream.available();
                int maxBufferSize = 1024 * 1024;
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                byte[] buffer = new byte[bufferSize];
                int bytesRead = fileInputstream.read(buffer, 0, bufferSize);
                while (bytesRead > 0) {
                    dos.write(buffer, 0, bytesRead);
                    bytesAvailable = fileInputstream.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fileInputstream.read(buffer, 0, bufferSize);
                }
                dos.writeBytes("\r\n");
                // The closing delimiter carries a trailing "--" to mark the end of the multipart
                // body.
                dos.writeBytes("--" + boundary + "--" + "\r\n");
                // getResponseCode sends the request and waits for the reply. The code is stored on
                // chat for onPostExecute to check.
                chat.responseCode = conn.getResponseCode();
                fileInputstream.close();
                dos.flush();
                dos.close();
            } catch (MalformedURLException mue) {
                mue.printStackTrace();
                success = false;
                chat.runOnUiThread(new ChatPhotoMalformedUrlRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                chat.runOnUiThread(new ChatPhotoUploadFailedRunnable(this));
            }
        } else {
            success = false;
        }
        return success;
    }

    protected void onPostExecute(Boolean uploadSuccess) {
        super.onPostExecute(uploadSuccess);
        // The dialog from onPreExecute is dismissed whether the upload succeeded or failed.
        chat.progressDialog.dismiss();
        if (uploadSuccess) {
            // Only an HTTP 200 reply starts ChatPollRunnable. A finished upload with any other
            // code closes the dialog without a toast.
            if (chat.responseCode == 200) {
                chat.runOnUiThread(new ChatPollRunnable(this));
            }
        } else {
            Toast.makeText(chat, "Error.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
