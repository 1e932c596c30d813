/*
 * Tests the single-post screen: its fields, comments, rating, liking, owner controls, reports, the
 * likes and tagged lists, and the full-screen photo. setUp makes alice and carol friends and gives
 * alice one public post tagging carol, so each test opens it from the top of a Home feed. Actions
 * go through clicks and dialogs, and their effects are read from app.server's posts and reports.
 * Row 0 of the post's list is not a comment, so comments start at position 1.
 */
package com.zalromex.zalromex;

import static com.zalromex.zalromex.HomeTest.background;
import static com.zalromex.zalromex.HomeTest.count;
import static com.zalromex.zalromex.HomeTest.row;
import static com.zalromex.zalromex.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @Rule
    public final AppDriver app = new AppDriver();
    int alice, bob, carol, postId;
    Activity home;

    @Before
    public void setUp() throws Exception {
        alice = app.account("alice");
        bob = app.account("bob");
        carol = app.account("carol");
        app.friends(alice, carol);
        // Visibility 2 makes the post public; the trailing argument tags carol.
        postId = app.post(alice, "Sunset", 2, carol);
    }

    /** Signs in and opens the first post of the Home feed. */
    Post openPost(String username) {
        // The post must be first in the user's Home feed, so only alice, carol and users following
        // alice can open it this way.
        home = app.signIn(username);
        app.clickItem(home, 0);
        return (Post) app.next(home);
    }

    void comment(Post post, String text) {
        ((EditText) post.findViewById(R.id.editTextComment)).setText(text);
        app.click(post.findViewById(R.id.buttonSendComment));
    }

    @Test
    public void openingAPostShowsItsContentAndComments() throws Exception {
        app.call("a_add_comment.php", "user_id", "" + bob, "post_id", "" + postId, "new_comment", "Nice one");
        app.server.posts.get(postId).ratings.put(bob, 7);
        app.server.posts.get(postId).likes.add(bob);
        Post post = openPost("alice");
        assertEquals("alice", post.usernameText.getText().toString());
        assertEquals(app.server.posts.get(postId).date, post.dateText.getText().toString());
        assertEquals("Sunset", post.postText.getText().toString());
        assertEquals("7.00", post.ratingText.getText().toString());
        assertEquals("1 rating", post.ratingsText.getText().toString());
        assertEquals("1 like", post.likesText.getText().toString());
        // With carol tagged, the tag line reads "1 other".
        assertEquals("1 other", post.taggedText.getText().toString());
        assertEquals(View.VISIBLE, post.postPhotoView.getVisibility());
        // Two rows are row 0 and bob's comment; after the delete below only row 0 stays, count 1.
        assertEquals(2, count(post));
        assertEquals("Nice one", text(row(post, 1), R.id.singleCommentText));
        assertEquals("bob", text(row(post, 1), R.id.singleCommentUsername));
        assertNull(AppDriver.rebound(post, 1, R.id.imageViewSingleCommentUser).getDrawable());
    }

    @Test
    public void addingAndDeletingAnOwnCommentAndAnEmptyOne() {
        Post post = openPost("carol");
        // A blank comment is refused with a dialog and nothing is stored.
        comment(post, "   ");
        assertEquals("You must enter a comment.", AppDriver.dialogText());
        assertTrue(app.server.posts.get(postId).comments.isEmpty());

        // Surrounding spaces are trimmed, so the server stores "First!".
        comment(post, "  First!  ");
        assertEquals("First!", app.server.posts.get(postId).comments.get(0).text);
        assertEquals(2, count(post));
        assertEquals("First!", text(row(post, 1), R.id.singleCommentText));

        // Tapping a comment opens a dialog whose delete needs a yes confirmation.
        app.clickItem(post, 1);
        app.clickInDialog(R.id.buttonDeleteComment);
        app.clickInDialog(R.id.dialog_button_yes);
        assertTrue(app.server.posts.get(postId).comments.isEmpty());
        assertEquals(1, count(post));
    }

    @Test
    public void reportingAnotherUsersComment() throws Exception {
        app.call("a_add_comment.php", "user_id", "" + bob, "post_id", "" + postId, "new_comment", "Spam");
        Post post = openPost("carol");
        app.clickItem(post, 1);
        app.clickInDialog(R.id.buttonReportComment);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextReport)).setText("Advertising");
        app.clickInDialog(R.id.buttonReport);
        assertEquals("Reported.", ShadowToast.getTextOfLatestToast());
        int commentId = app.server.posts.get(postId).comments.get(0).id;
        // The server records a comment report as "comment <id> by <reporter>: <reason>", here with
        // carol reporting bob's comment.
        assertEquals(List.of("comment " + commentId + " by " + carol + ": Advertising"), app.server.reports);
    }

    @Test
    public void ratingAndLikingOnThePostScreen() {
        Post post = openPost("alice");
        // Star 6 fills up to 6, gives a single rating of 6.00, and star 10 later replaces it
        // rather than adding a second rating.
        app.click(post.star6);
        assertEquals(R.drawable.blue_star, background(post.star6));
        assertEquals(R.drawable.gray_star, background(post.star7));
        assertEquals("6.00", post.ratingText.getText().toString());
        assertEquals("1 rating", post.ratingsText.getText().toString());
        app.click(post.star10);
        assertEquals("10.00", post.ratingText.getText().toString());
        assertEquals(Map.of(alice, 10), app.server.posts.get(postId).ratings);

        app.click(post.likeButton);
        assertEquals("1 like", post.likesText.getText().toString());
        assertTrue(app.server.posts.get(postId).likes.contains(alice));
        app.click(post.likeButton);
        assertEquals("0 likes", post.likesText.getText().toString());
        assertTrue(app.server.posts.get(postId).likes.isEmpty());
    }

    @Test
    public void theOwnerChangesTheVisibilityAndDeletesThePost() {
        Post post = openPost("alice");
        // Alice owns the post, so she sees owner controls and no report button.
        assertEquals(View.VISIBLE, post.ownerControls.getVisibility());
        assertEquals(View.GONE, post.reportButton.getVisibility());
        assertEquals("Everyone", post.visibilityText.getText().toString());

        app.click(post.visibilityText);
        // Choosing Only Me stores visibility 0 and relabels the post.
        app.clickInDialog(R.id.buttonChangeVisibleOnlyMe);
        assertEquals("Only Me", post.visibilityText.getText().toString());
        assertEquals(0, app.server.posts.get(postId).visible);

        app.click(post.findViewById(R.id.buttonDeletePost));
        app.clickInDialog(R.id.dialog_button_yes);
        assertTrue(app.server.posts.isEmpty());
        assertTrue(post.isFinishing());
        // Deleting finishes the post screen and sets the static Home.restartHome flag; a reopened
        // Home shows the no-posts header.
        assertTrue(Home.restartHome);
        Activity fresh = app.open(new Intent("com.zalromex.zalromex.Home"));
        assertEquals(View.VISIBLE, ((Home) fresh).headerView.findViewById(R.id.textViewNoPosts).getVisibility());
    }

    @Test
    public void anotherUserReportsThePostAndHasNoOwnerControls() throws Exception {
        // Bob follows alice directly on the server, so her post shows in his feed.
        app.server.users.get(bob).following.add(alice);
        Post post = openPost("bob");
        assertEquals(View.GONE, post.ownerControls.getVisibility());
        assertEquals(View.VISIBLE, post.reportButton.getVisibility());

        app.click(post.reportButton);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextReport)).setText("Not mine");
        app.clickInDialog(R.id.buttonReport);
        assertEquals("Reported.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("post " + postId + " by " + bob + ": Not mine"), app.server.reports);
        // Reporting leaves the post public.
        assertEquals(2, app.server.posts.get(postId).visible);
    }

    @Test
    public void likesAndTaggedListsAndTheTaggedUserRemovesTheTag() {
        app.server.posts.get(postId).likes.add(bob);
        Post post = openPost("alice");
        app.click(post.likesText);
        Activity likes = app.next(post);
        assertTrue(likes instanceof Likes);
        assertEquals("bob", text(row(likes, 0), R.id.singleUserUsername));
        assertNull(AppDriver.rebound(likes, 0, R.id.imageViewSingleUser).getDrawable());

        app.click(post.taggedText);
        Activity tagged = app.next(post);
        assertEquals("carol", text(row(tagged, 0), R.id.singleUserUsername));
        assertNull(AppDriver.rebound(tagged, 0, R.id.imageViewSingleUser).getDrawable());
        // Alice is not the tagged user, so the remove-tag button stays hidden for her.
        assertEquals(View.GONE, tagged.findViewById(R.id.buttonRemoveTag).getVisibility());

        // The tagged screen is opened directly as carol, the tagged user, so the remove-tag button
        // works for her.
        MainActivity.userId = "" + carol;
        MainActivity.username = "carol";
        Activity asCarol = app.open(new Intent("com.zalromex.zalromex.Tagged").putExtra("post_id", "" + postId));
        app.click(asCarol.findViewById(R.id.buttonRemoveTag));
        app.clickInDialog(R.id.dialog_button_yes);
        assertTrue(app.server.posts.get(postId).tagged.isEmpty());
        // Removing the tag starts a reloaded tagged list, which is empty.
        Activity reloaded = app.next(asCarol);
        assertEquals(0, count(reloaded));
    }

    @Test
    public void thePhotoOpensFullScreenAndGoesBack() {
        Post post = openPost("alice");
        app.click(post.postPhotoView);
        Photo photo = (Photo) app.next(post);
        assertEquals(app.server.posts.get(postId).photo, photo.getIntent().getStringExtra("url"));
        // Settles up to 200 times until the photo screen sets its attacher, so the check neither
        // races the image load nor loops forever.
        for (int i = 0; i < 200 && photo.attacher == null; i++) {
            app.settle();
        }
        assertTrue(photo.attacher != null);
        // Back finishes only the photo screen, leaving the post open.
        app.click(photo.findViewById(R.id.buttonBackPhoto));
        assertTrue(photo.isFinishing());
        assertFalse(post.isFinishing());
    }
}
