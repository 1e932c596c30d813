package com.zalromex.zalromex;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsLoadTask extends AsyncTask<String, String, String> {
    final Friends friends;

    FriendsLoadTask(Friends friends) {
        this.friends = friends;
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadFriends(strings);
    }

    protected String loadFriends(String... args) {
        // Loading data from URL
        friends.friends = new ArrayList<>();

        // The shared list was just replaced by a new one, so it holds only this page; the adapter
        // adds it to what is already shown.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", friends.userId));
        params.add(new BasicNameValuePair("page_number", friends.pageNumber + ""));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject json = friends.jsonParser.makeHttpRequest("https://social.example/a_get_friends.php", "POST", params);

        try {
            int result = json.getInt("result");
            // Only a result of 1 is read as success. Any other value leaves this page empty.
            if (result == 1) {
                friends.jsonItems = json.getJSONArray("friends");

                // looping through all @friends
                for (int i = 0; i < friends.jsonItems.length(); i++) {
                    JSONObject i_user = friends.jsonItems.getJSONObject(i);
                    String user_id = i_user.getString("user_id");
                    String username = i_user.getString("username");
                    String name = i_user.getString("name");
                    String profile_photo = i_user.getString("profile_photo");

                    // Entries with an empty username are skipped and not counted, so friendsCount
                    // matches the number of rows added.
                    if (!username.equalsIgnoreCase("")) {
                        friends.friendsCount++;

                        HashMap<String, String> user = new HashMap<>();
                        user.put("user_id", user_id);
                        user.put("username", username);
                        user.put("name", name);
                        user.put("profile_photo", profile_photo);
                        friends.friends.add(user);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        showFriends(file_url);
    }

    protected void showFriends(String file_url) {
        friends.runOnUiThread(new FriendsListUpdater(this));

        // Compared, ignoring case, with the signed-in user's id kept statically in MainActivity.
        if (friends.userId.equalsIgnoreCase(MainActivity.userId)) {
            new FriendRequestsCountTask(friends).execute();
        } else {
            if (friends.friendRequestsButton.getVisibility() == View.VISIBLE) {
                friends.friendRequestsButton.setVisibility(View.GONE);
            }
        }
    }
}
