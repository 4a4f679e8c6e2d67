/*
 * Covers the e-book shelf, from syncing its books through download, opening and sharing. After
 * login the shelf is opened once both books have synced and a cover has fully downloaded. The type
 * filter is set to "Catalogues", leaving one book and a blank cell. A tap starts a download that a
 * background thread polls; the test removes that download and requires the thread to end with no
 * uncaught exception. Then a download, a tap that opens the file in a web view and a long press
 * that shares the book's link are checked in turn.
 */
package com.norvavo.salesking.push;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.BookShelfActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.OpenFileActivity;
import com.norvavo.salesking.pojo.BookShelfItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-book shelf. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

    /** Books by type with their covers; a tap downloads the book, the next opens it; a long press shares its link. */
    @Test
    public void shelfDownloadsOpensAndSharesABook() throws Exception {
        MainActivity main = Session.login();
        // Used only to read the served cover's bytes, so the local copy can be compared with them.
        Backend backend = Backend.start();
        // The shelf is opened only once the count for "epaper" reaches 2, so both books are
        // listed.
        Screens.waitFor(() -> Session.count("epaper") == 2, 20000);
        BookShelfActivity shelf = (BookShelfActivity) Screens.drawer(main, "E-Books");
        GridView grid = shelf.findViewById(R.id.gvBookShelf);
        assertEquals(3, grid.getAdapter().getCount()); // two books and a blank to fill the shelf row
        File cover = new File(shelf.getExternalFilesDir(null), "Salesking/book/cover/shelf_guide_cover.png");
        // Comparing lengths with the served file ends the wait only when the whole cover has been
        // written, not when the file first appears.
        Screens.waitFor(() -> cover.length() == backend.data().file("/public/uploads/epaper/harbor/shelf_guide_cover.png").length, 10000);

        shelf.findViewById(R.id.etPushType).performClick();
        Screens.idle(0);
        Nav.pick("Catalogues");
        // After the "Catalogues" filter, cell 0 is the one catalogue and cell 1 is the blank
        // filler with an empty title.
        BookShelfItem book = (BookShelfItem) grid.getAdapter().getItem(0);
        assertEquals("Spring Catalogue", book.getEpaper_title());
        assertEquals("", ((BookShelfItem) grid.getAdapter().getItem(1)).getEpaper_title());

        // a download removed from the download manager ends the screen's polling of it without a crash
        Supplier<Thread> shelfThread = () -> Thread.getAllStackTraces().entrySet().stream()
                .filter(t -> Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith(BookShelfActivity.class.getName() + "$")))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        // The supplier returns a live thread running code of BookShelfActivity's nested classes,
        // found by "$" in the class name, or null. The cover download ran on such a thread.
        Screens.waitFor(() -> shelfThread.get() == null, 20000); // the covers are in
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run; the finally
        // block restores the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // no idling: the screen polls without pause
            Thread polling = shelfThread.get();
            // Spins for up to 10 seconds until the polling thread appears; it is captured before
            // the download is removed.
            for (long end = System.currentTimeMillis() + 10000; polling == null && System.currentTimeMillis() < end; ) {
                polling = shelfThread.get();
            }
            // remove returns how many downloads it dropped, so 1 shows that the tap's download
            // existed and is now gone.
            assertEquals(1, ((DownloadManager) shelf.getSystemService(Context.DOWNLOAD_SERVICE)).remove(0));
            polling.join(10000);
            // The polling thread must stop within 10 seconds of the removal rather than keep
            // polling.
            assertFalse(polling.isAlive());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // An empty list, printed as "[]", shows that no thread threw while the download was
        // removed.
        assertEquals("[]", crashes.toString());
        Screens.idle(0);

        DownloadManager.Request request = Nav.download(grid, 0);
        assertEquals("https://client.vendor.example/public/uploads/epaper/harbor/spring_catalogue.jpg",
                shadowOf(request).getUri().toString());
        // The downloaded book is kept under Salesking/book in the app's external files folder,
        // named after the served file.
        File file = new File(shelf.getExternalFilesDir(null), "Salesking/book/spring_catalogue.jpg");
        assertTrue(file.exists());

        Nav.tap(grid, 0, false);
        Intent open = shadowOf(shelf).peekNextStartedActivity();
        // A tap on a book already downloaded opens it, passing the file's extension "jpg" as
        // open_type.
        assertEquals("jpg", open.getStringExtra("open_type"));
        OpenFileActivity reader = (OpenFileActivity) Screens.next(shelf);
        WebView page = reader.findViewById(R.id.wvOpenFileView);
        // Either the canonical or the plain path is accepted, as the two can differ for the same
        // file.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("file://" + file.getCanonicalPath())
                || shadowOf(page).getLastLoadDataWithBaseURL().data.contains("file://" + file.getPath()));

        // The long press starts a chooser; the send intent it wraps sits in EXTRA_INTENT.
        Nav.tap(grid, 0, true);
        Intent share = shadowOf(shelf).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the same address the download request used.
        assertEquals("https://client.vendor.example/public/uploads/epaper/harbor/spring_catalogue.jpg",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
