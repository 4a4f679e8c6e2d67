package com.norvavo.salesking.push;

import android.app.DownloadManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/** The way through the push, report and e-book screens: drawer entries, list dialogs, and the device's download service. */
final class Nav {
    private Nav() {
    }

    /** Taps the row with this text in the list of the latest dialog. */
    static void pick(String text) {
        // Only the latest dialog is searched, so the dialog holding the choices must already be
        // open and idled.
        ListView list = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView label = Screens.find(row, TextView.class);
            // A row matches if its item's string contains the text, or if its first TextView
            // equals the text exactly, so adapters whose items have no readable toString still
            // work.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text) || label != null && text.contentEquals(label.getText())) {
                list.performItemClick(row, i, i);
                Screens.idle(0);
                return;
            }
        }
        // Failing here, instead of returning silently, stops a test whose choice was renamed at
        // the point of the pick.
        throw new AssertionError("no row " + text);
    }

    /** Taps an adapter row as the user does (a click, or a long press). */
    static void tap(AdapterView<?> list, int position, boolean longPress) {
        View row = list.getAdapter().getView(position, null, list);
        if (longPress) {
            // The listener is called directly; if the screen set no long-press listener, this
            // throws a NullPointerException.
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        } else {
            list.performItemClick(row, position, position);
        }
        Screens.idle(0);
    }

    /**
     * Taps a row that queues a download, then does what the device's download service does with it:
     * fetches its URL (from the stand-in) into its destination and reports it done; returns the
     * request. (The screen polls the download in a loop, so the looper runs only once it is done.)
     */
    static DownloadManager.Request download(AdapterView<?> list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // A null here means the click queued nothing, and the next line then throws.
        DownloadManager.Request request = queued();
        // setDestinationUri keeps its Uri in the request itself; the other destinations are the shadow's
        android.net.Uri destination = shadowOf(request).getDestination() != null ? shadowOf(request).getDestination()
                : ReflectionHelpers.<android.net.Uri>getField(request, "mDestinationUri");
        File target = new File(destination.getPath());
        // The download service would create the folder itself; without this, Files.copy fails when
        // the folder is missing.
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Sizes and status are all set, so the screen's poll sees a finished and complete
        // download.
        shadowOf(request).setTotalSize(target.length());
        shadowOf(request).setBytesSoFar(target.length());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Screens.idle(200);
        return request;
    }

    /** The latest request queued on the DownloadManager, or null. */
    static DownloadManager.Request queued() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        DownloadManager.Request latest = null;
        // Every id below 10000 is scanned and the highest one found is kept; gaps left by removed
        // requests are skipped, and ids from 10000 up are never seen.
        for (long id = 0; id < 10000; id++) { // the shadow numbers requests from 0
            if (manager.getRequest(id) != null) {
                latest = manager.getRequest(id);
            }
        }
        return latest;
    }
}
