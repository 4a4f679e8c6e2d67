/*
 * Shows the user's dispatch visits from the local dispatch table (read through LitePal) on a
 * calendar and in an expandable list grouped by date. Network work starts in onResume, which runs
 * the appointment fetch unless the static flag was cleared by a dispatch_id extra in onCreate.
 * refresh() rebuilds the calendar markers, the adapter and today's group. Picking a date, the
 * search dialog and the back key all lead to setDispatchToListView, which empties the adapter and
 * calls loadTodayDispatch once per selected date to append groups to the shared groupDateItemList.
 * Child taps and the finish-list button pass ids or a URL on to a fragment or activity.
 */
package com.norvavo.salesking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.norvavo.salesking.adapter.ExpDispatchListAdapter;
import com.norvavo.salesking.api.GetDispatchAppointmentAPI;
import com.norvavo.salesking.api.GetTaskZipAPI;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.pojo.GroupDispatchDateItem;
import com.norvavo.salesking.pojo.TodayDispatchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ActivityUtils;
import com.norvavo.salesking.utils.ApiUtils;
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
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class DispatchActivity extends InitActivity {

    /**
     * Static, so one value is shared by every instance and outlives this one. onCreate sets it
     * false when the screen is opened for one dispatch, which makes onResume skip the appointment
     * fetch.
     */
    public static boolean isGetDispatchAppointmentAPI = true;
    private final String TAG = DispatchActivity.class.getName();
    private UserInfo userInfo;
    private CompanyConfig config;

    private ExpDispatchListAdapter expAdapter;
    /**
     * Date groups behind the expandable list. loadTodayDispatch appends to it, and refresh swaps
     * in a fresh list.
     */
    private List<GroupDispatchDateItem> groupDateItemList = new ArrayList<>();
    private DialogProgress dialogProgress;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.llTodayBg)
    LinearLayout llTodayBg;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.expGroupTask)
    ExpandableListView expGroupTask;
    @BindView(R.id.IVArrow)
    ImageView IVArrow;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.btnFinishDispatchList)
    CustomButton btnFinishDispatchList;

    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    private FormUtil TaskForm;
    private CompanyStyle companyStyle;
    /**
     * Read from UserInfo in onCreate, then read again in onResume and downloadTask before each
     * request, so every request uses the values stored at that moment.
     */
    private String com_ename = "", user_id = "";
    @BindView(R.id.btnDownload)
    CustomButton btnDownload;
    /**
     * Current search text, kept so the search dialog can show it again. It is cleared whenever a
     * date is picked or the back key returns to the list.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's content frame before ButterKnife.bind, because
        // binding can only find views that already exist.
        getLayoutInflater().inflate(R.layout.activity_todaytask, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.today_task));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), DispatchActivity.class.getName());

        userInfo = new UserInfo(this);
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        TaskForm = new FormUtil(this);
        FormUtil.clearTaskForm();

        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");

        setCompLogo(ivComLogo);

        ivSyncData.setImageResource(R.mipmap.icn_checktask);

        setMsgText(config.getConfig("com_dashBoard"), "com_dispatch_switch",
                tvMsgText, getString(R.string.today_dispatch));

        changeComStyle();

        // The header text is shown only when this config value is exactly 1; any other value hides
        // it.
        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else tvHeader.setVisibility(View.GONE);

        // Without network the dialog is shown, the finish-list button keeps its layout visibility
        // and no dispatch is opened.
        if (!checkNetworkStatus(this)) {
            showDialog(this);
        } else {
            // 有網路才開放完成拜訪紀錄清單
            btnFinishDispatchList.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            if (intent != null) {
                // The default of 0 means no extra was given. Only a nonzero id opens the punch
                // fragment directly, with the id put into the bundle inherited from the base
                // class.
                int dispatch_id = intent.getIntExtra("dispatch_id", 0);

                // 帶有派工ID時直接開啟該派工單
                if (dispatch_id != 0) {
                    isGetDispatchAppointmentAPI = false;
                    bundle.putInt("dispatch_id", dispatch_id);
                    FragmentUtils.loadFragment(fm, bundle, FragmentUtils.DISPATCH_PUNCH);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This check runs on every resume, not only the first. Each fetch is started on a newly
        // created cached thread pool.
        if (checkNetworkStatus(this)) {
            if (isGetDispatchAppointmentAPI) {
                com_ename = userInfo.getUserInfo("com_ename");
                user_id = userInfo.getUserInfo("user_id");
                GetDispatchAppointmentAPI getDispatchAppointmentAPI =
                        new GetDispatchAppointmentAPI(this, com_ename, user_id, "");
                getDispatchAppointmentAPI.executeOnExecutor(Executors.newCachedThreadPool());
            }
        } else {
            showDialog(this);
        }
    }

    public void refresh() {
        // A new list is made before init so that the new adapter is built over it.
        // loadTodayDispatch then appends today's group to that same list.
        groupDateItemList = new ArrayList<>();
        initCalenderView();
        init();
        // Only today's date is loaded here, which matches the calendar's default selection set in
        // initCalenderView.
        loadTodayDispatch(DateUtils.getDate(), "");
    }

    public void init() {

        expAdapter = new ExpDispatchListAdapter(groupDateItemList, this);
        expGroupTask.setAdapter(expAdapter);
        expGroupTask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept keeps scroll gestures with the list when it
                // sits inside a scrolling container. Returning false still lets the list handle
                // the event as usual.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // 點擊後，將點到事件KEY值，並進入其拜訪單
        // 目前使用拜訪ID
        expGroupTask.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.today_dispatch))
                        .setAction("click")
                        .setLabel(getString(R.string.today_dispatch))
                        .setValue(1)
                        .build());

                // The three values are copied into the shared bundle before the list fragment
                // loads. Returning true marks the click as handled.
                TodayDispatchItem item = (TodayDispatchItem) expAdapter.getChild(groupPosition, childPosition);
                bundle.putInt("dispatch_id", item.getDispatch_id());
                bundle.putInt("d_dispatch_store_id", item.getD_dispatch_store_id());
                bundle.putString("dispatch_arrival_date", item.getDispatch_arrival_date());
                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYDISPATCH_LIST);
                return true;
            }
        });

    }

    public void initCalenderView() {
        //Calendar View Style
        widget.setShowOtherDates(4);
        widget.state().edit()
                .isCacheCalendarPositionEnabled(true)
                .commit();
        widget.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header);
        widget.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date);
        widget.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay);
        widget.setPagingEnabled(true);
        widget.setTitleAnimationOrientation(0);

        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE); //單、複選

        // The stored value is shifted by one to match the java.util.Calendar day constants: a
        // stored 0 becomes 1 (Calendar.SUNDAY) and a stored 6 becomes 7 (Calendar.SATURDAY).
        int COM_CALENDAR_START_DAY = config.getConfigInt("com_calendar_start_day") + 1; // 此為設定數值，星期天為1，星期六為7
        widget.state().edit()
                .setFirstDayOfWeek(COM_CALENDAR_START_DAY)
                .commit();

        // 預設選取目前日期
        Calendar newCal = Calendar.getInstance();
        widget.setSelectedDate(newCal.getTime());

        // 設定過去3個月之日期不能選取
        Calendar minTimeCal = Calendar.getInstance(); //設置最早日期
        // Calendar is lenient by default, so a negative month rolls back into the previous year.
        // With the current month at index 1 (February), 1 - 3 = -2, which resolves to day 1 of
        // November of the previous year.
        minTimeCal.set(minTimeCal.get(Calendar.YEAR), minTimeCal.get(Calendar.MONTH) - 3, 1);
        Calendar maxTimeCal = Calendar.getInstance();
        maxTimeCal.set(maxTimeCal.get(Calendar.YEAR), maxTimeCal.get(Calendar.MONTH), 31);
        widget.state().edit()
                .setMinimumDate(minTimeCal.getTime())
                .commit();

        // Old decorators are removed first so that calling refresh again does not stack new
        // markers on the earlier ones.
        widget.removeDecorators();
        widget.addDecorators(new TodayDecorator(this));
        List<dispatch> dispatch_list = DataSupport.where(" dispatch_is_del = 0").find(dispatch.class);
        final List<CalendarDay> localDates = new ArrayList<CalendarDay>();
        if (dispatch_list != null && dispatch_list.size() > 0) {
            // 將資料庫內拜訪資料的日期標記在月曆上
            for (dispatch dispatch_new : dispatch_list) {
                try {
                    String dispatch_date = dispatch_new.getDispatch_arrival_date();

                    // For each record a second query counts every undeleted dispatch on the same
                    // arrival date. That count is what the EventDecorator gets for the day.
                    List<dispatch> count_list = DataSupport.where(" dispatch_is_del = 0 and date(dispatch_arrival_date) =" +
                            " date('" + dispatch_date + "')").find(dispatch.class);
                    int dispatch_count = 0;
                    if (count_list != null && count_list.size() != 0) {
                        dispatch_count = count_list.size();//計算拜訪個數
                    }
                    int numberOfEvents = dispatch_count;
                    // SimpleDateFormat.parse(String) reads from the start of the text and ignores
                    // anything after the date, so a value with a time still parses, and the single
                    // M accepts one- or two-digit months. A value that fails to parse throws, and
                    // the catch logs it and skips only that record.
                    CalendarDay day = CalendarDay.from(new SimpleDateFormat("yyyy-M-dd").parse(dispatch_date));
                    widget.addDecorator(new EventDecorator(day, numberOfEvents));
                    localDates.add(day);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        }

        // 預設為週行事曆
        widget.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        // Any change of selection clears the search text and reloads every selected date without a
        // filter.
        widget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                keyWord = "";
                setDispatchToListView("");
            }
        });
    }

    public void setDispatchToListView(String keyWord) {
        // removeAll runs first so that the groups appended below replace what was shown instead of
        // adding to it.
        expAdapter.removeAll();
        expAdapter.notifyDataSetChanged();

        List<CalendarDay> selectedDates = widget.getSelectedDates();
        SortedMap<Integer, String> selected_arry = new TreeMap<>();
        if (selectedDates.size() >= 1) {
            for (CalendarDay selectedDate : selectedDates) {
                // 1 is added to getMonth() here, and month and day are zero-padded. For example,
                // getMonth() 2 and getDay() 7 give "-03-07", the yyyy-MM-dd form that
                // loadTodayDispatch compares with date().
                String month = (selectedDate.getMonth() + 1) < 10 ? "0" + (selectedDate.getMonth() + 1) : "" + (selectedDate.getMonth() + 1);
                String day = (selectedDate.getDay()) < 10 ? "0" + (selectedDate.getDay()) : "" + (selectedDate.getDay());
                String date_select = (selectedDate.getYear()) + "-" + month + "-" + day;
                //hash日期排序
                selected_arry.put(selectedDate.hashCode(), date_select);
            }

            LinkedList<Object> selected_linkedList = new LinkedList<Object>(selected_arry.values());
            for (Object date_select : selected_linkedList) {
                loadTodayDispatch(date_select.toString(), keyWord);
            }
        } else {
            // With nothing selected the list stays empty.
            expAdapter.removeAll();
            expAdapter.notifyDataSetChanged();
        }
    }

    public void loadTodayDispatch(String date_select, String keyWord) {
        try {
            GroupDispatchDateItem dateItem = new GroupDispatchDateItem(date_select);
            List<dispatch> data = null;
            // There are two query forms. Without a keyword only the date filters the rows. With
            // one, the keyword is bound as a parameter with % on both sides, so it matches
            // anywhere in the store name.
            if (TextUtils.isEmpty(keyWord)) {
                data = DataSupport.where(" dispatch_is_del = 0 and date(dispatch_arrival_date) = " +
                        "'" + date_select + "' ORDER BY dispatch_arrival_date ASC").find(dispatch.class);
            } else {
                data = DataSupport.where(" dispatch_is_del = 0 and date(dispatch_arrival_date) = " +
                        "'" + date_select + "' AND d_appointment_store_name like ? ORDER BY dispatch_arrival_date ASC",
                        "%" + keyWord + "%").find(dispatch.class);
            }
            // A date with no rows adds no group and returns before the notify and expand steps, so
            // empty dates never get a header.
            if (data == null || data.size() == 0) {
                return;
            }
            List<TodayDispatchItem> itemList = new ArrayList<>();
            for (dispatch dispatch_new : data) {
                //資料正則化
                try {
                    int dispatch_id = dispatch_new.getDispatch_id();
                    int d_dispatch_store_id = dispatch_new.getD_dispatch_store_id();
                    String d_appointment_store_name = dispatch_new.getD_appointment_store_name();
                    String dispatch_arrival_date = dispatch_new.getDispatch_arrival_date();
                    String d_appointment_store_address = dispatch_new.getD_appointment_store_address();

                    itemList.add(new TodayDispatchItem(dispatch_id, d_dispatch_store_id, d_appointment_store_name,
                            dispatch_arrival_date, d_appointment_store_address));

                } catch (Exception e) {
                    // A row whose getters throw is logged and left out, while the rest of that
                    // day's rows are kept.
                    DebugUtil.d(TAG, e.toString());
                }
            }

            //把Child加到group當中
            dateItem.setItemList(itemList);
            groupDateItemList.add(dateItem);
        } catch (Exception e) {
            DebugUtil.d(TAG, e.toString());
        }
        // This runs after each date is loaded, so every group present so far, earlier ones
        // included, is expanded again.
        expAdapter.notifyDataSetChanged();

        // 依據當天拜訪的群組數量，將其展開
        for (int i = 0; i < expAdapter.getGroupCount(); i++) {
            expGroupTask.expandGroup(i);
        }
    }

    @OnClick(R.id.btnFinishDispatchList)
    public void gotoFinishDispatchList() {
        // The template is filled with the user id, company name and today's date, in that order.
        // The page always covers today, whatever dates are selected on the calendar.
        String url = String.format(ApiUtils.GET_DISPATCH_WEBLIST, user_id, com_ename, DateUtils.getDate());
        Bundle mBundle = new Bundle();
        mBundle.putString("URL", url);
        mBundle.putString("name", "查看完成派工單");
        // The value 115 is passed as given to ActivityUtils.gotoActivity, together with the URL
        // and title bundle.
        ActivityUtils.gotoActivity(activity, 115, mBundle);
    }

    @OnClick(R.id.IVArrow)
    public void onViewClicked() {

        // 切換週、月行事曆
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

    @OnClick(R.id.btnDownload)
    public void downloadTask(View v) {
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");

        // User values are read again before the network check, so the zip request uses the latest
        // stored company and user.
        if (!checkNetworkStatus(this)) {
            showDialog(activity);
        } else {
            GetTaskZipAPI api = new GetTaskZipAPI(this, com_ename, user_id);
            api.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @OnClick(R.id.ivClear)
    public void onSearchClicked() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View searchView = inflater.inflate(R.layout.alart_edittext, null);
        EditText etInput = searchView.findViewById(R.id.etInput);
        // The field starts with the current keyword so the user can edit the active filter.
        etInput.setText(keyWord);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.public_search) + getString(R.string.channel_title2) + "、" + getString(R.string.store_title2))
                .setView(searchView)
                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText etInput = searchView.findViewById(R.id.etInput);
                        String etInputValue = etInput.getText().toString();
                        // The keyword is stored before the reload so the next dialog shows it. An
                        // empty entry removes the filter, because loadTodayDispatch treats empty
                        // text as no keyword.
                        keyWord = etInputValue;
                        setDispatchToListView(etInputValue);
                    }
                })
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves both the keyword and the list unchanged.
                        dialog.cancel();
                    }
                })
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back or home is handled here, not auto-repeats.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            // With any back-stack count other than exactly one, default handling applies. With
            // exactly one entry, the search is cleared, the selected dates are reloaded and that
            // entry is popped before returning false.
            if (getSupportFragmentManager().getBackStackEntryCount() != 1) {
                return super.onKeyDown(keyCode, event);
            } else {
                keyWord = "";
                setDispatchToListView("");
                fm.popBackStack();
                return false;
            }
        }
        // Other keys return false without calling super, so they get no default handling from this
        // activity.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // The dialog is dismissed before super.onDestroy so it is not left attached to a
            // window that is going away. Any exception is caught so that destruction still goes
            // on.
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

        if (companyStyle != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // nothing here catches that. Each style value must therefore be a valid color string.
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

            // The two buttons are styled through different base-class helpers: download through
            // setMainCusBtn and finish-list through setCusBtn.
            setMainCusBtn(btnDownload);
            setCusBtn(btnFinishDispatchList);
        }
    }

}
