/*
 * Checks that with no active network the sync icon, the Sync Data drawer entry and the home upload
 * tile each show the network error alert and start nothing. A phone task is written first, and the
 * test checks at the end that it is still marked not uploaded. Each refusal is checked, and its
 * dialog dismissed, before the next entry point is tried.
 */
package com.norvavo.salesking.sync;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Without a network the sync icon, the drawer entry and the main tile say so and send nothing. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    /**
     * Dismissing the dialog means the next call can pass only if a new alert was shown.
     */
    private static void assertRefused(MainActivity main) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.Alert_Messgae_NetworkError), shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }

    @Test
    public void offlineSyncIsRefused() throws Exception {
        MainActivity main = Flow.login();
        Flow.newTask(-1, "Visit FreshMart");
        // With no active network info the app sees no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Backend backend = Backend.start();
        backend.clearRequests();

        main.findViewById(R.id.ivSyncData).performClick();
        Screens.idle(0);
        assertRefused(main);
        Screens.drawer(main, "Sync Data");
        assertRefused(main);
        main.findViewById(R.id.homeUpload).performClick();
        Screens.idle(0);
        assertRefused(main);

        Screens.idle(1000);
        // A second of looper time sends no request, and task -1 keeps upload "0".
        assertTrue(backend.requests().isEmpty());
        assertEquals(1, DataSupport.where("task_id = -1 AND upload = '0'").count(task.class));
    }
}
