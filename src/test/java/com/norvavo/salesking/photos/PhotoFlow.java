package com.norvavo.salesking.photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** The way to a task's photo steps (today's tasks, store 11, task 500), and the camera and gallery as a user works them. */
final class PhotoFlow {
    /**
     * These are task_process_detail ids. step(today, 2) reaches the single-shot step 5002 and
     * step(today, 5) the multi-shot step 5005.
     */
    static final int TASK = 500, SINGLE_SHOT = 5002, MULTI_SHOT = 5005;

    private PhotoFlow() {
    }

    /** Logs in with the company config or feature settings changed as given (key, value pairs), opens today's tasks and downloads them. */
    static TodayTaskActivity today(Object... config) throws Exception {
        Backend b = Session.startBackend();
        // This runs before login, so the FileProvider reads its roots from this test's folders.
        freshFileProvider();
        JsonObject cfg = b.data().company().getAsJsonObject("com_config");
        // Both switches are forced to 0 before login, so the app reads them with the rest of the
        // company config.
        cfg.addProperty("com_task_stop_switch", 0);
        cfg.addProperty("com_avm_status_switch", 0);
        JsonObject features = b.data().company().getAsJsonObject("com_feature_setting");
        for (int i = 0; i < config.length; i += 2) {
            (features.has((String) config[i]) ? features : cfg).addProperty((String) config[i], (Integer) config[i + 1]);
        }
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        // The login screen starts the main screen on its own once the backend answers, so this
        // waits up to 20 s for it.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        MainActivity main = (MainActivity) Screens.next(login);
        ActivityUtils.gotoActivity(main, 101);
        TodayTaskActivity today = (TodayTaskActivity) Screens.next(main);
        // Earlier requests are cleared so b.last below can only match the download's request.
        b.clearRequests();
        today.findViewById(R.id.btnDownload).performClick();
        // The request alone isn't enough. Detail 5011's row shows the downloaded rows have reached
        // the database.
        Screens.waitFor(() -> b.last("customer/getCustomerZIPV28") != null
                && DataSupport.where("task_proc_det_id = 5011").count(task_process_detail.class) == 1, 20000);
        Screens.idle(500);
        // The location is set after the download; TakePhotoTest expects lat 25.03 in the saved
        // EXIF.
        Session.locate(25.0330, 121.5654);
        return today;
    }

    /**
     * Storage as on a phone: Robolectric puts the public folders (DCIM) outside its external storage
     * folder, where the FileProvider's external-path root can't find them; and FileProvider keeps
     * the roots it read in a static cache while each test gets its own folders.
     */
    static void freshFileProvider() throws Exception {
        // DCIM now lies under external storage, inside the FileProvider's external-path root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }


    /** From today's list taps store 11, then task 500, then its step of the given matter type; returns the screen the step started. */
    static Activity step(TodayTaskActivity today, int matterType) {
        ExpandableListView groups = today.findViewById(R.id.expGroupTask);
        // The label lets the first store-11 child end both loops.
        outer:
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            groups.expandGroup(g);
            for (int c = 0; c < groups.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (((TodayTaskItem) groups.getExpandableListAdapter().getChild(g, c)).getStoreId() == 11) {
                    groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    break outer;
                }
            }
        }
        Screens.idle(500);
        ListView tasks = today.findViewById(R.id.lvCustomerTask);
        for (int i = 0; i < tasks.getCount(); i++) {
            if (((TodayTaskItem) tasks.getItemAtPosition(i)).getTaskId() == TASK) {
                // There is no break, so every row of task 500 is clicked.
                tasks.performItemClick(tasks.getChildAt(i), i, i);
            }
        }
        Screens.idle(500);
        Fragment_CustomerTaskContent content = (Fragment_CustomerTaskContent) today.getSupportFragmentManager().findFragmentByTag("taskContent");
        ListView steps = content.getView().findViewById(R.id.lvTaskContent);
        for (int i = 0; i < steps.getCount(); i++) {
            if (((TaskContentItem) steps.getItemAtPosition(i)).getTaskMatterTypeId().equals(String.valueOf(matterType))) {
                // getView builds a fresh row view to pass as the clicked view.
                steps.performItemClick(steps.getAdapter().getView(i, null, steps), i, i);
                break;
            }
        }
        Screens.idle(0);
        // The step's click started an activity, and this returns it.
        return Screens.next(today);
    }




    /** Waits for the photo tag dialog (the save shows it from its worker thread). */
    static AlertDialog tagDialog() {
        // The dialog can exist before its list does, so this also waits for the list view.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 10000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
