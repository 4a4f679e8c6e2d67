/*
 * Lists check tasks from the local database as date groups in an expandable list and marks those
 * dates on a calendar. onCreateView creates the config, the adapter and a store-id lookup of
 * channel data, then fills the list from today's check groups and sets up the calendar. Changing
 * the selected calendar days clears the list and rebuilds it through setTaskToListView, which
 * calls loadTodayTask once per day. groupDateItemList backs the adapter and ChannelData supplies
 * store names for the rows. Tapping a task copies its fields into the task form and opens the
 * check task customer list.
 */
package com.norvavo.salesking.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.CheckTaskListAdapter;
import com.norvavo.salesking.adapter.ExpCustomerListAdapter;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.pojo.GroupDateItem;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.EventDecorator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Fragment_CheckTaskList extends BaseFragment {

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llCheckListBg)
    LinearLayout llCheckListBg;
    @BindView(R.id.tvNoCheckTask)
    TextView tvNoCheckTask;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.llUp)
    LinearLayout llUp;
    @BindView(R.id.expCheckGroupTask)
    ExpandableListView expCheckGroupTask;
    @BindView(R.id.btnChangeMode)
    CustomButton btnChangeMode;
    @BindView(R.id.IVArrow)
    ImageView IVArrow;

    /**
     * Backing list handed to expAdapter; loadCheckTask and loadTodayTask append groups to it
     * directly and only then call notifyDataSetChanged.
     */
    private List<GroupDateItem> groupDateItemList = new ArrayList<>();
    private FormUtil TaskForm;
    private CheckTaskListAdapter adapter;
    ExpCustomerListAdapter expAdapter;
    /**
     * Maps ch_store_id to a three-element array in the order channel name, store name, store
     * address, which is the index order the loaders read back.
     */
    private SparseArrayCompat<String[]> ChannelData;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    /**
     * Created in onCreateView; onStart, loadCheckTask and initCalenderView all read it, so it must
     * exist before any of them run.
     */
    private CompanyConfig config;
    private CompanyStyle companyStyle;

    /**
     * The lookup is created once per fragment instance, so it outlives each view; onDestroyView
     * empties it and getChannelData refills it.
     */
    public Fragment_CheckTaskList(){
        ChannelData = new SparseArrayCompat<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        ivTitleIcon.setImageResource(R.mipmap.icn_checktask);
        // When com_dashBoard is absent the title keeps the layout's text; when the localized
        // com_check_task_switch label is empty, R.string.check_task is used instead.
        String config_str = config.getConfig("com_dashBoard");
        if (config_str != null) {
            try {
                String checkTask = LangUtils.getLangText(activity, config_str, "com_check_task_switch");
                if (!checkTask.isEmpty()) {
                    tvMsgText.setText(checkTask);
                } else {
                    tvMsgText.setText(R.string.check_task);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_checktasklist, container, false);
        ButterKnife.bind(this, view);

        // The tracker comes from the application object and is used by the child click handler
        // below.
        mTracker = ((SysApplication) getActivity().getApplication()).getDefaultTracker();

        companyStyle = new CompanyStyle(getActivity());
        config = new CompanyConfig(getActivity());

        // The adapter wraps groupDateItemList itself, so groups appended later appear once the
        // adapter is notified.
        expAdapter = new ExpCustomerListAdapter(groupDateItemList, activity);
        expCheckGroupTask.setAdapter(expAdapter);
        TaskForm = new FormUtil(activity);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_CheckTaskList");

        btnChangeMode.setVisibility(View.VISIBLE);
        setCusBtn(btnChangeMode);
        btnChangeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the calendar between week and month display on each press.
                if (DateUtils.getCalendarDisplayMode(widget) == CalendarMode.WEEKS) {
                    widget.state().edit()
                            .setCalendarDisplayMode(CalendarMode.MONTHS)
                            .commit();
                } else {
                    widget.state().edit()
                            .setCalendarDisplayMode(CalendarMode.WEEKS)
                            .commit();
                }
            }
        });

        // Must run before loadCheckTask, because every task row looks up its store data in
        // ChannelData by ch_store_id.
        getChannelData();

        /*check task list*/
        loadCheckTask();

        expCheckGroupTask.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Sends one analytics event with value 1 for each task tapped.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("查看完成任務")
                        .setAction("click")
                        .setLabel("任務時段")
                        .setValue(1)
                        .build());

                expCheckGroupTask.setEnabled(false);

                // The child is cast to TodayTaskItem, the item type the loaders put into each
                // group's list.
                TodayTaskItem taskObj = (TodayTaskItem) expAdapter.getChild(groupPosition, childPosition);

                // Writes the tapped task's start date and time, channel, store and end date into
                // the shared form under fixed keys before the next fragment is loaded.
                TaskForm.setTaskForm("task_str_date", taskObj.getStartDate());
                TaskForm.setTaskForm("task_str_time", taskObj.getStartTime());
                TaskForm.setTaskForm("ch_name", taskObj.getChannelName());
                TaskForm.setTaskForm("ch_store_name", taskObj.getStoreName());
                TaskForm.setTaskForm("ch_store_address", taskObj.getStoreAddress());
                TaskForm.setTaskForm("ch_store_id", String.valueOf(taskObj.getStoreId()));
                TaskForm.setTaskForm("task_end_date", String.valueOf(taskObj.getEndDate()));

                // Replaces this screen using the fm and bundle fields inherited from BaseFragment.
                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.CHECKTASKCUSTOMER_LIST);

                // re-enable the list after a short delay to block repeated clicks
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        expCheckGroupTask.setEnabled(true);
                    }
                }, 2000);


                // Returning true marks the click as handled.
                return true;
            }

        });

        changeComStyle();

        // Runs after the list is filled; it queries the same check groups again, this time to
        // place a decorator on each task date.
        initCalenderView();

        // The sync icon stays in the layout but is hidden on this screen.
        ivSyncData.setVisibility(View.INVISIBLE);
        return view;
    }

    private void changeComStyle(){
        if(companyStyle != null){
            // Color.parseColor throws if a stored style value is not a colour string, and nothing
            // in this method catches that.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llCheckListBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
        }
    }

    private void getChannelData() {
        // Each row is stored under its store id; a row that fails to read is skipped and the rest
        // are still processed. The cursor is closed only when it had rows.
        Cursor c = DBActions.getChannelData();
        if (c.getCount() > 0) {
            do {
                try {
                    ChannelData.put(c.getInt(c.getColumnIndex("ch_store_id")),
                            new String[]{c.getString(c.getColumnIndex("ch_name")), c.getString(c.getColumnIndex("ch_store_name")),
                                    c.getString(c.getColumnIndex("ch_store_address"))});
                } catch (Exception e) {
                }

            } while (c.moveToNext());
            c.close();
        }
    }

    /**
     * Clears the list, then builds one group per check date returned for today, with one
     * TodayTaskItem per task on that date.
     */
    private void loadCheckTask() {
        tvNoCheckTask.setVisibility(View.GONE);
        expAdapter.removeAll();
        expAdapter.notifyDataSetChanged();

        // Each row carries a date column; the tasks for that date come from a second query bounded
        // by today and that date.
        Cursor cursor = DBActions.getCheckGroup(DateUtils.getDate(), 1);
        if (cursor != null && cursor.getCount() > 0) {
            do {
                try {
                    String curDate = cursor.getString(cursor.getColumnIndex("date"));
                    GroupDateItem groupDateItem = new GroupDateItem(curDate);

                    Cursor groupTaskList = DBActions.getGroupTaskList(DateUtils.getDate(), curDate, 1);

                    // A date whose task cursor is null adds no group at all.
                    if(groupTaskList != null) {
                        List<TodayTaskItem> taskItemList = new ArrayList<>();
                        do {
                            try {
                                int ch_store_id = groupTaskList.getInt(groupTaskList.getColumnIndex("ch_store_id"));
                                String task_str_date = groupTaskList.getString(groupTaskList.getColumnIndex("task_str_date"));
                                String task_str_time = groupTaskList.getString(groupTaskList.getColumnIndex("task_str_time"));
                                String task_end_date = groupTaskList.getString(groupTaskList.getColumnIndex("task_end_date"));
                                String task_complete_count = groupTaskList.getString(groupTaskList.getColumnIndex("task_is_success"));

                                TodayTaskItem TodayTaskItem = null;
                                String[] chData = ChannelData.get(ch_store_id);
                                // A store id missing from ChannelData still yields a row, with the
                                // public_no_data text for name, store and address.
                                if(chData != null) {
                                    String ch_name = chData[0];
                                    String ch_store_name = chData[1];
                                    String ch_store_address = chData[2];
                                    TodayTaskItem = new TodayTaskItem(ch_store_id, task_str_date, task_end_date, task_str_time, ch_name, ch_store_name, ch_store_address, task_complete_count);
                                } else {
                                    TodayTaskItem = new TodayTaskItem(ch_store_id, task_str_date, task_end_date, task_str_time,
                                            getContext().getString(R.string.public_no_data), getContext().getString(R.string.public_no_data),
                                            getContext().getString(R.string.public_no_data), task_complete_count);
                                }

                                int TaskId = groupTaskList.getInt(groupTaskList.getColumnIndex("task_id"));

                                // The customer status is fetched only when com_task_stop_switch is
                                // 1, and only the first row of the task's customer content is
                                // read.
                                if (config.getConfigInt("com_task_stop_switch") == 1) {
                                    Cursor cu = DBActions.getCustomerContent(TaskId);
                                    if (cu != null && cu.getCount() > 0) {
                                        if (cu.moveToFirst()) {
                                            String customer_status = cu.getString(cu.getColumnIndex("status"));
                                            TodayTaskItem.setStatus(customer_status);
                                        }
                                    }
                                    if (cu != null) {
                                        cu.close();
                                    }
                                }

                                // Any exception while reading a row drops just that task; the rest
                                // of the date's tasks are kept.
                                taskItemList.add(TodayTaskItem);

                            } catch (Exception e) {
                                DebugUtil.c(e);
                            }

                        } while (groupTaskList.moveToNext());

                        // The group is appended even if every row failed, giving an empty date
                        // group.
                        groupDateItem.setItemList(taskItemList);
                        groupDateItemList.add(groupDateItem);
                        groupTaskList.close();
                    }
                } catch (Exception e) {
                    DebugUtil.c(e);
                }

            } while (cursor.moveToNext());
            cursor.close();
        } else {
            // With no check groups the calendar, its expand toggle and the mode button are hidden
            // and only the empty-state text shows.
            tvNoCheckTask.setVisibility(View.VISIBLE);
            widget.setVisibility(View.GONE);
            llUp.setVisibility(View.GONE);
            btnChangeMode.setVisibility(View.GONE);
        }

        expAdapter.notifyDataSetChanged();

        // Every group is expanded so that all tasks are visible without tapping a date header.
        for (int i = 0; i < expAdapter.getGroupCount(); i++) {
            expCheckGroupTask.expandGroup(i);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the store lookup so the next onCreateView refills it from the database.
        ChannelData.clear();
    }

    @OnClick(R.id.llUp)
    public void onViewClicked() {
        // Opening to month mode shows arrow_up; collapsing to week mode shows arrow_down.
        if (DateUtils.getCalendarDisplayMode(widget) == CalendarMode.WEEKS) {
            IVArrow.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.arrow_up, null));
            widget.state().edit()
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        } else {
            IVArrow.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.arrow_down, null));
            widget.state().edit()
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .commit();
        }
    }

    private void initCalenderView() {
        // Days of neighbouring months are drawn, and they appear disabled where decorated.
        widget.setShowOtherDates(MaterialCalendarView.SHOW_DECORATED_DISABLED);

        //cache calendar position
        widget.state().edit().isCacheCalendarPositionEnabled(true).commit();

        //set calendar text appearance
        widget.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header);
        widget.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date);
        widget.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay);

        //enable paging
        widget.setPagingEnabled(true);
        //set animation orientation
        widget.setTitleAnimationOrientation(MaterialCalendarView.HORIZONTAL);
        //set single select or multi select
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        //set weekday start day
        int calendarStartDay = config.getConfigInt("com_calendar_start_day");
        // The config value is offset by one, so a stored 0 becomes 1, which is Calendar.SUNDAY,
        // and 1 becomes Calendar.MONDAY.
        final int startDay = calendarStartDay + 1;
        widget.state().edit().setFirstDayOfWeek(startDay).commit();

        // Today is selected first, before any listener is attached, so this selection does not
        // rebuild the list.
        Calendar calendar = Calendar.getInstance();

        //set today
        widget.setSelectedDate(calendar.getTime());

        //set min. and max. date
        final Calendar cal = Calendar.getInstance();
        // Minimum date is the first day of the current month one year back; a Calendar from March
        // gives 1 March of the previous year.
        cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH), 1);
        Calendar cal2 = Calendar.getInstance();
        // Day 31 of the next month relies on Calendar leniency: in March the next month is April,
        // which has 30 days, so the maximum becomes 1 May; in December the month index 12 rolls
        // over into January of the next year.
        cal2.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH) + 1, 31);

        widget.state().edit()
                .setMinimumDate(cal.getTime())
                .setMaximumDate(cal2.getTime())
                .commit();

        List<CalendarDay> eventDaysList = new ArrayList<>();
        //mark date
        Cursor cursor = DBActions.getCheckGroup(DateUtils.getDate(), 1);
        if (cursor != null && cursor.getCount() > 0) {
            do {
                try {
                    String curDate = cursor.getString(cursor.getColumnIndex("date"));

                    Cursor groupTaskList = DBActions.getGroupTaskList(DateUtils.getDate(), curDate, 1);

                    // eventNum is the task count for that date and stays 0 when the task cursor is
                    // null or empty; EventDecorator receives it with the day.
                    int eventNum = 0;
                    if(groupTaskList != null && groupTaskList.getCount() != 0)
                    {
                        eventNum = groupTaskList.getCount();
                    }
                    if (groupTaskList != null) {
                        groupTaskList.close();
                    }

                    // The pattern accepts the stored date text with or without zero padding on
                    // month and day.
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-M-d");
                    CalendarDay day = CalendarDay.from(fmt.parse(curDate));
                    widget.addDecorator(new EventDecorator(day, eventNum));
                    eventDaysList.add(day);

                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }

        // Decorators are added first, then the calendar starts collapsed to week mode.
        widget.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();

        // Selecting or deselecting any day rebuilds the list from the full current selection.
        widget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                setTaskToListView();
            }
        });
    }

    /**
     * Rebuilds the list from every selected calendar day, loading one group per day in the order
     * of the sorted map.
     */
    public void setTaskToListView(){
        //clear prv exp data
        expAdapter.removeAll();
        expAdapter.notifyDataSetChanged();

        List<CalendarDay> dates = widget.getSelectedDates();

        // A TreeMap keyed by each day's hashCode orders the days by that key and keeps only one
        // entry per key, so the same day selected twice loads once.
        SortedMap map = new TreeMap();
        if(dates.size() >= 1) {
            for(int i = 0; i < dates.size(); i++) {
                CalendarDay calDay = dates.get(i);
                // getMonth is treated as zero-based here, so 1 is added before the string is
                // built.
                String date = calDay.getYear() + "-" + (calDay.getMonth() + 1) + "-" + calDay.getDay();
                // The built string is parsed and re-formatted with this same pattern, and the
                // formatted text is what loadTodayTask receives; a parse failure drops that day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");

                try {
                    Date d = format.parse(date);
                    String formatDate = format.format(d);
                    map.put(calDay.hashCode(), formatDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // Groups are appended in ascending key order, one loadTodayTask call per stored day.
            List list = new LinkedList(map.values());
            for(Object obj : list) {
                loadTodayTask(obj.toString());
            }

        }
        else {
            // With nothing selected the list is simply left empty.
            expAdapter.removeAll();
            expAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Queries the tasks of a single day by passing the date as both bounds, builds items with the
     * task_complete_count value, and appends one group.
     */
    public void loadTodayTask(String date) {
        try {
            GroupDateItem groupDateItem = new GroupDateItem(date);
            Cursor cursor = DBActions.getGroupTaskList(date, date, 1);
            // A day with no rows returns here, before the adapter is notified or any group is
            // added.
            if(cursor.getCount() == 0)
                return;

            List<TodayTaskItem> taskItemList = new ArrayList<>();
            do {
                try {
                    int complete_count = cursor.getInt(cursor.getColumnIndex("task_complete_count"));
                    int ch_store_id = cursor.getInt(cursor.getColumnIndex("ch_store_id"));
                    String task_str_date = cursor.getString(cursor.getColumnIndex("task_str_date"));
                    String task_str_time = cursor.getString(cursor.getColumnIndex("task_str_time"));
                    String task_end_date = cursor.getString(cursor.getColumnIndex("task_end_date"));
                    String task_is_success = cursor.getString(cursor.getColumnIndex("task_is_success"));

                    // There is no placeholder branch here: a store id absent from ChannelData
                    // leaves chData null, indexing it throws, and the catch below skips that row.
                    String[] chData = ChannelData.get(ch_store_id);
                    String ch_name = chData[0];
                    String ch_store_name = chData[1];
                    String ch_store_address = chData[2];

                    TodayTaskItem TodayTaskItem = new TodayTaskItem(complete_count, ch_store_id, task_str_date, task_end_date, task_str_time, ch_name, ch_store_name, ch_store_address, task_is_success);
                    taskItemList.add(TodayTaskItem);
                } catch (Exception e) {
                    DebugUtil.c(e);
                }

            } while (cursor.moveToNext());
            groupDateItem.setItemList(taskItemList);
            // The group is appended to the shared list even when every row was skipped.
            groupDateItemList.add(groupDateItem);
            cursor.close();
        } catch (Exception e) {
            // The outer catch only logs, so the adapter is still notified and the groups expanded
            // afterwards.
            DebugUtil.c(e);
        }
        expAdapter.notifyDataSetChanged();

        // Expands every group, including ones added by earlier calls for other selected days.
        for (int i = 0; i < expAdapter.getGroupCount(); i++) {
            expCheckGroupTask.expandGroup(i);
        }
    }

}
