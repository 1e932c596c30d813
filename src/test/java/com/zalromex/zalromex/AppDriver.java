/*
 * Drives Robolectric activities as a user and the system would. open resolves an intent through
 * the package manager, builds the activity with a controller kept for back, and settles; click,
 * clickItem and the answer methods act and then settle; next and land pop started intents and open
 * them. AsyncTask bodies go to one background thread counted by running, and settle spins the main
 * looper until that count and the looper are quiet together. Server data comes from the app's
 * JSONParser in call and account, raw HTTP in post, or direct edits in friends.
 */
package com.zalromex.zalromex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app against the stub server: follows the screens it starts and waits for its tasks. As
 * a test's rule, it starts the server before each test and stops it after.
 */
class AppDriver extends ExternalResource {

    /**
     * account stores every user with this password and signIn types it, so the two must agree.
     */
    static final String PASSWORD = "password1";

    /**
     * Null when the zalromex.server property was already set; stop then leaves that property
     * alone.
     */
    StubServer server;
    /**
     * Tasks submitted and not yet finished; it rises on submit, before the body is queued, so
     * settle never reads zero while a task waits.
     */
    private final AtomicInteger running = new AtomicInteger();
    /**
     * One thread, so tasks run one at a time in submit order.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    /**
     * Every activity built by open, keyed by instance so back can drive its lifecycle; entries are
     * never removed.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    AppDriver start() throws Exception {
        // An address set from outside wins; otherwise a StubServer is built with 0 and its base is
        // published through the same property.
        String url = System.getProperty("zalromex.server");
        if (url == null || url.isEmpty()) {
            server = new StubServer(0);
            System.setProperty("zalromex.server", server.base);
        }
        // These session fields are static and would otherwise carry over between tests in one JVM.
        MainActivity.userId = "";
        MainActivity.username = "";
        MainActivity.signedIn = 0;
        Home.restartHome = false;
        // AsyncTasks run one after another, as on a device, on a thread whose work the driver can wait for
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Decrementing in finally keeps the count right when a task throws; a lost
                    // decrement would keep settle looping forever.
                    running.decrementAndGet();
                }
            });
        });
        return this;
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    void stop() {
        // shutdownNow interrupts a running task and drops queued ones; the executor is final and
        // cannot restart, so one driver serves one test.
        background.shutdownNow();
        if (server != null) {
            server.stop();
            System.clearProperty("zalromex.server");
        }
    }

    /** Creates an account on the server, as the app's sign-up does; returns its id. */
    int account(String username) {
        call("a_sign_up.php", "username", username, "name", "Name " + username, "email", username + "@mail.com",
                "password", PASSWORD);
        // The id comes from the stub's own data, not from the response.
        return server.byUsername(username).id;
    }

    /** Posts to the server through the app's JSONParser. */
    static JSONObject call(String endpoint, String... pairs) {
        List<NameValuePair> params = new ArrayList<>();
        // pairs alternates key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return new JSONParser().makeHttpRequest("http://app.example/" + endpoint, "POST", params);
    }

    /** Adds a photo post for a user through the server's multipart upload; returns its id. */
    int post(int userId, String text, int visible, int... tagged) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base + "/a_add_post.php").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
        connection.setRequestProperty("Userid", String.valueOf(userId));
        // URL-encoded so spaces and non-ASCII characters fit in a header value.
        connection.setRequestProperty("Newpost", URLEncoder.encode(text, "UTF-8"));
        connection.setRequestProperty("Visible", String.valueOf(visible));
        StringBuilder ids = new StringBuilder();
        for (int id : tagged) {
            // Joins ids with ", ": tagged 3 and 7 give "3, 7", and none gives an empty header.
            ids.append(ids.length() == 0 ? "" : ", ").append(id);
        }
        connection.setRequestProperty("Taggedfriendsid", ids.toString());
        try (OutputStream out = connection.getOutputStream()) {
            // Same single-part body as the app's uploads, using the boundary declared in the
            // header.
            out.write("--*****\r\nContent-Disposition: form-data; name=\"file\";filename=\"p.png\"\r\n\r\n".getBytes());
            out.write(Files.readAllBytes(image().toPath()));
            out.write("\r\n--*****--\r\n".getBytes());
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("upload refused");
        }
        // Taken as the largest post id in the stub, which is the new one as long as ids only grow.
        return Collections.max(server.posts.keySet());
    }

    /** A real image file, as the camera or the gallery would hand one. */
    static File image() throws IOException {
        // A 40 by 30 all-black PNG, deleted when the JVM exits.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Signs a user in from the launcher through Start and SignIn, as on a new device; returns the screen it lands on. */
    Activity signIn(String username) {
        // Clears the saved sign-in first; otherwise the launch could sign the stored user in again
        // and skip Start.
        RuntimeEnvironment.getApplication().getSharedPreferences("SignedInPrefs", 0).edit().clear().commit();
        Activity start = launch();
        click(start.findViewById(R.id.buttonSignInStart));
        Activity signIn = next(start);
        ((EditText) signIn.findViewById(R.id.editTextUsernameAccount)).setText(username);
        ((EditText) signIn.findViewById(R.id.editTextPasswordAccount)).setText(PASSWORD);
        click(signIn.findViewById(R.id.buttonSignIn));
        // land follows whatever SignIn started; a refused sign-in returns SignIn itself.
        return land(signIn);
    }

    /** Searches from Home's search button. */
    Search search(Activity home, String query) {
        click(home.findViewById(R.id.buttonSearch));
        Search search = (Search) next(home);
        search.searchInput.setText(query);
        click(search.searchButton);
        return search;
    }

    /** Signs in and opens another user's profile through Search. */
    Profile profileOf(String me, String username) {
        Search search = search(signIn(me), username);
        // Taps the first result, so the query must rank the wanted user first.
        clickItem(search, 0);
        return (Profile) next(search);
    }

    /** Runs the main looper until no task is running and nothing is due. */
    void settle() {
        // Needs three quiet passes in a row, since a background task can post to the main looper
        // just after a check; any busy pass resets the count. The 5 ms sleep gives the background
        // thread time between passes.
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Launches the launcher activity and follows the screens it opens. */
    Activity launch() {
        return land(open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
    }

    /** Opens the activity an intent names, as Android resolves it from the manifest. */
    Activity open(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            // The class comes from the resolved manifest entry, so action-only intents reach the
            // right activity; setup runs create, start, postCreate, resume and visible.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            // Lets tasks started during setup finish before the test reads the screen.
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Gives the device a camera app, and the media store Android asks to scan a capture's file. */
    static void camera() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The feature flag and the resolve entry make the camera report present and the capture
        // intent resolvable.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Answers a screen's capture request: the camera app writes an image to the path it was given. */
    void answerCamera(Activity activity, String path) throws IOException {
        ShadowActivity.IntentForResult request = nextForResult(activity);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            throw new AssertionError("no capture request");
        }
        File shot = new File(path);
        // Creates the folder the screen chose, then overwrites any file there with a fresh image.
        shot.getParentFile().mkdirs();
        Files.copy(image().toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // No data intent comes back, as with a capture that was given an output path.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        settle();
    }

    /** Answers a screen's gallery request with a picked image. */
    void answerGallery(Activity activity, Uri picked) {
        ShadowActivity.IntentForResult request = nextForResult(activity);
        if (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction())) {
            throw new AssertionError("no gallery request");
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    /** The request the given screen started for a result, taken off the queue of started screens. */
    static ShadowActivity.IntentForResult nextForResult(Activity from) {
        // A request for a result also sits in the plain started queue; popping it here keeps a
        // later next from opening the camera or gallery intent as a screen.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Comes back to a screen from the one opened over it, as the back key does. */
    void back(Activity to) {
        // Drives the covered screen through pause, stop, restart and resume so its onRestart and
        // onResume code runs; the screen on top is left as it is.
        controllers.get(to).pause().stop().restart().resume();
        settle();
    }

    /** The screen that the given one started last, opened; null when it started none. */
    Activity next(Activity from) {
        // Popping the intent means each started screen is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Follows every screen started from the given one, to the last. */
    Activity land(Activity from) {
        // Each opened screen becomes the one asked next, stopping at the first that started
        // nothing; a signed-out launch thus goes from MainActivity to Start and returns Start.
        for (Activity next = next(from); next != null; next = next(from)) {
            from = next;
        }
        return from;
    }

    /** Makes two users friends on the server. */
    void friends(int a, int b) {
        server.users.get(a).friends.add(b);
        server.users.get(b).friends.add(a);
    }

    /**
     * Rebinds a row of a list to its own user, who has no photo, after the row showed another
     * user's photo, as a recycled row does; returns the row's photo view.
     */
    static ImageView rebound(Activity activity, int position, int photoId) {
        ListView list = activity.findViewById(android.R.id.list);
        // A null convertView builds a new row; the red drawable marks its photo as left over, and
        // the second getView passes the same row back as convertView.
        View row = list.getAdapter().getView(position, null, list);
        ImageView photo = row.findViewById(photoId);
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        list.getAdapter().getView(position, row, list);
        return photo;
    }

    /** Taps a list's row, as a user would. */
    void clickItem(Activity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        // The clicked view is a freshly built row, not the one on screen, and the id passed is 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        settle();
    }

    /** Taps a view of the dialog shown last. */
    void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    void click(View view) {
        // performClick runs the listeners at once; settle then waits for any tasks they started.
        view.performClick();
        settle();
    }

    /** The text of the dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return null;
        }
        // Only dialogs with this content view give text; others give null.
        TextView text = dialog.findViewById(R.id.textViewDialogContent);
        return text == null ? null : text.getText().toString();
    }

    /** The texts that show on a screen. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so the walk stops there; empty texts
        // are skipped, and buttons and edit fields count as text views.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
