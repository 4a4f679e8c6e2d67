package com.norvavo.salesking.worktask;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.utils.ActivityUtils;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The way to a task: today's tasks (tile 101), download, the store, then the task. */
final class TaskFlow {
    /**
     * Must match the store id of the seeded tasks.
     */
    static final int STORE_ID = 11;
    /** Seeded: task 500 has one step of each type (details 5001..5010), task 501 one report step (5011). */
    static final int FULL_TASK = 500, QUICK_TASK = 501;

    /** The main screen of the last login. */
    static MainActivity main;

    private TaskFlow() {
    }

    /** Seed company config with a value changed, set before logging in. */
    static void config(String key, int value) {
        // Edits the backend's seeded data in place: call after Session.startBackend and before
        // login, which reads it.
        JsonObject company = Backend.start().data().company();
        // the app reads feature switches from their own block, the rest from com_config
        JsonObject features = company.getAsJsonObject("com_feature_setting");
        (features.has(key) ? features : company.getAsJsonObject("com_config")).addProperty(key, value);
    }

    /**
     * Logs in (the plain task screen: no dispatch mode, no time management), opens today's tasks
     * and downloads them; settings are company config pairs (key, value) set before logging in.
     */
    static TodayTaskActivity today(Object... settings) throws Exception {
        try {
            // the manifest leaves WorkManager to the application; the sync's image upload needs it
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier login in this test
        }
        Session.startBackend();
        // Both switches are off unless a test turns them back on through settings.
        config("com_task_stop_switch", 0);
        config("com_avm_status_switch", 0);
        // Settings come as (String, Integer) pairs; an odd count or wrong types throw.
        for (int i = 0; i < settings.length; i += 2) {
            config((String) settings[i], (Integer) settings[i + 1]);
        }
        main = loginAgain();
        // Tile 101 opens today's tasks.
        ActivityUtils.gotoActivity(main, 101);
        TodayTaskActivity today = (TodayTaskActivity) Screens.next(main);
        Backend b = Backend.start();
        // Cleared so that last() sees only requests from this download.
        b.clearRequests();
        today.findViewById(R.id.btnDownload).performClick();
        // The request alone is not enough: the test also waits until the last seeded detail, 5011,
        // is stored.
        Screens.waitFor(() -> b.last("customer/getCustomerZIPV28") != null
                && DataSupport.where("task_proc_det_id = 5011").count(task_process_detail.class) == 1, 20000);
        Screens.idle(500);
        return today;
    }

    private static MainActivity loginAgain() throws Exception {
        com.norvavo.salesking.activity.LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null, 20000);
        return (MainActivity) Screens.next(login);
    }

    /** From today's list taps the seeded store, then the task; returns the task's content page. */
    static Fragment_CustomerTaskContent open(TodayTaskActivity today, int taskId) {
        ExpandableListView groups = today.findViewById(R.id.expGroupTask);
        tapStore(groups);
        Screens.idle(500);
        ListView tasks = today.findViewById(R.id.lvCustomerTask);
        for (int i = 0; i < tasks.getCount(); i++) {
            TodayTaskItem item = (TodayTaskItem) tasks.getItemAtPosition(i);
            if (item.getTaskId() == taskId) {
                // getChildAt counts visible rows, so this holds only while the list shows from its
                // top.
                tasks.performItemClick(tasks.getChildAt(i), i, i);
                Screens.idle(500);
                // The content page is found by its fragment tag, not by the instance held before
                // the click.
                return (Fragment_CustomerTaskContent) today.getSupportFragmentManager().findFragmentByTag("taskContent");
            }
        }
        throw new AssertionError("task " + taskId + " not listed");
    }

    private static void tapStore(ExpandableListView groups) {
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            // Expanded first so the child has a flat position to click.
            groups.expandGroup(g);
            for (int c = 0; c < groups.getExpandableListAdapter().getChildrenCount(g); c++) {
                TodayTaskItem child = (TodayTaskItem) groups.getExpandableListAdapter().getChild(g, c);
                if (child.getStoreId() == STORE_ID) {
                    // performItemClick takes the flat list position, not the group and child
                    // indexes.
                    int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    groups.performItemClick(null, flat, 0);
                    return;
                }
            }
        }
        throw new AssertionError("store " + STORE_ID + " not listed");
    }

    /** Taps the step of this matter type on the task's content page. */
    static void tapStep(Fragment_CustomerTaskContent content, int matterType) {
        ListView steps = content.getView().findViewById(R.id.lvTaskContent);
        for (int i = 0; i < steps.getCount(); i++) {
            com.norvavo.salesking.pojo.TaskContentItem item = (com.norvavo.salesking.pojo.TaskContentItem) steps.getItemAtPosition(i);
            // The matter type is held as a string, so the int is compared as text.
            if (item.getTaskMatterTypeId().equals(String.valueOf(matterType))) {
                // A fresh row view is made, since a row not yet laid out has no child view.
                steps.performItemClick(steps.getAdapter().getView(i, null, steps), i, i);
                return;
            }
        }
        throw new AssertionError("no step of type " + matterType);
    }

    /** The view of the shown fragment of this class on the task screen. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view (not yet created or already destroyed) are skipped; the
            // first match wins.
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
