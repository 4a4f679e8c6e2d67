/*
 * Shows the tasks completed at the store held in the shared task form, and opens a selected task's
 * detail page. onCreateView inflates the layout, binds the views, creates the adapter and applies
 * the company's colours. onStart sets the header from the dashboard config and the form, then
 * reloads the list from the database, which happens on every start. loadCustomerTask fills the
 * adapter from one cursor and, when the stop switch is on, looks up each task's status with a
 * second query. A click on a list item puts the task id in the shared bundle and switches to the
 * detail fragment.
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
import com.norvavo.salesking.adapter.CheckCustomerListAdapter;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.pojo.CheckTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [查看商店完成任務<br>
 * 點選進入完成任務明細資料]
 */
public class Fragment_CheckCustomerList extends BaseFragment {

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvText1)
    TextView tvMsg1;
    @BindView(R.id.tvText2)
    TextView tvMsg2;
    @BindView(R.id.lvCustomerTask)
    ListView lvCustomerTask;
    @BindView(R.id.llCutomerBg)
    LinearLayout llCutomerBg;
    private CheckCustomerListAdapter adapter;
    /**
     * Store id, start date and start time used for the query. They are set from the task form in
     * onStart and keep their previous values (initially 0 and null) when the form has no store.
     */
    int ChStoreId;
    String StartDate;
    String StartTime;
    private CompanyConfig config;
    private FormUtil TaskForm;
    private CompanyStyle companyStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_task, container, false);

        // Binding must come before changeComStyle and any use of the @BindView fields, which stay
        // null until this call.
        ButterKnife.bind(this, view);
        mTracker = ((SysApplication) Fragment_CheckCustomerList.this.getActivity().getApplication()).getDefaultTracker();
        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_CheckCustomerList");
        companyStyle = new CompanyStyle(getActivity());
        config = new CompanyConfig(getActivity());

        adapter = new CheckCustomerListAdapter(activity, R.layout.item_customer);
        lvCustomerTask.setAdapter(adapter);
        TaskForm = new FormUtil(getActivity());
        changeComStyle();

        return view;
    }

    private void changeComStyle() {
        if (companyStyle != null) {
            // Each style key must hold a string that Color.parseColor accepts, such as #RRGGBB;
            // otherwise it throws IllegalArgumentException and view creation fails.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llCutomerBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title comes from com_check_task_switch.title in the dashboard JSON, and an empty
        // title falls back to the check_task string. A missing key or malformed JSON only prints
        // the exception and leaves tvMsg1 unchanged.
        String jsonDashboard = config.getConfig("com_dashBoard");
        if (jsonDashboard != null) {
            try {
                String title = new JSONObject(jsonDashboard).getJSONObject("com_check_task_switch").getString("title");
                if (!title.isEmpty()) {
                    tvMsg1.setText(title);
                } else {
                    tvMsg1.setText(res.getString(R.string.check_task));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        FormUtil.TaskForm form = TaskForm.getTaskForm();
        if (form.StoreId != null) {
            tvMsg2.setText(form.StoreName + "  " + form.ChannelName);
            // StoreId arrives as a string and is parsed with Integer.parseInt, so a non-numeric
            // value throws NumberFormatException out of onStart.
            ChStoreId = Integer.parseInt(form.StoreId);
            StartDate = form.TaskStartDate;
            StartTime = form.TaskStartTime;
        }
        // Runs on every onStart, so returning from the detail page rebuilds the list from the
        // database.
        loadCustomerTask(StartDate, StartTime, ChStoreId);
    }

    /**
     * Load customer task.
     */
    private void loadCustomerTask(String StartDate, String StartTime, int ChStoreId) {

        // The adapter is emptied and refreshed first, so an empty or missing result shows a blank
        // list rather than the previous store's tasks.
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        Cursor cursor = DBActions.getCheckCustomerList(StartDate, StartTime, ChStoreId);
        // Returns early when the query yields no cursor or no rows, closing the cursor if there is
        // one.
        if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
            if (cursor != null)
                cursor.close();
            return;
        }

        do {
            // Each row is read inside its own try, so a row that throws is passed to DebugUtil.c
            // and skipped while the remaining rows still load.
            try {
                int id = cursor.getInt(cursor.getColumnIndex("task_id"));
                String title = cursor.getString(cursor.getColumnIndex("task_title"));

                String vendor_name = cursor.getString(cursor.getColumnIndex("vendor_name"));
                String task_is_success = cursor.getString(cursor.getColumnIndex("task_is_success"));
                CheckTaskItem item = new CheckTaskItem(id, title, vendor_name, task_is_success);

                // Only when com_task_stop_switch is 1 does each task get a second query. Only the
                // first row's status is used, and setStatus is not called when that query returns
                // no rows.
                if (config.getConfigInt("com_task_stop_switch") == 1) {
                    // This cursor is closed once the status has been read.
                    Cursor cursorContent = DBActions.getCustomerContent(id);
                    try {
                        if (cursorContent != null && cursorContent.getCount() > 0 && cursorContent.moveToFirst()) {
                            item.setStatus(cursorContent.getString(cursorContent.getColumnIndex("status")));
                        }
                    } finally {
                        if (cursorContent != null)
                            cursorContent.close();
                    }
                }
                adapter.add(item);
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        } while (cursor.moveToNext());
        cursor.close();

    }

    /**
     * On item click.
     *
     * @param position the position
     */
    @OnItemClick(R.id.lvCustomerTask)
    void OnItemClick(int position) {
        // Sends one analytics event per tap before navigating.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("查看完成任務")
                .setAction("click")
                .setLabel("單一任務")
                .setValue(1)
                .build());
        // The list is disabled, then re-enabled 2000 ms later through a Handler on the calling
        // thread, so a second tap cannot load the detail page twice while the first transaction
        // runs.
        lvCustomerTask.setEnabled(false);
        // The item at this position is a CheckTaskItem added in loadCustomerTask; its task id goes
        // into the bundle inherited from BaseFragment and replaces any earlier task_id.
        CheckTaskItem item = (CheckTaskItem) adapter.getItem(position);
        //將任務編號傳到下一頁
        bundle.putInt("task_id", item.getTaskId());

        // CHECKTASKCUSTOMER_CONTENT selects the detail page in FragmentUtils, and task_id in the bundle tells it which
        // task to show.
        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.CHECKTASKCUSTOMER_CONTENT);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                lvCustomerTask.setEnabled(true);
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * On sync clicked.
     **/
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // Delegates entirely to SyncData.SyncDataPage with the host activity; the list itself is
        // reloaded only on the next onStart.
        SyncData.SyncDataPage(activity);
    }
}
