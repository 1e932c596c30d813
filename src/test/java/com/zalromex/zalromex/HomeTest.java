/*
 * Tests the signed-in home feed and the trending screen: which posts show, how a row displays
 * them, and how rating, liking, refreshing and paging update both the row and app.server. Each
 * test seeds posts straight on the server with app.post(owner, text, visibility), then signs in
 * and inspects rows. The visibility numbers that the tests bear out are 0 for only me, 1 for
 * friends and 2 for everyone. The static helpers here read rows by adapter position and are shared
 * by the other test classes.
 */
package com.zalromex.zalromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final AppDriver app = new AppDriver();
    int alice, bob;

    @Before
    public void setUp() throws Exception {
        alice = app.account("alice");
        bob = app.account("bob");
    }

    /**
     * Asks the adapter to build a new view for the position with no view to reuse, so the result
     * is a detached copy whose later updates come only from the click handlers bound to it.
     */
    static View row(Activity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id that Robolectric recorded when the background was created,
     * so star and like states compare as R.drawable ids.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The count includes any header rows the list wraps in, not only data items.
     */
    static int count(Activity activity) {
        return ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount();
    }

    @Test
    public void homeShowsTheViewersOwnPostsWithTheirFields() throws Exception {
        // Alice does not follow bob, so his post is left out and her own post is the only row.
        app.post(bob, "Not followed", 2);
        int id = app.post(alice, "Sunset", 2);
        Activity home = app.signIn("alice");
        assertTrue(home instanceof Home);
        assertEquals(1, count(home));
        View row = row(home, 0);
        assertEquals("alice", text(row, R.id.singlePostUsername));
        assertEquals("Sunset", text(row, R.id.singlePostText));
        assertEquals(app.server.posts.get(id).date, text(row, R.id.singlePostDate));
        // A post nobody has rated shows "0.00" and plural labels at zero.
        assertEquals("0.00", text(row, R.id.textViewRating));
        assertEquals("0 ratings", text(row, R.id.textViewRatings));
        assertEquals("0 likes", text(row, R.id.textViewLikes));
        assertEquals("0 comments", text(row, R.id.textViewComments));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewSinglePostPhoto).getVisibility());
        assertNull(AppDriver.rebound(home, 0, R.id.imageViewSinglePostUser).getDrawable());
    }

    @Test
    public void anEmptyFeedShowsTheNoPostsHeaderAndItsTrendingButton() {
        Activity home = app.signIn("alice");
        // With no posts the header shows the no-posts text and is the list's single header.
        assertEquals(View.VISIBLE, ((Home) home).headerView.findViewById(R.id.textViewNoPosts).getVisibility());
        assertEquals(1, ((ListView) home.findViewById(android.R.id.list)).getHeaderViewsCount());
        app.click(((Home) home).headerView.findViewById(R.id.buttonTrendingNoPosts));
        assertTrue(app.next(home) instanceof Trending);
    }

    @Test
    public void ratingFromARowRedrawsAndStoresItAndARerateReplacesIt() throws Exception {
        int id = app.post(alice, "Sunset", 2);
        // Seeds one rating of 10 from bob, so the average starts at "10.00" with one rating.
        app.server.posts.get(id).ratings.put(bob, 10);
        Activity home = app.signIn("alice");
        View row = row(home, 0);
        assertEquals("10.00", text(row, R.id.textViewRating));

        // Clicking star 8 fills stars up to 8, leaves 9 gray and averages (10 + 8) / 2 = 9.00 over
        // two ratings.
        app.click(row.findViewById(R.id.imageButtonRatingStar8));
        assertEquals(R.drawable.blue_star, background(row.findViewById(R.id.imageButtonRatingStar8)));
        assertEquals(R.drawable.gray_star, background(row.findViewById(R.id.imageButtonRatingStar9)));
        assertEquals("9.00", text(row, R.id.textViewRating));
        assertEquals("2 ratings", text(row, R.id.textViewRatings));
        assertEquals(Integer.valueOf(8), app.server.posts.get(id).ratings.get(alice));

        // Reopening Home rebuilds the row from the server, so star 4 is applied to stored data;
        // alice's 8 is replaced, giving (10 + 4) / 2 = 7.00 and still two ratings.
        row = row(app.open(new Intent("com.zalromex.zalromex.Home")), 0);
        app.click(row.findViewById(R.id.imageButtonRatingStar4));
        assertEquals("7.00", text(row, R.id.textViewRating));
        assertEquals("2 ratings", text(row, R.id.textViewRatings));
        assertEquals(R.drawable.gray_star, background(row.findViewById(R.id.imageButtonRatingStar5)));
        assertEquals(Map.of(bob, 10, alice, 4), app.server.posts.get(id).ratings);
    }

    @Test
    public void likingFromARowTogglesAndALikedRowUnlikes() throws Exception {
        int id = app.post(alice, "Sunset", 2);
        Activity home = app.signIn("alice");
        View row = row(home, 0);
        // Each click flips the like, changing the icon, the count text with singular "1 like", and
        // the server's like set together.
        app.click(row.findViewById(R.id.imageButtonLike));
        assertEquals(R.drawable.ic_thumb_up_black_24dp, background(row.findViewById(R.id.imageButtonLike)));
        assertEquals("1 like", text(row, R.id.textViewLikes));
        assertTrue(app.server.posts.get(id).likes.contains(alice));
        app.click(row.findViewById(R.id.imageButtonLike));
        assertEquals(R.drawable.ic_thumb_up_grey600_24dp, background(row.findViewById(R.id.imageButtonLike)));
        assertEquals("0 likes", text(row, R.id.textViewLikes));
        assertTrue(app.server.posts.get(id).likes.isEmpty());
        // The third click leaves the post liked on the server before Home is reopened.
        app.click(row.findViewById(R.id.imageButtonLike));

        // The reopened row loads the like from the server, so its first click must unlike rather
        // than like again.
        row = row(app.open(new Intent("com.zalromex.zalromex.Home")), 0);
        app.click(row.findViewById(R.id.imageButtonLike));
        assertEquals(R.drawable.ic_thumb_up_grey600_24dp, background(row.findViewById(R.id.imageButtonLike)));
        assertEquals("0 likes", text(row, R.id.textViewLikes));
        assertTrue(app.server.posts.get(id).likes.isEmpty());
    }

    @Test
    public void pullToRefreshReloadsHome() throws Exception {
        app.post(alice, "First", 2);
        Home home = (Home) app.signIn("alice");
        app.post(alice, "Second", 2);
        // The spinner is started by hand because onRefresh is called directly instead of through a
        // swipe.
        home.refreshLayout.setRefreshing(true);
        home.onRefresh();
        // After 800 ms of main-looper time the refresh has ended and a new Home has started in
        // place of the old one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(home.refreshLayout.isRefreshing());
        Activity fresh = app.next(home);
        assertTrue(fresh instanceof Home);
        // The newer post is listed first, so "Second" is at position 0 of two.
        assertEquals("Second", text(row(fresh, 0), R.id.singlePostText));
        assertEquals(2, count(fresh));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twelve posts exceed the first page of ten.
        for (int i = 1; i <= 12; i++) {
            app.post(alice, "Post " + i, 2);
        }
        Activity home = app.signIn("alice");
        assertEquals(10, count(home));
        ListView list = home.findViewById(android.R.id.list);
        // Selecting the tenth and last row reaches the end of the list, which loads the next page;
        // settle lets that load finish.
        list.setSelection(9);
        app.settle();
        assertEquals(12, count(home));
        // Posts are newest first, so "Post 1" is the last of the twelve rows.
        assertEquals("Post 1", text(row(home, 11), R.id.singlePostText));
    }

    @Test
    public void trendingListsPublicPostsToRateAndLikeAndGoesBack() throws Exception {
        // Trending lists only public posts, so bob's friends-only post is left out.
        app.post(bob, "Friends only", 1);
        int id = app.post(bob, "Public", 2);
        Activity home = app.signIn("alice");
        app.click(home.findViewById(R.id.buttonTrending));
        Activity trending = app.next(home);
        assertTrue(trending instanceof Trending);
        assertEquals(1, count(trending));
        View row = row(trending, 0);
        assertEquals("Public", text(row, R.id.singlePostText));
        assertNull(AppDriver.rebound(trending, 0, R.id.imageViewSinglePostUser).getDrawable());

        // Rating and liking from a trending row store alice's choices on the server just as on
        // Home.
        app.click(row.findViewById(R.id.imageButtonRatingStar5));
        assertEquals("5.00", text(row, R.id.textViewRating));
        app.click(row.findViewById(R.id.imageButtonLike));
        assertEquals("1 like", text(row, R.id.textViewLikes));
        assertEquals(Integer.valueOf(5), app.server.posts.get(id).ratings.get(alice));
        assertTrue(app.server.posts.get(id).likes.contains(alice));

        app.click(trending.findViewById(R.id.buttonBack));
        assertTrue(trending.isFinishing());
    }
}
