/*
 * Shows one customer task from the local database and drives it to completion. loadContent fills
 * the header and taskContentAdapter, and in dispatch mode also fills the shared Bundle b for an
 * embedded child fragment. loadProc then builds the add/remove picker, and editProc writes the
 * user's changes and calls onResume to rebuild everything. Tapping an item opens the screen for
 * its matter type. The confirm flow runs chkTaskDone, which records each item's status and
 * collects unfinished names in NameBuilder, before uploadTaskAPI marks the task finished and
 * syncs. Company config switches decide which controls appear and which branch each step takes.
 */
package com.norvavo.salesking.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiButtonSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.BAActivity;
import com.norvavo.salesking.activity.BaseActivity;
import com.norvavo.salesking.activity.ExpirationActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PurchaseOrderActivity;
import com.norvavo.salesking.activity.RecoderActivity;
import com.norvavo.salesking.activity.ShelvesActivity;
import com.norvavo.salesking.activity.SurveyActivity;
import com.norvavo.salesking.adapter.TaskContentAdapter;
import com.norvavo.salesking.api.Interface.MapInterface;
import com.norvavo.salesking.api.SetReadTaskAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.channel;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.commodity_answer;
import com.norvavo.salesking.database.table.dispatch_order;
import com.norvavo.salesking.database.table.monitor_log;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.survey_question;
import com.norvavo.salesking.database.table.survey_question_options;
import com.norvavo.salesking.database.table.survey_secret_record_file;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_file;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.dialog.AvmDialog;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.TimeMarkDialog;
import com.norvavo.salesking.pojo.TaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CheatUtil;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.PhotoSelectUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/**
 * Relies on members it inherits rather than declares, among them view, fm, activity, res,
 * mTracker, calendar, checkNetworkStatus, setCusBtn, checkString and the storage and memory probes
 * used before recording.
 */
public class Fragment_CustomerTaskContent extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so every method that touches these views must run
     * after that call. Visibility is written from several places: loadContent, loadTimeMark and
     * checkDate can each override what another one set, and the last writer wins.
     */
    @BindView(R.id.ivTimeMark)
    ImageView ivTimeMark;
    @BindView(R.id.tvTaskReminder)
    TextView tvTaskReminder;
    @BindView(R.id.btnConfirmDone)
    CustomButton btnConfirmDone;
    @BindView(R.id.btnEditTaskList)
    CustomButton btnEditTaskList;
    @BindView(R.id.lvTaskContent)
    ListView lvTaskContent;
    @BindView(R.id.tvTaskVendor)
    TextView tvTaskVendor;
    @BindView(R.id.tvTaskTag)
    TextView tvTaskTag;
    @BindView(R.id.tvTaskPerson)
    TextView tvTaskPerson;
    @BindView(R.id.tvTaskPhone)
    TextView tvTaskPhone;
    @BindView(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    /**
     * Picker of the task's matters. loadProc gives it the option lists, and editProc receives what
     * the user chose and hands that list back through updateItems.
     */
    @BindView(R.id.openProcDatasDialog)
    MultiButtonSearch openProcDatasDialog;
    /**
     * Header line showing either startDate~EndDate or the start date and time. tvMsg2 below it
     * holds the task title, which the file-download branch of onCall reads back as task_name.
     */
    @BindView(R.id.tvText1)
    TextView tvMsg1;
    @BindView(R.id.tvText2)
    TextView tvMsg2;
    @BindView(R.id.ivDownloadFile)
    ImageView ivDownloadFile;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    /**
     * Holds one TaskContentItem per process-detail row of the task. onResume empties and refills
     * it, loadProc scans it to mark which picker options already exist, and chkTaskDone walks it
     * to grade each item.
     */
    private TaskContentAdapter taskContentAdapter;
    private CompanyStyle companyStyle;
    @BindView(R.id.llTaskContentDown)
    LinearLayout llTaskContentDown;
    @BindView(R.id.llTaskBtn)
    LinearLayout llTaskBtn;
    @BindView(R.id.llCustomerContentBg)
    LinearLayout llCustomerContentBg;

    /**
     * loadContent is the only place that shows this. It is hidden whenever the task is finished,
     * locked, not editable, in dispatch mode, or time-marked as closed.
     */
    @BindView(R.id.EditTask)
    FrameLayout EditTask;
    @BindView(R.id.flTaskCustomerView)
    FrameLayout flTaskCustomerView;

    /**
     * Dispatch-mode controls. loadContent shows them only when com_task_stop_switch is on, task
     * editing is enabled and the task is not locked; in every other case it hides them.
     */
    @BindView(R.id.llwcar)
    LinearLayout llwcar;
    @BindView(R.id.btnWcarStopTripTask)
    CustomButton btnWcarStopTripTask;
    @BindView(R.id.btnWcarStopService)
    CustomButton btnWcarStopService;
    @BindView(R.id.llWcarGetOff)
    LinearLayout llWcarGetOff;
    @BindView(R.id.btrnWcarGetOffService)
    CustomButton btrnWcarGetOffService;
    @BindView(R.id.btrnWcarCompleteService)
    CustomButton btrnWcarCompleteService;

    public CompanyConfig companyConfig;
    private UserInfo userInfo;
    /**
     * Names the photo folder in two places: PhotoManagerActivity receives it as PHOTO_TYPE, and
     * clearPhotoLimitForTaskImage builds DCIM paths from it. Both uses must keep the same value.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_TASK";
    final String TAG = Fragment_CustomerTaskContent.class.getName();
    /**
     * listArray and closeArray are filled in the same order with separate but equal objects.
     * closeArray keeps the state found at load time, while listArray is the list handed to the
     * picker. editProc tells a new tick from an old one by comparing index i of the chosen items
     * with index i of closeArray, so filling or reordering one list without the other breaks that
     * pairing.
     */
    private final List<KeyPairBoolData> listArray = new ArrayList<>();
    /**
     * Collects the names of unfinished items, one per line, during chkTaskDone. The confirm
     * handler empties it first and then tests its length to choose between a warning and
     * completion.
     */
    StringBuilder NameBuilder = new StringBuilder();
    /**
     * surv_id is overwritten for every process-detail row in loadContent and ends with the last
     * row's value. com_ename and user_id are refreshed in onResume. EndDate comes from the task
     * form and counts as absent when it is empty or the text null.
     */
    String surv_id, com_ename = "", user_id = "", EndDate = "";
    private List<KeyPairBoolData> closeArray = new ArrayList<>();
    /**
     * Form state for the open task. Its TaskId string keys most updates in uploadTaskAPI and the
     * dispatch handlers. Its task_is_success value "1" marks the task finished, which hides
     * editing controls and switches item screens to their finished variants.
     */
    private FormUtil.TaskForm TaskForm;
    /**
     * TaskId stays 0 when the form has no id. task_proc_id and ch_store_id take the values of the
     * last content row read by loadContent; editProc uses task_proc_id for new rows and
     * taskCheckin uses ch_store_id. surveyRequiredType starts at 1 and keeps the value of the last
     * survey checked, because chkTaskDone only reassigns it.
     */
    private int TaskId = 0, task_proc_id = 0, ch_store_id = 0, surveyRequiredType = 1;
    /**
     * One Bundle shared by the child fragment and every screen opened through FragmentUtils. Keys
     * accumulate across calls, so a later screen also sees earlier keys. A put under an existing
     * key replaces the old value even when the type differs, as with task_id stored as a String in
     * loadContent and as an int in onCall.
     */
    private Bundle b = new Bundle();
    private boolean isPhotoLimitSwitch = false;
    private boolean doFutureTaskSwitch = false;
    private TimeWork TimeWorkConfig;
    /**
     * Dispatch orders of the task, loaded once in onCreateView. Only the first entry is used. In
     * checkaltitude its arrival coordinates decide whether the complete-service button is enabled,
     * and the get-off handler writes them both here and to the database.
     */
    private List<dispatch_order> dispatchCheckList;
    private MemberLogin memberLogin;

    /**
     * Used as the bundle key for the task id and also passed as an argument to
     * WorkUtils.InsertWork.
     */
    protected static final String mTaskId = "task_id";
    protected static final String mTaskIsSuccess = "task_is_success";

    public Fragment_CustomerTaskContent() {
    }

    /**
     * Order matters here. The config objects and TaskId must exist before anything reads them, and
     * the adapter must exist before loadContent adds to it. In dispatch mode loadContent runs
     * before the child fragment is added, so Bundle b already holds the task fields. Outside
     * dispatch mode the first load happens in onResume instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_customertaskcontent, container, false);
        ButterKnife.bind(this, view);

        mTracker.setScreenName(getString(R.string.today_task) + " - 工作項目");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        companyStyle = new CompanyStyle(getActivity());
        userInfo = new UserInfo(getActivity());
        companyConfig = new CompanyConfig(getActivity());
        TimeWorkConfig = new TimeWork(getActivity());
        memberLogin = new MemberLogin(getActivity());
        TaskForm = new FormUtil(getActivity()).getTaskForm();
        // Without a TaskId in the form, TaskId stays 0 and EndDate stays empty, so every later
        // query runs against task_id 0.
        if (null != TaskForm.TaskId) {
            TaskId = Integer.parseInt(TaskForm.TaskId);
            EndDate = TaskForm.TaskEndDate;
        }

        // Removes every row of survey_answer_image_CP, not only this task's, each time the view is
        // created.
        SQLActions.deleteAll(survey_answer_image_CP.class);
        changeComStyle();

        if (companyConfig.getConfigInt("com_work_switch") == 1 || companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            ivTimeMark.setVisibility(View.VISIBLE);
            // Writes a work entry with code 1000 when either switch is on. uploadTaskAPI writes
            // the matching entry with code 1001 at completion, but only under com_work_switch.
            WorkUtils.InsertWork(0, "1000", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), mTaskId, TaskId, "");
        }

        //進到點顯示滑動功能
        if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
            llTaskContentDown.setVisibility(View.VISIBLE);
            btnConfirmDone.setVisibility(View.GONE);

            btnWcarStopTripTask.setText(R.string.stop_trip);
            btnWcarStopService.setText(R.string.stop_service);
            btrnWcarCompleteService.setText(R.string.complete_service);
            // Starts with the not-off label. checkaltitude replaces it once the first dispatch
            // order has arrival coordinates.
            btrnWcarGetOffService.setText("乘客\n未下車");

            //檢查下車
            dispatchCheckList = DataSupport.where(" task_id = " + TaskId).find(dispatch_order.class);
            checkaltitude();

        }


        taskContentAdapter = new TaskContentAdapter(getActivity(), fm);
        //進點走flTaskCustomerView
        if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
            // Skips the child transaction while the activity is finishing or destroyed.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, so this transaction is not restored from saved state.
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                // Fills Bundle b before setArguments, so the child fragment gets the task,
                // passenger, level, amount and address fields.
                loadContent(TaskId);
                Fragment_CustomerTaskDataExpand fragment_customerTaskDataExpand = new Fragment_CustomerTaskDataExpand();
                fragment_customerTaskDataExpand.setArguments(b);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.flTaskCustomerView, fragment_customerTaskDataExpand, "Fragment_CustomerTaskDataExpand");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        return view;
    }

    /**
     * Acts as the refresh for the whole screen: editProc, insertRecord and the AVM dialog
     * callbacks all call it directly. Each run re-checks the time-mark lock, rebuilds the item
     * list from the database, and marks the task read. The local update always happens; the server
     * call happens only when online and TaskId is positive.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppUtils.hideKeyboard(getActivity());
        loadTimeMark();
        if (null != taskContentAdapter) {
            // Emptying first keeps repeated resumes from stacking a second copy of every item.
            taskContentAdapter.removeAll();
            taskContentAdapter.notifyDataSetChanged();
            loadContent(TaskId);
        }
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");

        //Set read
        task task = new task();
        task.setTask_is_read(1);
        // The new task instance carries only task_is_read, so the update changes that column for
        // rows of this task and leaves the others as they are.
        task.updateAll("task_id = ?", String.valueOf(TaskId));
        if (checkNetworkStatus(getActivity()) && TaskId > 0) {
            SetReadTaskAPI t = new SetReadTaskAPI(getActivity(), com_ename, user_id, TaskId);
            t.execute();
        }

    }

    /**
     * Locks time marking and editing once this task has an undeleted AVM record with an end time,
     * but only when com_work_task_avm_time_switch is on. The query asks for at most one row, so
     * any non-empty result triggers the lock. loadContent calls this after its own visibility
     * changes, so the lock wins over them.
     */
    private void loadTimeMark() {
        if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1 && SQLActions.selectAvmTimeManager(String.format("task_id"),
                String.format("task_id = ? AND avm_time_is_del = 0 AND avm_end_time != '' ORDER BY avm_time_edited_date DESC LIMIT 1"), String.valueOf(TaskId)).size() > 0) {
            //已經打過卡就把時間標記鎖住且以後也無法打卡
            ivTimeMark.setVisibility(View.GONE);
            EditTask.setVisibility(View.GONE);
            btnEditTaskList.setVisibility(View.GONE);
            openProcDatasDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the task header and its items for one task id; the parameter shadows the field of the
     * same name. With several header rows, each row overwrites the text views and the task_proc_id
     * and ch_store_id fields. The last row therefore decides which process details are listed
     * afterwards.
     */
    private void loadContent(int TaskId) {


        //檢查是否有附加檔案
        List<task_file> task_file = SQLActions.selectTaskFile("*",
                "task_id = ? AND task_file_is_del = 0 ", String.valueOf(TaskId));

        // Shows the download icon only when at least one undeleted file row exists for the task.
        if (task_file != null && task_file.size() > 0) {
            ivDownloadFile.setVisibility(View.VISIBLE);
        } else {
            ivDownloadFile.setVisibility(View.GONE);
        }


        Cursor dataCur = DBActions.getCustomerContent(TaskId);
        if (null != dataCur && dataCur.getCount() > 0) {

            if (dataCur.moveToFirst()) {
                do {
                    try {
                        String startDate = dataCur.getString(dataCur.getColumnIndex("task_str_date"));
                        String startTime = dataCur.getString(dataCur.getColumnIndex("task_str_time"));
                        String title = dataCur.getString(dataCur.getColumnIndex("task_title"));
                        String ch_name = dataCur.getString(dataCur.getColumnIndex("ch_name"));
                        String ch_store_name = dataCur.getString(dataCur.getColumnIndex("ch_store_name"));
                        String cust_name = dataCur.getString(dataCur.getColumnIndex("cust_name"));
                        String cust_phone = dataCur.getString(dataCur.getColumnIndex("cust_phone"));
                        String task_tag = dataCur.getString(dataCur.getColumnIndex("task_tag_id"));
                        String task_note = dataCur.getString(dataCur.getColumnIndex("task_note"));
                        String ch_store_address = dataCur.getString(dataCur.getColumnIndex("ch_store_address"));
                        ch_store_id = dataCur.getInt(dataCur.getColumnIndex("ch_store_id"));


                        // Only dispatch mode fills the bundle for the child fragment. The raw
                        // column values are used here, before the null fallbacks applied to the
                        // header below.
                        if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {


                        //Bundle
                        b.putString(mTaskId, String.valueOf(TaskId));
                            b.putString("task_title", ch_name + " " + ch_store_name);
                            b.putString("cust_name", cust_name);
                            b.putString("ch_store_address", ch_store_address);
                        b.putString("cust_phone", cust_phone);
                        b.putString("task_note", task_note);
                        b.putString("task_tag", checkString(parseTaskTag(task_tag)));
                        b.putString("user_id", dataCur.getString(dataCur.getColumnIndex("task.user_id")));
                        b.putString("member_level_name", dataCur.getString(dataCur.getColumnIndex("dispatch_order.member_level_name")));
                        b.putString("cms_level_name", dataCur.getString(dataCur.getColumnIndex("dispatch_order.cms_level_name")));
                        b.putString("disability_level_name", dataCur.getString(dataCur.getColumnIndex("dispatch_order.disability_level_name")));
                        b.putString("serve_amount", dataCur.getString(dataCur.getColumnIndex("dispatch_order.serve_amount")));
                        // Joins zip, county, city and street with no separator. The arrival
                        // address on the next line joins county, city and street the same way.
                        b.putString("boarding_address", dataCur.getString(dataCur.getColumnIndex("start_address_zip")) + dataCur.getString(dataCur.getColumnIndex("start_address_county")) + dataCur.getString(dataCur.getColumnIndex("start_address_city")) + dataCur.getString(dataCur.getColumnIndex("start_address_street")));
                        b.putString("address", dataCur.getString(dataCur.getColumnIndex("dispatch_order.arrival_address_county")) + dataCur.getString(dataCur.getColumnIndex("dispatch_order.arrival_address_city")) + dataCur.getString(dataCur.getColumnIndex("dispatch_order.arrival_address_street")));
                        b.putString("vehicle_number", dataCur.getString(dataCur.getColumnIndex("dispatch_order.vehicle_number")));

                    }
                        // EndDate is the form value, not a cursor column. For a start date A and
                        // EndDate B the header reads A~B. With EndDate empty or the text null it
                        // reads the start date followed by the start time.
                        if ((!EndDate.equals("")) && (!EndDate.equals("null"))) {
                            tvMsg1.setText(startDate + "~" + EndDate);
                        } else {
                            tvMsg1.setText(startDate + " " + startTime);
                        }

                        // Null names fall back to the no-data string for the header only; the
                        // bundle already holds the raw values.
                        if (null == ch_name) {
                            ch_name = getActivity().getString(R.string.public_no_data);
                        }
                        if (null == ch_store_name) {
                            ch_store_name = getActivity().getString(R.string.public_no_data);
                        }
                        // May hide the action buttons and disable the item list when the task
                        // starts after today.
                        checkDate(startDate);
                        tvMsg2.setText(title);
                        tvTaskVendor.setText(ch_name + " " + ch_store_name);
                        tvTaskPerson.setText(checkString(cust_name));
                        tvStoreAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        //取消地址顯示
                        if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
                            // In dispatch mode the address is blanked. This also makes
                            // onstoreAddressClicked do nothing, because it skips empty text.
                            tvStoreAddress.setText(checkString(""));
                        } else {
                            tvStoreAddress.setText(checkString(ch_store_address));
                        }
                        // The phone text set here is what onCall reads back and dials.
                        tvTaskPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tvTaskPhone.setText(checkString(cust_phone));
                        tvTaskReminder.setText(checkString(task_note));
                        tvTaskTag.setText(checkString(parseTaskTag(task_tag)));

                        // Read per row; the last row's value is the one the process-detail query
                        // below uses.
                        task_proc_id = dataCur.getInt(dataCur.getColumnIndex("task_proc_id"));

                        // A finished task hides the confirm, editing and time-mark controls. The
                        // item list stays enabled, so finished variants of the item screens can
                        // still be opened.
                        if (TaskForm.task_is_success.equals("1")) {
                            btnConfirmDone.setVisibility(View.GONE);
                            EditTask.setVisibility(View.GONE);
                            ivTimeMark.setVisibility(View.GONE);

                            btnEditTaskList.setVisibility(View.GONE);
                            openProcDatasDialog.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        // A failure in one row, such as a missing column, is only logged, and the
                        // loop continues with the next row.
                        DebugUtil.d(TAG, e.toString());
                    }
                } while (dataCur.moveToNext());

                dataCur.close();
            }

            // Each process-detail row becomes one TaskContentItem. Integer columns are read with
            // getInt and turned into strings, while the other ids go through emptyIfNull. Every
            // item takes the form's success flag rather than a per-row value.
            Cursor procDetailCur = DBActions.getTaskProcessDetail(String.valueOf(task_proc_id));
            if (null != procDetailCur) {
                do {
                    try {
                        String task_matter_id = StringUtils.emptyIfNull(String.valueOf(procDetailCur.getInt(procDetailCur.getColumnIndex("task_matter_id"))));
                        String task_matter_type_id = StringUtils.emptyIfNull(String.valueOf(procDetailCur.getInt(procDetailCur.getColumnIndex("task_matter_type_id"))));
                        surv_id = StringUtils.emptyIfNull(procDetailCur.getString(procDetailCur.getColumnIndex("surv_id")));
                        String surv_name = StringUtils.emptyIfNull(procDetailCur.getString(procDetailCur.getColumnIndex("surv_name")));
                        String task_proc_det_id = StringUtils.emptyIfNull(procDetailCur.getString(procDetailCur.getColumnIndex("task_proc_det_id")));
                        String purchase_order_id = StringUtils.emptyIfNull(procDetailCur.getString(procDetailCur.getColumnIndex("purchase_order_id")));
                        String purchase_order_app_name = StringUtils.emptyIfNull(procDetailCur.getString(procDetailCur.getColumnIndex("purchase_order_app_name")));
                        String is_success = TaskForm.task_is_success;

                        TaskContentItem item = new TaskContentItem(String.valueOf(TaskId), task_matter_id, task_matter_type_id, task_proc_det_id, surv_id, surv_name, is_success, purchase_order_id, purchase_order_app_name);
                        taskContentAdapter.add(item);
                    } catch (Exception e) {
                        DebugUtil.d(TAG, e.toString());
                    }
                } while (procDetailCur.moveToNext());

                procDetailCur.close();

                // The adapter is attached only when the detail cursor exists.
                lvTaskContent.setAdapter(taskContentAdapter);
                taskContentAdapter.notifyDataSetChanged();
            }
        }

        //不能編輯工作單
        if (companyConfig.getConfigInt("com_edit_task_switch") == 0) {
            // Editing rules, checked in order. With com_edit_task_switch off, all editing and
            // dispatch controls are hidden. With it on, a locked task (uploadTaskAPI sets
            // task_is_lock to 1 at completion) hides them too. Otherwise they are shown, in the
            // dispatch variant when com_task_stop_switch is on, and only then are the picker
            // options built and the time-mark lock applied.
            EditTask.setVisibility(View.GONE);
            btnEditTaskList.setVisibility(View.GONE);
            openProcDatasDialog.setVisibility(View.GONE);
            btnWcarStopService.setVisibility(View.GONE);
            btnWcarStopTripTask.setVisibility(View.GONE);
            llwcar.setVisibility(View.GONE);
            llWcarGetOff.setVisibility(View.GONE);
        } else {
            List<task> taskLockList = DataSupport.where("task_id = " + TaskId + " AND task_is_lock = 1 ").find(task.class);

            if (taskLockList != null && taskLockList.size() > 0) {
                EditTask.setVisibility(View.GONE);
                btnEditTaskList.setVisibility(View.GONE);
                openProcDatasDialog.setVisibility(View.GONE);
                btnWcarStopService.setVisibility(View.GONE);
                btnWcarStopTripTask.setVisibility(View.GONE);
                llwcar.setVisibility(View.GONE);
                llWcarGetOff.setVisibility(View.GONE);
            } else {
                EditTask.setVisibility(View.VISIBLE);
                openProcDatasDialog.setVisibility(View.VISIBLE);
                //進點判斷
                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
                    EditTask.setVisibility(View.GONE);
                    btnEditTaskList.setVisibility(View.GONE);
                    btnConfirmDone.setVisibility(View.GONE);
                    btnWcarStopService.setVisibility(View.VISIBLE);
                    btnWcarStopTripTask.setVisibility(View.VISIBLE);
                    btrnWcarCompleteService.setVisibility(View.VISIBLE);
                    llwcar.setVisibility(View.VISIBLE);
                    llWcarGetOff.setVisibility(View.VISIBLE);
                } else {
                    btnEditTaskList.setVisibility(View.VISIBLE);
                }

                loadProc();
                loadTimeMark();
            }
        }

    }

    /**
     * Builds the picker's option lists from the custom process matters. Matter type 4 expands into
     * one option per survey returned for today, and type 10 into one per purchase order for today.
     * Every other type gives one option named after the matter. Each option is created twice, once
     * for each list, and then both copies are marked against the items already in the adapter.
     */
    private void loadProc() {

        Cursor dataCur = DBActions.selectTaskProcessCustom();

        if (null != dataCur && dataCur.getCount() > 0) {
            try {

                // Cleared before refilling, because loadProc runs on every reload of an unlocked
                // task.
                listArray.clear();
                closeArray.clear();
                if (dataCur.moveToFirst()) {
                    do {
                        String task_matter_name = dataCur.getString(dataCur.getColumnIndex("task_matter_name"));
                        String task_matter_id = dataCur.getString(dataCur.getColumnIndex("task_matter_id"));
                        int matter_type_id = dataCur.getInt(dataCur.getColumnIndex("task_matter_type_id"));

                        //Add surveyName
                        if (matter_type_id == 4) {
                            // Today's date is formatted as yyyy-MM-dd from the device clock; the
                            // quotes around the dashes keep them literal.
                            Cursor cursor = DBActions.selectTaskSurvey(new SimpleDateFormat("yyyy'-'MM'-'dd")
                                    .format(Calendar.getInstance().getTime()));
                            if (null != cursor && cursor.getCount() > 0) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        String surv_name = cursor.getString(cursor.getColumnIndex("surv_name"));
                                        int surv_id = cursor.getInt(cursor.getColumnIndex("surv_id"));
                                        KeyPairBoolData h = new KeyPairBoolData(surv_name, Integer.valueOf(task_matter_id), matter_type_id, false, false, "");
                                        h.setSurvId(surv_id);
                                        listArray.add(h);
                                        KeyPairBoolData c = new KeyPairBoolData(surv_name, Integer.valueOf(task_matter_id), matter_type_id, false, false, "");
                                        c.setSurvId(surv_id);
                                        closeArray.add(c);
                                    } while (cursor.moveToNext());

                                    cursor.close();
                                }
                            }
                        } else if (matter_type_id == 10) {
                            Cursor cursor = DBActions.selectTaskPurchaseOrder(new SimpleDateFormat("yyyy'-'MM'-'dd")
                                    .format(Calendar.getInstance().getTime()));
                            if (null != cursor && cursor.getCount() > 0) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        String purchase_order_app_name = cursor.getString(cursor.getColumnIndex("purchase_order_app_name"));
                                        int purchase_order_id = cursor.getInt(cursor.getColumnIndex("purchase_order_id"));
                                        KeyPairBoolData h = new KeyPairBoolData(purchase_order_app_name, Integer.valueOf(task_matter_id), matter_type_id, false, false, "");
                                        h.setPurchaseOrderId(purchase_order_id);
                                        listArray.add(h);
                                        KeyPairBoolData c = new KeyPairBoolData(purchase_order_app_name, Integer.valueOf(task_matter_id), matter_type_id, false, false, "");
                                        c.setPurchaseOrderId(purchase_order_id);
                                        closeArray.add(c);
                                    } while (cursor.moveToNext());

                                    cursor.close();
                                }
                            }
                        } else {
                            KeyPairBoolData h = new KeyPairBoolData(task_matter_name, Integer.valueOf(task_matter_id), matter_type_id, false, false, "");
                            listArray.add(h);
                            KeyPairBoolData c = new KeyPairBoolData(task_matter_name, Integer.valueOf(task_matter_id), matter_type_id, false, false, "");
                            closeArray.add(c);
                        }

                    } while (dataCur.moveToNext());

                    dataCur.close();
                }

            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }

        // With no options at all, setItems is not called and the picker is left as it was.
        if (listArray.size() == 0) {
            return;
        }
        // Marks each option that already exists as an item. Type 4 needs matching survey ids, type
        // 10 matching purchase order ids, and any other type matches the first item of the same
        // type. A match selects both copies, stores that item's detail id and stops the scan.
        // Example: options checkin, survey 7 and survey 9, against items checkin with detail 31
        // and survey 9 with detail 35. Checkin is selected with 31, survey 7 stays unselected, and
        // survey 9 is selected with 35.
        for (int i = 0; i < listArray.size(); i++) {

            int task_matter_type_id = listArray.get(i).getTask_matter_type_id();

            int surv_id = listArray.get(i).getSurvId();

            //purchase_order

            int purchase_order_id = listArray.get(i).getPurchaseOrderId();
            //purchase_order

            if (null != taskContentAdapter) {
                for (int ii = 0; ii < taskContentAdapter.getCount(); ii++) {
                    TaskContentItem item = (TaskContentItem) taskContentAdapter.getItem(ii);
                    if (task_matter_type_id == Integer.parseInt(item.getTaskMatterTypeId().trim())) {
                        if (item.getTaskMatterTypeId().trim().equals("4") || item.getTaskMatterTypeId().trim().equals("10")) {
                            if (null != item.getTaskMatterTypeId()) {
                                if (null != StringUtils.nullIfEmpty(item.getSurvId()) || null != StringUtils.nullIfEmpty(item.getPurchaseOrderId())) {
                                    if (Integer.parseInt(item.getTaskMatterTypeId().trim()) == 4) {
                                        if (surv_id == Integer.parseInt(item.getSurvId().trim())) {
                                            listArray.get(i).setSelected(true);
                                            closeArray.get(i).setSelected(true);

                                            listArray.get(i).setTask_proc_det_id(item.getProcDetId());
                                            closeArray.get(i).setTask_proc_det_id(item.getProcDetId());
                                            break;
                                        }
                                    } else if (Integer.parseInt(item.getTaskMatterTypeId().trim()) == 10) {
                                        if (purchase_order_id == Integer.parseInt(item.getPurchaseOrderId().trim())) {
                                            listArray.get(i).setSelected(true);
                                            closeArray.get(i).setSelected(true);

                                            listArray.get(i).setTask_proc_det_id(item.getProcDetId());
                                            closeArray.get(i).setTask_proc_det_id(item.getProcDetId());
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            listArray.get(i).setSelected(true);
                            closeArray.get(i).setSelected(true);

                            listArray.get(i).setTask_proc_det_id(item.getProcDetId());
                            closeArray.get(i).setTask_proc_det_id(item.getProcDetId());
                            break;
                        }
                    } else {
                        // Only when the last item has a different type is the option set
                        // unselected and given that item's detail id. An option whose type matched
                        // but whose id did not keeps its initial values.
                        if (ii == taskContentAdapter.getCount() - 1) {
                            listArray.get(i).setSelected(false);
                            closeArray.get(i).setSelected(false);

                            listArray.get(i).setTask_proc_det_id(item.getProcDetId());
                            closeArray.get(i).setTask_proc_det_id(item.getProcDetId());
                        }
                    }
                }
            }
        }

        //edit task matter required
        String matter_required = companyConfig.getConfig("com_task_matter_required");
        // The setting is a comma-separated list of matter type ids, and empty entries are skipped.
        // For example, 1,,4 checks types 1 and 4 against the options.
        boolean disable = false;
        if (null != matter_required && !matter_required.equals("") && !matter_required.equals("null")) {
            String[] taskStr = matter_required.split(",");
            for (int i = 0; i < taskStr.length; i++) {
                if (!taskStr[i].equals("")) {
                    int task_matter_type_id = Integer.parseInt(taskStr[i]);
                    for (int j = 0; j < listArray.size(); j++) {
                        if (listArray.get(j).getTask_matter_type_id() == task_matter_type_id) {
                            disable = true;
                        }
                    }
                }
            }
        }

        // The picker receives both lists. When the user confirms a choice, the listener passes the
        // chosen list to editProc.
        openProcDatasDialog.setItems(listArray, closeArray, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                editProc(items);
            }
        });

    }

    /**
     * Turns the picker result into database changes by comparing each chosen entry with the
     * closeArray entry at the same index. A newly ticked option gets a new process-detail row. An
     * option ticked at load and now unticked has its row soft-deleted and that matter's collected
     * data removed. Afterwards the picker is updated and onResume rebuilds the list and both
     * option arrays.
     */
    private void editProc(List<KeyPairBoolData> items) {

        for (int i = 0; i < items.size(); i++) {

            int task_matter_id = items.get(i).getTask_matter_id();
            int task_matter_type_id = items.get(i).getTask_matter_type_id();
            int surv_id = items.get(i).getSurvId();
            //purchase_order
            int purchase_order_id = items.get(i).getPurchaseOrderId();
            //purchase_order
            String task_proc_det_id = items.get(i).getTask_proc_det_id();

            if (items.get(i).isSelected()) {

                // Counts undeleted detail rows that already match this option's detail id, matter
                // id and type.
                int countSelected = SQLActions.selectTaskProcessDetail(String.format("task_matter_id"),
                        "task_proc_det_id = ? AND task_proc_det_is_del = 0 AND task_matter_id = ? AND task_matter_type_id = ?", task_proc_det_id, String.valueOf(task_matter_id), String.valueOf(task_matter_type_id)).size();

                // Together the two checks insert a row only when the option was not ticked at load
                // and no matching row exists; every other ticked option is left alone. Example:
                // unticked at load with count 0 inserts. Ticked at load with count 0 reaches the
                // continue, and ticked at load with a row present skips the block entirely.
                if (!closeArray.get(i).isSelected() || countSelected <= 0) {
                    if (closeArray.get(i).isSelected() || countSelected > 0) {
                        continue;
                    }
                    task_process_detail detail = new task_process_detail();

                    //Add surv
                    detail.setSurv_id(surv_id);
                    //purchase_order
                    detail.setPurchase_order_id(purchase_order_id);
                    //purchase_order

                    detail.setTask_isdone(0);
                    detail.setTask_matter_id(task_matter_id);
                    detail.setTask_matter_type_id(task_matter_type_id);
                    detail.setTask_proc_det_created_date(DateUtils.getDateTime());
                    detail.setTask_proc_det_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    detail.setTask_proc_det_edited_date(DateUtils.getDateTime());
                    detail.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    // The id comes from getMinTaskProcDetId. The row joins task_proc_id from
                    // loadContent, so it belongs to the same process as the listed items, and
                    // upload 0 marks it like the other rows this class writes.
                    detail.setTask_proc_det_id(DAOFactory.getTaskModel().getMinTaskProcDetId());
                    detail.setTask_proc_det_is_del(0);
                    detail.setTask_proc_id(task_proc_id);
                    detail.setUpload("0");
                    detail.save();
                    DebugUtil.d("SQL", "detail.save()");
                }
            } else {
                // Only options that were ticked at load are removed; unticking something that was
                // never saved does nothing.
                if (closeArray.get(i).isSelected()) {
                    //刪除
                    task_process_detail detail = new task_process_detail();

                    detail.setTask_proc_det_edited_date(DateUtils.getDateTime());
                    detail.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    detail.setUpload("0");
                    detail.setTask_proc_det_is_del(1);
                    // The detail row is kept but flagged deleted and re-marked for upload. Only
                    // the collected data below is removed outright.
                    detail.updateAll("task_proc_det_id=?", task_proc_det_id);

                    switch (task_matter_type_id) {
                        case 1: {
                            //打卡
                            SQLActions.deleteAll(task_checkin.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 2: {
                            //單張拍照
                            Cursor cursor = DBActions.selectTaskImageByTaskProcDetId(task_proc_det_id);
                            if (null != cursor) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String imageUrl = cursor.getString(cursor.getColumnIndex("task_img_uri")).split("//")[1];
                                            File imageFile = new File(imageUrl);
                                            if (imageFile.exists())
                                                imageFile.delete();
                                        } while (cursor.moveToNext());
                                    }
                                } catch (SQLiteException e) {
                                    cursor.close();
                                } finally {
                                    cursor.close();
                                }
                            }
                            SQLActions.deleteAll(task_img.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 3: {
                            //回報
                            SQLActions.deleteAll(task_message.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 4: {
                            //問卷

                            List<survey_answer> surveyAnswers = DataSupport.where("task_proc_det_id = ?", task_proc_det_id).find(survey_answer.class);
                            // Each answer's file row and image rows are removed first, keyed by
                            // the answer's file id and answer id, and then the answers themselves.
                            for (int n = 0; n < surveyAnswers.size(); n++) {
                                SQLActions.deleteAll(survey_answer_file.class, "surv_ans_file_id=?", String.valueOf(surveyAnswers.get(n).getSurv_ans_file_id()));
                                SQLActions.deleteAll(survey_answer_image.class, "surv_ans_id=?", String.valueOf(surveyAnswers.get(n).getSurv_ans_id()));
                            }
                            SQLActions.deleteAll(survey_answer.class, "task_proc_det_id=?", task_proc_det_id);

                            break;
                        }
                        case 5: {
                            //多張拍照
                            Cursor cursor = DBActions.selectTaskImageByTaskProcDetId(task_proc_det_id);
                            if (null != cursor) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String imageUrl = cursor.getString(cursor.getColumnIndex("task_img_uri")).split("//")[1];
                                            File imageFile = new File(imageUrl);
                                            if (imageFile.exists())
                                                imageFile.delete();
                                        } while (cursor.moveToNext());
                                    }
                                } catch (SQLiteException e) {
                                    cursor.close();
                                } finally {
                                    cursor.close();
                                }
                            }
                            SQLActions.deleteAll(task_img.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 6: {
                            //鮮度調查
                            SQLActions.deleteAll(product_expiration.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 7: {
                            //錄音功能
                            Cursor cursor = DBActions.gerRecoderList(TaskId, Integer.parseInt(task_proc_det_id), 0);
                            // Recordings are found through the task and detail ids. Their files
                            // are deleted by stored path, and then their task_record rows are
                            // removed.
                            if (null != cursor) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String fileName = cursor.getString(cursor.getColumnIndex("task_record_uri"));
                                            File file = new File(fileName);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        } while (cursor.moveToNext());
                                    }
                                } catch (SQLiteException e) {
                                    cursor.close();
                                } finally {
                                    cursor.close();
                                }
                            }
                            SQLActions.deleteAll(task_record.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 8: {
                            //BA時間管理
                            SQLActions.deleteAll(task_ba_checkin.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 9: {
                            //排面調查
                            SQLActions.deleteAll(product_shelves.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                        case 10: {
                            //建議訂購單
                            SQLActions.deleteAll(commodity_answer.class, "task_proc_det_id=?", task_proc_det_id);
                            break;
                        }
                    }
                }
            }
        }
        // onResume reloads the adapter, and loadProc then rebuilds listArray and closeArray, so
        // the next edit compares against the state just saved.
        openProcDatasDialog.updateItems(items);
        onResume();
    }

    /**
     * 錄音點選
     */
    private void insertRecord(int type, String procDetId, String TaskId) {
        // Stores a recording row with an empty name and path and the given status, then refreshes
        // the screen. OnItemClick uses status 2 when storage or memory is too small. Year and
        // month come from the inherited calendar, with the month plus one because Calendar.MONTH
        // counts from zero (0 is stored as 1). user_id must already hold a numeric id set by
        // onResume.
        task_record record = new task_record();
        record.setTask_record_id(DAOFactory.getTaskRecordModel().getMinTaskRecordId());
        record.setTask_record_name("");
        record.setTask_id(Integer.parseInt(TaskId));
        record.setTask_proc_det_id(Integer.parseInt(procDetId));
        record.setTask_record_year(calendar.get(Calendar.YEAR) + "");
        record.setTask_record_month((calendar.get(Calendar.MONTH) + 1) + "");
        record.setTask_record_created_date(DateUtils.getDateTime());
        record.setTask_record_created_user(Integer.parseInt(user_id));
        record.setTask_record_edited_date(DateUtils.getDateTime());
        record.setTask_record_edited_user(Integer.parseInt(user_id));
        record.setTask_record_uri("");
        record.setTask_record_status(type);
        record.save();

        onResume();
    }

    /**
     * Opens the recorder for one item, passing isSuccess 1 for a finished task and 0 otherwise.
     */
    private void intentRecoder(String procDetId, String taskId, String name) {
        Intent intent = new Intent();
        intent.setClass(activity, RecoderActivity.class);
        intent.putExtra("task_proc_det_id", procDetId);
        intent.putExtra("task_id", Integer.parseInt(taskId));
        intent.putExtra("name", name);

        if (TaskForm.task_is_success.equals("1")) {
            intent.putExtra("isSuccess", 1);
        } else {
            intent.putExtra("isSuccess", 0);
        }
        startActivity(intent);
    }

    /**
     * Turns a comma-separated list of tag ids into tag names. Blank entries and ids with no
     * task_tag row are skipped, and a comma follows each found name unless its index is the last.
     * Example: 3,5 with both found gives A,B; with only 3 found it gives A followed by a comma.
     * Null, empty or null-text input gives an empty string.
     */
    private String parseTaskTag(String task_tag) {
        if (null != task_tag && !task_tag.equals("") && !task_tag.trim().equals("null")) {
            String[] task_tags = task_tag.split(",");
            StringBuffer stringBuffer = new StringBuffer("");

            for (int i = 0; i < task_tags.length; i++) {
                if (!task_tags[i].trim().equals("")) {
                    List<task_tag> l = DataSupport.where("task_tag_id=" + task_tags[i]).find(task_tag.class);
                    if (l.size() > 0) {
                        stringBuffer.append(l.get(0).getTask_tag_name());
                        if (i < task_tags.length - 1) {
                            stringBuffer.append(",");
                        }
                    }
                }
            }
            return stringBuffer.toString();
        }
        return "";
    }

    /**
     * 未來任務未開放時隱藏按鈕
     */
    private void checkDate(String startDate) {
        // Compares dates only, both parsed as yyyy-MM-dd. If the start date is after today and
        // com_future_task_switch is off, the action buttons and time mark are hidden and the item
        // list is disabled. A start of today or earlier changes nothing. Both strings must parse,
        // because their times are read after the try block.
        doFutureTaskSwitch = companyConfig.getConfigInt("com_future_task_switch") == 1;
        String currDate = DateUtils.getDate();
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        Date curr = null, action = null;
        try {
            curr = sdfInput.parse(currDate);
            action = sdfInput.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if ((curr.getTime() < action.getTime()) && !doFutureTaskSwitch) {
            llTaskBtn.setVisibility(View.GONE);
            lvTaskContent.setEnabled(false);
            ivTimeMark.setVisibility(View.GONE);
        }
    }

    /**
     * 按鈕沒做提示
     */
    private void notiAlert(String name) {
        // Shows the unfinished-items message followed by a blank line and the collected names.
        // Confirming only closes the dialog.
        AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.notify),
                activity.getResources().getString(R.string.notify_msg_task_undone) + "\n\n" + name, activity.getResources().getString(R.string.public_confirm), null, "", null);
    }

    /**
     * Handles the file icon, the phone number and the confirm button.
     */
    @OnClick({R.id.btnConfirmDone, R.id.ivDownloadFile, R.id.tvTaskPhone})
    public void onCall(View view) {

        switch (view.getId()) {
            case R.id.ivDownloadFile: {//點檔案連結
                String comename = userInfo.getUserInfo("com_ename");
                String user_id = userInfo.getUserInfo("user_id");
                // Puts task_id as an int. If loadContent stored a String under the same key, this
                // replaces it.
                b.putString("com_ename", comename);
                b.putString("user_id", user_id);
                b.putString("task_name", tvMsg2.getText().toString());
                b.putInt("task_id", TaskId);
                FragmentUtils.loadFragment(fm, b, FragmentUtils.TODAYTASK_DOWNLOADFILE);
                break;
            }
            case R.id.tvTaskPhone: {//點電話
                if (AppUtils.chkCallPhonePermission(getActivity())) {
                    String phoneNumber = tvTaskPhone.getText().toString();
                    // A number equal to the no-data text is not dialled.
                    if (phoneNumber.equals("無資料") | null == phoneNumber) {
                        return;
                    }
                    AppUtils.SystemDialog(activity, res.getString(R.string.notify), res.getString(R.string.notify_msg_call_phone) + phoneNumber,
                            res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_CALL dials immediately, so this branch runs only
                                    // after the call-phone permission check has passed.
                                    Uri callNumber = Uri.parse("tel:" + phoneNumber);
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, callNumber);
                                    startActivity(callIntent);
                                }
                            }, res.getString(R.string.public_cancel), null);
                } else {
                    boolean rationale = this.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);

                    if (rationale) {
                        // Request code PERMISSION_CALL_PHONE identifies the call-phone permission request. Without a
                        // rationale, the user is sent to the settings page instead.
                        this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, Comm.PERMISSION_CALL_PHONE);
                    } else {
                        showSettingPage(getString(R.string.please_allow_call_phone_permission));
                    }
                }
                break;
            }
            // Confirm flow. It clears NameBuilder, logs the tap, stops if there are no items, and
            // then lets chkTaskDone grade every item and fill NameBuilder. The branches below then
            // warn, open an AVM dialog, or run the completion sequence: an optional leave
            // check-in, the success flag, photo cleanup and uploadTaskAPI.
            case R.id.btnConfirmDone: {
                btnConfirmDone.setEnabled(true);
                NameBuilder.delete(0, NameBuilder.length());//清除字串
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel(getString(R.string.public_confirm)).setValue(1).build());

                if (null == taskContentAdapter || taskContentAdapter.getCount() == 0) {
                    return;
                }

                chkTaskDone();
                // With the AVM switch on, any unfinished item only produces a warning. Otherwise,
                // a chkAvmTimeId result of -1 (this task's own AVM record is still open) opens the
                // AVM dialog instead of finishing. Any other result continues to completion.
                if (companyConfig.getConfigInt("com_avm_status_switch") == 1) {
                    if (NameBuilder.length() > 0) {
                        notiAlert(NameBuilder.toString());
                    } else {
                        if (chkAvmTimeId() == -1) {
                            AvmDialog avmDialog = new AvmDialog(activity, TaskId, false, EndDate, new DialogCallBack() {
                                @Override
                                public void getId() {
                                    onResume();
                                }
                            });
                            avmDialog.showDialog();
                        } else {
                        // com_task_undone_finish_switch decides whether unfinished items may still
                        // be finished after a confirmation dialog.
                        if (companyConfig.getConfigInt("com_task_undone_finish_switch") == 1) {
                            if (NameBuilder.length() > 0) {
                                AppUtils.SystemDialog(activity, getString(R.string.notify), activity.getResources().getString(R.string.notify_msg_task_undone) + "\n" + NameBuilder.toString()
                                                + "\n" + getString(R.string.notify_msg_task_undone_send),
                                        res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // In dispatch mode, a leave check-in is written only
                                                // if the task has a dispatch order with task_status
                                                // 1. Outside dispatch mode, it is written only under
                                                // com_finish_task_auto_leave_checkin_switch.
                                                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
                                                    List<dispatch_order> dispatchCheckList = DataSupport.where(" task_id = " + TaskId + " AND task_status = 1 ").find(dispatch_order.class);
                                                    if (dispatchCheckList != null && dispatchCheckList.size() != 0) {
                                                        taskCheckin();
                                                    }
                                                } else if (companyConfig.getConfigInt("com_finish_task_auto_leave_checkin_switch") == 1) {
                                                    taskCheckin();
                                                }
                                                // The flag is set before the cleanup and upload, so
                                                // any later reload of this screen treats the task as
                                                // finished.
                                                TaskForm.task_is_success = "1";
                                                clearPhotoLimitForTaskImage();
                                                clearPhotoLimitForSurveyImage();
                                                uploadTaskAPI();
                                            }
                                        }, res.getString(R.string.public_cancel), null);
                            } else {
                                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {

                                    List<dispatch_order> dispatchCheckList = DataSupport.where(" task_id = " + TaskId + " AND task_status = 1 ").find(dispatch_order.class);

                                    if (dispatchCheckList != null && dispatchCheckList.size() != 0) {
                                        taskCheckin();
                                    }

                                } else {
                                    if (companyConfig.getConfigInt("com_finish_task_auto_leave_checkin_switch") == 1) {
                                        taskCheckin();
                                    }
                                }
                                TaskForm.task_is_success = "1";
                                clearPhotoLimitForTaskImage();
                                clearPhotoLimitForSurveyImage();
                                uploadTaskAPI();
                            }
                        } else {
                            if (NameBuilder.length() > 0) {
                                notiAlert(NameBuilder.toString());
                            } else {
                                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {

                                    List<dispatch_order> dispatchCheckList = DataSupport.where(" task_id = " + TaskId + " AND task_status = 1 ").find(dispatch_order.class);

                                    if (dispatchCheckList != null && dispatchCheckList.size() != 0) {
                                        taskCheckin();
                                    }

                                } else {
                                    if (companyConfig.getConfigInt("com_finish_task_auto_leave_checkin_switch") == 1) {
                                        taskCheckin();
                                    }
                                }
                                TaskForm.task_is_success = "1";
                                clearPhotoLimitForTaskImage();
                                clearPhotoLimitForSurveyImage();
                                uploadTaskAPI();
                            }
                        }
                    }
                    }
                } else {

                    // Without the AVM switch, a nonzero time-work value stored for this task id
                    // blocks completion and shows the time-mark notice.
                    if (TimeWorkConfig.getTimeWorkInt(TaskId + "") != 0) {
                        AppUtils.SystemDialog(activity, getResources().getString(R.string.notify),
                                getResources().getString(R.string.notify_WorlMark), getResources().getString(R.string.public_confirm),
                                null, "", null);
                    } else {
                        // Same choice as in the AVM branch. With the switch on, unfinished items
                        // lead to a dialog that offers to finish anyway; with it off, they only
                        // produce a warning.
                        if (companyConfig.getConfigInt("com_task_undone_finish_switch") == 1) {
                            if (NameBuilder.length() > 0) {
                                AppUtils.SystemDialog(activity, getString(R.string.notify), activity.getResources().getString(R.string.notify_msg_task_undone) + "\n" + NameBuilder.toString()
                                                + "\n" + getString(R.string.notify_msg_task_undone_send),
                                        res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
                                                    List<dispatch_order> dispatchCheckList = DataSupport.where(" task_id = " + TaskId + " AND task_status = 1 ").find(dispatch_order.class);
                                                    if (dispatchCheckList != null && dispatchCheckList.size() != 0) {
                                                        taskCheckin();
                                                    }
                                                } else if (companyConfig.getConfigInt("com_finish_task_auto_leave_checkin_switch") == 1) {
                                                    taskCheckin();
                                                }
                                                TaskForm.task_is_success = "1";
                                                clearPhotoLimitForTaskImage();
                                                clearPhotoLimitForSurveyImage();
                                                uploadTaskAPI();
                                            }
                                        }, res.getString(R.string.public_cancel), null);
                            } else {

                                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {

                                    List<dispatch_order> dispatchCheckList = DataSupport.where(" task_id = " + TaskId + " AND task_status = 1 ").find(dispatch_order.class);

                                    if (dispatchCheckList != null && dispatchCheckList.size() != 0) {
                                        taskCheckin();
                                    }
                                } else {
                                    if (companyConfig.getConfigInt("com_finish_task_auto_leave_checkin_switch") == 1) {
                                        taskCheckin();
                                    }
                                }

                                TaskForm.task_is_success = "1";
                                clearPhotoLimitForTaskImage();
                                clearPhotoLimitForSurveyImage();
                                uploadTaskAPI();
                            }
                        } else {
                            if (NameBuilder.length() > 0) {
                                notiAlert(NameBuilder.toString());
                            } else {

                                if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {

                                    List<dispatch_order> dispatchCheckList = DataSupport.where(" task_id = " + TaskId + " AND task_status = 1 ").find(dispatch_order.class);

                                    if (dispatchCheckList != null && dispatchCheckList.size() != 0) {
                                        taskCheckin();
                                    }
                                } else {
                                    if (companyConfig.getConfigInt("com_finish_task_auto_leave_checkin_switch") == 1) {
                                        taskCheckin();
                                    }
                                }

                                TaskForm.task_is_success = "1";
                                clearPhotoLimitForTaskImage();
                                clearPhotoLimitForSurveyImage();
                                uploadTaskAPI();
                            }
                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * Opens the screen for the tapped item's matter type. The list is disabled for 800 ms and
     * re-enabled by a Handler on the main thread, so a quick second tap is ignored. The form's
     * TaskId and task_proc_det_id are set from the item before any branch runs, even when the tap
     * ends up doing nothing.
     */
    @OnItemClick(R.id.lvTaskContent)
    void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
        lvTaskContent.setEnabled(false);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvTaskContent.setEnabled(true);
            }
        }, 800);

        TaskContentItem item = (TaskContentItem) this.taskContentAdapter.getItem(position);

        // In AVM mode, showTimeMsg may show a dialog and return true, which cancels the tap.
        if (companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            if (showTimeMsg(false)) {
                return;
            }
        }
        Intent intent = new Intent();
        int TaskMatterTypeId = Integer.parseInt(item.getTaskMatterTypeId());
        // Written to the shared form, replacing whatever item was opened before.
        TaskForm.TaskId = item.getTaskId();
        TaskForm.task_proc_det_id = item.getProcDetId();
        switch (TaskMatterTypeId) {
            case 1: {//1.打卡
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("打卡").setValue(1).build());
                //多店家
                if (TaskForm.task_is_success.equals("1")) {

                    // For a finished task, the check-in record is shown read-only through screen
                    // TODAYTASK_CONTENTPUNCHCONTENT. Without a check-in the tap does nothing. The store and channel lookups
                    // assume the referenced rows exist.
                    List<task_checkin> taskcheckins = DataSupport.where("task_id=" + item.getTaskId()).find(task_checkin.class);
                    if (taskcheckins.size() <= 0) {
                        break;
                    }
                    List<channel_store> channel_stores = DataSupport.where("ch_store_id=" + taskcheckins.get(0).getCh_store_id()).find(channel_store.class);
                    List<channel> channels = DataSupport.where("ch_id=" + channel_stores.get(0).getCh_id()).find(channel.class);
                    String ch_name = channels.get(0).getCh_name();
                    String ch_store_name = channel_stores.get(0).getCh_store_name();
                    b.putString("ch_name", ch_name);
                    b.putString("ch_store_name", ch_store_name);
                    b.putString("task_id", item.getTaskId());
                    FragmentUtils.loadFragment(fm, b, FragmentUtils.TODAYTASK_CONTENTPUNCHCONTENT);
                } else {
                    // An unfinished task opens the check-in list for this item.
                    b.putString("task_id", item.getTaskId());
                    b.putString("task_proc_det_id", item.getProcDetId());
                    FragmentUtils.loadFragment(fm, b, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST);
                }
                break;
            }
            case 2: {//2.單張拍照
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("單張拍照").setValue(1).build());
                // Photos can be taken only while the task is unfinished; a finished task ignores
                // the tap. For a single shot, multshoot is false, the limit is 1 and the request
                // code is 1.
                if (!TaskForm.task_is_success.equals("1")) {
                    FormUtil.setTaskForm("multshoot", "false");
                    FormUtil.setTaskForm("take_photo", "task");
                    FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                    intent.putExtra("limit", 1);
                    intent.putExtra("task_id", item.getTaskId());
                    intent.putExtra("task_process_detail_id", item.getProcDetId());
                    intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                    intent.setClass(activity, PhotoManagerActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case 3: {//3.回報
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("回報").setValue(1).build());
                // For a finished task, the report screen opens with type 1 only when the adapter
                // has report text. An unfinished task always opens it, with an empty report when
                // the adapter returns null.
                if (TaskForm.task_is_success.equals("1")) {
                        String sold = taskContentAdapter.getReportText();
                        String tagId = taskContentAdapter.getReportTag();
                    if (sold != null && !sold.equals("")) {//回報有填答
                        b.putString("task_proc_det_id", item.getProcDetId());
                        b.putInt("type", 1);
                        b.putString("myreport", sold);
                        b.putString("MyReportTagId", tagId);
                        FragmentUtils.loadFragment(fm, b, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST1);
                    }

                } else {
                    String sold = taskContentAdapter.getReportText();
                    String tagId = taskContentAdapter.getReportTag();
                    if (sold != null) {
                        b.putString("MyReportTagId", tagId);
                        b.putString("myreport", sold);
                        b.putInt("task_id", Integer.parseInt(item.getTaskId()));
                        b.putString("task_proc_det_id", item.getProcDetId());
                        FragmentUtils.loadFragment(fm, b, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST1);
                    } else {
                        b.putString("MyReportTagId", tagId);
                        b.putString("myreport", "");
                        b.putInt("task_id", Integer.parseInt(item.getTaskId()));
                        b.putString("task_proc_det_id", item.getProcDetId());
                        FragmentUtils.loadFragment(fm, b, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST1);
                    }
                }
                break;
            }
            case 4: {//4.問卷
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("問卷").setValue(1).build());

                // An item without a survey id does nothing. A finished task adds type 1 to the
                // same extras.
                if (null != StringUtils.nullIfEmpty(item.getSurvId())) {
                    int survid = Integer.parseInt(item.getSurvId());
                    String survName = item.getSurvName();
                    FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                    intent.setClass(activity, SurveyActivity.class);
                    if (!TaskForm.task_is_success.equals("1")) {
                        intent.putExtra("task_proc_det_id", item.getProcDetId());
                        intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                        intent.putExtra("surv_id", survid);
                        intent.putExtra("surv_name", survName);
                    } else {
                        intent.putExtra("task_proc_det_id", item.getProcDetId());
                        intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                        intent.putExtra("surv_id", survid);
                        intent.putExtra("surv_name", survName);
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                }
                break;
            }
            case 5: {//5.多張拍照
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("多張拍照").setValue(1).build());
                // Same as the single-photo branch, but with multshoot true and a limit of 30.
                if (!TaskForm.task_is_success.equals("1")) {
                    FormUtil.setTaskForm("multshoot", "true");
                    FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                    FormUtil.setTaskForm("take_photo", "task");
                    intent.putExtra("limit", 30);
                    intent.putExtra("task_id", item.getTaskId());
                    intent.putExtra("task_process_detail_id", item.getProcDetId());
                    intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                    intent.setClass(activity, PhotoManagerActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case 6: {//6.鮮度調查
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("鮮度調查").setValue(1).build());
                // Opens for finished and unfinished tasks alike, with type 1 when finished and 0
                // otherwise. The shelf and purchase-order branches below follow the same rule.
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                intent.setClass(activity, ExpirationActivity.class);
                if (!TaskForm.task_is_success.equals("1")) {
                    intent.putExtra("task_proc_det_id", item.getProcDetId());
                    intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("task_proc_det_id", item.getProcDetId());
                    intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                break;
            }
            case 7: {//7.錄音功能

                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("錄音").setValue(1).build());

                // The recorder title is read from the tapped row's own view.
                TextView tvRecoderTitle = view.findViewById(R.id.tvRecoderTitle);
                String name = tvRecoderTitle.getText().toString();
                // A non-null recorder cursor opens the recorder directly. Otherwise available
                // internal size must exceed 100 and memory size must exceed 128, in the units
                // those inherited probes return. Failing either check stores a recording row with
                // status 2 and shows the matching message. Example: a size of 80 stores the row
                // and shows the size message without checking memory.
                Cursor c = DBActions.gerRecoderList(Integer.parseInt(item.getTaskId()), Integer.parseInt(item.getProcDetId()), 0);
                if (null != c) {
                    intentRecoder(item.getProcDetId(), item.getTaskId(), name);
                } else {
                    long size = getAvailableInternalSize();
                    if (size > 100) {
                        long mm = getMemorySize();
                        if (mm > 128) {
                            intentRecoder(item.getProcDetId(), item.getTaskId(), name);
                        } else {
                            insertRecord(2, item.getProcDetId(), item.getTaskId());
                            AppUtils.ConfirmDialog(activity, getString(R.string.notify),
                                    getString(R.string.RecoderMemoryMsg), getString(R.string.public_confirm));
                        }
                    } else {
                        insertRecord(2, item.getProcDetId(), item.getTaskId());
                        AppUtils.ConfirmDialog(activity, getString(R.string.notify),
                                getString(R.string.RecoderSizeMsg), getString(R.string.public_confirm));
                    }
                }
                break;
            }
            case 8: {//8.BA時間管理
                // Opens the BA screen only when no start record exists (item 1, check-in type 1,
                // not deleted) and the success flag is exactly 0. Otherwise the tap does nothing.
                List<task_ba_checkin> ba_checkins = SQLActions.selectTaskBACheckin
                        (String.format("task_ba_item_id,task_ba_checkin_type"),
                                "task_id = ? AND task_proc_det_id = ? AND task_ba_item_id = 1 AND task_ba_checkin_type = 1 AND task_ba_checkin_is_del = 0  ORDER BY task_ba_checkin_created_date DESC,id DESC LIMIT 0, 1", item.getTaskId(), item.getProcDetId());

                if (ba_checkins.size() == 0 && TaskForm.task_is_success.equals("0")) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("待辦任務").setAction("click").setLabel("BA 時間管理").setValue(1).build());
                    intent.setClass(activity, BAActivity.class);
                    intent.putExtra("task_proc_det_id", item.getProcDetId());
                    intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                    TextView tvBATitle = view.findViewById(R.id.tvBATitle);
                    String name = tvBATitle.getText().toString();
                    intent.putExtra("name", name);
                    intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                    startActivity(intent);
                }
                break;
            }
            case 9: {//9.排面調查
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("排面調查").setValue(1).build());
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                intent.setClass(activity, ShelvesActivity.class);
                intent.putExtra("task_proc_det_id", item.getProcDetId());
                intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                if (!TaskForm.task_is_success.equals("1")) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                break;
            }
            case 10: {//10.建議訂購單
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("建議訂購單").setValue(1).build());
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                intent.setClass(activity, PurchaseOrderActivity.class);
                // The purchase order id is passed as the item's string, unlike the task id, which
                // is parsed to an int.
                intent.putExtra("purchase_order_id", item.getPurchaseOrderId());
                intent.putExtra("task_proc_det_id", item.getProcDetId());
                intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                if (!TaskForm.task_is_success.equals("1")) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * With the AVM switch on, showTimeMsg picks the dialog; otherwise the plain time-mark dialog
     * opens for this task.
     */
    @OnClick(R.id.ivTimeMark)
    public void onViewClicked() {
        if (companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            showTimeMsg(true);
        } else {
            TimeMarkDialog timeMarkDialog = new TimeMarkDialog(activity, TaskId);
            timeMarkDialog.showTimeMarkDialog();
        }
    }

    @OnClick(R.id.tvTaskReminder)
    public void onTaskReminderClicked() {
        // Shows the note text from the reminder view in a dialog.
        AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.notify),
                tvTaskReminder.getText().toString(), activity.getResources().getString(R.string.public_confirm), null, "", null);
    }

    @OnClick(R.id.tvTaskContentDown)
    public void onTaskContentDownClicked() {
        // Toggles the container that holds the child fragment added in dispatch mode.
        if (flTaskCustomerView.getVisibility() == View.GONE) {
            flTaskCustomerView.setVisibility(View.VISIBLE);
        } else {
            flTaskCustomerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvStoreAddress)
    public void onstoreAddressClicked() {

        // The displayed address becomes the destination of the maps URL, with an empty start.
        // setPackage limits the intent to the maps app. If that app is missing, the store app is
        // tried, then the store web page, and a toast asks the user to download it. Empty or
        // no-data text opens nothing.
        String StartAddress = tvStoreAddress.getText().toString();

        String navURL = "https://www.google.co.in/maps?saddr=&daddr=" + StartAddress
                + "&directionsmode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navURL));
        intent.setPackage("com.google.android.apps.maps");
        try {
            if (!"".equals(StartAddress) && !activity.getString(R.string.public_no_data).equals(StartAddress)) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
            } catch (ActivityNotFoundException ej) {
                // if there is no Google Play on device
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
            }
            AppUtils.Toast(getActivity(), "請下載Google Maps");
        }
    }

    /**
     * Writes completion for the task locally and then syncs. Every update is keyed by the form's
     * TaskId string, while the monitor log uses the int field. The task row is flagged successful
     * and locked, each related table is flagged for the same task, AVM rows get upload 2, and the
     * undone count is refreshed. Online, an upload sync starts on a new single-thread executor and
     * this screen stays open; offline, the back stack is popped.
     */
    private void uploadTaskAPI() {
        saveFinishTaskSystemTime();

        task task = new task();
        task.setUpload("0");
        task.setTask_is_success(1);
        task.setTask_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        task.setTask_edited_date(DateUtils.getDateTime());
        task.setTask_finish_date(DateUtils.getDateTime());
        // Root access and fake-GPS flags are stored with the task. The fake-GPS value is parsed
        // from a newly obtained form rather than the cached TaskForm.
        task.setTask_is_mobile_root(CheatUtil.isHasRootAccess(getContext()));

        FormUtil.TaskForm form = new FormUtil(getActivity()).getTaskForm();
        task.setTask_is_mobile_fake_gps(Integer.parseInt(form.task_is_mobile_fake_gps));
        // This lock makes loadContent hide the editing controls on later visits to the task.
        task.setTask_is_lock(1);
        task.setTask_is_from_app(1);
        task.updateAll("task_id=" + TaskForm.TaskId);

        // Check-ins, messages, survey answers and images, photos, files, expiration and shelf
        // surveys, recordings, secret records and commodity answers each get their success flag
        // for this task.
        task_checkin checkin = new task_checkin();
        checkin.setTask_chk_is_success(1);
        checkin.updateAll("task_id=" + TaskForm.TaskId);

        task_message message = new task_message();
        message.setTask_msg_is_success(1);
        message.updateAll("task_id=" + TaskForm.TaskId);

        survey_answer surveyAnswer = new survey_answer();
        surveyAnswer.setSurv_ans_is_success(1);
        surveyAnswer.updateAll("task_id=" + TaskForm.TaskId);

        survey_answer_image surveyAnswerImage = new survey_answer_image();
        surveyAnswerImage.setSurvey_answer_image_is_success(1);
        surveyAnswerImage.updateAll("task_id=" + TaskForm.TaskId);

        //拍照
        task_img img = new task_img();
        img.setTask_img_is_success(1);
        img.updateAll("task_id=" + TaskForm.TaskId);

        //問卷檔案更新
        survey_answer_file surveyAnswerFile = new survey_answer_file();
        surveyAnswerFile.setSurv_ans_file_is_success(1);
        surveyAnswerFile.updateAll("task_id=" + TaskForm.TaskId);

        //鮮度調查
        product_expiration productExpiration = new product_expiration();
        productExpiration.setProduct_expiration_is_success(1);
        productExpiration.updateAll("task_id=" + TaskForm.TaskId);

        //排面調查
        product_shelves productShelves = new product_shelves();
        productShelves.setProduct_shelves_is_success(1);
        productShelves.updateAll("task_id=" + TaskForm.TaskId);

        //錄音功能
        task_record task_record = new task_record();
        task_record.setTask_record_is_success(1);
        task_record.updateAll("task_id=" + TaskForm.TaskId);

        //隱私問卷
        survey_secret_record_file survey_secret_record_file = new survey_secret_record_file();
        survey_secret_record_file.setSurvey_secret_record_file_is_success(1);
        survey_secret_record_file.updateAll("task_id='" + TaskForm.TaskId + "' ");

        //BA時間管理
        task_ba_checkin ba_checkin = new task_ba_checkin();
        // LitePal's updateAll skips fields left at their default value, so setToDefault is used to
        // write upload back to its default for these rows.
        ba_checkin.setToDefault("upload");
        ba_checkin.updateAll("task_id=" + TaskForm.TaskId);

        //建議訂購單
        commodity_answer commodity_answer = new commodity_answer();
        commodity_answer.setCommodity_answer_is_success(1);
        commodity_answer.updateAll("task_id=" + TaskForm.TaskId);

        //派車單
        dispatch_order ts_data = new dispatch_order();
        // Dispatch orders of the task get status 1 and the success flag.
        ts_data.setStatus("1");
        ts_data.setDispatch_order_is_success(1);
        ts_data.updateAll("task_id=" + TaskForm.TaskId);

        //avm
        avm_time_manager manager = new avm_time_manager();
        manager.setUpload(2);
        // Uses the placeholder form with the trimmed id string.
        manager.updateAll("task_id = ?", TaskForm.TaskId.trim());
        if (companyConfig.getConfigInt("com_work_switch") == 1) {
            // Parses TaskForm.TaskId, so it must hold a number here.
            WorkUtils.InsertWork(0, "1001", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), mTaskId, Integer.parseInt(TaskForm.TaskId), "");
        }

        AppUtils.undoneTaskCount(getActivity());

        if (checkNetworkStatus(getActivity())) {
            LogUtils.SYNCLog(DateUtils.getDateTime(), "任務完成");
            //Sync again
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
            SyncDataAPI syncDataAPI = new SyncDataAPI(getActivity(), com_ename, user_id, SyncDataCfg.SYNC_DATA_UPLOAD);//同步資料
            syncDataAPI.executeOnExecutor(Executors.newSingleThreadExecutor());
        } else {
            // Offline only: this screen is popped right away, and the task list found under the
            // tag customerTask is refreshed through its onResume.
            String tag = "customerTask";
            fm.popBackStack();
            Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            if (f instanceof Fragment_CustomerTask) {
                Fragment_CustomerTask fragment_customerTask = (Fragment_CustomerTask) f;
                fragment_customerTask.onResume();
            }
        }
    }

    /**
     * Grades every item from local data and writes the result with setTaskDone. An item counts as
     * unfinished only when its matter name is found, and that name is then appended to
     * NameBuilder. The local TaskId string shadows the int field. A survey that fails its answer
     * checks shows a dialog and returns at once, so later items are neither graded nor written.
     */
    private void chkTaskDone() {

        for (int i = 0; i < taskContentAdapter.getCount(); i++) {
            TaskContentItem item = (TaskContentItem) taskContentAdapter.getItem(i);
            String TaskId = item.getTaskId();
            String procDetId = item.getProcDetId();
            int TaskMatterTypeId = Integer.parseInt(item.getTaskMatterTypeId());
            int is_done = 1;

            switch (TaskMatterTypeId) {
                case 1: {
                    //打卡
                    Cursor c = DBActions.selectGPSCheckin(TaskId, procDetId);

                    // A check-in item is done when a GPS check-in exists for the task and detail.
                    if (null == c || c.getCount() <= 0) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 2: {
                    //拍照
                    Cursor task_images = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=" + TaskId + " AND task_proc_det_id=" + procDetId + " AND task_img_is_online = 0");
                    // Both photo types count rows with task_img_is_online 0 for the task and
                    // detail; zero rows means unfinished.
                    if (task_images.getCount() == 0) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 3: {
                    //回報
                    Cursor cur = DataSupport.findBySQL("SELECT task_msg_id, task_msg_content FROM task_message WHERE task_id=" + TaskId + " AND task_proc_det_id=" + procDetId);

                    // Unfinished when there is no message row or the first row's content is empty.
                    try {
                        DebugUtil.d("report cursor count = " + cur.getCount());
                        if (cur.getCount() == 0) {
                            Cursor cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                            if (null != cursor && cursor.getCount() > 0) {
                                is_done = 0;
                                String task_matter_name = cursor.getString(cursor.getColumnIndex("task_matter_name"));
                                NameBuilder.append(task_matter_name + "\n");
                            }
                        } else {
                            if (cur.moveToFirst()) {
                                if (cur.getString(cur.getColumnIndex("task_msg_content")).equals("")) {
                                    Cursor cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                                    if (null != cursor && cursor.getCount() > 0) {
                                        is_done = 0;
                                        String task_matter_name = cursor.getString(cursor.getColumnIndex("task_matter_name"));
                                        NameBuilder.append(task_matter_name + "\n");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        DebugUtil.c(e);
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 4: {
                    //問卷
                    Cursor cur = DBActions.selectSurvCount(item.getSurvId());
                    // Three queries: the survey's question count, the answered count for this
                    // item, and the answers themselves. Counts that differ, compared as strings,
                    // mark the survey unfinished. When they match, an empty answer set is also
                    // unfinished, and each answer is checked under the surveyRequiredType read for
                    // this survey.
                    Cursor cursorAnswer = DBActions.selectSurvAnsCount(item.getTaskId(), item.getProcDetId());
                    Cursor curBlock = DBActions.selectSurvAns(TaskId, procDetId);

                    if (null != item.getSurvId() && item.getSurvId() != "") {
                        surveyRequiredType = DAOFactory.getSurveyLogModel().getSurveyRequiredTypeBySurvId(item.getSurvId());
                    }

                    //回傳數量
                    if (cur.getString(cur.getColumnIndex("num")).equals(cursorAnswer.getString(cursorAnswer.getColumnIndex("num")))) {
                        //題目數量
                        if (curBlock.getCount() == 0) {
                            //回答題目
                            String survName = item.getSurvName();
                            NameBuilder.append(survName + "\n");
                            is_done = 0;
                        }

                        if (curBlock.moveToFirst()) {
                            do {
                                String surv_ans_answer = curBlock.getString(curBlock.getColumnIndex("surv_ans_answer"));
                                String surv_ans_file_id = curBlock.getString(curBlock.getColumnIndex("surv_ans_file_id"));
                                String surv_ans_text = curBlock.getString(curBlock.getColumnIndex("surv_ans_text"));
                                int sort_seq = curBlock.getInt(curBlock.getColumnIndex("surv_ans_loop"));
                                int surv_ans_id = curBlock.getInt(curBlock.getColumnIndex("surv_ans_id"));
                                int surv_q_id = curBlock.getInt(curBlock.getColumnIndex("surv_q_id"));
                                //題目未填
                                if (surveyRequiredType == 1) {

                                    // Under type 1, an answer to a question whose type is not 4
                                    // needs a photo when any chosen option id has upload flag 1.
                                    // Example: the answer 12,abc,15 skips abc as non-numeric and
                                    // looks up options 12 and 15. If 15 is flagged, the answer
                                    // must have a survey image.
                                    boolean needPhoto = false;
                                    if (surv_ans_answer != null && !"".equals(surv_ans_answer) && surv_ans_answer.split(",") != null) {
                                        List<survey_question> que = DataSupport.where("surv_q_id = " + surv_q_id).find(survey_question.class);
                                        if (que != null && que.size() != 0 && que.get(0).getSurv_q_type() != 4) {
                                            for (int num = 0; num < surv_ans_answer.split(",").length; num++) {
                                                try {
                                                    int qAns = Integer.parseInt(surv_ans_answer.split(",")[num]);
                                                } catch (Exception e) {
                                                    continue;
                                                }
                                                List<survey_question_options> options = DataSupport.where("surv_q_opts_is_del = 0 AND surv_q_id = " + surv_q_id + " AND surv_q_opts_id = " + Integer.parseInt(surv_ans_answer.split(",")[num])).find(survey_question_options.class);
                                                if (options != null && options.size() != 0) {
                                                    if (options.get(0).getSurv_q_opts_upload() == 1) {
                                                        needPhoto = true;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (needPhoto) {
                                        if (!DAOFactory.getSurveyAnswerImageModel().isSurveyAnswerImageAvailable(Integer.parseInt(TaskForm.TaskId), surv_ans_id)) {
                                            AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                    getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                    , getString(R.string.public_confirm), null, "", null);
                                            String survName = item.getSurvName();

                                            NameBuilder.append(survName + "\n");
                                            return;
                                        }
                                    }
                                    // Under type 1, an answer fails when it is empty or contains
                                    // no_answer, or when its text contains no_answer or no_photo.
                                    // Each failure shows the loop number in a dialog, adds the
                                    // survey name and ends the whole check.
                                    if (surv_ans_answer.equals("")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_answer.equals("") && surv_ans_file_id.equals("")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_answer.contains("no_answer")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_text.contains("no_answer")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_text.contains("no_photo")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    }
                                } else if (surveyRequiredType == 2) {
                                    // Type 2 applies the same answer checks except the photo
                                    // requirement and the no_photo marker.
                                    if (surv_ans_answer.equals("")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_answer.equals("") && surv_ans_file_id.equals("")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_answer.contains("no_answer")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    } else if (surv_ans_text.contains("no_answer")) {
                                        curBlock.close();
                                        AppUtils.SystemDialog(getContext(), getString(R.string.notify),
                                                getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, sort_seq)
                                                , getString(R.string.public_confirm), null, "", null);
                                        String survName = item.getSurvName();

                                        NameBuilder.append(survName + "\n");
                                        return;
                                    }
                                }
                            } while (curBlock.moveToNext());
                            curBlock.close();
                        }
                    } else {
                        //回答題目
                        String survName = item.getSurvName();
                        NameBuilder.append(survName + "\n");
                        is_done = 0;
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 5: {
                    //多張拍照
                    Cursor task_images = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=" + TaskId + " AND task_proc_det_id=" + procDetId + " AND task_img_is_online = 0");
                    if (task_images.getCount() == 0) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 6: {
                    //鮮度調查
                    Cursor product_expirations = DataSupport.findBySQL("SELECT * FROM product_expiration WHERE task_id=" + TaskId + " AND task_proc_det_id=" + procDetId + " AND product_expiration_is_online = 0");
                    // Unfinished when no product_expiration row with is_online 0 exists for the
                    // task and detail. The shelves case below works the same way on
                    // product_shelves.
                    if (product_expirations.getCount() == 0) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 7: {
                    //錄音功能
                    Cursor c = DBActions.gerRecoderList(Integer.parseInt(item.getTaskId()), Integer.parseInt(item.getProcDetId()), 0);
                    // Only a null recorder cursor makes this item unfinished.
                    if (null == c) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }

                case 8: {
                    List<task_ba_checkin> ba_checkins = SQLActions.selectTaskBACheckin
                            (String.format("task_ba_item_id,task_ba_checkin_type"),
                                    "task_id = ? AND task_proc_det_id = ? AND task_ba_item_id = 1 AND task_ba_checkin_type = 1 AND task_ba_checkin_is_del = 0  ORDER BY task_ba_checkin_created_date DESC,id DESC LIMIT 0, 1", item.getTaskId(), item.getProcDetId());

                    // Unfinished when there is no BA start record. This is the same query
                    // OnItemClick uses to decide whether to open the BA screen.
                    if (ba_checkins.size() == 0) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                case 9: {
                    //排面調查
                    Cursor product_shelves = DataSupport.findBySQL("SELECT * FROM product_shelves WHERE task_id=" + TaskId + " AND task_proc_det_id=" + procDetId + " AND product_shelves_is_online = 0");
                    if (product_shelves.getCount() == 0) {
                        Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if (null != cur && cur.getCount() > 0) {
                            String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                            NameBuilder.append(task_matter_name + "\n");
                            is_done = 0;
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
                //建議訂購單
                case 10: {
                    Cursor cursor = DBActions.selectCommodityCount(item.getPurchaseOrderId());
                    Cursor cursorAnswerCommodity = DBActions.selectCommodityAnsCount(item.getTaskId(), item.getProcDetId());
                    // Compared only when both count queries return rows; if either is empty, the
                    // order stays done. Example: 5 commodities against 3 answers is unfinished,
                    // while 5 against 5 is done.
                    if (cursor.getCount() != 0 && cursorAnswerCommodity.getCount() != 0) {
                        if (cursor.getInt(cursor.getColumnIndex("num")) == cursorAnswerCommodity.getInt(cursorAnswerCommodity.getColumnIndex("num"))) {
                            is_done = 1;
                        } else {
                            Cursor cur = DBActions.GetTaskMetterName(item.getTaskMatterId());
                            if (null != cur && cur.getCount() > 0) {
                                String task_matter_name = cur.getString(cur.getColumnIndex("task_matter_name"));
                                NameBuilder.append(task_matter_name + "\n");
                                is_done = 0;
                            }
                        }
                    }
                    setTaskDone(procDetId, is_done);
                    break;
                }
            }
        }
    }

    /**
     * Writes status 1 for done or 0 for unfinished to the detail row, together with the edit time,
     * the editor and upload 0.
     */
    private void setTaskDone(String procDetId, int is_done) {

        task_process_detail detail = new task_process_detail();
        detail.setTask_proc_det_edited_date(DateUtils.getDateTime());
        detail.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        detail.setTask_proc_det_status(is_done);
        detail.setUpload("0");
        detail.updateAll("task_proc_det_id=?", procDetId);
    }

    /**
     * 下方avm
     */
    private int chkAvmTimeId() {


        // Finds which task, if any, holds an open AVM record; the newest undeleted record with an
        // empty end time decides. It returns -1 if that record belongs to this task, otherwise
        // that task's id. With no open record, it returns 0 if this task has any undeleted record
        // and TaskId if it has none. Example with TaskId 17: an open record for 42 gives 42, open
        // for 17 gives -1, only closed records give 0, and nothing gives 17.
        Cursor cursor = DataSupport.findBySQL("SELECT task_id FROM avm_time_manager WHERE avm_time_is_del = 0 AND avm_end_time = '' ORDER BY avm_time_edited_date DESC LIMIT 1 ");
        int taskId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex("task_id"));
                        taskId = id;
                    } while (cursor.moveToNext());
                    if (taskId == TaskId) {
                        return -1;
                    }
                    return taskId;
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            } finally {
                cursor.close();
            }
        }

        cursor = DataSupport.findBySQL("SELECT task_id FROM avm_time_manager WHERE task_id = '" + TaskId + "' AND avm_time_is_del = 0 ORDER BY avm_time_edited_date DESC LIMIT 1 ");
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    return 0;
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            } finally {
                cursor.close();
            }
        }

        return TaskId;
    }

    /**
     * Returns true when the caller must stop. For results 0 or -1, the AVM dialog opens only when
     * showDialog is set, and the method returns false. A result equal to TaskId, meaning no record
     * yet for a nonzero id, always opens the AVM dialog and returns true. Another task's id shows
     * a message and returns true. Example: an item tap, where showDialog is false, with result -1
     * opens nothing and lets the item open.
     */
    private boolean showTimeMsg(boolean showDialog) {
        int taskId = chkAvmTimeId();

        if ((taskId == 0 || taskId == -1) && showDialog) {
            AvmDialog avmDialog = new AvmDialog(activity, TaskId, false, EndDate, new DialogCallBack() {
                @Override
                public void getId() {
                    onResume();
                }
            });
            avmDialog.showDialog();
        } else if (taskId != 0 && taskId == TaskId) {
            AvmDialog avmDialog = new AvmDialog(activity, TaskId, false, EndDate, new DialogCallBack() {
                @Override
                public void getId() {
                    onResume();
                }
            });
            avmDialog.showDialog();
            return true;
        } else if (taskId != 0 && taskId != TaskId) {
            if (taskId != TaskId && taskId != -1) {
                // With the AVM time switch on, the message names the other task through
                // WorkUtils.getTitle. It adds an edit hint when editing is enabled and that task
                // is unlocked. Otherwise the notice offers an AVM dialog for the other task, with
                // the flag true.
                if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) {
                    String s = getResources().getString(R.string.notify_msg_taskUndone2);
                    String s1 = "";
                    String time = getString(R.string.time);
                    String taskName = getString(R.string.task_title);
                    String t = WorkUtils.getTitle(time, taskName, taskId);
                    List<task> taskLockList = DataSupport.where("task_id = " + taskId + " AND task_is_lock = 0 ").find(task.class);

                    if (companyConfig.getConfigInt("com_edit_task_switch") == 1 && taskLockList != null && taskLockList.size() > 0) {
                        s1 = getString(R.string.notify_msg_taskUndone_edit);
                    }
                    s = String.format(s, t, s1);
                    AppUtils.SystemDialog(activity, getResources().getString(R.string.notify),
                            s, getResources().getString(R.string.public_confirm),
                            null, "", null);
                } else {
                    AppUtils.SystemDialog(activity, getString(R.string.notify),
                            getString(R.string.notify_WorlMark), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AvmDialog avmDialog = new AvmDialog(activity, taskId, true, EndDate, new DialogCallBack() {
                                        @Override
                                        public void getId() {
                                            onResume();
                                        }
                                    });
                                    avmDialog.showDialog();
                                }
                            }, getString(R.string.public_cancel), null);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Goes back one step by popping the back stack synchronously and refreshing the task list
     * fragment tagged customerTask. With an empty back stack it starts MainActivity instead.
     */
    public void close() {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            if (fm.findFragmentByTag("customerTask") instanceof Fragment_CustomerTask) {
                Fragment_CustomerTask fragment_customerTask = (Fragment_CustomerTask) fm.findFragmentByTag("customerTask");
                fragment_customerTask.onResume();
            }
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * With com_photo_limited_switch on, deletes this task's saved photos from the public DCIM
     * folder, one subfolder level deep, and passes each removed file to
     * PhotoSelectUtils.refreshPhoto. File.delete removes a directory only once it is empty, so the
     * directory deletes inside the loops take effect after the last file is gone. If the folder is
     * missing, nothing happens.
     */
    private void clearPhotoLimitForTaskImage() {
        isPhotoLimitSwitch = companyConfig.getConfigInt("com_photo_limited_switch") == 1;

        if (isPhotoLimitSwitch) {
            String path_task_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + PHOTO_TYPE + File.separator + TaskForm.TaskId.trim() + File.separator;
            File file = new File(path_task_dir);
            if (file.isDirectory()) {
                String[] fileList = file.list();
                for (int i = 0; i < fileList.length; i++) {
                    //保存的圖檔大圖
                    File pathImageDir = new File(file, fileList[i]);
                    if (pathImageDir.isDirectory()) {
                        String[] saveImageFile = pathImageDir.list();
                        for (int j = 0; j < saveImageFile.length; j++) {
                            File saveFile = new File(pathImageDir, saveImageFile[j]);
                            if (saveFile.exists()) {
                                saveFile.delete();
                                PhotoSelectUtils.refreshPhoto(getContext(), saveFile);
                            }
                            pathImageDir.delete();
                        }
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Same cleanup for survey photos, which sit one level deeper: the task folder, then a
     * subfolder, then a type folder holding the files.
     */
    public void clearPhotoLimitForSurveyImage() {
        isPhotoLimitSwitch = companyConfig.getConfigInt("com_photo_limited_switch") == 1;

        if (isPhotoLimitSwitch) {
            String path_task_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
                    + File.separator + "Salesking"
                    + File.separator + "PHOTO_TYPE_SURVEY"
                    + File.separator + TaskForm.TaskId.trim() + File.separator;

            File file = new File(path_task_dir);
            if (file.isDirectory()) {
                String[] fileList = file.list();
                for (int i = 0; i < fileList.length; i++) {
                    //保存的圖檔大圖
                    File pathImageDir = new File(file, fileList[i]);
                    if (pathImageDir.isDirectory()) {
                        String[] saveImageFile = pathImageDir.list();
                        for (int j = 0; j < saveImageFile.length; j++) {
                            File pathImageTypeDir = new File(pathImageDir, saveImageFile[j]);
                            if (pathImageTypeDir.isDirectory()) {
                                String[] saveImageTypeFile = pathImageTypeDir.list();
                                for (int k = 0; k < saveImageTypeFile.length; k++) {
                                    File saveFile = new File(pathImageTypeDir, saveImageTypeFile[k]);
                                    if (saveFile.exists()) {
                                        saveFile.delete();
                                        PhotoSelectUtils.refreshPhoto(getContext(), saveFile);
                                    }
                                    pathImageTypeDir.delete();
                                }
                            }
                            pathImageDir.delete();
                        }
                        file.delete();
                    }
                }
            }
        }
    }

    //任務完成時間存檔;
    public void saveFinishTaskSystemTime() {
        // Logs the finish moment as monitor log type 3 using two clocks. The first is seconds
        // since boot; for example, an elapsedRealtime of 93,500 ms gives 93. The second is
        // wall-clock time formatted with kk:mm:ss, which also fills the created and edited dates.
        String Up_time = String.valueOf(SystemClock.elapsedRealtime() / 1000);
        String str = "yyyy-MM-dd kk:mm:ss";
        Calendar cal = Calendar.getInstance();
        final String format = String.valueOf(DateFormat.format(str, cal.getTime()));

        monitor_log log = new monitor_log();
        log.setMonitor_log_id(DAOFactory.getMonitorLogModel().getMinMonitorLogId());
        log.setMonitor_log_system_up_time(Up_time);
        log.setMonitor_log_system_datetime(format);
        log.setMonitor_log_type(3);
        log.setUser_id(Integer.parseInt(userInfo.getUserInfo("user_id")));
        log.setTask_id(TaskId);
        log.setMonitor_log_is_del(0);
        log.setMonitor_log_created_date(format);
        log.setMonitor_log_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        log.setMonitor_log_edited_date(format);
        log.setMonitor_log_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        log.save();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @OnClick(R.id.tvTaskContent)
    public void onSyncClicked() {
        SyncData.SyncDataPage(activity);
    }

    /**
     * 轉換風格
     */
    private void changeComStyle() {
        // Applies the company colours. Color.parseColor throws IllegalArgumentException for any
        // style value that is not a valid colour string, and the bound views must exist, so this
        // must run after ButterKnife.bind.
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llCustomerContentBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            setCusBtn(btnConfirmDone);
            setCusBtn(btnEditTaskList);
            setCusBtn(btnWcarStopService);
            setCusBtn(btnWcarStopTripTask);
            setCusBtn(btrnWcarCompleteService);
            setCusBtn(btrnWcarGetOffService);
        }
    }

    /**
     * 按鈕圓角
     */
    protected void setCusBtnWcar(CustomButton btn) {
        // Red filled style with white text and radius 8. checkaltitude uses it to show that the
        // passenger has got off, and setCusBtn restores the normal look.
        btn.setFillet(true);
        btn.setRadius(8);
        btn.setBackColor(Color.RED);
        btn.setTextColori(Color.WHITE);
    }

    /**
     * 乘客下車，記錄下車位置
     */
    @OnClick(R.id.btrnWcarGetOffService)
    public void onClickBtnWcarGetOffService() {

        GPSUtils gpsUtils = new GPSUtils(getActivity());
        // Records the arrival coordinates when the passenger gets off. Fewer than two values means
        // no fix, and nothing is changed; nor when the task has no dispatch order. The in-memory
        // list is updated as well, so checkaltitude can enable completion without a reload.
        GPSUtils.AutoNaviLocation(new MapInterface.getGPS() {
            @Override
            public void get(String... location_str) {
                if (!(location_str.length > 1) || null == dispatchCheckList || dispatchCheckList.isEmpty()) {
                    return;
                }
                dispatchCheckList.get(0).setArrival_longitude(location_str[0]);
                dispatchCheckList.get(0).setArrival_latitude(location_str[1]);

                dispatch_order dispatchData = new dispatch_order();
                dispatchData.setArrival_latitude(location_str[1]);
                dispatchData.setArrival_longitude(location_str[0]);
                dispatchData.updateAll("task_id = " + TaskForm.TaskId);

                checkaltitude();
            }
        });

    }

    @OnClick(R.id.btnWcarStopTripTask)
    public void onClickBtnWcarStopTripTask() {
        // Ends an empty trip. After confirmation, the dispatch orders get status 3 and the success
        // flag, and the completion steps run without chkTaskDone and without a leave check-in.
        AppUtils.SystemDialog(activity, getString(R.string.notify), "此趟是否為空趟?",
                getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatch_order dispatch_order = new dispatch_order();
                        dispatch_order.setStatus("3");
                        dispatch_order.setDispatch_order_is_success(1);
                        dispatch_order.updateAll("task_id = " + TaskForm.TaskId);
                        TaskForm.task_is_success = "1";
                        clearPhotoLimitForTaskImage();
                        clearPhotoLimitForSurveyImage();
                        uploadTaskAPI();
                    }
                }, getString(R.string.public_cancel), null);
    }

    @OnClick(R.id.btnWcarStopService)
    public void onClickBtnWcarStopService() {

        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        // Stop-service dialog with a free-text reason. Confirming writes status 2 with the reason,
        // which may be empty, and then completes the task the same way the stop-trip handler does.
        builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.stop_service_resson));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.alart_edittext, null);
        final EditText et = (EditText) view.findViewById(R.id.etInput);

        et.setHint(R.string.please_enter_reason);
        //设置视图
        builder.setView(view);

        //设置按钮
        builder.setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dispatch_order dispatch_order = new dispatch_order();
                dispatch_order.setStatus("2");
                dispatch_order.setTask_stop_reason(et.getText().toString());
                dispatch_order.setDispatch_order_is_success(1);
                dispatch_order.updateAll("task_id = " + TaskForm.TaskId);
                TaskForm.task_is_success = "1";
                clearPhotoLimitForTaskImage();
                clearPhotoLimitForSurveyImage();
                uploadTaskAPI();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.btrnWcarCompleteService)
    public void onClickBtrnWcarServiceFinish() {
        // Reuses the confirm handler, so finishing service goes through chkTaskDone and the same
        // branches as the confirm button, although that button is hidden in dispatch mode.
        onCall(btnConfirmDone);
    }

    /**
     * Sets the drop-off controls from the first dispatch order. With both arrival coordinates
     * present, the complete button is enabled and the get-off button shows the got-off label in
     * the red style. If either coordinate is null, the complete button is disabled and the default
     * look returns. With no orders, nothing changes.
     */
    private void checkaltitude() {
        if (null == dispatchCheckList || dispatchCheckList.size() == 0)
            return;


        //已記錄下車位置才可完成服務
        if (!(null == dispatchCheckList.get(0).getArrival_longitude() || null == dispatchCheckList.get(0).getArrival_latitude())) {
            btrnWcarCompleteService.setEnabled(true);
            btrnWcarGetOffService.setText("乘客\n已下車");
            setCusBtnWcar(btrnWcarGetOffService);
        } else {
            btrnWcarCompleteService.setEnabled(false);
            btrnWcarGetOffService.setText("乘客\n未下車");
            setCusBtn(btrnWcarGetOffService);
        }

    }

    /**
     * Writes a leave check-in for the task at the store read in loadContent. Store coordinates
     * come from channel_store, with the last match winning, or stay 0,0 when there is no match.
     * The device position comes from BaseActivity's static strings, which Double.parseDouble must
     * be able to read. The distance is rounded to whole metres; for example, 153.6 m is stored as
     * 154.
     */
    private void taskCheckin() {
        String nowLng = BaseActivity.globalNowLng;
        String nowLat = BaseActivity.globalNowLat;
        double lat = 0;
        double lng = 0;
        List<channel_store> stores = DataSupport.where("ch_store_id = " + ch_store_id).find(channel_store.class);


        int sz = stores.size();
        if (sz > 0) {
            for (channel_store store : stores) {
                lat = store.getCh_store_lat();
                lng = store.getCh_store_lng();
            }
        }

        Location storeLocation = new Location("storeLocation");
        storeLocation.setLatitude(lat);
        storeLocation.setLongitude(lng);
        Location myLocation = new Location("myLocation");
        double myLng = Double.parseDouble(nowLng);
        double myLat = Double.parseDouble(nowLat);
        myLocation.setLongitude(myLng);
        myLocation.setLatitude(myLat);
        int meters = Math.round(myLocation.distanceTo(storeLocation));
        task_checkin checkin = new task_checkin();
        checkin.setTask_id(TaskId);
        checkin.setCh_store_id(ch_store_id);
        // Detail id 0 ties this check-in to no particular item of the task.
        checkin.setTask_proc_det_id(0);
        checkin.setTask_chk_id(DAOFactory.getTaskCheckinModel().newTempId());
        checkin.setTask_chk_created_date(DateUtils.getLeaveChkDateTime());
        checkin.setTask_chk_edited_date(DateUtils.getLeaveChkDateTime());
        //update checkin permission
        checkin.setTask_chk_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        checkin.setTask_chk_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        // Stored as latitude, then longitude, separated by a comma.
        checkin.setTask_chk_current_coord(nowLat + "," + nowLng);
        checkin.setTask_chk_distance(meters);
        checkin.setTask_chk_type(1);
        checkin.setTask_chk_is_success(1);
        checkin.save();
    }


}
