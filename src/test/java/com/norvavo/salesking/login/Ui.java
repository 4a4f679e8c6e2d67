/*
 * Static helpers the login tests use to read and drive screens under Robolectric. They walk the
 * drawer menu, collect texts from a view tree, read a plain background colour, find a shown alert
 * dialog by its message, tap a dialog list row, and read a stream to bytes. Helpers that tap
 * something call Screens.idle(0), so the tap's effects are done before the caller checks them.
 */
package com.norvavo.salesking.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.navigation.NavigationView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the login-part tests read off the screens, the drawer and the local database. */
final class Ui {
    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private Ui() {
    }

    /** The drawer's entries, top to bottom. */
    static List<String> drawerTitles(Activity activity) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // String.valueOf turns a null title into the text "null" instead of throwing.
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }

    /** Taps the drawer entry with this title. */
    static void tapDrawer(Activity activity, String title) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals compares against the CharSequence title, which may be styled text
            // rather than a String.
            if (title.contentEquals(item.getTitle())) {
                ((MenuItemImpl) item).invoke();
                Screens.idle(0);
                return;
            }
        }
        // A missing title fails the test at once instead of silently doing nothing.
        throw new AssertionError("no drawer entry " + title);
    }

    /** The texts of every TextView (buttons too) inside the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Buttons are TextViews, so they are collected here; the recursion goes depth first,
        // keeping children in layout order.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static int background(View view) {
        // This works only for a ColorDrawable background; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The message dialog showing this message (progress dialogs left out), or null. */
    static AlertDialog dialog(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is excluded explicitly; only dialogs still
            // showing count, and the first match in shown order is returned.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                    && message.equals(message((AlertDialog) d))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Taps the row with this text in the list of the latest dialog. */
    static void pick(String text) {
        ListView list = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row matches if the adapter item's string, or any text in a freshly built row view,
            // contains the text, so partial text is enough.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)
                    || texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                // performItemClick runs the list's item click listener with position and id both
                // set to the index.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Screens.idle(0);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until read returns -1; the stream is not closed, so a
        // ZipInputStream stays usable for its next entry.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String message(AlertDialog dialog) {
        // The shadow keeps the message set on the dialog; String.valueOf gives "null" if there is
        // none.
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
