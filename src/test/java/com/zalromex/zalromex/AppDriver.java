package com.zalromex.zalromex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app against the stub server: follows the screens it starts and waits for its tasks. */
class AppDriver {

    StubServer server;
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    AppDriver start() throws Exception {
        String url = System.getProperty("zalromex.server");
        if (url == null || url.isEmpty()) {
            server = new StubServer(0);
            System.setProperty("zalromex.server", server.base);
        }
        MainActivity.userId = "";
        MainActivity.username = "";
        MainActivity.signedIn = 0;
        // AsyncTasks run one after another, as on a device, on a thread whose work the driver can wait for
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        return this;
    }

    void stop() {
        background.shutdownNow();
        if (server != null) {
            server.stop();
            System.clearProperty("zalromex.server");
        }
    }

    /** Runs the main looper until no task is running and nothing is due. */
    void settle() {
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
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started last, opened; null when it started none. */
    Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Follows every screen started from the given one, to the last. */
    Activity land(Activity from) {
        for (Activity next = next(from); next != null; next = next(from)) {
            from = next;
        }
        return from;
    }

    void click(View view) {
        view.performClick();
        settle();
    }

    /** The text of the dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return null;
        }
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
