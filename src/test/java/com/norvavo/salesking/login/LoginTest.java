/*
 * Drives the login flow against a local test backend. The server's company data is edited before
 * login to switch features and colours, then the login form is typed and submitted. The test reads
 * what was sent, what was stored in preferences and files, what was downloaded into the local
 * database, and how the main screen and drawer look. The other tests cover a refused password, an
 * empty field, and which screen follows the welcome screen with and without a remembered login.
 */
package com.norvavo.salesking.login;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.GuidelineActivity;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, log in, and a refused log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Log in: the company's style, config and the user are stored, the local data is downloaded,
     * and the main screen and drawer show the features the config switches on, in its colours.
     */
    @Test
    public void loginStoresCompanyAndOpensItsMainScreen() throws Exception {
        // The company object is edited before logging in; the assertions below rely on the login
        // answer carrying these switches and colours.
        Backend backend = Session.startBackend();
        JsonObject company = backend.data().company();
        JsonObject board = company.getAsJsonObject("com_dashBoard");
        board.getAsJsonObject("com_ebook_switch").addProperty("switch", 0);          // off: nowhere
        board.getAsJsonObject("com_daily_report_switch").addProperty("position", 1); // main screen only
        JsonObject colors = company.getAsJsonObject("com_style").getAsJsonObject("com_style_color");
        // Three distinct colours let each asserted background be traced to one style key: header,
        // drawer body and drawer head.
        colors.addProperty("background_header", "#2E7D32");
        colors.addProperty("background_sidemenu", "#FFF8E1");
        colors.addProperty("background_header_sidemenu", "#6A1B9A");

        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        // peekNextStartedActivity leaves the intent in place, so Screens.next can still take it
        // afterwards.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        MainActivity main = (MainActivity) Screens.next(login);

        // The last memberLogin request proves the typed company and password were the ones sent.
        Req sent = backend.last("member/memberLogin");
        assertEquals("harbor", sent.param("com_ename"));
        assertEquals("alice123", sent.param("pwd"));
        UserInfo user = new UserInfo(main);
        assertEquals("101", user.getUserInfo("user_id"));
        assertEquals("Harbor Foods Co.", user.getUserInfo("com_cname"));
        assertEquals("#2E7D32", new CompanyStyle(main).getStyle("background_header"));
        assertEquals(1, new CompanyConfig(main).getConfigInt("com_push_center_switch"));
        assertTrue(new MemberLogin(main).getIsLogin());
        // The logo is compared byte for byte with the server's file, so the app must have saved it
        // as logo/myLogo.png under its files directory.
        assertArrayEquals(backend.data().file("/public/uploads/logo/harbor/logo.png"),
                Files.readAllBytes(new File(main.getFilesDir(), "logo/myLogo.png").toPath()));

        // the local data the main screen downloads
        int stores = backend.data().rows("channel_store").size();
        // Both counts are polled because the download runs after the main screen opens; the store
        // count must match exactly, while pushes only need to be present.
        Screens.waitFor(() -> Session.count("channel_store") == stores && Session.count("push_history") > 0, 20000);
        assertEquals(backend.data().users().size(), Session.count("user"));

        assertEquals("Alice Chen", ((TextView) main.findViewById(R.id.tvHomeName)).getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), Ui.background(main.findViewById(R.id.rlHeader)));
        // Tiles are every TextView text inside BtnLayout, so a label anywhere in that tree counts
        // as a shown tile.
        List<String> tiles = Ui.texts(main.findViewById(R.id.BtnLayout));
        assertTrue(tiles.contains("Daily Report"));
        assertFalse(tiles.contains("E-Books"));

        List<String> drawer = Ui.drawerTitles(main);
        // Order is checked at both ends: the first two entries are fixed and Log out sits second
        // to last.
        assertEquals("Home", drawer.get(0));
        assertEquals("Today's Tasks", drawer.get(1));
        assertTrue(drawer.contains("Push Center"));
        // Daily Report is set to position 1 above, which shows it as a tile but must keep it out
        // of the drawer.
        assertFalse(drawer.contains("Daily Report"));
        assertFalse(drawer.contains("E-Books"));
        assertEquals("Log out", drawer.get(drawer.size() - 2));
        assertEquals(Color.parseColor("#FFF8E1"), Ui.background(main.findViewById(R.id.nvView)));
        assertEquals(Color.parseColor("#6A1B9A"), Ui.background(main.findViewById(R.id.llSideHead)));
        assertEquals("Alice Chen", ((TextView) main.findViewById(R.id.tvNavName)).getText().toString());
    }

    /** A wrong password shows the server's message and stays; an empty field is refused before any request. */
    @Test
    public void refusedLoginStaysOnLoginScreen() throws Exception {
        Backend backend = Session.startBackend();
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, "wrong");
        // Awaiting the request first proves the login was really sent before the refusal is looked
        // for.
        backend.await("member/memberLogin", 10000);
        String refusal = "The account or password is incorrect.";
        Screens.waitFor(() -> Ui.dialog(refusal) != null, 10000);
        // No started activity and no stored user id show the app stayed on login and saved
        // nothing.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(new MemberLogin(login).getIsLogin());
        assertNull(new UserInfo(login).getUserInfo("user_id"));

        Ui.dialog(refusal).dismiss();
        // Clearing the recorded requests lets the final null check prove the empty-field tap sent
        // nothing new.
        backend.clearRequests();
        ((EditText) login.findViewById(R.id.etPass)).setText("");
        login.findViewById(R.id.btnLogin).performClick();
        // The refusal is checked right after the click with no idling, so it is raised before any
        // request could go out.
        assertNotNull(Ui.dialog(login.getString(R.string.notify_msg_input_account_or_pass)));
        // Half a second of idling gives a request, if one were sent, time to reach the backend.
        Screens.idle(500);
        assertNull(backend.last("member/memberLogin"));
    }

    /** The start: the first run shows the guide; later only a remembered login goes straight to the main screen. */
    @Test
    public void startOpensMainScreenOnlyForRememberedLogin() throws Exception {
        Session.startBackend();
        // With no login yet in this run, the first start must show the guide.
        Activity guide = Screens.next(welcome());
        assertTrue(guide instanceof GuidelineActivity);
        guide.findViewById(R.id.tvGuide).performClick();
        // This consumes the guide's intent; the welcome screen is then launched again to see where
        // a later start leads.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), startsAfterWelcome());
        // A login without remember still leaves the next start on the login screen; only
        // login(true) changes it.
        login(false);
        assertEquals(LoginActivity.class.getName(), startsAfterWelcome());
        login(true);
        assertEquals(MainActivity.class.getName(), startsAfterWelcome());
    }

    /**
     * Waits only until the login screen starts its next activity; the main screen itself is never
     * launched.
     */
    private static void login(boolean remember) {
        // The last argument is the remember choice, passed straight through to Session.typeLogin.
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD, remember);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
    }

    /** Launches the app as the launcher does and lets the welcome screen wait its time. */
    private static Activity welcome() {
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // If the welcome delay were longer than this idle, startsAfterWelcome would find no
        // started intent and fail.
        Screens.idle(3000);
        return welcome;
    }

    /** The screen the welcome screen moves on to. */
    private static String startsAfterWelcome() {
        // Each call launches a fresh welcome screen, so the answer reflects the login state stored
        // at that moment.
        return shadowOf(welcome()).getNextStartedActivity().getComponent().getClassName();
    }
}
