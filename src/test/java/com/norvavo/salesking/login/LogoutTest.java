/*
 * Logs in and waits for the task data and push download, then uses the drawer's Log out entry
 * twice. First it declines the plain confirmation. Then it marks task 500 finished but not
 * uploaded in the local database and accepts the warning that replaces the confirmation. Accepting
 * must send the logout request, start login, finish the main screen and clear the stored login and
 * user id. Relaunching the main screen afterwards must redirect to login.
 */
package com.norvavo.salesking.login;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** With a finished task not uploaded the warning comes first; confirming logs out on the server and opens login. */
    @Test
    public void logoutWarnsOfUnsentTaskThenReturnsToLogin() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        // Without the task rows there would be no task 500 for the later update to mark.
        Screens.waitFor(() -> Session.count("task") > 0 && backend.last("push/getPushZIP") != null, 20000);
        // The extra idle lets remaining startup work settle before the drawer is used.
        Screens.idle(1000);

        Ui.tapDrawer(main, "Log out");
        AlertDialog plain = Ui.dialog(main.getString(R.string.public_logout));
        // The negative button closes the plain confirmation without logging out, so the same
        // session serves the warning case.
        plain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);

        ContentValues finished = new ContentValues();
        finished.put("task_is_success", 1);
        finished.put("upload", "0");
        // task_is_success 1 with upload "0" is the state that turns the next Log out prompt into
        // the not-uploaded warning.
        DataSupport.updateAll(task.class, finished, "task_id = ?", "500");
        Ui.tapDrawer(main, "Log out");
        AlertDialog warning = Ui.dialog(main.getString(R.string.notify_msg_task_not_upload_logout));
        // No logout request yet: the warning comes before anything is sent.
        assertNull(backend.last("member/memberLogout"));

        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        Req out = backend.await("member/memberLogout", 10000);
        assertEquals("harbor", out.param("com_ename"));
        assertEquals("101", out.param("user_id"));
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the main screen closed itself after starting login.
        assertTrue(main.isFinishing());
        assertFalse(new MemberLogin(main).getIsLogin());
        assertNull(new UserInfo(main).getUserInfo("user_id"));

        // a notification tapped after logout opens the main screen, which sends to login
        MainActivity reopened = (MainActivity) Screens.launch(new Intent(main, MainActivity.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
