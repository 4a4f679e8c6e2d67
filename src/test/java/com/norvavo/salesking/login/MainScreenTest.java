/*
 * Checks what the main screen shows and sends after login: the header name and account, and the
 * version check request with its user fields. It also checks the push bar that appears when a
 * message is added on the server and the screen is paused and resumed. The second test edits the
 * server's version object and the stored user between relaunches, producing in turn the update
 * offer, the required update and the changed-user logout.
 */
package com.norvavo.salesking.login;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, and the version check it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The user's name and account show, the version check sends the user's data, and a new message shows its bar. */
    @Test
    public void mainScreenShowsUserChecksVersionAndCountsNewMessages() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        assertEquals("Alice Chen", ((TextView) main.findViewById(R.id.tvHomeName)).getText().toString());
        assertEquals("alice", ((TextView) main.findViewById(R.id.tvHomeEmail)).getText().toString());

        Req version = backend.await("version/getVersion", 10000);
        // The version, user id and edit date are the fields sent for comparison; with the
        // backend's defaults, no new-version dialog is expected.
        assertEquals("1.8.96", version.param("ver_number"));
        assertEquals("101", version.param("user_id"));
        assertEquals("2024-01-15 09:00:00", version.param("user_edited_date"));
        // Idling before the null check means a dialog shown late would still be caught.
        Screens.idle(500);
        assertNull(Ui.dialog(main.getString(R.string.notify_msg_new_version)));

        // the day's first download is done; a message sent now shows when the user comes back
        Screens.waitFor(() -> new Customer(main).getCustomer(DateUtils.getDate()) == 1, 20000);
        // The message is added only after this point, so the bar must still be hidden here.
        assertEquals(View.GONE, main.findViewById(R.id.llPush).getVisibility());
        // Copying an existing row keeps the other columns valid; only id, recipient and text
        // change, with the id from nextId so it does not clash.
        JsonObject message = backend.data().rows("push_history").get(0).deepCopy();
        message.addProperty("push_hist_id", backend.data().nextId("push_history", "push_hist_id"));
        message.addProperty("user_id", 101);
        message.addProperty("push_msg_content", "New price list");
        backend.data().insert("push_history", message);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The pause and resume pair runs onResume again, the point where the test expects the
        // message count to refresh.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        Screens.waitFor(() -> main.findViewById(R.id.llPush).getVisibility() == View.VISIBLE, 10000);
        // One new message for user 101 gives a count of 1.
        assertEquals(1, new Customer(main).getPushmsgCont("pushmsg_cont"));
    }

    /** The version check offers a newer version, requires one below the minimum, and logs out a changed user. */
    @Test
    public void versionCheckOffersRequiresUpdateOrLogsOut() throws Exception {
        Backend backend = Session.startBackend();
        JsonObject version = backend.data().company().getAsJsonObject("version");
        // 1.9.0 is above the 1.8.96 the app sends, so the check offers an update.
        version.addProperty("latest", "1.9.0");
        MainActivity main = login();
        String offered = main.getString(R.string.notify_msg_new_version);
        Screens.waitFor(() -> Ui.dialog(offered) != null, 10000);

        // Raising the minimum to the same 1.9.0 puts the app below it, so the offer becomes a
        // required update.
        version.addProperty("minimum", "1.9.0");
        relaunch();
        String required = main.getString(R.string.notify_msg_new_version_must_update);
        Screens.waitFor(() -> Ui.dialog(required) != null, 10000);

        // An edit date differing from the one the app sent makes the check treat the user as
        // changed.
        backend.data().user("harbor", "alice").addProperty("user_edited_date", "2024-02-01 10:00:00");
        relaunch();
        String changed = main.getString(R.string.notify_msg_modify);
        Screens.waitFor(() -> Ui.dialog(changed) != null, 10000);
        // The changed-user case also clears the stored login.
        assertFalse(new MemberLogin(main).getIsLogin());
    }

    /**
     * Same typed login as the other tests, returning the main screen it opens.
     */
    private static MainActivity login() {
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        return (MainActivity) Screens.next(login);
    }

    private static void relaunch() {
        // A fresh main screen runs its version check again against the edited server data.
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }
}
