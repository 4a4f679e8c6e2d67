package com.norvavo.salesking.customers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.pojo.StringItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on these screens: tap a main-screen tile, pick from a list dialog, be somewhere. */
public final class Ui {
    private Ui() {
    }

    /** Logs in as Session does, after starting WorkManager (the manifest leaves it to the application; the sync needs it). */
    public static MainActivity login() throws Exception {
        // WorkManager.initialize throws IllegalStateException when it was already initialized, so
        // a second login in one test ignores that.
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier login in this test
        }
        return Session.login();
    }

    /** Taps the main screen's tile with this title and returns the screen it opens. */
    public static Activity tapTile(Activity main, String title) {
        // Lets the main screen run for 1100 ms first, because find only sees tiles already in the
        // view tree.
        Screens.idle(1100);
        View tile = find(main.getWindow().getDecorView(), title);
        if (tile == null) {
            throw new AssertionError("no tile " + title);
        }
        tile.performClick();
        return Screens.next(main);
    }

    /** The first clickable view showing exactly this text, or null. */
    public static View find(View root, String text) {
        // A match needs the exact text and a click listener, so a plain label with the same title
        // is skipped. The search is depth-first in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the field, then the row named so in the list dialog it opens. */
    public static void pick(EditText field, String name) {
        // The tap opens a list dialog, and it must be showing before its rows are searched.
        field.performClick();
        Screens.idle(0);
        pickInDialog(name);
    }

    /** Taps the row named so in the latest dialog's list. */
    public static void pickInDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = Screens.find(dialog.getWindow().getDecorView(), ListView.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // StringItem rows match on their name; other rows match on their string form.
            String label = item instanceof StringItem ? ((StringItem) item).getName() : String.valueOf(item);
            if (name.equals(label)) {
                // A row outside the laid-out children has no view, so null is passed. The item
                // listener still gets the position, with the position also used as the id.
                list.performItemClick(list.getChildCount() > i ? list.getChildAt(i) : null, i, i);
                Screens.idle(0);
                return;
            }
        }
        // A missing row fails the test at once, instead of silently leaving the field unpicked.
        throw new AssertionError("no row " + name + " in the dialog");
    }

    /** The message of the latest dialog, if it is an alert. */
    public static String lastMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or when it has no message view, as with a list
        // dialog.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

}
