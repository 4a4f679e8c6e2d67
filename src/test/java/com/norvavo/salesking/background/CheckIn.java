/*
 * Takes a fresh login to a completed check-in for the background tests. It sets two company
 * switches to 0 before login, logs in, opens today's tasks and downloads them, sets the phone's
 * position, and then taps store 11, task 500, the first step of matter type 1, the first
 * punch-list entry and the confirm button. After each tap it idles the main looper so the next
 * view exists before it is searched, and returns the TodayTaskActivity as the confirm left it.
 */
package com.norvavo.salesking.background;

import android.provider.Settings;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.pojo.TaskContentItem;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.utils.ActivityUtils;

import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** The user's way to a check-in (as the worktask tests take it): today's tasks, the store, task 500's step 1. */
final class CheckIn {
    private CheckIn() {
    }

    /** Logs in, downloads today's tasks, and checks in at store 11 for task 500 from where the phone is. */
    static TodayTaskActivity atStore(double lat, double lng) throws Exception {
        try {
            // WorkManager may be initialized only once per process; a second call throws
            // IllegalStateException, which is caught so atStore can follow another login.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier login in this test
        }
        Backend b = Session.startBackend();
        // Both switches are set in the backend's company config before login so the login's
        // download carries the 0 values.
        b.data().company().getAsJsonObject("com_config").addProperty("com_task_stop_switch", 0);
        b.data().company().getAsJsonObject("com_config").addProperty("com_avm_status_switch", 0);
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        MainActivity main = (MainActivity) Screens.next(login);
        // gotoActivity with 101 opens the screen that the next line takes from main and casts to
        // TodayTaskActivity.
        ActivityUtils.gotoActivity(main, 101);
        TodayTaskActivity today = (TodayTaskActivity) Screens.next(main);
        today.findViewById(R.id.btnDownload).performClick();
        // The download counts as done once the customer ZIP request has been seen and step 5011 is
        // stored locally.
        Screens.waitFor(() -> b.last("customer/getCustomerZIPV28") != null
                && DataSupport.where("task_proc_det_id = 5011").count(task_process_detail.class) == 1, 20000);
        Screens.idle(500);

        // The position is set before any tap, so the check-in reads this point.
        Session.locate(lat, lng);
        // a phone's own value for the old mock-location setting: off
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        ExpandableListView groups = today.findViewById(R.id.expGroupTask);
        tapStore(groups);
        Screens.idle(500);
        ListView tasks = today.findViewById(R.id.lvCustomerTask);
        // Rows are matched by task id rather than by position, so the order of today's tasks does
        // not matter.
        for (int i = 0; i < tasks.getCount(); i++) {
            if (((TodayTaskItem) tasks.getItemAtPosition(i)).getTaskId() == 500) {
                tasks.performItemClick(tasks.getChildAt(i), i, i);
            }
        }
        Screens.idle(500);
        Fragment_CustomerTaskContent content = (Fragment_CustomerTaskContent) today.getSupportFragmentManager().findFragmentByTag("taskContent");
        ListView steps = content.getView().findViewById(R.id.lvTaskContent);
        for (int i = 0; i < steps.getCount(); i++) {
            if (((TaskContentItem) steps.getItemAtPosition(i)).getTaskMatterTypeId().equals("1")) {
                // The clicked view is built by the adapter itself, so this click does not depend
                // on the step list's child views; only the first step of matter type 1 is clicked.
                steps.performItemClick(steps.getAdapter().getView(i, null, steps), i, i);
                break;
            }
        }
        Screens.idle(500);
        ListView stores = today.findViewById(R.id.lvPunchList);
        // The first punch-list entry is the store checked in at, and the confirm button then
        // submits the check-in.
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        Screens.idle(500);
        today.findViewById(R.id.btnPunchOk).performClick();
        Screens.idle(500);
        return today;
    }

    private static void tapStore(ExpandableListView groups) {
        // Each group is expanded before its children are searched, because a flat list position
        // only exists for children of expanded groups; if no group holds store 11, the test fails
        // with an AssertionError.
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            groups.expandGroup(g);
            for (int c = 0; c < groups.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (((TodayTaskItem) groups.getExpandableListAdapter().getChild(g, c)).getStoreId() == 11) {
                    groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        throw new AssertionError("store 11 not listed");
    }
}
