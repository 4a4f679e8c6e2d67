package com.norvavo.salesking.orders;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.PhotoSelectActivity;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the user does on the order screens: drawer entries and the search-list pickers. */
final class Ui {
    private Ui() {
    }

    /** The number of rows this query returns. */
    static int count(String sql) {
        android.database.Cursor c = org.litepal.crud.DataSupport.findBySQL(sql);
        int n = c.getCount();
        // Closed here so callers can use the count inside polling loops without leaving cursors
        // open.
        c.close();
        return n;
    }

    /** Waits for the sync's task/syncTask upload of this act, and for the reply's server ids to replace the
     *  phone's negative ones in the order lines; returns the upload. */
    static Req sync(Backend backend, String act) {
        // An array so the lambda can store the match it finds.
        Req[] found = new Req[1];
        Screens.waitFor(() -> {
            // Scans every recorded sync request. If several match, the last one is kept.
            for (Req r : backend.requests("task/syncTask")) {
                if (act.equals(r.param("act"))) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        }, 20000);
        // Server ids have replaced the negative ones once no detail line still points at a
        // negative order id.
        Screens.waitFor(() -> count("SELECT * FROM product_order_detail WHERE product_order_id < 0") == 0, 20000);
        Screens.idle(500);
        return found[0];
    }

    /** Taps a view and lets the main looper run (Butter Knife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        Screens.idle(0);
    }


    /** On the photo screen listing one picture: ticks it and confirms; the screen saves it and closes. */
    static void confirmOnlyPhoto(PhotoSelectActivity select) {
        // Gives the photo grid a moment to load before its count is checked.
        Screens.idle(100);
        assertEquals(1, ((GridView) select.findViewById(R.id.gvPhotoView)).getCount());
        Camera.tick(select, 0);
        // The select-count control confirms the ticked picture.
        select.findViewById(R.id.llSelectCount).performClick();
        // The screen saves the photo and finishes; it must report RESULT_OK.
        Screens.waitFor(select::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }
}
