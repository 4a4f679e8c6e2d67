/*
 * Drives the account screens as a user does after logging in: they are reached through the main
 * screen's info area or the drawer, then their shown text is read, buttons are tapped and the
 * requests that reached the backend are checked with their parameters. Expected values are the
 * seeded data the backend serves. Calling Backend.start() after login yields the running backend
 * whose request log the assertions read. Clearing that log before an action makes await and last
 * see only the requests that action sent.
 */
package com.norvavo.salesking.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.AboutActivity;
import com.norvavo.salesking.activity.ChangePasswdActivity;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.MyAccountActivity;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MyAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account, password change, about, version data refresh. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The main screen's daily refresh stores the plan, about texts and style from version/getVersionData. */
    @Test
    public void mainScreenRefreshesVersionData() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        // The refresh request may go out after login returns, so this waits up to ten seconds for
        // it.
        assertNotNull(backend.await("version/getVersionData", 10000));
        // The stored values are written only after the response is handled; waiting for a
        // non-empty ComlvlName keeps the comparisons below from reading the values before they are
        // written.
        Screens.waitFor(() -> !new MyAccount(main).getSpMyAccount("ComlvlName").isEmpty(), 10000);
        assertEquals("2027-12-31", new MyAccount(main).getSpMyAccount("ComlvlDeadline"));
        assertEquals("#1565C0", new CompanyStyle(main).getStyle("background_header"));
    }

    /** My account shows the stored account data; the version check reaches version/getVersion. */
    @Test
    public void myAccountShowsAccountAndChecksVersion() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        // Same wait as above, so the account screen opens on stored values rather than empty ones.
        Screens.waitFor(() -> !new MyAccount(main).getSpMyAccount("ComlvlName").isEmpty(), 10000);
        main.findViewById(R.id.llInfoLayout).performClick();
        MyAccountActivity account = (MyAccountActivity) Screens.next(main);
        assertEquals(Session.COMPANY, text(account, R.id.tvCompany));
        assertEquals(Session.ACCOUNT, text(account, R.id.tvAccount));
        assertEquals("2027-12-31", text(account, R.id.tvExpire));
        assertEquals("Professional", text(account, R.id.tvAccnType));

        backend.clearRequests();
        tap(account, R.id.myaccount_btnCheckNewVersion);
        Req check = backend.await("version/getVersion", 10000);
        // The user id sent is the seeded account's id, which shows the check is made for the
        // logged-in user.
        assertEquals("101", check.param("user_id"));

        tap(account, R.id.myaccount_btnChangePasswd);
        assertTrue(Screens.next(account) instanceof ChangePasswdActivity);
    }

    /**
     * Empty or mismatched fields are refused before any request and a wrong old password
     * shows the stand-in's answer; then the new password is stored, the user is logged out, and
     * the new password logs in.
     */
    @Test
    public void changePasswordLogsOutAndNewPasswordLogsIn() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        ChangePasswdActivity change = openChangePassword(main);
        backend.clearRequests();
        submit(change, "", "harbor789", "harbor789");
        // An empty old password is refused on the screen with its own message.
        assertEquals(change.getString(R.string.notify_empty_old_pass), message(latestShowing()));
        submit(change, Session.PASSWORD, "harbor789", "harbor780");
        // New and confirm passwords that differ are refused with another message.
        assertEquals(change.getString(R.string.notify_diff_chk_pass), message(latestShowing()));
        // Running the looper a little longer gives any request a chance to go out before the
        // assertion that none did.
        Screens.idle(300);
        assertNull(backend.last("member/changeUserPwd"));

        submit(change, "wrong", "harbor789", "harbor789");
        // The text is the server's answer shown as it came; the wait covers the request running
        // off the main thread.
        Screens.waitFor(() -> "The old password is incorrect.".equals(message(latestShowing())), 10000);

        submit(change, Session.PASSWORD, "harbor789", "harbor789");
        Screens.waitFor(() -> change.getString(R.string.notify_new_passwd_applied).equals(message(latestShowing())), 10000);
        Req sent = backend.last("member/changeUserPwd");
        assertEquals("api.example", sent.host);
        assertEquals("alice", sent.param("user_account"));
        // Confirming the applied-password dialog is what logs the user out, seen as the
        // memberLogout request.
        latestShowing().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> backend.last("member/memberLogout") != null, 10000);

        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, "harbor789");
        // The login screen may start other screens before the main one, so startedMain looks past
        // them.
        Screens.waitFor(() -> startedMain(login), 20000);
        // The login request carries the new password, so the change reached the server.
        assertEquals("harbor789", backend.last("member/memberLogin").param("pwd"));
    }

    /** About shows the three texts from the version data, one panel open at a time. */
    @Test
    public void aboutShowsOnePanelAtATime() throws Exception {
        MainActivity main = Drawer.login();
        Screens.waitFor(() -> !new MyAccount(main).getSpMyAccount("ComlvlName").isEmpty(), 10000);
        AboutActivity about = (AboutActivity) Screens.drawer(main, "About");
        assertTrue(text(about, R.id.tvPrivacy).startsWith("Your location"));
        assertEquals(View.GONE, about.findViewById(R.id.llShowInfo).getVisibility());
        // Opening the soft-info panel is the first toggle; the privacy button then closes it and
        // opens its own panel.
        tap(about, R.id.btnSoftInfo);
        assertEquals(View.VISIBLE, about.findViewById(R.id.llShowInfo).getVisibility());
        tap(about, R.id.btnPrivacy);
        assertEquals(View.GONE, about.findViewById(R.id.llShowInfo).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.llShowPrivacy).getVisibility());
        // A second tap on the open panel's button closes it, and the terms panel stays closed
        // throughout.
        tap(about, R.id.btnPrivacy);
        assertEquals(View.GONE, about.findViewById(R.id.llShowPrivacy).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.llShowTerm).getVisibility());
    }

    /** Taps a view and lets the main looper run (Butter Knife drops a second tap within the same frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle(0);
    }

    /** True once the screen has started the main screen (other screens it started are passed over). */
    private static boolean startedMain(Activity login) {
        // Each getNextStartedActivity call removes one intent, so this drains the queue up to and
        // including the main screen; on an empty queue it returns false and waitFor calls it again
        // later.
        for (android.content.Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static ChangePasswdActivity openChangePassword(MainActivity main) {
        main.findViewById(R.id.llInfoLayout).performClick();
        Activity account = Screens.next(main);
        account.findViewById(R.id.myaccount_btnChangePasswd).performClick();
        return (ChangePasswdActivity) Screens.next(account);
    }

    /** Types the three passwords and presses accept. */
    private static void submit(ChangePasswdActivity change, String old, String fresh, String again) {
        ((EditText) change.findViewById(R.id.chage_passwd_etOldPasswd)).setText(old);
        ((EditText) change.findViewById(R.id.chage_passwd_etNewPasswd)).setText(fresh);
        ((EditText) change.findViewById(R.id.chage_passwd_etChkPasswd)).setText(again);
        tap(change, R.id.chage_passwd_btnAccept);
    }

    /**
     * Returns null when the newest dialog is not an AlertDialog or has been dismissed, so a
     * waiting check keeps polling instead of reading an old dialog's text.
     */
    private static AlertDialog latestShowing() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String message(AlertDialog d) {
        // android.R.id.message is the platform's id for an alert dialog's message view; a null
        // dialog gives a null message.
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
