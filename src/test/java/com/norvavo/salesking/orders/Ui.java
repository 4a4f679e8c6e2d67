package com.norvavo.salesking.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.navigation.NavigationView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.PhotoSelectActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the user does on Part F's screens: drawer entries and the search-list pickers. */
final class Ui {
    private Ui() {
    }

    /** Taps the drawer entry with this title and launches the screen it starts. */
    static Activity drawer(Activity from, String title) {
        Menu menu = ((NavigationView) from.findViewById(R.id.nvView)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                ((MenuItemImpl) item).invoke();
                Screens.idle(0);
                return Screens.next(from);
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** The number of rows this query returns. */
    static int count(String sql) {
        android.database.Cursor c = org.litepal.crud.DataSupport.findBySQL(sql);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Waits for the sync's task/syncTask upload of this act and returns it. */
    static Req sync(Backend backend, String act) {
        Req[] found = new Req[1];
        Screens.waitFor(() -> {
            for (Req r : backend.requests("task/syncTask")) {
                if (act.equals(r.param("act"))) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        }, 20000);
        Screens.idle(500);
        return found[0];
    }

    /** Taps a view and lets the main looper run (Butter Knife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        Screens.idle(0);
    }

    /** Taps a picker field and the row with this name in the list dialog it opens. */
    static void pick(View field, String name) {
        field.performClick();
        Screens.idle(0);
        choose(name);
    }

    /** Taps the row with this name in the latest list dialog. */
    static void choose(String name) {
        Screens.choose(name);
    }

    /** The first view of this type in the tree, depth first. */
    static <T> T find(View root, Class<T> type) {
        return Screens.find(root, type);
    }

    /** Writes a small JPEG picture to the file, as a camera does. */
    static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** On the photo screen listing one picture: ticks it and confirms; the screen saves it and closes. */
    static void confirmOnlyPhoto(PhotoSelectActivity select) {
        Screens.idle(100);
        GridView grid = select.findViewById(R.id.gvPhotoView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        assertEquals(1, grid.getCount());
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.imagepicker_grid_check)).performClick();
        select.findViewById(R.id.llSelectCount).performClick();
        Screens.waitFor(select::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }
}
