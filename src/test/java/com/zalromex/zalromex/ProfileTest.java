package com.zalromex.zalromex;

import static com.zalromex.zalromex.HomeTest.count;
import static com.zalromex.zalromex.HomeTest.row;
import static com.zalromex.zalromex.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final AppDriver app = new AppDriver();
    int alice, bob;
    Activity home;

    @Before
    public void setUp() throws Exception {
        alice = app.account("alice");
        bob = app.account("bob");
    }

    Profile ownProfile() {
        home = app.signIn("alice");
        app.click(home.findViewById(R.id.buttonProfile));
        return (Profile) app.next(home);
    }

    /** From Home through Trending and bob's post to bob's profile. */
    Profile bobsProfile() {
        home = app.signIn("alice");
        app.click(home.findViewById(R.id.buttonTrending));
        Activity trending = app.next(home);
        app.clickItem(trending, 0);
        Post post = (Post) app.next(trending);
        app.click(post.usernameText);
        return (Profile) app.next(post);
    }

    @Test
    public void theOwnProfileShowsItsCountsRatingAndPagedPosts() throws Exception {
        app.friends(alice, bob);
        for (int i = 1; i <= 12; i++) {
            app.post(alice, "Post " + i, 2);
        }
        app.server.posts.values().iterator().next().ratings.put(bob, 6);
        Profile profile = ownProfile();
        assertEquals("Name alice", profile.nameTextView.getText().toString());
        assertEquals("1", profile.friendsNumberTextView.getText().toString());
        assertEquals("0", profile.followersNumberTextView.getText().toString());
        assertEquals("6.00", profile.ratingTextView.getText().toString());
        assertEquals("1 rating", profile.ratingsTextView.getText().toString());
        assertEquals(View.GONE, profile.followButton.getVisibility());
        assertEquals(10, count(profile));
        assertNull(AppDriver.rebound(profile, 0, R.id.imageViewSinglePostUser).getDrawable());
        ((ListView) profile.findViewById(android.R.id.list)).setSelection(9);
        app.settle();
        assertEquals(12, count(profile));

        View row = row(profile, 0);
        app.click(row.findViewById(R.id.imageButtonRatingStar7));
        app.click(row.findViewById(R.id.imageButtonLike));
        int newest = java.util.Collections.max(app.server.posts.keySet());
        assertEquals(Integer.valueOf(7), app.server.posts.get(newest).ratings.get(alice));
        assertTrue(app.server.posts.get(newest).likes.contains(alice));
        assertEquals("1 like", text(row, R.id.textViewLikes));

        app.clickItem(profile, 0);
        Post post = (Post) app.next(profile);
        assertEquals("" + newest, post.postId);
        app.click(post.findViewById(R.id.buttonDeletePost));
        app.clickInDialog(R.id.dialog_button_yes);
        app.back(profile);
        assertEquals("Post 11", text(row(app.next(profile), 0), R.id.singlePostText));
    }

    @Test
    public void followingAnotherUserBringsTheirPostsHomeAndUnfollowingTakesThemAway() throws Exception {
        app.post(bob, "Bob's photo", 2);
        Profile profile = bobsProfile();
        assertFalse(AppDriver.texts(profile.getWindow().getDecorView()).contains("Settings"));
        assertEquals("Follow", profile.followButton.getText().toString());
        app.click(profile.followButton);
        assertEquals("You are following bob.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.users.get(alice).following.contains(bob));
        Profile reloaded = (Profile) app.next(profile);
        assertEquals("Unfollow", reloaded.followButton.getText().toString());
        assertEquals("Bob's photo", text(row(app.open(new Intent("com.zalromex.zalromex.Home")), 0), R.id.singlePostText));

        app.click(reloaded.followButton);
        assertTrue(app.server.users.get(alice).following.isEmpty());
        Activity fresh = app.open(new Intent("com.zalromex.zalromex.Home"));
        assertEquals(View.VISIBLE, ((Home) fresh).headerView.findViewById(R.id.textViewNoPosts).getVisibility());
    }

    @Test
    public void followingAUserWhoIsGoneSaysSo() throws Exception {
        app.post(bob, "Bob's photo", 2);
        Profile profile = bobsProfile();
        app.server.users.get(bob).closed = true;
        app.click(profile.followButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Username does not exist.", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        assertFalse(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(app.server.users.get(alice).following.isEmpty());
    }

    @Test
    public void changingTheName() {
        Profile profile = ownProfile();
        app.click(profile.nameTextView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        profile.nameInput.setText("Alice Liddell");
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Alice Liddell", profile.nameTextView.getText().toString());
        assertEquals("Alice Liddell", app.server.users.get(alice).name);
    }

    @Test
    public void profileAndHeaderPhotosAreUploadedViewedAndRemoved() throws Exception {
        Profile profile = ownProfile();
        app.click(profile.profilePhotoImageView);
        app.clickInDialog(R.id.buttonProfilePhotoGallery);
        app.answerGallery(profile, Uri.fromFile(AppDriver.image()));
        String photo = app.server.users.get(alice).photo;
        assertTrue(photo.startsWith(app.server.base + "/photos/"));
        profile = (Profile) app.next(profile);
        assertEquals(photo, profile.profilePhoto);

        app.click(profile.profilePhotoImageView);
        app.clickInDialog(R.id.buttonProfilePhotoView);
        assertEquals(photo, app.next(profile).getIntent().getStringExtra("url"));

        app.click(profile.addHeaderPhotoButton);
        app.clickInDialog(R.id.buttonProfilePhotoGallery);
        app.answerGallery(profile, Uri.fromFile(AppDriver.image()));
        assertTrue(app.server.users.get(alice).header.startsWith(app.server.base + "/photos/"));
        profile = (Profile) app.next(profile);
        assertEquals(View.VISIBLE, profile.headerPhotoImageView.getVisibility());

        app.click(profile.headerPhotoImageView);
        app.clickInDialog(R.id.buttonProfilePhotoRemovePhoto);
        assertEquals("", app.server.users.get(alice).header);
        profile = (Profile) app.next(profile);
        app.click(profile.profilePhotoImageView);
        app.clickInDialog(R.id.buttonProfilePhotoRemovePhoto);
        assertEquals("", app.server.users.get(alice).photo);
    }

    @Test
    public void loggingOutLandsOnStartAndStaysThere() {
        Profile profile = ownProfile();
        assertTrue(AppDriver.texts(profile.getWindow().getDecorView()).contains("Settings"));
        app.click(profile.settingsButton);
        Activity settings = app.next(profile);
        app.click(settings.findViewById(R.id.buttonLogout));
        assertTrue(settings.isFinishing());
        app.back(profile);
        assertTrue(app.next(profile) instanceof Start);
        assertTrue(app.launch() instanceof Start);
    }

    @Test
    public void closingTheAccountLandsOnStartAndTheAccountIsRefused() {
        Profile profile = ownProfile();
        app.click(profile.settingsButton);
        Activity settings = app.next(profile);
        app.click(settings.findViewById(R.id.buttonCloseAccount));
        app.clickInDialog(R.id.dialog_button_yes);
        assertTrue(app.server.users.get(alice).closed);
        app.back(profile);
        Activity start = app.next(profile);
        assertTrue(start instanceof Start);

        app.click(start.findViewById(R.id.buttonSignInStart));
        Activity signIn = app.next(start);
        ((EditText) signIn.findViewById(R.id.editTextUsernameAccount)).setText("alice");
        ((EditText) signIn.findViewById(R.id.editTextPasswordAccount)).setText(AppDriver.PASSWORD);
        app.click(signIn.findViewById(R.id.buttonSignIn));
        assertEquals("Account alice is closed.", AppDriver.dialogText());
    }
}
