/*
 * Shows a salesperson's scheduled tasks in a calendar plus an expandable list grouped by date,
 * read from the local database, and lets the user search, switch between week and month views, and
 * start a task download. onCreate loads a store-id lookup table into ChannelData before building
 * the calendar, because each list row takes its channel, store and address text from that table.
 * Picking dates or confirming a search calls setTaskToListView, which clears the list and calls
 * loadTodayTask once per selected date. A local broadcast receiver, registered in onResume and
 * unregistered in onStop, drives the notification progress bar.
 */
package com.norvavo.salesking.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.ExpCustomerListAdapter;
import com.norvavo.salesking.api.GetTaskZipAPI;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.pojo.GroupDateItem;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.EventDecorator;
import com.norvavo.salesking.widegts.TodayDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class TodayTaskActivity extends InitActivity {
    private final String TAG = TodayTaskActivity.class.getName();
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.pbNotifyBar)
    ProgressBar pbNotifyBar;
    @BindView(R.id.llTodayBg)
    LinearLayout llTodayBg;
    @BindView(R.id.btnChangeMode)
    CustomButton btnChangeMode;
    @BindView(R.id.IVArrow)
    ImageView IVArrow;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.expGroupTask)
    ExpandableListView expGroupTask;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnDownload)
    CustomButton btnDownload;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    private String com_ename = "";
    private String user_id = "";
    private UserInfo userInfo;
    private UploadInfo uploadInfo;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    /**
     * Maps a ch_store_id to {channel name, store name, store address}, in that order, and
     * loadTodayTask indexes the array as 0, 1 and 2. It is built once in onCreate and cleared in
     * onDestroy.
     */
    private SparseArrayCompat<String[]> ChannelData;
    /**
     * Holds the selected task's fields so that the customer page opened from a list click can read
     * them; onCreate clears it each time the screen is created.
     */
    private FormUtil TaskForm;
    private BroadcastReceiver receiver;
    private DialogProgress dialogProgress;
    private ExpCustomerListAdapter expAdapter;
    /**
     * Backing list handed to the adapter in init(); loadTodayTask appends one GroupDateItem to it
     * for each date that has matching tasks.
     */
    private List<GroupDateItem> groupDateItemList = new ArrayList<>();
    /**
     * Current search text. Search reuses it to prefill the input, and a date change or the back
     * key resets it to empty so the list shows unfiltered tasks again.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_todaytask, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.today_task));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // 記錄sync event log
        LogUtils.SYNCLog(DateUtils.getDateTime(), TodayTaskActivity.class.getName());
        // 初始化所有user info資料
        userInfo = new UserInfo(this);
        uploadInfo = new UploadInfo(this);
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        TaskForm = new FormUtil(this);
        // Clears any task fields left by an earlier visit before this screen sets new ones on a
        // child click.
        FormUtil.clearTaskForm();
        // 取得user info資料
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        ivSyncData.setImageResource(R.mipmap.icn_checktask);
        setMsgText(config.getConfig("com_dashBoard"), "com_task_switch", tvMsgText, getString(R.string.today_task));
        // 變更畫面樣式
        changeComStyle();
        // 是否顯示企業名稱
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
        // 初始化
        init();
        // onCreate already runs on the UI thread, so this runnable runs at once rather than being
        // queued. As a result ChannelData is filled before the calendar and list are built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getChannelData();
                initCalenderView();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with unregisterReceiver in onStop, so progress updates
        // arrive only while the screen is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("REQUEST_PROCESSED"));
        btnChangeMode.setVisibility(View.VISIBLE);
        showTimeMsg();
    }

    private void init() {

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The "MSG" extra chooses the action. "done" hides the bar, and "go" shows it at
                // count out of max, so count 3 with max 10 fills it to 30 percent. Any other value
                // leaves the bar unchanged.
                String msg = intent.getStringExtra("MSG");
                int count = intent.getIntExtra("count", 0);
                int max = intent.getIntExtra("max", 0);
                switch (msg) {
                    case "done":
                        pbNotifyBar.setVisibility(View.GONE);
                        break;
                    case "go":
                        pbNotifyBar.setVisibility(View.VISIBLE);
                        pbNotifyBar.setMax(max);
                        pbNotifyBar.setProgress(count);
                        break;
                }
            }
        };

        expAdapter = new ExpCustomerListAdapter(groupDateItemList, this);
        expGroupTask.setAdapter(expAdapter);
        expGroupTask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing scroll container from taking over the gesture so the list
                // can scroll itself. Returning false still lets the list handle the touch as
                // usual.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        expGroupTask.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.today_task))
                        .setAction("click")
                        .setLabel(getString(R.string.today_task))
                        .setValue(1).build());
                TodayTaskItem holder = (TodayTaskItem) expAdapter.getChild(groupPosition, childPosition);
                // Tasks whose status is "4" swallow the click: returning true marks it handled
                // without filling the form or leaving the page.
                if (holder.getStatus() != null && "4".equals(holder.getStatus())) {
                    return true;
                }
                // Copies the tapped row into the shared task form before the customer fragment
                // loads, because that page reads these keys.
                TaskForm.setTaskForm("task_str_date", holder.getStartDate());
                TaskForm.setTaskForm("task_str_time", holder.getStartTime());
                TaskForm.setTaskForm("ch_name", holder.getChannelName());
                TaskForm.setTaskForm("ch_store_name", holder.getStoreName());
                TaskForm.setTaskForm("ch_store_address", holder.getStoreAddress());
                TaskForm.setTaskForm("ch_store_id", String.valueOf(holder.getStoreId()));
                TaskForm.setTaskForm("task_end_date", String.valueOf(holder.getEndDate()));
                // 跳至下一頁
                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_CUSTOMER);
                return true;
            }
        });
    }

    /**
     * 取得所有ChannelData的資料
     */
    private void getChannelData() {
        // A fresh map is built on each call. For a repeated store id, put overwrites the entry, so
        // the last row read wins.
        ChannelData = new SparseArrayCompat<>();
        Cursor channelCursor = DBActions.getChannelData();
        int tempLen = channelCursor.getCount();
        if (tempLen > 0) {
            // A row that fails to read is logged and skipped, so one bad row does not stop the
            // rest of the table from loading. The loop ends when moveToNext reports no further
            // row.
            do {
                try {
                    ChannelData.put(channelCursor.getInt(channelCursor.getColumnIndex("ch_store_id")),
                            new String[]{
                                    channelCursor.getString(channelCursor.getColumnIndex("ch_name")),
                                    channelCursor.getString(channelCursor.getColumnIndex("ch_store_name")),
                                    channelCursor.getString(channelCursor.getColumnIndex("ch_store_address"))});
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            } while (channelCursor.moveToNext());

            channelCursor.close();
        }
    }


    private void initCalenderView() {
        // Days outside the current page are shown only when they are decorated and are disabled.
        // Selection mode is multiple, so several dates can be picked at once.
        widget.setShowOtherDates(MaterialCalendarView.SHOW_DECORATED_DISABLED);
        widget.state().edit().isCacheCalendarPositionEnabled(true).commit();
        widget.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header);
        widget.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date);
        widget.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay);
        widget.setPagingEnabled(true);
        widget.setTitleAnimationOrientation(MaterialCalendarView.HORIZONTAL);
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        // The stored value is 0-based while java.util.Calendar counts weekdays from SUNDAY = 1, so
        // a stored 0 gives Sunday and 1 gives Monday.
        int calendarStartDay = config.getConfigInt("com_calendar_start_day") + 1;
        widget.state().edit()
                .setFirstDayOfWeek(calendarStartDay)
                .commit();


        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // Today starts selected, so the first call to setTaskToListView covers today unless the
        // user changes the selection.
        widget.setSelectedDate(date);
        // min date
        Calendar minCal = Calendar.getInstance();
        int minYear = minCal.get(Calendar.YEAR);
        int minMonth = minCal.get(Calendar.MONTH);
        int minDay = 1;
        // The minimum date is the 1st of the previous month. In January the month becomes 0 - 1 =
        // -1, and the lenient Calendar rolls that back to December of the year before.
        minCal.set(minYear, minMonth - 1, minDay);
        // max date
        Calendar maxCal = Calendar.getInstance();
        int maxYear = maxCal.get(Calendar.YEAR);
        int maxMonth = maxCal.get(Calendar.MONTH);
        int maxDay = 31;
        maxCal.set(maxYear, maxMonth, maxDay);
        widget.state().edit().setMinimumDate(minCal.getTime()).commit();
        widget.addDecorators(new TodayDecorator(this));
        String startDate = DateUtils.getDate();
        // Each returned row holds a date that has tasks. That date gets a decorator showing its
        // task count, which is looked up with the same date as both start and end.
        Cursor cursor = DBActions.getTodayGroup(startDate, 0);
        List<CalendarDay> calendarDayList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {

            do {
                try {
                    String dateStr = cursor.getString(cursor.getColumnIndex("date"));

                    Cursor groupDateCursor = DBActions.getGroupTaskList(dateStr, dateStr, 0);
                    int taskCount = 0;
                    if (groupDateCursor != null && groupDateCursor.getCount() != 0){
                        taskCount = groupDateCursor.getCount();
                    }
                    // The single-letter M and d in this pattern parse both padded and unpadded
                    // fields, so "05" and "5" read the same. A date that fails to parse only loses
                    // its marker, because the exception is caught for that row alone.
                    Date dateVal = new SimpleDateFormat("yyyy-M-d").parse(dateStr);
                    CalendarDay day = CalendarDay.from(dateVal);
                    EventDecorator eventDecorator = new EventDecorator(day, taskCount);
                    widget.addDecorator(eventDecorator);
                    calendarDayList.add(day);

                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }

            } while (cursor.moveToNext());

            cursor.close();
        }

        // calendar to week view
        widget.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();

        widget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Changing the selection drops any active search and reloads every selected date
                // without a filter.
                keyWord = "";
                setTaskToListView("");
            }
        });


    }

    /**
     * set task to listview
     */
    public void setTaskToListView(String keyword) {
        // loading first
        expAdapter.removeAll();
        expAdapter.notifyDataSetChanged();
        // get selected day
        List<CalendarDay> selectedDays = widget.getSelectedDates();
        SortedMap<Integer, String> selectedDateList = new TreeMap<>();
        if (selectedDays.size() >= 1) {
            // loop all selected calendar days
            for (CalendarDay calendarDay : selectedDays) {
                // getMonth is zero-based here, so 1 is added before padding. Month index 2 with
                // day 5 becomes "-03-05", which gives the yyyy-MM-dd form that the date queries
                // receive.
                String month = ((calendarDay.getMonth() + 1) < 10) ? "0" + (calendarDay.getMonth() + 1) : "" + (calendarDay.getMonth() + 1);
                String day = calendarDay.getDay() < 10 ? "0" + calendarDay.getDay() : "" + calendarDay.getDay();
                String selectedDate = "" + calendarDay.getYear() + "-" + month + "-" + day;
                // Keying by hashCode means equal days collapse to one entry. The TreeMap then
                // hands back the date strings in ascending key order, not in the order the user
                // picked them.
                selectedDateList.put(calendarDay.hashCode(), selectedDate);

            }
            // loop get group task
            // 把value當作一個set來使用
            for (Object date : new LinkedList<>(selectedDateList.values())) {
                loadTodayTask((String) date, keyword);

            }
        } else {
            // loading first
            expAdapter.removeAll();
            expAdapter.notifyDataSetChanged();
        }
    }

    public void loadTodayTask(String groupDate, String searchKeyword) {
        Cursor taskCursor;

        // Exceptions from the query or from building the group are logged and swallowed. In that
        // case the group is not added, but the duplicate pass below still runs.
        try {
            // group 日期
            GroupDateItem groupItem = new GroupDateItem(groupDate);
            // 是否搜尋當天任務
            if (TextUtils.isEmpty(searchKeyword)) {
                // 查任務
                taskCursor = DBActions.getGroupTaskList(groupDate, groupDate, 0);
            } else {
                // 搜尋任務
                taskCursor = DBActions.getGroupTaskList(groupDate, groupDate, 0, searchKeyword);
            }
            // group date item 資料加入群組
            if (taskCursor.getCount() == 0) {
                return;
            }
            // 存放child item 資料
            List<TodayTaskItem> todayTaskList = new ArrayList<>();
            do {
                try {

                    int completeCount = taskCursor.getInt(taskCursor.getColumnIndex("task_complete_count"));
                    int tempStoreId = taskCursor.getInt(taskCursor.getColumnIndex("ch_store_id"));
                    String startDate = taskCursor.getString(taskCursor.getColumnIndex("task_str_date"));
                    String startTime = taskCursor.getString(taskCursor.getColumnIndex("task_str_time"));
                    String endDate = taskCursor.getString(taskCursor.getColumnIndex("task_end_date"));
                    String isSuccess = taskCursor.getString(taskCursor.getColumnIndex("task_is_success"));
                    int taskId = taskCursor.getInt(taskCursor.getColumnIndex("task_id"));
                    // A store id that is missing from ChannelData falls back to the "無資料"
                    // placeholders, so the row still appears.
                    String[] tempString = ChannelData.get(tempStoreId);
                    String channelName = "無資料";
                    String storeName = "無資料";
                    String storeAddress = "無資料";
                    if (tempString != null) {
                        channelName = tempString[0];
                        storeName = tempString[1];
                        storeAddress = tempString[2];
                    }

                    TodayTaskItem item = new TodayTaskItem(completeCount, tempStoreId, startDate, endDate, startTime, channelName, storeName, storeAddress, isSuccess);
                    item.setTaskId(taskId);
                    // 是否有旅次
                    if (config.getConfigInt("com_task_stop_switch") == 1) {
                        Cursor contentCursor = DBActions.getCustomerContent(taskId);
                        if (contentCursor != null && contentCursor.getCount() > 0 && contentCursor.moveToFirst()) {
                            String address = contentCursor.getString(contentCursor.getColumnIndex("start_address_zip"))
                                    + contentCursor.getString(contentCursor.getColumnIndex("start_address_county"))
                                    + contentCursor.getString(contentCursor.getColumnIndex("start_address_city"))
                                    + contentCursor.getString(contentCursor.getColumnIndex("start_address_street"));
                            item.setBoardingAddress(address);
                            item.setStatus(contentCursor.getString(contentCursor.getColumnIndex("status")));

                        }
                        if (contentCursor != null) {
                            contentCursor.close();
                        }
                    }
                    // Each row that reads without error becomes one child. A row that throws is
                    // logged and left out, and the remaining rows are still read.
                    todayTaskList.add(item);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }

            } while (taskCursor.moveToNext());
            // 加入群組資料
            groupItem.setItemList(todayTaskList);
            groupDateItemList.add(groupItem);
            taskCursor.close();
        } catch (Exception e) {
            DebugUtil.d(TAG, e.toString());
        }

        // remove duplication group date task_id (task_id變旅次)
        List<Integer> disinct = new ArrayList<>();
        List<Integer> removeIndex = new ArrayList<>();

        // The duplicate pass, refresh and expansion run only when the adapter reports at least one
        // group.
        if (expAdapter != null && expAdapter.getGroupCount() > 0) {

            for (int i = 0; i < expAdapter.getGroupCount(); i++) {
                GroupDateItem groupItem = (GroupDateItem) expAdapter.getGroup(i);
                TodayTaskItem todayItem = (TodayTaskItem) groupItem.getItemList().get(0);
                int taskId = todayItem.getTaskId();
                if (!disinct.contains(taskId)) {
                    disinct.add(taskId);
                } else {
                    removeIndex.add(i);
                }
            }
            if (removeIndex.size() > 0) {
                for (Integer index : removeIndex) {
                    expAdapter.remove(index);
                }

            }
            expAdapter.notifyDataSetChanged();

            // Every remaining group is expanded, so all task rows are visible without tapping each
            // date header.
            for (int j = 0; j < expAdapter.getGroupCount(); j++) {
                expGroupTask.expandGroup(j);
            }
        }


    }

    @OnClick(2131296443)
    public void onChangeMode() {
        // Flips between week and month views without touching the arrow icon.
        if (DateUtils.getCalendarDisplayMode(widget) == CalendarMode.WEEKS) {
            // 變化calendar view
            widget.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        } else {
            // 變化calendar view
            widget.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        }
    }

    @OnClick(2131297173)
    public void onViewClicked() {
        // Moving from week to month shows the up arrow, and moving back to week shows the down
        // arrow, so the icon tracks the calendar mode.
        if (DateUtils.getCalendarDisplayMode(widget) == CalendarMode.WEEKS) {
            IVArrow.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.arrow_up, null));
            // 變化calendar view
            widget.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        } else {
            IVArrow.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.arrow_down, null));
            // 變化calendar view
            widget.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        }
    }

    @OnClick(2131296452)
    public void downloadTask(View v) {
        // The company and user ids are read again at each tap instead of using the values cached
        // in onCreate.
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");
        // With a network connection, GetTaskZipAPI runs on a newly created cached thread pool.
        // Without one, only the dialog from showDialog appears.
        if (checkNetworkStatus(this)) {
            new GetTaskZipAPI(this, com_ename, user_id).executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            showDialog(activity);
        }
    }

    @OnClick(2131297006)
    public void onSearchClicked() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View searchView = inflater.inflate(R.layout.alart_edittext, null);
        ((EditText) searchView.findViewById(R.id.etInput)).setText(keyWord);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.public_search)+getString(R.string.channel_title2)+"、"+getString(R.string.store_title2))
                .setView(searchView)
                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming saves the typed text, even an empty one, and reloads the
                        // selected dates. An empty keyword shows the unfiltered list. Cancel
                        // leaves both the list and keyWord as they were.
                        String keyword = ((EditText) searchView.findViewById(R.id.etInput)).getText().toString();
                        keyWord = keyword;
                        setTaskToListView(keyword);
                    }
                })
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, because repeated key events are ignored by this check. Keys
        // other than back and home are not passed to super, since the method returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            // With exactly one fragment on the back stack, back clears the search, rebuilds the
            // list and pops that fragment, so this screen shows fresh data again. With any other
            // count, back goes to the default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                keyWord = "";
                setTaskToListView("");
                fm.popBackStack();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return false;
    }

    @Override
    protected void onStop() {
        // Unregisters the receiver added in onResume and resets the bar to zero and hidden, so a
        // later resume starts with no stale progress shown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        pbNotifyBar.setMax(0);
        pbNotifyBar.setProgress(0);
        pbNotifyBar.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any error while cleaning up is caught so that super.onDestroy still runs.
            ChannelData.clear();
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;
        super.onDestroy();
    }

    private void changeComStyle() {
        // 變更畫面顏色
        if (companyStyle != null) {
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so
            // each style key must hold a valid color string. All four footer texts share
            // font_color_footer.
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llTodayBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            setMainCusBtn(btnDownload);
            setCusBtn(btnChangeMode);
        }
    }
}
