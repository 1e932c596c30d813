package com.zalromex.zalromex;

import static com.zalromex.zalromex.HomeTest.count;
import static com.zalromex.zalromex.HomeTest.row;
import static com.zalromex.zalromex.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Rule
    public final AppDriver app = new AppDriver();
    int alice, bob, carol;

    @Before
    public void setUp() throws Exception {
        alice = app.account("alice");
        bob = app.account("bob");
        carol = app.account("carol");
    }

    /** Signs in and opens the user's own friends list from their profile. */
    Friends ownFriends(String me) {
        Activity home = app.signIn(me);
        app.click(home.findViewById(R.id.buttonProfile));
        Profile profile = (Profile) app.next(home);
        app.click(profile.friendsNumberTextView);
        return (Friends) app.next(profile);
    }

    @Test
    public void sendingCancellingAndSendingAgainAFriendRequest() {
        Profile profile = app.profileOf("alice", "bob");
        assertEquals("Add Friend", profile.addFriendButton.getText().toString());
        app.click(profile.addFriendButton);
        assertEquals(Set.of(alice), app.server.users.get(bob).requestsFrom);
        profile = (Profile) app.next(profile);
        assertEquals("Friend Request Sent", profile.addFriendButton.getText().toString());

        app.click(profile.addFriendButton);
        assertTrue(app.server.users.get(bob).requestsFrom.isEmpty());
        profile = (Profile) app.next(profile);
        assertEquals("Add Friend", profile.addFriendButton.getText().toString());
        app.click(profile.addFriendButton);
        assertEquals(Set.of(alice), app.server.users.get(bob).requestsFrom);
    }

    @Test
    public void acceptingARequestMakesFriendsAndDecliningLeavesNone() throws Exception {
        int dave = app.account("dave");
        app.friends(bob, carol);
        app.call("a_send_friend_request.php", "user_id", "" + alice, "user_id_friend_request", "" + bob);
        app.call("a_send_friend_request.php", "user_id", "" + dave, "user_id_friend_request", "" + bob);
        Friends friends = ownFriends("bob");
        assertEquals(1, count(friends));
        assertEquals("Friend Requests (2)", friends.friendRequestsButton.getText().toString());
        app.click(friends.friendRequestsButton);
        Activity requests = app.next(friends);
        assertEquals(2, count(requests));
        assertEquals("alice", text(row(requests, 0), R.id.singleUserUsernameFriendRequest));
        assertNull(AppDriver.rebound(requests, 0, R.id.imageViewSingleUserFriendRequest).getDrawable());

        app.click(row(requests, 0).findViewById(R.id.buttonAcceptFriendRequest));
        assertEquals(Set.of(bob), app.server.users.get(alice).friends);
        assertEquals(Set.of(carol, alice), app.server.users.get(bob).friends);
        assertEquals(1, count(requests));
        app.click(row(requests, 0).findViewById(R.id.buttonDeclineFriendRequest));
        assertTrue(app.server.users.get(dave).friends.isEmpty());
        assertTrue(app.server.users.get(bob).requestsFrom.isEmpty());
        assertEquals(0, count(requests));
        TextView empty = requests.findViewById(R.id.textViewNoFriendRequests);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No friend requests.", empty.getText().toString());

        app.back(friends);
        assertEquals(2, count(friends));
        assertEquals("alice", text(row(friends, 1), R.id.singleUserUsername));
        assertNull(AppDriver.rebound(friends, 1, R.id.imageViewSingleUser).getDrawable());
        assertEquals(View.GONE, friends.friendRequestsButton.getVisibility());

        Profile aliceSeesBob = app.profileOf("alice", "bob");
        assertEquals(View.VISIBLE, aliceSeesBob.unfriendButton.getVisibility());
        assertEquals(View.GONE, aliceSeesBob.addFriendButton.getVisibility());
        app.click(aliceSeesBob.friendsNumberTextView);
        assertEquals(2, count(app.next(aliceSeesBob)));
    }

    @Test
    public void unfriendingEndsTheFriendshipOnBothSides() {
        app.friends(alice, bob);
        Profile profile = app.profileOf("alice", "bob");
        app.click(profile.unfriendButton);
        app.clickInDialog(R.id.dialog_button_yes);
        assertTrue(app.server.users.get(alice).friends.isEmpty());
        assertTrue(app.server.users.get(bob).friends.isEmpty());
        assertEquals(View.VISIBLE, ((Profile) app.next(profile)).addFriendButton.getVisibility());
    }

    @Test
    public void followersAndFollowingListTheRightUsersAndOpenTheirProfiles() {
        app.server.users.get(alice).following.add(bob);
        app.server.users.get(carol).following.add(bob);
        Profile bobs = app.profileOf("alice", "bob");
        assertEquals("2", bobs.followersNumberTextView.getText().toString());
        app.click(bobs.followersNumberTextView);
        Activity followers = app.next(bobs);
        assertEquals(2, count(followers));
        assertEquals("alice", text(row(followers, 0), R.id.singleUserUsername));
        assertEquals("carol", text(row(followers, 1), R.id.singleUserUsername));
        assertNull(AppDriver.rebound(followers, 1, R.id.imageViewSingleUser).getDrawable());
        app.clickItem(followers, 1);
        Profile carols = (Profile) app.next(followers);
        assertEquals("" + carol, carols.userId);

        app.click(carols.followingNumberTextView);
        Activity following = app.next(carols);
        assertEquals(1, count(following));
        assertNull(AppDriver.rebound(following, 0, R.id.imageViewSingleUser).getDrawable());
        app.clickItem(following, 0);
        assertEquals("bob", ((Profile) app.next(following)).username);
    }

    @Test
    public void searchListsMatchesByUsernameOrNameAndSaysWhenNoneMatch() {
        Activity home = app.signIn("alice");
        Search search = app.search(home, "AR");
        assertEquals(1, count(search));
        assertEquals("carol", text(row(search, 0), R.id.singleUserUsername));
        assertNull(AppDriver.rebound(search, 0, R.id.imageViewSingleUser).getDrawable());
        assertEquals(View.GONE, search.emptyText.getVisibility());

        for (int i = 1; i <= 12; i++) {
            app.account("user" + i);
        }
        search.searchInput.setText("user");
        app.click(search.searchButton);
        assertEquals(12, count(search));

        search.searchInput.setText("name b");
        app.click(search.searchButton);
        assertEquals(1, count(search));
        app.clickItem(search, 0);
        assertEquals("" + bob, ((Profile) app.next(search)).userId);

        search.searchInput.setText("nobody");
        app.click(search.searchButton);
        assertEquals(0, count(search));
        assertEquals(View.VISIBLE, search.emptyText.getVisibility());
        assertEquals("No users found.", search.emptyText.getText().toString());
    }
}
