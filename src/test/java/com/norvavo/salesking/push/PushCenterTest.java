/*
 * Drives the push screens against the local Backend, whose recorded requests and stored rows the
 * assertions read. Each test logs in through Session, takes the Backend handle and waits with a
 * timeout for the push data to reach the local database, because the sync after login runs on the
 * looper. The tests then open screens through the drawer or by intent and act through Nav: picking
 * a dialog row, tapping adapter rows and running a download. Screens.next returns the activity a
 * screen started, so the tests move from list to detail or card screen without building intents.
 */
package com.norvavo.salesking.push;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.CheckCardDetailActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.PushDescriptionActivity;
import com.norvavo.salesking.activity.PushMsgActivity;
import com.norvavo.salesking.fragment.Fragment_OpenFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push center and a message's attachments. */
@RunWith(RobolectricTestRunner.class)
public class PushCenterTest {

    /**
     * The first download is push/getPushZIP; the push center lists the messages with their categories,
     * filters by category, refreshes by timestamp, and opening one reports it read and shows it.
     */
    @Test
    public void pushCenterListsFiltersAndOpensMessage() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        // Both conditions are needed: the zip request shows the push download ran, and three
        // push_history rows show its contents were stored before the screen is opened.
        Screens.waitFor(() -> backend.last("push/getPushZIP") != null && Session.count("push_history") == 3, 20000);

        // The cast fails the test if the drawer entry opens any other screen.
        PushMsgActivity push = (PushMsgActivity) Screens.drawer(main, "Push Center");
        Req refresh = backend.await("push/getPushByTimestamp", 10000);
        // Opening the screen asks for messages newer than a timestamp; a positive value shows a
        // real time was sent, not zero.
        assertTrue(Integer.parseInt(refresh.param("timestamp")) > 0);
        ListView list = push.findViewById(R.id.lvPushmsgList);
        // All three stored messages are listed before any filter is applied.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(0xFF1565C0, ((ColorDrawable) push.findViewById(R.id.rlHeader).getBackground()).getColor());

        // The click opens a list dialog, and idling lets it show before Nav.pick reads the latest
        // dialog.
        push.findViewById(R.id.etPushType).performClick();
        Screens.idle(0);
        Nav.pick("Promotions");
        // Only one of the three messages belongs to the picked category.
        assertEquals(1, list.getAdapter().getCount());

        Nav.tap(list, 0, false);
        Req read = backend.await("push/pushread", 10000);
        // The read report carries the tapped message's history id, 2 for the promotion message.
        assertEquals("2", read.param("push_hist_id"));
        // The server stores the read row after the request arrives, so the test waits for it
        // rather than checking at once.
        Screens.waitFor(() -> backend.data().rows("push_read").size() == 1, 10000);
        PushDescriptionActivity description = (PushDescriptionActivity) Screens.next(push);
        assertEquals("Spring price list", ((TextView) description.findViewById(R.id.tvTitle)).getText().toString());
        // The download icon is visible only because this message has an attachment.
        assertEquals(android.view.View.VISIBLE, description.findViewById(R.id.ivDownloadPushFile).getVisibility());
    }

    /** A business-card message opens the stored card (not the message screen) and is still reported read. */
    @Test
    public void cardMessageOpensTheCard() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        Screens.waitFor(() -> Session.count("push_history") == 3, 20000);
        PushMsgActivity push = (PushMsgActivity) Screens.drawer(main, "Push Center");
        // The card message opens a stored card, so the cards must have arrived before the tap.
        Screens.waitFor(() -> Session.count("card") > 0, 10000);
        push.findViewById(R.id.etPushType).performClick();
        Screens.idle(0);
        Nav.pick("Business Cards");
        ListView list = push.findViewById(R.id.lvPushmsgList);
        assertEquals(1, list.getAdapter().getCount());

        Nav.tap(list, 0, false);
        // History id 3 is reported read even though the message screen is never shown.
        assertEquals("3", backend.await("push/pushread", 10000).param("push_hist_id"));
        // peekNextStartedActivity leaves the intent queued, so Screens.next can still start the
        // card screen from it.
        Intent open = shadowOf(push).peekNextStartedActivity();
        assertEquals(CheckCardDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra(CheckCardDetailActivity.EXT_CARD_ID));
        assertEquals("PushMsgActivity", open.getStringExtra("LastPage"));
        CheckCardDetailActivity card = (CheckCardDetailActivity) Screens.next(push);
        // The contact field shows the stored card's contact.
        assertTrue(((TextView) card.findViewById(R.id.a_card_deta_tvContact)).getText().toString().contains("Grace Wu"));
    }

    /** The attachment list downloads the file from the stand-in through the DownloadManager, then opens it. */
    @Test
    public void attachmentDownloadsAndOpens() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        Screens.waitFor(() -> Session.count("push_file") == 1, 20000);
        // Starts the description screen directly with history id 2, skipping the list.
        PushDescriptionActivity description = (PushDescriptionActivity) Screens.launch(
                new Intent(main, PushDescriptionActivity.class).putExtra(PushDescriptionActivity.PushHistId, 2));
        description.findViewById(R.id.ivDownloadPushFile).performClick();
        Screens.idle(0);

        ListView files = description.findViewById(R.id.lvDownloadFileList);
        assertEquals(1, files.getAdapter().getCount());
        // Nav.download clicks the row, copies the request URL's bytes to its destination, marks it
        // successful and runs the looper; it returns the queued request.
        android.app.DownloadManager.Request request = Nav.download(files, 0);
        assertEquals("https://client.vendor.example/public/uploads/push/harbor/2024/02/spring_prices.jpg",
                shadowOf(request).getUri().toString());
        File file = new File(description.getExternalFilesDir(null), "Salesking/file/spring_prices.jpg");
        // Equal sizes show the whole file was copied.
        assertEquals(backend.data().file("/public/uploads/push/harbor/2024/02/spring_prices.jpg").length, file.length());

        // Tapping the row again, now that the file exists, opens it rather than downloading it.
        Nav.tap(files, 0, false);
        android.view.View opened = null;
        // If several open-file fragments exist, the last one in the list is used.
        for (androidx.fragment.app.Fragment f : description.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_OpenFile) {
                opened = f.getView();
            }
        }
        WebView view = opened.findViewById(R.id.wvOpenFileView);
        // The WebView gets HTML that points at the downloaded file through a file URL.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("file://" + file.getPath()));
        // The title shows the attachment's display name, which differs from its file name.
        assertEquals(" - Spring prices.jpg", ((TextView) opened.findViewById(R.id.tvMsgText)).getText().toString());
    }
}
