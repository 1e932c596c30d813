/*
 * Posts one chat message off the main thread. Once the reply says the message was stored, it
 * starts LoadNewMessagesTask for the same chat; any other result shows a short "Error." toast. The
 * request carries the signed-in user id, the chat partner's id, the chat id and the text captured
 * in the constructor.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a text message, then loads the new messages, as the photo upload does.
 */
class SendChatMessageTask extends AsyncTask<String, String, String> {

    final Chat chat;
    // taken when the send is tapped, before another send can change it
    final String text;
    /**
     * Starts at -1 and keeps that value when reading "result" throws, which onPostExecute treats
     * like any other failure.
     */
    int result = -1;

    SendChatMessageTask(Chat chat) {
        this.chat = chat;
        this.text = chat.pendingMessage;
    }

    @Override
    protected String doInBackground(String... args) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_chat", chat.chatUserId));
        params.add(new BasicNameValuePair("chat_id", "" + chat.chatId));
        params.add(new BasicNameValuePair("text", text));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject json = chat.jsonParser.makeHttpRequest("https://photoshare.example/a_add_message.php", "POST", params);
        try {
            result = json.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // Only exactly 1 counts as success; 0, -1 or any other code shows the toast.
        if (result == 1) {
            new LoadNewMessagesTask(chat).execute(new String[0]);
        } else {
            Toast.makeText(chat, "Error.", Toast.LENGTH_SHORT).show();
        }
    }
}
