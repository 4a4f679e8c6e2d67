/*
 * Walks the app from its launcher screen through every screen it moves on to by itself, printing
 * each screen's number and class name and drawing it to a PNG file named after both. The backend
 * is started and every permission the app requests is granted first, so screens that check
 * permissions or call the server do not stop the walk. The loop ends at the first screen that has
 * started no further screen after five seconds of looper time.
 */
package com.norvavo.salesking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity as Android
 * would, lets each screen move on, and prints and draws every screen reached (target/screens/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Screens.launch(launcher);
        for (int n = 1; screen != null; n++) {
            String name = screen.getClass().getSimpleName();
            System.out.println("Screen " + n + ": " + name);
            File png = Screens.screenshot(screen, new File("target/screens/" + n + "-" + name + ".png"));
            System.out.println("  drawn to " + png.getPath());
            // Five seconds of main-looper time lets timed steps such as a splash delay fire before
            // next looks for a started screen; a screen that waits longer ends the walk there.
            Screens.idle(5000);
            screen = Screens.next(screen);
        }
    }
}
