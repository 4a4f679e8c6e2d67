package com.norvavo.salesking.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.navigation.NavigationView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** Opens Part K's screens as the user does: the drawer entry with the dashboard title. */
final class Drawer {
    private Drawer() {
    }

    /** Logs the seeded user in (Session.login) and returns the main screen once its first download is stored. */
    static MainActivity login() throws Exception {
        MainActivity main = Session.login();
        Screens.waitFor(() -> Backend.start().last("opportunity/get_opportunity_zip_v1") != null, 30000);
        Screens.idle(2000);
        return main;
    }

    /** Taps the drawer entry with this title and launches the screen it starts. */
    static Activity open(Activity from, String title) {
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

    /** Taps a picker field and the row with this name in the list dialog it opens. */
    static void pick(View field, String name) {
        field.performClick();
        Screens.idle(0);
        Screens.choose(name);
    }

    /** The first view of this type in the tree, depth first. */
    static <T> T find(View root, Class<T> type) {
        return Screens.find(root, type);
    }
}
