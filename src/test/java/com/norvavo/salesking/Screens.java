package com.norvavo.salesking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens the way Android does and follows the screens they start. */
public final class Screens {

    private Screens() {
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            // An intent with no component throws NullPointerException here, which is why next()
            // skips such intents; an unknown class name becomes IllegalStateException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible, as
            // Android does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs what the screen posted while starting.
            idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, then what is due. */
    public static void idle(long millis) {
        // idleFor moves the paused looper's clock on and runs what falls due in that time; idle()
        // then runs what those messages posted for now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper (and lets background tasks work) until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        // Wall-clock time, not looper time, because background threads run in real time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(100);
            try {
                // Gives background threads real time to finish and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity that the given one started, launched; null if it started none. */
    public static Activity next(Activity from) {
        // Takes the intent off the started queue, so each started screen is launched only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Implicit intents such as the camera's have no component and are not launched.
        if (started == null || started.getComponent() == null) {
            return null;
        }
        return launch(started);
    }

    /** The first view of this type in the tree, depth first; null if none. */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row whose text is this name in the latest list dialog. */
    public static void choose(String name) {
        ListView list = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, because the list itself may not have laid
            // its rows out.
            View row = list.getAdapter().getView(i, null, list);
            TextView text = find(row, TextView.class);
            if (text != null && name.equals(text.getText().toString())) {
                // The row index is passed as both the position and the id.
                list.performItemClick(row, i, i);
                idle(0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the drawer entry with this title and launches the screen it starts (null if none). */
    public static Activity drawer(Activity from, String title) {
        Menu menu = ((NavigationView) from.findViewById(R.id.nvView)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals also matches titles that are styled text rather than a String.
            if (title.contentEquals(item.getTitle())) {
                ((MenuItemImpl) item).invoke();
                // Lets the item's selection handler run before looking for the screen it started.
                idle(0);
                return next(from);
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** Taps a picker field, then the row with this name in the list dialog it opens. */
    public static void pick(View field, String name) {
        field.performClick();
        idle(0);
        choose(name);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        // A window that was never laid out has zero size; 1080 by 1920 is used then.
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        // Measured and laid out only when the window has no size yet.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
