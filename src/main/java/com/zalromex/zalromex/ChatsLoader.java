/*
 * Fetches one page of the user's chats off the UI thread. doInBackground calls loadChats, which
 * posts the user id and the Chats activity's pageNumber. It reads the numeric result and, when the
 * result is 1, turns each chat object into a string map in chats.entries. onPostExecute then hands
 * off to ChatsUiUpdater, which updates the list and the empty-state text. All state lives on the
 * Chats activity, including jsonParser, so that activity must be set up before execute is called.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ChatsLoader extends AsyncTask {

    final Chats chats;

    ChatsLoader(Chats chats) {
        this.chats = chats;
    }

    protected String loadChats(String... args) {
        // Each call creates a new list, so entries holds only this page; the adapter keeps its own
        // earlier list.
        chats.entries = new ArrayList<HashMap<String, String>>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("page_number", String.valueOf(chats.pageNumber)));
        params.add(new BasicNameValuePair("SECRET_PARAM_PLACEHOLDER", ""));
        JSONObject json = chats.jsonParser.makeHttpRequest("https://photoshare.example/a_get_chats.php", "POST", params);
        try {
            chats.result = json.getInt("result");
            // Only result 1 fills entries; any other value leaves the new list empty.
            if (chats.result.intValue() == 1) {
                chats.chatsJson = json.getJSONArray("chats");
                for (int i = 0; i < chats.chatsJson.length(); i++) {
                    JSONObject c = chats.chatsJson.getJSONObject(i);
                    String chatId = c.getString("chat_id");
                    String userId = c.getString("user_id");
                    String username = c.getString("username");
                    String profilePhoto = c.getString("profile_photo");
                    String text = c.getString("text");
                    String unreadMessages = c.getString("unread_messages");
                    HashMap<String, String> map = new HashMap();
                    map.put("chat_id", chatId);
                    map.put("user_id", userId);
                    map.put("username", username);
                    map.put("profile_photo", profilePhoto);
                    map.put("text", text);
                    map.put("unread_messages", unreadMessages);
                    chats.entries.add(map);
                }
            }
        } catch (JSONException e) {
            // A missing field ends the loop early, but maps already added stay. If reading result
            // itself failed, chats.result keeps its previous value.
            e.printStackTrace();
        }
        // This is always null, so updateChatsList receives null and does not use it.
        return null;
    }

    protected void updateChatsList(String file_url) {
        chats.runOnUiThread(new ChatsUiUpdater(this));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadChats((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateChatsList((String) result);
    }
}
