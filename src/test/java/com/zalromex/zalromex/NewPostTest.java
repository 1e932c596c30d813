/*
 * Tests creating a post: a camera shot or gallery pick from Home opens NewPost, where visibility,
 * friend tags and text are set before sharing to app.server. setUp signs alice in and keeps her
 * Home, whose gallery and camera buttons start each flow. Results are checked on the server
 * through lastPost and the server's PHP endpoints, and on the Home that NewPost starts after a
 * share.
 */
package com.zalromex.zalromex;

import static com.zalromex.zalromex.HomeTest.row;
import static com.zalromex.zalromex.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

    @Rule
    public final AppDriver app = new AppDriver();
    int alice, bob, carol;
    Home home;

    @Before
    public void setUp() throws Exception {
        alice = app.account("alice");
        bob = app.account("bob");
        carol = app.account("carol");
        home = (Home) app.signIn("alice");
    }

    /** Home's gallery button, answered by a gallery that picks the given image. */
    NewPost pickFromGallery(Uri picked) {
        app.click(home.galleryButton);
        // The gallery's result is given to Home, which then starts NewPost with the picked image.
        app.answerGallery(home, picked);
        return (NewPost) app.next(home);
    }

    void share(NewPost newPost, String text) {
        ((EditText) newPost.findViewById(R.id.editTextNewPost)).setText(text);
        app.click(newPost.findViewById(R.id.buttonShare));
    }

    StubServer.Post lastPost() {
        // Keeps the last value in the map's iteration order; get throws NoSuchElementException
        // when no post exists.
        return app.server.posts.values().stream().reduce((a, b) -> b).get();
    }

    @Test
    public void aCameraShotIsPostedAndTopsHome() throws Exception {
        AppDriver.camera();
        app.click(home.cameraButton);
        // The shot is written to home.photoPath, and NewPost must receive that same path as its
        // imagePath.
        app.answerCamera(home, home.photoPath);

        NewPost newPost = (NewPost) app.next(home);
        assertEquals(home.photoPath, newPost.imagePath);
        share(newPost, "From the camera\nна пляже");
        assertEquals("From the camera\nна пляже", lastPost().text);
        assertEquals(alice, lastPost().owner);
        // A successful share starts a fresh Home whose top row is the new post.
        Activity fresh = app.next(newPost);
        assertTrue(fresh instanceof Home);
        assertEquals("From the camera\nна пляже", text(row(fresh, 0), R.id.singlePostText));
    }

    @Test
    public void aGalleryPickIsPostedWithTheChosenVisibility() throws Exception {
        NewPost newPost = pickFromGallery(Uri.fromFile(AppDriver.image()));
        app.click(newPost.visibilityText);
        app.clickInDialog(R.id.buttonChangeVisibleFriends);
        assertEquals("Friends", newPost.visibilityText.getText().toString());
        share(newPost, "Friends only");
        // Choosing Friends in the dialog stores visibility 1.
        assertEquals(1, lastPost().visible);

        // Once carol is alice's friend she sees the post on alice's profile, while bob sees
        // neither it nor a trending entry.
        app.friends(alice, carol);
        assertEquals(1, AppDriver.call("a_get_profile_posts.php", "user_id", "" + carol, "user_id_profile", "" + alice,
                "page_number", "0").getInt("result"));
        assertEquals(0, AppDriver.call("a_get_profile_posts.php", "user_id", "" + bob, "user_id_profile", "" + alice,
                "page_number", "0").getInt("result"));
        assertEquals(0, AppDriver.call("a_get_trending.php", "user_id", "" + bob, "page_number", "0").getInt("result"));
    }

    @Test
    public void taggingTwoFriendsAndRemovingTags() throws Exception {
        app.friends(alice, bob);
        app.friends(alice, carol);
        NewPost newPost = pickFromGallery(Uri.fromFile(AppDriver.image()));
        app.click(newPost.findViewById(R.id.imageButtonTagFriends));
        assertEquals(View.VISIBLE, newPost.findViewById(R.id.linearLayoutTagFriends).getVisibility());
        assertNull(AppDriver.rebound(newPost, 0, R.id.imageViewSingleUser).getDrawable());
        // Rows 0 and 1 are bob and carol, so the joined names read "bob, carol".
        app.click(row(newPost, 0).findViewById(R.id.checkBoxNewPostSelect));
        app.click(row(newPost, 1).findViewById(R.id.checkBoxNewPostSelect));
        app.click(newPost.findViewById(R.id.imageButtonDoneTagFriends));
        assertEquals("bob, carol", newPost.taggedFriendsText.getText().toString());
        assertEquals(View.VISIBLE, newPost.findViewById(R.id.linearLayoutTaggedFriends).getVisibility());

        app.click(newPost.findViewById(R.id.imageButtonRemoveTaggedFriends));
        assertEquals(View.GONE, newPost.findViewById(R.id.linearLayoutTaggedFriends).getVisibility());
        // Removing the tags hides the summary and empties the id string, so a share after this
        // tags no one.
        assertEquals("", newPost.taggedFriendsIds);

        app.click(newPost.findViewById(R.id.imageButtonTagFriends));
        app.click(row(newPost, 0).findViewById(R.id.checkBoxNewPostSelect));
        app.click(row(newPost, 1).findViewById(R.id.checkBoxNewPostSelect));
        app.click(newPost.findViewById(R.id.imageButtonDoneTagFriends));
        share(newPost, "With friends");
        assertEquals(Set.of(bob, carol), lastPost().tagged);
    }

    @Test
    public void aGalleryPickThatMapsToNoFileIsRefused() {
        app.click(home.galleryButton);
        // A media content Uri that resolves to no file is refused with a toast, and no NewPost
        // starts.
        app.answerGallery(home, Uri.parse("content://media/external/images/media/42"));
        assertEquals("Wrong file format.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        // Registering the downloads authority lets the app resolve the next Uri as a document Uri,
        // which still maps to no file.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        // Clearing toasts first ensures the next assertion sees a toast from the second pick, not
        // the first.
        ShadowToast.reset();
        app.click(home.galleryButton);
        app.answerGallery(home, DocumentsContract.buildDocumentUri(downloads, "msf:12"));
        assertEquals("Wrong file format.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anUploadThatCannotReachTheServerSaysSo() throws Exception {
        NewPost newPost = pickFromGallery(Uri.fromFile(AppDriver.image()));
        // The server stops after the pick, so only the share's upload fails; the error toast
        // appears and NewPost starts nothing.
        app.server.stop();
        share(newPost, "Lost");
        assertEquals("Error.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(newPost).getNextStartedActivity());
    }
}
