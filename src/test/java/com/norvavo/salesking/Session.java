package com.norvavo.salesking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.sharedpreferences.UploadInfo;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Logs a seeded user in through the login screen, as a user does, and opens the main screen. */
public final class Session {

    /**
     * The seeded user's credentials, shared by every test that logs in.
     */
    public static final String COMPANY = "harbor";
    public static final String ACCOUNT = "alice";
    public static final String PASSWORD = "alice123";

    private Session() {
    }

    /** Starts the backend stand-in with its seed data and grants the permissions the app asks for. */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start();
        // background work that an earlier test in this JVM left running (a sync it started) ends
        // first, so that none of its uploads reaches this test's fresh data
        long end = System.currentTimeMillis() + 60000;
        // Waits at most 60 seconds; if background work is still running then, the test goes on.
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream().anyMatch(Session::working)) {
            Thread.sleep(50);
        }
        // Reset comes after the wait, so late requests from an earlier test arrive before the
        // clear, not after it.
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // the main screen's daily download waits for 05:00 local time: run the day past it
        if (java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour() < 5) {
            // For example, 03:00 UTC becomes 09:00 at GMT+06:00, which is past 05:00; from 05:00
            // UTC on, the zone is left as it is.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+06:00"));
        }
        // AsyncTasks run one after another as on a device, on a queue of this test's own: a task
        // that an earlier test left waiting can't hold up this test's tasks.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // Must come after the application is fetched, because the new instance is bound to this
        // test's application.
        workManager(app);
        // storage as on a phone: DCIM inside external storage, and FileProvider's roots (a static
        // cache) taken from this test's folders
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is FileProvider's private static map; this reflection fails if the field is
        // renamed.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // a device's default: mock locations off (Robolectric leaves the setting unset)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // Grants every permission the manifest requests, so the app finds them already granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return backend;
    }

    /**
     * WorkManager for this test's application: its manifest initializer runs once per JVM, so each
     * test's fresh application gets its own instance here.
     */
    public static void workManager(Application app) {
        Configuration configuration = new Configuration.Builder().build();
        // setDelegate replaces the JVM-wide instance that WorkManager.getInstance returns.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /** Fills the login form and presses login; returns the login screen. */
    public static LoginActivity typeLogin(String company, String account, String password) {
        return typeLogin(company, account, password, false);
    }

    /** Fills the login form, ticks remember-me if asked, and presses login; returns the login screen. */
    public static LoginActivity typeLogin(String company, String account, String password, boolean remember) {
        LoginActivity login = (LoginActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.ckRember)).setChecked(remember);
        ((EditText) login.findViewById(R.id.etCompany)).setText(company);
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPass)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Runs the click handler, so any confirmation dialog is already showing when it is looked
        // up.
        Screens.idle(0);
        AlertDialog otherAccount = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be left over from an earlier screen; isShowing tells an open one
        // apart from it.
        if (otherAccount != null && otherAccount.isShowing()) {
            // a first login, or another account than the remembered one: confirm clearing the phone's data
            otherAccount.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle(0);
        }
        return login;
    }

    /** Logs the first seeded user in and returns the main screen it opens, once its first sync has ended. */
    public static MainActivity login() throws Exception {
        startBackend();
        LoginActivity login = typeLogin(COMPANY, ACCOUNT, PASSWORD);
        // peek rather than get, because Screens.next below must still find the intent on the
        // queue.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        Activity main = Screens.next(login);
        // The test begins only after the first sync's requests are done.
        synced();
        return (MainActivity) main;
    }

    /** A thread in the app's background work (an AsyncTask's or a worker's), not one parked in a Looper. */
    private static boolean working(StackTraceElement[] stack) {
        boolean app = false;
        for (StackTraceElement frame : stack) {
            // A Looper frame anywhere on the stack marks a message loop, even when app frames also
            // appear.
            if (frame.getClassName().equals("android.os.Looper")) {
                return false;
            }
            // Only the app's own doInBackground or doWork frames count, so library threads are
            // passed over.
            app |= frame.getClassName().startsWith("com.norvavo.salesking.")
                    && (frame.getMethodName().equals("doInBackground") || frame.getMethodName().equals("doWork"));
        }
        return app;
    }

    /** Waits for the end of the main screen's first sync: its last download sent and its ending run. */
    public static void synced() {
        UploadInfo upload = new UploadInfo(RuntimeEnvironment.getApplication());
        // Both must hold: the last download has been requested, and the ManuallyUpload flag is
        // back to 0.
        Screens.waitFor(() -> Backend.start().last("opportunity/get_opportunity_zip_v1") != null
                && upload.getUpload("ManuallyUpload") == 0, 30000);
    }

    /** Rows of a local table. */
    public static int count(String table) {
        Cursor c = DataSupport.findBySQL("SELECT COUNT(*) FROM " + table);
        try {
            // COUNT(*) always yields exactly one row, so moveToFirst needs no check.
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            // Closed in finally, so the cursor is released even when reading fails.
            c.close();
        }
    }

    /** Robolectric's location on: GPS and network providers, each with a fix at this place. */
    public static void locate(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        // Both providers get a fix, so a location is there whichever provider the app asks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(10);
            // Stamped with the current time, as a fresh fix would be.
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
        }
    }
}
