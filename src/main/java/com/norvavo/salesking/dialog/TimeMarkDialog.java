/*
 * Lets the user start or end a timed work item for one task by picking a work type from a dialog
 * list. The state of each task lives in TimeWork preferences under the task id as a string: 0
 * means nothing is running, and any other value is the running work type's id. When idle,
 * showTimeMarkDialog lists every active work type in group 4; when one is running, it lists only
 * that type, labelled as its end. A tap updates the stored state, inserts a work record through
 * WorkUtils and closes the dialog. showTimeMarkDialog must run before any tap, because it creates
 * both the list view and the dialog that the click handler uses.
 */
package com.norvavo.salesking.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.ArrayListAdapter;
import com.norvavo.salesking.database.table.work_type;
import com.norvavo.salesking.pojo.StringItem;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.WorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TimeMarkDialog implements DialogInterface.OnClickListener {
    private Context mContext;
    private AlertDialog mAlertDialog = null;
    private int mTaskId;
    private int mWorkTypeId;
    /**
     * Preference store mapping each task id key to the id of its running work type, or 0 when
     * none.
     */
    private TimeWork TimeWorkConfig;
    private UserInfo userInfo;
    private ListView listview0 = null;

    public TimeMarkDialog(Context context, int TaskId) {
        this.mContext = context;
        this.mTaskId = TaskId;
        this.TimeWorkConfig = new TimeWork(context);
        userInfo = new UserInfo(context);
    }

    public void showTimeMarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_dialog_time_mark, null);
        ButterKnife.bind(dialogView);

        listview0 = (ListView) dialogView.findViewById(R.id.listview0);
        listview0.setOnItemClickListener(handler);

        builder.setView(dialogView);
        // Snapshot of the task's state at open time; the click handler uses it to decide between
        // starting and ending, e.g. task 12 reads key "12".
        mWorkTypeId = TimeWorkConfig.getTimeWorkInt("" + mTaskId);
        loadWorkList(mWorkTypeId);
        mAlertDialog = builder.show();
    }

    private ArrayListAdapter adapter;

    /**
     * workTypeId 0 loads every non-deleted group-4 work type in id order; any other value loads
     * only that one row and prefixes its name with 結束 so the single entry reads as ending it.
     */
    private void loadWorkList(int workTypeId) {
        //list items
        List<StringItem> items = new ArrayList<StringItem>();
        items.clear();

        List<work_type> worktype = null;
        String sExt = "";
        if ( workTypeId == 0 ) {
            worktype = DataSupport.where("work_type_group = 4 AND work_type_is_del = 0 ORDER BY work_type_id ASC").find(work_type.class);
        } else {
            // The id is concatenated straight into the where clause, so only one matching row, or
            // none, comes back.
            worktype = DataSupport.where("work_type_group = 4 AND work_type_is_del = 0 AND work_type_id = " + workTypeId + " ORDER BY work_type_id ASC").find(work_type.class);
            sExt = "結束";
        }
        if (worktype != null && worktype.size() > 0) {
            for (int i = 0; i < worktype.size(); i++) {
                int work_type_id = worktype.get(i).getWork_type_id();
                String work_type_name = worktype.get(i).getWork_type_name();
                // The id is stored as text in StringItem and parsed back to an int when the item
                // is tapped.
                items.add(new StringItem(work_type_id + "", sExt + work_type_name));
            }
        }
        //create an adapter
        adapter = new ArrayListAdapter(mContext, items);
        //set listview adapter
        listview0.setAdapter(adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /**
     * Tap handler that turns the chosen list entry into a start or end record.
     */
    AdapterView.OnItemClickListener handler = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StringItem item = (StringItem) listview0.getAdapter().getItem(position);
            int work_item_id = Integer.parseInt(item.getId());

            int work_item_work_type_id = work_item_id;
            // subWork is the flag passed to InsertWork: 1 starts a work item and 0 ends it.
            int subWork = 1;
            // Example: with task 12 idle (0), tapping type 7 stores 7 under "12" and inserts with
            // flag 1; reopening then shows only type 7, and tapping it resets "12" to 0 and
            // inserts type 7 with flag 0.
            if ( mWorkTypeId == 0 ) {
                TimeWorkConfig.setTimeWork("" + mTaskId, work_item_id);
            } else {
                TimeWorkConfig.setTimeWork("" + mTaskId, 0);
                subWork = 0;
            }
            String work_item_address = "";
            String work_item_target_type = "task_id";
            int work_item_target_id = mTaskId;
            String work_item_remark = "";

            // The record targets the task through the "task_id" type, with an empty address and
            // remark, and uses the user_id string from UserInfo parsed as an int.
            WorkUtils.InsertWork(
                work_item_work_type_id,
                work_item_address,
                subWork,
                Integer.parseInt(userInfo.getUserInfo("user_id")),
                work_item_target_type,
                work_item_target_id,
                work_item_remark);
            // Closes the dialog created in showTimeMarkDialog; that method must have run first, or
            // this field is still null.
            mAlertDialog.dismiss();
        }
    };
}
