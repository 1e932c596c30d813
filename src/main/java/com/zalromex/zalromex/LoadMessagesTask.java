/*
 * Performs the chat's first load off the UI thread. It posts the user and chat ids, stores the
 * returned chat_id, and fills chat.messages along with the three values that
 * LoadEarlierMessagesTask, LoadNewMessagesTask and MessagesUiUpdate later use: the first and last
 * loaded ids and the all-loaded flag. MessagesUiUpdate then reads those Chat fields on the UI
 * thread; the returned String is always null.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMessagesTask extends AsyncTask {
    final Chat chat;

    LoadMessagesTask(Chat chat) {
        this.chat = chat;
    }

    protected String loadMessages(String... args) {
        // A new list on each run, so the adapter receives only this response's messages.
        this.chat.messages = new ArrayList();
        List params = new ArrayList();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_chat", this.chat.chatUserId));
        // chatId is an int; the concatenation sends it as decimal text.
        params.add(new BasicNameValuePair("chat_id", "" + this.chat.chatId));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        JSONObject response = this.chat.jsonParser.makeHttpRequest("https://photoshare.example/a_get_messages.php", "POST", params);
        try {
            this.chat.result = response.getInt("result");
            // Assigned before the result check, so even a response whose result isn't 1 updates
            // the chatId that the later requests send.
            this.chat.chatId = response.getInt("chat_id");
            if (this.chat.result == 1) {
                this.chat.messagesJson = response.getJSONArray("messages");
                for (int i = 0; i < this.chat.messagesJson.length(); i++) {
                    JSONObject messageJson = this.chat.messagesJson.getJSONObject(i);
                    String messageId = messageJson.getString("message_id");
                    String userId = messageJson.getString("user_id");
                    String text = messageJson.getString("text");
                    String date = messageJson.getString("date");
                    String message_photo = messageJson.getString("message_photo");
                    HashMap messageMap = new HashMap();
                    messageMap.put("message_id", messageId);
                    messageMap.put("user_id", userId);
                    messageMap.put("text", text);
                    messageMap.put("date", date);
                    messageMap.put("message_photo", message_photo);
                    this.chat.messages.add(messageMap);
                }
                // A value of 0 here makes MessagesUiUpdate add the header. first_loaded is the
                // cursor for paging back, and last_loaded is the cursor for polling forward.
                this.chat.allMessagesLoaded = response.getInt("all_messages_loaded");
                this.chat.firstLoadedMessageId = response.getInt("first_loaded_message_id");
                this.chat.lastLoadedMessageId = response.getInt("last_loaded_message_id");
                return null;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void updateUi(String result) {
        this.chat.runOnUiThread(new MessagesUiUpdate(this));
    }

    /**
     * Worker-thread entry; onPostExecute below runs on the UI thread once this returns.
     */
    protected Object doInBackground(Object[] args) {
        return loadMessages((String[]) args);
    }

    protected void onPostExecute(Object result) {
        updateUi((String) result);
    }
}
