/*
 * Drives the app's messaging service directly through onNewToken and onMessageReceived, and checks
 * what each call leaves behind. A new token must be readable through Token afterwards. A data
 * message's "message" text must appear as a notification whose tap opens MainActivity. A message
 * with isLocation "1" must clear the stored user_location_is_success flag at once, and the next
 * main-screen start must send another location report.
 */
package com.norvavo.salesking.background;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.service.FirebaseMessageService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Push delivery is the host's: the messages are handed to the app's messaging service as the system does. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void newTokenIsKeptAndAMessageShowsANotificationThatOpensTheMainScreen() throws Exception {
        MainActivity main = Session.login();
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();

        service.onNewToken("token-7f3a");
        assertEquals("token-7f3a", new Token(main).getToken());

        service.onMessageReceived(new RemoteMessage.Builder("harbor@fcm.googleapis.com")
                .addData("message", "New task: visit Harbor Deli City Hall").build());
        Notification shown = null;
        // All posted notifications are scanned and the one with the sent text is kept, so other
        // notifications from login do not matter.
        for (Notification n : shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("New task: visit Harbor Deli City Hall".equals(shadowOf(n).getContentText())) {
                shown = n;
            }
        }
        assertNotNull(shown);
        // The content intent's saved intent is the one the notification would fire when tapped.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void locationRequestMakesTheNextMainScreenStartReportAgain() throws Exception {
        Session.locate(25.0478, 121.5170);
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        Screens.waitFor(() -> backend.last("log/setUserLocation") != null, 20000);
        // a later start hears from version/getVersion that the position is stored
        CompanyConfig config = new CompanyConfig(main);
        Screens.launch(new Intent(main, MainActivity.class));
        // The flag is awaited as 1 first, so the later assertion of 0 shows the push reset it.
        Screens.waitFor(() -> config.getConfigInt("user_location_is_success") == 1, 20000);
        // Lets reports still in flight from the first two starts land, so the baseline taken next
        // does not grow on its own.
        settle(3000);
        // This baseline count is what the report after the push must exceed.
        int reports = backend.requests("log/setUserLocation").size();

        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("harbor@fcm.googleapis.com")
                        .addData("message", "Please report your location").addData("isLocation", "1").build());
        // No wait precedes this check, so the flag must be cleared within onMessageReceived
        // itself.
        assertEquals(0, config.getConfigInt("user_location_is_success"));

        Screens.launch(new Intent(main, MainActivity.class));
        Screens.waitFor(() -> backend.requests("log/setUserLocation").size() > reports, 20000);
        // The new report must resolve the coordinates set at the start of this test, not stale
        // data.
        assertEquals("3 Beiping West Road, Zhongzheng, Taipei City 100, Taiwan",
                Device.record(backend.last("log/setUserLocation")).get("user_location_address").getAsString());
    }

    /** Lets the looper and background tasks run for a while (real time). */
    private static void settle(long millis) {
        // The end time is fixed before polling begins, so the wait lasts millis measured from this
        // call.
        long end = System.currentTimeMillis() + millis;
        // The bound handed to waitFor is 5000 longer than the wait, so the time condition ends the
        // wait before the bound does.
        Screens.waitFor(() -> System.currentTimeMillis() > end, millis + 5000);
    }
}
