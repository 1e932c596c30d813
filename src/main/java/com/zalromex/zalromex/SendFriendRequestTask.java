/*
 * Supplies the request body for a friend request: the signed-in user's id from MainActivity and
 * the viewed profile's user id, posted through the profile's own JSON parser.
 */
package com.zalromex.zalromex;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the profile's user a friend request. Only the request differs from withdrawing one: the
 * progress dialog and the profile reload afterwards are RemoveFriendRequestTask's.
 */
class SendFriendRequestTask extends RemoveFriendRequestTask {

    SendFriendRequestTask(Profile profile) {
        super(profile);
    }

    @Override
    protected String updateFriendRequest(String... args) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("user_id_friend_request", this.profile.userId));
        params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));
        // The reply is not read, and null is returned whatever the server answered.
        this.profile.jsonParser.makeHttpRequest("https://api.example/a_send_friend_request.php", "POST", params);
        return null;
    }
}
