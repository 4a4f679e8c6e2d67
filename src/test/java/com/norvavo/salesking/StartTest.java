/*
 * Checks where the launcher leads: the splash screen first, then the guide on a first start, the
 * login screen after the guide, and the main screen straight away once a remembered login exists.
 * Each start relaunches the launcher activity in the same test application, so what an earlier
 * step stored carries into the next start. The splash timing is checked from both sides, so a
 * splash that moves on early fails as well as one that never moves on.
 */
package com.norvavo.salesking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.norvavo.salesking.activity.GuidelineActivity;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.WelcomeActivity;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: splash, guide, login, and the remembered login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Screens.launch(launcher);
        // Failing here keeps later steps from running against the wrong first screen.
        assertEquals(WelcomeActivity.class, splash.getClass());
        return splash;
    }

    /** The splash waits its three seconds, then opens the next screen. */
    private static Activity afterSplash(Activity splash) {
        Screens.idle(2000);
        // Nothing may be started at 2000 ms. The further 1500 ms (3500 ms in all) passes the
        // three-second mark, so the next screen has been started before next reads it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Screens.idle(1500);
        return Screens.next(splash);
    }

    @Test
    public void firstUseShowsGuideThenLogin() throws Exception {
        Session.startBackend();
        Activity guide = afterSplash(start());
        assertEquals(GuidelineActivity.class, guide.getClass());

        guide.findViewById(R.id.tvGuide).performClick();
        Activity login = Screens.next(guide);
        assertEquals(LoginActivity.class, login.getClass());
        for (int id : new int[]{R.id.etCompany, R.id.etAccount, R.id.etPass, R.id.ckRember, R.id.btnLogin}) {
            assertTrue(login.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void rememberedLoginOpensMainUnlessVersionChanged() throws Exception {
        Session.startBackend();
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD, true);
        // Waits until the login has gone through and started its next screen, so the remembered
        // login is in place before the app is started again.
        Screens.waitFor(() -> shadowOf(login).getNextStartedActivity() != null, 20000);
        afterSplash(start()); // the first start after install shows the guide

        // With the guide already seen and the login remembered, the splash goes straight to the
        // main screen.
        assertEquals(MainActivity.class, afterSplash(start()).getClass());

        // Overwriting the stored version number turns the same remembered start from the main
        // screen into the login screen.
        new DeviceInfo(RuntimeEnvironment.getApplication()).setDeviceInfo("ver_number", "1.8.95");
        assertEquals(LoginActivity.class, afterSplash(start()).getClass());
    }
}
