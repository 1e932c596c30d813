/*
 * Drives the chat and notification screens end to end through AppDriver, with real activities
 * under Robolectric talking to app.server. Each test starts with two fresh accounts from setUp and
 * navigates by clicking views, then reading the activity that the click started via app.next. The
 * helpers reuse HomeTest's static row, text and count, which all read the ListView with id
 * android.R.id.list. Sign-in identity lives in the static MainActivity.userId and username, so
 * switching users mid-test means rewriting those fields.
 */
package com.zalromex.zalromex;

import static com.zalromex.zalromex.HomeTest.count;
import static com.zalromex.zalromex.HomeTest.row;
import static com.zalromex.zalromex.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The rule supplies the driver and server for each test; alice and bob hold the account ids
     * that app.account returned.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    int alice, bob;

    @Before
    public void setUp() throws Exception {
        alice = app.account("alice");
        bob = app.account("bob");
    }

    /** Signs alice in and opens her chat with bob from bob's profile. */
    Chat chatWithBob() {
        // Goes through alice's view of bob's profile, so the chat opens from the profile's message
        // button, the way a user reaches it.
        Profile profile = app.profileOf("alice", "bob");
        app.click(profile.messageButton);
        return (Chat) app.next(profile);
    }

    void send(Chat chat, String text) {
        chat.messageInput.setText(text);
        app.click(chat.sendButton);
    }

    /** A message row's bubble on the given side, with its text. */
    static String bubble(Activity chat, int position, String side) {
        // getAdapter returns the header-wrapping adapter when the list has a header, so position
        // counts the header row too.
        ListView list = chat.findViewById(android.R.id.list);
        // Passing null as the convertView builds a fresh row for the position rather than reading
        // one the list has on screen.
        View row = list.getAdapter().getView(position, null, list);
        int layout = side.equals("left") ? R.id.linearLayoutMessageLeft : R.id.linearLayoutMessageRight;
        int text = side.equals("left") ? R.id.textViewTextLeft : R.id.textViewTextRight;
        // A message row holds both a left and a right layout, and the visible one tells whose
        // message it is, so null means the text is on the other side. Right is the sender's own
        // side: alice's "hello" shows right in her chat and left in bob's.
        return row.findViewById(layout).getVisibility() == View.VISIBLE ? HomeTest.text(row, text) : null;
    }

    @Test
    public void aTextMessageGoesBothWaysAndTheOpenChatPollsTheAnswer() {
        Chat alicesChat = chatWithBob();
        send(alicesChat, "hello");
        assertEquals("hello", bubble(alicesChat, count(alicesChat) - 1, "right"));

        // Signing in as bob replaces the static identity, so alice's chat stays open but the app
        // now acts as bob.
        Activity bobsHome = app.signIn("bob");
        TextView unread = bobsHome.findViewById(R.id.textViewUnreadMessagesNumber);
        // One unread message from alice shows as "(1)" on bob's home.
        assertEquals("(1)", unread.getText().toString());
        app.click(bobsHome.findViewById(R.id.buttonChats));
        Activity chats = app.next(bobsHome);
        View chatRow = row(chats, 0);
        assertEquals("alice", text(chatRow, R.id.textViewUsername));
        assertEquals("hello", text(chatRow, R.id.textViewText));
        assertEquals("1", text(chatRow, R.id.textViewUnreadMessages));
        assertNull(AppDriver.rebound(chats, 0, R.id.imageViewProfilePhoto).getDrawable());
        app.click(chatRow);
        Chat bobsChat = (Chat) app.next(chats);
        assertEquals("hello", bubble(bobsChat, count(bobsChat) - 1, "left"));
        send(bobsChat, "hi alice");
        assertEquals("hi alice", bubble(bobsChat, count(bobsChat) - 1, "right"));

        // The same home instance is read again after returning, so opening and answering the chat
        // must have hidden its unread label.
        app.back(bobsHome);
        assertEquals(View.GONE, unread.getVisibility());

        // Restores alice as the signed-in user before her still-open chat fetches again, so the
        // reply is fetched for her and lands on her left side.
        MainActivity.userId = "" + alice;
        MainActivity.username = "alice";
        bobsChat.finish();
        // Four seconds of main-looper time let any delayed poll that alice's chat posted run;
        // settle then finishes the work it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.settle();
        assertEquals("hi alice", bubble(alicesChat, count(alicesChat) - 1, "left"));
    }

    @Test
    public void photoMessagesFromTheGalleryAndTheCameraAndAnEmptySend() throws Exception {
        Chat chat = chatWithBob();
        // Sending with no text and no photo is refused with a dialog, and the server holds no chat
        // afterwards.
        app.click(chat.sendButton);
        assertEquals("You must enter a message.", AppDriver.dialogText());
        assertTrue(app.server.chats.isEmpty());

        app.click(chat.galleryButton);
        app.answerGallery(chat, Uri.fromFile(AppDriver.image()));
        assertEquals(View.VISIBLE, chat.photoView.getVisibility());
        // Multi-line, non-Latin text checks that the message text is stored unchanged, newline
        // included.
        send(chat, "look\nсмотри");
        // A successful send hides the photo preview, so the next message starts without a picture.
        assertEquals(View.GONE, chat.photoView.getVisibility());
        StubServer.Message sent = app.server.chats.get(0).messages.get(0);
        assertEquals("look\nсмотри", sent.text);
        // The server stores the uploaded photo's address under its own base URL, which the app
        // later passes on as the "url" extra.
        assertTrue(sent.photo.startsWith(app.server.base + "/photos/"));
        View row = row(chat, count(chat) - 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewMessagePhotoRight).getVisibility());
        app.click(row.findViewById(R.id.imageViewMessagePhotoRight));
        assertEquals(sent.photo, app.next(chat).getIntent().getStringExtra("url"));

        // The camera is set up before the button is clicked so the capture intent can be answered
        // with a file at chat.photoPath.
        AppDriver.camera();
        app.click(chat.cameraButton);
        app.answerCamera(chat, chat.photoPath);
        assertEquals(View.VISIBLE, chat.photoView.getVisibility());
        // Empty text is accepted when a photo is attached, so this makes a second message rather
        // than the empty-send dialog.
        send(chat, "");
        assertEquals(2, app.server.chats.get(0).messages.size());
        assertTrue(app.server.chats.get(0).messages.get(1).photo.startsWith(app.server.base + "/photos/"));

        app.click(chat.galleryButton);
        app.answerGallery(chat, Uri.fromFile(AppDriver.image()));
        // With the server stopped, the upload fails and the chat reports it with an "Error." toast
        // instead of a dialog.
        app.server.stop();
        send(chat, "lost");
        assertEquals("Error.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadEarlierHeaderLoadsTheOlderMessages() {
        for (int i = 1; i <= 13; i++) {
            // Writes 13 messages from bob to alice straight through the server endpoint, with
            // chat_id "0" for a chat not yet created.
            AppDriver.call("a_add_message.php", "user_id", "" + bob, "user_id_chat", "" + alice, "chat_id", "0",
                    "text", "message " + i);
        }
        Chat chat = chatWithBob();
        ListView list = chat.findViewById(android.R.id.list);
        assertEquals(1, list.getHeaderViewsCount());
        // Eleven rows are the load-earlier header plus the last ten messages, 4 to 13, so position
        // 1 is "message 4".
        assertEquals(11, count(chat));
        assertEquals("message 4", bubble(chat, 1, "left"));

        app.click(chat.headerView.findViewById(R.id.buttonLoadEarlier));
        assertEquals(13, count(chat));
        // After the older messages load, the header is removed and all 13 messages fill positions
        // 0 to 12, oldest first.
        assertEquals(0, list.getHeaderViewsCount());
        assertEquals("message 1", bubble(chat, 0, "left"));
        assertEquals("message 13", bubble(chat, 12, "left"));
    }

    @Test
    public void notificationsCountOpenTheirPostAndProfileAndClearOnReturn() throws Exception {
        // Visibility 2 makes the post public; one like and one comment from bob give alice two
        // notifications.
        int postId = app.post(alice, "Sunset", 2);
        AppDriver.call("a_like_post.php", "user_id", "" + bob, "post_id", "" + postId);
        AppDriver.call("a_add_comment.php", "user_id", "" + bob, "post_id", "" + postId, "new_comment", "Wow");
        Home home = (Home) app.signIn("alice");
        assertEquals("(2)", home.notificationsText.getText().toString());
        assertEquals(View.VISIBLE, home.notificationsText.getVisibility());

        app.click(home.notificationsButton);
        Activity notifications = app.next(home);
        assertEquals(2, count(notifications));
        // The comment, made last, is listed first and the like second.
        assertEquals("commented on your post.", text(row(notifications, 0), R.id.singleNotification));
        assertEquals("liked your post.", text(row(notifications, 1), R.id.singleNotification));
        assertNull(AppDriver.rebound(notifications, 1, R.id.imageViewSingleUser).getDrawable());
        // Tapping the row opens the post, while tapping the row's user photo opens the actor's
        // profile.
        app.clickItem(notifications, 1);
        assertEquals("" + postId, ((Post) app.next(notifications)).postId);
        app.click(row(notifications, 0).findViewById(R.id.imageViewSingleUser));
        assertEquals("bob", ((Profile) app.next(notifications)).username);

        // Returning home clears the badge, and the server's unread count reads zero, so viewing
        // the list marked them read.
        app.back(home);
        assertEquals(View.GONE, home.notificationsText.getVisibility());
        assertEquals(0, AppDriver.call("a_get_notifications_number.php", "user_id", "" + alice).getInt("notifications"));
    }
}
