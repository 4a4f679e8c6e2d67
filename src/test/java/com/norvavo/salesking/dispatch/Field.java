package com.norvavo.salesking.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.dispatch;

import org.litepal.crud.DataSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the user does on Part G's screens: log in and tap a main-screen tile. */
final class Field {
    private Field() {
    }

    /** Logs in as Session does, after starting WorkManager (the manifest leaves it to the application). */
    static MainActivity login() throws Exception {
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier login in this sandbox
        }
        // a fresh start of the program: statics left by an earlier test in this sandbox go back
        DispatchActivity.isGetDispatchAppointmentAPI = true;
        return Session.login();
    }

    /** Robolectric's location: GPS on, the phone at this place. */
    static void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * Opens today's dispatches from its tile at the given place, taps the first of the day (10:00,
     * Harbor Cafe Central, dispatch 501) and its row; returns the screen showing its punch-in.
     */
    static DispatchActivity openPunch(double lat, double lng) throws Exception {
        locate(lat, lng);
        DispatchActivity screen = (DispatchActivity) tile(R.id.homeDispatch);
        Screens.waitFor(() -> DataSupport.findAll(dispatch.class).size() > 0, 20000);
        Screens.idle(500);
        ExpandableListView list = screen.findViewById(R.id.expGroupTask);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Screens.idle(0);
        ((ListView) screen.findViewById(R.id.lvCustomerTask)).performItemClick(null, 0, 0);
        Screens.idle(4000);
        return screen;
    }

    /** Punches in at dispatch 501's store; returns the screen showing its work order. */
    static DispatchActivity openWorkOrder() throws Exception {
        DispatchActivity screen = openPunch(25.0418, 121.5440);
        screen.findViewById(R.id.btnPunchOk).performClick();
        Screens.idle(500);
        return screen;
    }

    /** Ticks the entries at these positions in a multi-select spinner's dialog and presses OK. */
    static void tick(View spinner, int... positions) {
        spinner.performClick();
        Screens.idle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int position : positions) {
            ((CheckBox) list.getAdapter().getView(position, null, list)).setChecked(true);   // the row's box, as a tap
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    /** Presses a button of the dialog on top. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        Screens.idle(0);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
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

    /** Logs in and taps the main-screen tile with this button id; returns the screen it opens. */
    static Activity tile(int buttonId) throws Exception {
        MainActivity main = login();
        // the tiles ignore a tap within a second of the last one (and of the clock's start)
        Screens.idle(1500);
        main.findViewById(buttonId).performClick();
        Screens.idle(0);
        return Screens.next(main);
    }
}
