package com.norvavo.salesking.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import backend.Backend;

/** What the user does on the task-list screens, from the program's start. */
final class Flow {
    private Flow() {
    }

    /** The day this many days from today, as the app stores it ("2024-03-05"). */
    static String day(int fromToday) {
        // LocalDate.toString gives yyyy-MM-dd, so day(-1) is yesterday in that form.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /**
     * Logs in and waits for the main screen's first sync to end (its last download). The seed
     * company's config takes the given key/value pairs first. WorkManager, which the sync's photo
     * upload uses, is started first: the manifest's WorkManagerInitializer does it on a phone, and
     * Robolectric does not run it.
     */
    static MainActivity login(Object... config) throws Exception {
        // initialize throws IllegalStateException when WorkManager is already set up in this
        // process.
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException started) {
            // started by an earlier login in this test
        }
        Backend b = Session.startBackend();
        // config holds key/value pairs. An odd count throws ArrayIndexOutOfBoundsException, and a
        // value that is not an Integer throws ClassCastException.
        for (int i = 0; i < config.length; i += 2) {
            b.data().company().getAsJsonObject("com_config").addProperty((String) config[i], (Integer) config[i + 1]);
        }
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        // The main screen is read only once login has started it.
        Screens.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 20000);
        MainActivity main = (MainActivity) Screens.next(login);
        Session.synced();
        Screens.idle(2000);
        return main;
    }

    /** Taps a main-screen tile (homeTask, homeNewTask, homeCheck) and launches the screen it starts. */
    static Activity tile(MainActivity main, int tileId) {
        main.findViewById(tileId).performClick();
        Screens.idle(0);
        return Screens.next(main);
    }

    /** Taps the calendar's day (the first enabled one shown for that date). */
    static void tapDay(View calendar, String date) {
        View day = find(calendar, date);
        // Fails here rather than letting a missing day go unnoticed.
        if (day == null) {
            throw new AssertionError("no day " + date);
        }
        day.performClick();
        Screens.idle(0);
    }

    /** The calendar's day cell (its DayView, a class the library keeps to itself) for the date. */
    private static View find(View view, String date) {
        // The cell is matched by simple class name because the class cannot be referenced.
        // Disabled days are skipped.
        if (view.getClass().getSimpleName().equals("DayView") && view.isEnabled()) {
            try {
                java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
                // The method is public, but it is declared on a class that is not public, so
                // reflection needs access turned on.
                getDate.setAccessible(true);
                CalendarDay d = (CalendarDay) getDate.invoke(view);
                // The month from CalendarDay is zero-based as used here: 2 plus 1 gives March.
                if (LocalDate.of(d.getYear(), d.getMonth() + 1, d.getDay()).toString().equals(date)) {
                    return view;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Depth-first in child order, so the first matching cell wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The store ids listed under a date group of an expandable task list. */
    static java.util.List<Integer> stores(ExpandableListView list, String date) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                TodayTaskItem item = (TodayTaskItem) list.getExpandableListAdapter().getChild(g, c);
                // Items are filtered by their own start date, not by the group they sit in.
                if (date.equals(item.getStartDate())) {
                    out.add(item.getStoreId());
                }
            }
        }
        return out;
    }

    /** Taps the row of this store on this date in an expandable task list. */
    static void tapStore(ExpandableListView list, String date, int storeId) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                TodayTaskItem item = (TodayTaskItem) list.getExpandableListAdapter().getChild(g, c);
                if (date.equals(item.getStartDate()) && item.getStoreId() == storeId) {
                    // A collapsed group's children have no flat position (getFlatListPosition
                    // returns -1), so the group is expanded first.
                    list.expandGroup(g);
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(null, flat, 0);
                    Screens.idle(500);
                    return;
                }
            }
        }
        // Fails here when the store is not listed, rather than silently doing nothing.
        throw new AssertionError("store " + storeId + " not listed on " + date);
    }

    /** Opens a MultiSpinnerSearch's dialog, ticks the rows with these names and presses OK. */
    static void tick(View spinner, String... names) {
        spinner.performClick();
        Screens.idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = Screens.find(dialog.getWindow().getDecorView(), ListView.class);
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                CheckBox box = (CheckBox) list.getAdapter().getView(i, null, list);
                if (name.equals(box.getText().toString())) {
                    // Toggles rather than sets, so naming a row that is already ticked unticks it.
                    // Every row with that name toggles.
                    box.setChecked(!box.isChecked());
                    found = true;
                }
            }
            // A name with no row fails here, rather than the test passing with nothing ticked.
            if (!found) {
                throw new AssertionError("no row " + name);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    /** The latest dialog's message, or null. */
    static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the message's CharSequence into a String. A dialog with no message
        // gives "null".
        return dialog == null ? null : String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }
}
