/*
 * Starts the app against a running server and prints the server address, the landing activity's
 * class name and every text found in its window. start must come before launch, and the finally
 * block stops the driver even if launching fails.
 */
package com.zalromex.zalromex;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, run by the README's start command (not one of the tests): the stub server,
 * then the launcher activity in Robolectric pointed at it; prints the screen the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver().start();
        try {
            System.out.println("Server: " + System.getProperty("zalromex.server"));
            Activity screen = app.launch();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            app.stop();
        }
    }
}
