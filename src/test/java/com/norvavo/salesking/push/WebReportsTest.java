/*
 * Checks that each report entry in the drawer opens the right screen class and loads a URL built
 * from the logged-in user's id, the company name and, for the daily report, the device language.
 * Each URL is read back from the WebView shadow as the last URL it loaded. The daily report's
 * download listener is also called, and the request it queues on the DownloadManager is read
 * through Nav.queued. The second test checks that a report's own drawer entry gives null while
 * that report is showing, and that the other entries still open.
 */
package com.norvavo.salesking.push;

import android.app.Activity;
import android.app.DownloadManager;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.DisplayReportActivity;
import com.norvavo.salesking.activity.IssueActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.ReportActivity;
import com.norvavo.salesking.activity.ReportMonthActivity;
import com.norvavo.salesking.activity.SunABCMActivity;
import com.norvavo.salesking.activity.UbmsysActivity;
import com.norvavo.salesking.activity.WebViewActivity;
import com.norvavo.salesking.utils.LangUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web reports and the back-end link, each on the URL built for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WebReportsTest {
    /**
     * HOST ends in a slash, so expected URLs written as HOST plus "/..." hold a double slash,
     * which is what the daily and display reports build.
     */
    private static final String HOST = "https://client.vendor.example/";

    @Test
    public void eachReportOpensItsPageForTheUser() throws Exception {
        MainActivity main = Session.login();
        // Taking the language from the same helper the app uses keeps the expected URL right under
        // any test locale.
        String lang = LangUtils.getSysLangString(main);

        Activity daily = Screens.drawer(main, "Daily Report");
        assertTrue(daily instanceof ReportActivity);
        // User 101 and company harbor come from the logged-in session.
        assertEquals(HOST + "/app_report_day/lists?user_id=101&com_name=harbor&language=" + lang, url(daily));
        assertEquals(0xFF1565C0, ((ColorDrawable) daily.findViewById(R.id.rlHeader).getBackground()).getColor());
        // Calls the listener as the WebView would when a link answers with an attachment.
        shadowOf(web(daily)).getDownloadListener().onDownloadStart(HOST + "public/uploads/report/day.xls", "",
                "attachment; filename=\"day.xls\"", "application/vnd.ms-excel", 10);
        DownloadManager.Request request = Nav.queued();
        assertEquals(HOST + "public/uploads/report/day.xls", shadowOf(request).getUri().toString());
        // The file is queued into the public Download folder under the name day.xls.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/day.xls"));

        assertEquals(HOST + "ubmsys_social/appstorelists?com_name=harbor&user_id_lv1=101",
                url(open(main, "Store Visit History", ReportMonthActivity.class)));
        assertEquals(HOST + "/ubmsys_social/appdisplayReportList?com_name=harbor&user_id=101",
                url(open(main, "Display Report", DisplayReportActivity.class)));
        // The work hours report loads a fixed address that is not built from HOST.
        assertEquals("http://203.0.113.10/abcm/", url(open(main, "Work Hours Report", SunABCMActivity.class)));
        assertEquals(HOST + "ubmsys_social/applists?com_name=harbor", url(open(main, "Instant Reports", IssueActivity.class)));

        Activity rate = open(main, "Task Completion Rate", WebViewActivity.class);
        assertEquals(HOST + "ubmsys_social/appTaskRateReachList?com_name=harbor&login_user_id=101", url(rate));
        // WebViewActivity is shared by several screens, so its title is checked as well as its
        // URL.
        assertEquals("Task Completion Rate", ((TextView) rate.findViewById(R.id.tvMsgText)).getText().toString());

        String backOffice = url(open(main, "Back Office", UbmsysActivity.class));
        assertTrue(backOffice, backOffice.startsWith(HOST + "ubmsys?com_ename=harbor&user_id=101&account_info="));
        // account_info varies, so only the prefix is checked, along with a length longer than a
        // literal null would give.
        assertTrue(backOffice.length() > (HOST + "ubmsys?com_ename=harbor&user_id=101&account_info=null").length());
    }

    /** A report's drawer does not reopen the screen it is on, but opens the other reports. */
    @Test
    public void drawerOnAReportOpensTheOtherReports() throws Exception {
        MainActivity main = Session.login();
        Activity daily = Screens.drawer(main, "Daily Report");
        Activity hours = open(daily, "Work Hours Report", SunABCMActivity.class);
        // Screens.drawer gives null when the entry belongs to the screen already showing.
        assertNull(Screens.drawer(hours, "Work Hours Report"));
        Activity visits = open(hours, "Store Visit History", ReportMonthActivity.class);
        assertNull(Screens.drawer(visits, "Store Visit History"));
        open(visits, "Back Office", UbmsysActivity.class);
    }

    /**
     * Compares exact classes, so a subclass of the expected screen fails.
     */
    private static Activity open(Activity from, String title, Class<? extends Activity> screen) {
        Activity opened = Screens.drawer(from, title);
        assertEquals(screen, opened.getClass());
        return opened;
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.WebView);
    }

    private static String url(Activity screen) {
        // The last URL given to loadUrl on the screen's WebView.
        return shadowOf(web(screen)).getLastLoadedUrl();
    }
}
