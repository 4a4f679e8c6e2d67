/*
 * Maps an integer dashboard code to a screen and starts it from the given activity. gotoActivity
 * chooses a class and an online flag in one switch. It checks the network only for the flagged
 * codes, and when there is no connection it shows a notice instead of starting anything. Code 300
 * has no class and opens the sales order search address through ACTION_VIEW.
 */
package com.norvavo.salesking.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AboutActivity;
import com.norvavo.salesking.activity.AddCardActivity;
import com.norvavo.salesking.activity.AddCompetitorActivity;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.AddDispatchActivity;
import com.norvavo.salesking.activity.ApplyActivity;
import com.norvavo.salesking.activity.BookShelfActivity;
import com.norvavo.salesking.activity.ChangePasswdActivity;
import com.norvavo.salesking.activity.CheckCardListActivity;
import com.norvavo.salesking.activity.CheckTaskActivity;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchHistoryActivity;
import com.norvavo.salesking.activity.DisplayReportActivity;
import com.norvavo.salesking.activity.GetInventoryActivity;
import com.norvavo.salesking.activity.IssueActivity;
import com.norvavo.salesking.activity.MyAccountActivity;
import com.norvavo.salesking.activity.NearbyCustomerActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.activity.OpportunityActivity;
import com.norvavo.salesking.activity.OrderActivity;
import com.norvavo.salesking.activity.OrderFromGutcActivity;
import com.norvavo.salesking.activity.OrderInfoActivity;
import com.norvavo.salesking.activity.ProductDeliverActivity;
import com.norvavo.salesking.activity.ProductSerchActivity;
import com.norvavo.salesking.activity.ProductSurveyActivity;
import com.norvavo.salesking.activity.PushMsgActivity;
import com.norvavo.salesking.activity.RejectionsActivity;
import com.norvavo.salesking.activity.ReportActivity;
import com.norvavo.salesking.activity.ReportMonthActivity;
import com.norvavo.salesking.activity.SunABCMActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.activity.UbmsysActivity;
import com.norvavo.salesking.activity.UpdateTaskActivity;
import com.norvavo.salesking.activity.WebViewActivity;
import com.norvavo.salesking.activity.WorkActivity;

/**
 * Opens the screen of a dashboard code (the tiles of MainActivity and the buttons that open the
 * same screens). Screens that only work online show the network dialog instead when offline,
 * as the drawer does. Unknown codes do nothing.
 */
public class ActivityUtils {

    /**
     * The same as passing null extras, so the intent carries only its target.
     */
    public static void gotoActivity(Activity activity, int code) {
        gotoActivity(activity, code, null);
    }

    /** extras go with the intent; the web pages (115) take their "URL" and "name" from them. */
    public static void gotoActivity(Activity activity, int code, Bundle extras) {
        // Stays null only for code 300, because the default case returns; that null is what
        // selects the browser intent below.
        Class<?> screen = null;
        // Set for screens that need the server. For example, 109 sets it, so when offline the
        // report screen is not started and the dialog appears.
        boolean online = false;
        // The known codes run 101–126 and 212–223, plus 300. Gaps such as 106, 107 or 215 fall to
        // the default case.
        switch (code) {
            case 101: screen = TodayTaskActivity.class; break;
            case 102: screen = NewTaskActivity.class; break;
            case 103: screen = CheckTaskActivity.class; break;
            case 104: screen = MyAccountActivity.class; break;
            case 105: screen = AboutActivity.class; break;
            case 108: screen = AddCustomerActivity.class; break;
            case 109: screen = ReportActivity.class; online = true; break;
            case 110: screen = BookShelfActivity.class; break;
            case 111: screen = PushMsgActivity.class; break;
            case 112: screen = UbmsysActivity.class; online = true; break;
            case 113: screen = ReportMonthActivity.class; online = true; break;
            case 114: screen = DisplayReportActivity.class; online = true; break;
            case 115: screen = WebViewActivity.class; online = true; break;
            case 116: screen = UpdateTaskActivity.class; break;
            case 117: screen = ChangePasswdActivity.class; break;
            case 118: screen = NearbyCustomerActivity.class; break;
            case 119: screen = AddCardActivity.class; break;
            case 120: screen = CheckCardListActivity.class; break;
            case 121: screen = RejectionsActivity.class; break;
            case 122: screen = OpportunityActivity.class; break;
            case 123: screen = DispatchActivity.class; break;
            case 124: screen = AddDispatchActivity.class; break;
            case 125: screen = GetInventoryActivity.class; break;
            case 126: screen = DispatchHistoryActivity.class; break;
            case 212: screen = OrderActivity.class; break;
            case 213: screen = ProductSerchActivity.class; break;
            case 214: screen = ProductSurveyActivity.class; break;
            case 216: screen = ProductDeliverActivity.class; break;
            case 217: screen = AddCompetitorActivity.class; break;
            case 218: screen = OrderInfoActivity.class; break;
            case 219: screen = IssueActivity.class; online = true; break;
            case 220: screen = WorkActivity.class; break;
            case 221: screen = ApplyActivity.class; online = true; break;
            case 222: screen = SunABCMActivity.class; online = true; break;
            case 223: screen = OrderFromGutcActivity.class; break;
            // Leaving screen null here is what routes 300 to the view intent further down.
            case 300: online = true; break;
            // Returns before the network check, so an unlisted code shows no dialog either.
            default: return;
        }
        // Screens that are not flagged skip this check and open without a connection. For example,
        // 101 opens offline while 115 does not.
        if (online && !AppUtils.checkNetworkStatus(activity)) {
            AppUtils.SystemDialog(activity, activity.getString(R.string.notify),
                    activity.getString(R.string.Alert_Messgae_NetworkError),
                    activity.getString(R.string.public_confirm), null, null, null);
            // Nothing is started after the dialog, so the user has to tap again once online.
            return;
        }
        // 300, the sales order search, is a web page opened in the browser.
        Intent intent = screen == null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUtils.RYUSalesOrderSearch))
                : new Intent(activity, screen);
        // putExtras copies every entry of the bundle onto the intent, including the browser intent
        // for 300.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The calling activity is not finished here and stays below the new screen.
        activity.startActivity(intent);
    }

    /** True while the activity is still showing (not finishing or destroyed), so it may open dialogs. */
    public static boolean inofAct(Activity activity) {
        // Both checks are needed: isFinishing turns true as soon as finish() is called, before
        // destruction, and isDestroyed turns true only after onDestroy.
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
