/*
 * Shows the customer visit tasks for the store and dates held in the shared task form, and refills
 * the list from the local database each time the fragment resumes. onCreateView binds the views,
 * sends a screen hit, applies the company colours and attaches an empty adapter. onResume copies
 * the store id and dates from the task form into fields and passes them to loadCustomerTask, which
 * rebuilds the adapter row by row. Tapping a row stores that task's id and success flag in both
 * the task form and the bundle, then opens the task content fragment.
 */
package com.norvavo.salesking.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.CustomerListAdapter;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

public class Fragment_CustomerTask extends BaseFragment {
    final String TAG = Fragment_CustomerTask.class.getName();

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvText1)
    TextView tvMsg1;
    @BindView(R.id.tvText2)
    TextView tvMsg2;
    private FormUtil TaskForm;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    @BindView(R.id.llCutomerBg)
    LinearLayout llCutomerBg;
    @BindView(R.id.lvCustomerTask)
    ListView lvCustomerTask;
    private CustomerListAdapter adapter;
    /**
     * When the task form has no StoreId, these keep their previous values and are passed to the
     * query unchanged. On the first resume those values are 0 and empty strings.
     */
    int ChStoreId = 0;
    String StartDate = "";
    String EndDate = "";
    String StartTime="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_task, container, false);
        ButterKnife.bind(this, view);
        mTracker.setScreenName(getString(R.string.today_task) + " - 工作列表");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(),TAG);
        companyStyle = new CompanyStyle((getActivity()));
        config = new CompanyConfig((getActivity()));
        TaskForm = new FormUtil(getActivity());
        setMsgText(config.getConfig("com_dashBoard"), "com_task_switch", tvMsg1, getString(R.string.today_task));
        // This has to run after ButterKnife.bind, because it writes to the bound views.
        changeComStyle();
        adapter = new CustomerListAdapter(activity, R.layout.item_customer);
        lvCustomerTask.setAdapter(adapter);
        // The post defers the refresh and the scroll to the top until the list has been attached
        // to the window.
        lvCustomerTask.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                lvCustomerTask.setSelection(0);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FormUtil.TaskForm mTaskForm = TaskForm.getTaskForm();

        // The fields are only overwritten once a store has been chosen. A StoreId that is not
        // numeric makes parseInt throw NumberFormatException, and nothing here catches it.
        if (mTaskForm.StoreId != null) {
            tvMsg2.setText(mTaskForm.StoreName + "  " + mTaskForm.ChannelName);
            ChStoreId = Integer.parseInt(mTaskForm.StoreId);
            StartDate = mTaskForm.TaskStartDate;
            StartTime = mTaskForm.TaskStartTime;
            EndDate = mTaskForm.TaskEndDate;
        }
        loadCustomerTask(StartDate, StartTime, EndDate, ChStoreId);
    }

    private void loadCustomerTask(String StartDate, String StartTime, String EndDate, int StoreId) {
        // The adapter is cleared first, so that repeated resumes do not stack duplicate rows.
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        Cursor cursor = DBActions.getCustomerList(StartDate,StartTime, EndDate, StoreId,"0");
        if (cursor != null && cursor.getCount() > 0) {
            // Once this is set it is never reset during the pass, so every later row is also built
            // with true. For example, rows with (priority, success) of (1,"0") then (0,"1") are
            // both given true.
            boolean t_task = false;    //an unfinished priority task was found
            if (cursor.moveToFirst()) {
                do {
                    // Each row has its own try. A missing column or a null task_is_success (which
                    // throws on equals) only drops that row: the error is logged and the loop
                    // moves on.
                    try {
                        int task_id = cursor.getInt(cursor.getColumnIndex("task_id")); //任務ID
                        String TaskName = cursor.getString(cursor.getColumnIndex("task_title"));    //行程
                        String StoreName = cursor.getString(cursor.getColumnIndex("vendor_name"));    //拜訪店家
                        String task_is_success = cursor.getString(cursor.getColumnIndex("task_is_success"));    //是否已完成
                        int task_complete_count = cursor.getInt(cursor.getColumnIndex("task_complete_count"));    //完成項目累進筆數
                        int task_proc_is_priority = cursor.getInt(cursor.getColumnIndex("task_proc_is_priority"));    //是否重要
                        String task_created_user = cursor.getString(cursor.getColumnIndex("task_created_user_name"));

                        if (task_proc_is_priority == 1 && task_is_success.equals("0")) {
                            t_task = true;
                        }
                        TodayTaskItem Task = new TodayTaskItem(task_complete_count, task_id, TaskName, StoreName, task_is_success, task_proc_is_priority, t_task, task_created_user);
                        // Only when the config value is 1 does each task cost one extra query, and
                        // only the first row's status is copied onto the item.
                        if (config.getConfigInt("com_task_stop_switch") == 1) {
                            Cursor cursorR = DBActions.getCustomerContent(task_id);

                            try {
                                if (cursorR != null && cursorR.getCount() > 0) {
                                    if (cursorR.moveToFirst()) {
                                        Task.setStatus(cursorR.getString(cursorR.getColumnIndex("status")));
                                    }
                                }
                            } finally {
                                // Closing in finally releases the per-task cursor even if reading
                                // the status throws.
                                if (cursorR != null) {
                                    cursorR.close();
                                }
                            }
                        }

                        adapter.add(Task);
                    } catch (Exception e) {
                        DebugUtil.d(TAG, e.toString());
                    }
                } while (cursor.moveToNext());
            }
            // The per-task cursorR is closed right after its row is read.
            cursor.close();
        } else if (cursor != null) {
            // A cursor that comes back with no rows is closed as well.
            cursor.close();
        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(activity);
    }


    @OnItemClick(R.id.lvCustomerTask)
    void OnItemClick(int position) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task) + " - 工作列表").setAction("click").setLabel("單一任務").setValue(1).build());
        // The list is disabled so repeated taps cannot open the content fragment twice. The
        // Handler re-enables it 2000 ms later on the thread that created it.
        lvCustomerTask.setEnabled(false);
        // The item comes from the adapter at the tapped position, which matches the list row
        // because the adapter backs the list.
        TodayTaskItem todayTaskItem = (TodayTaskItem) adapter.getItem(position);
        // The task id and success flag are written both to the shared TaskForm and to the bundle
        // handed to fragment TODAYTASK_CUSTOMERCONTENT.
        TaskForm.setTaskForm("task_id", String.valueOf(todayTaskItem.getTaskId()));
        TaskForm.setTaskForm("task_is_success", String.valueOf(todayTaskItem.getTask_is_success()));
        bundle.putString("task_id", String.valueOf(todayTaskItem.getTaskId()));
        bundle.putString("task_is_success", String.valueOf(todayTaskItem.getTask_is_success()));
        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_CUSTOMERCONTENT);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvCustomerTask.setEnabled(true);
            }
        }, 2000);
    }

    //=================STYLE SHEET======================================================================================
    private void changeComStyle() {
        // Color.parseColor throws IllegalArgumentException if any style value is not a colour
        // string it can parse, and that aborts onCreateView.
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llCutomerBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
