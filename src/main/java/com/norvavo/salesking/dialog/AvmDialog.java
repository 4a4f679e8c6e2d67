/*
 * Shows a dialog that lets a user pick avm items for a task and start or stop a timed avm session,
 * storing everything through LitePal tables. showDialog picks a mode from chkAvmTimeId: with no
 * open avm_time_manager row, the ok button starts a session and the upd button opens the item
 * picker; with an open row, a background AvmTimeAsyncTask ticks elapsed minutes into tvTime and
 * the ok button becomes stop. loadList, loadAvmStatus and loadAvmCause fill the pickers and the
 * shared fields mAvmItemId, AvmIdS, avmCount, avmStandardCapacityTime and mAvmCauseIds, which the
 * start and stop handlers later write back. Stopping closes the open row and, depending on
 * CompanyConfig switches, adds a check-in, updates item details and the task, and calls back the
 * owner.
 */
package com.norvavo.salesking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiAVMCauseSearch;
import com.quavanix.multispinnerfilter.MultiAVMSearch;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.common.util.Base64Utils;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.BaseActivity;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.avm;
import com.norvavo.salesking.database.table.avm_cause;
import com.norvavo.salesking.database.table.avm_item;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.standard_capacity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements DialogInterface.OnClickListener with an empty onClick; the dialog's buttons are
 * custom views wired to the View.OnClickListener fields below instead.
 */
public class AvmDialog implements DialogInterface.OnClickListener {

    /**
     * View fields stay null until showDialog inflates the layout and looks them up; loadList and
     * every click handler assume that has already happened.
     */
    LinearLayout llAvmPredictCapacityAmount;
    EditText edAvmPredictCapacityAmount;
    LinearLayout llAvmCause;
    MultiAVMCauseSearch edAvmCause;
    LinearLayout llResponsibilityUnit;
    EditText edResponsibilityUnit;
    CustomButton btnOk, btnCancel, btnUpd;
    MultiAVMSearch etAvmStatus;
    TextView tvTitle, tvTime;
    /**
     * Parallel lists for the avm picker: loadAvmStatus clears both, adds two separately built
     * copies of each row, then hands both lists to etAvmStatus.setItems.
     */
    final List<KeyPairBoolData> listAvmStatus = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeAvmStatus = new ArrayList<KeyPairBoolData>();

    /**
     * Same pairing for the cause picker, cleared and refilled by loadAvmCause.
     */
    final List<KeyPairBoolData> listAvmCauseArray = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeAvmCauseArray = new ArrayList<KeyPairBoolData>();

    private Activity mContext;
    private DialogCallBack mCallback;
    private int mTaskId;
    private UserInfo userInfo;
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private TimeWork timeWork;

    /**
     * Opens the avm picker programmatically; it is wired to btnUpd only in start mode, when no
     * session is open.
     */
    View.OnClickListener edit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            etAvmStatus.performClick();
        }
    };
    /**
     * Stays null until showDialog calls builder.show(); every handler that cancels the dialog
     * needs it to be set.
     */
    private AlertDialog mAlertDialog = null;
    /**
     * Cancelling the dialog already stops the ticker through the OnCancelListener set in
     * showDialog; the check here repeats that. cancel(true) interrupts the ticker's sleep, so its
     * background loop returns at once.
     */
    View.OnClickListener cancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAlertDialog.cancel();
            if (avmTimeAsyncTask != null && avmTimeAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                avmTimeAsyncTask.cancel(true);
            }
        }
    };
    private boolean mTitle;
    private String mEndDate = "";
    /**
     * Ids of the avm items on the task, loaded by loadList. The start handler refuses to start
     * while this is null or empty.
     */
    private int[] AvmIdS = null;
    /**
     * The task's avm_item id, 0 while the task has none. The picker listener creates an item and
     * stores its new id here on the first selection.
     */
    private int mAvmItemId = 0;
    private String geofenceType = "avm";
    /**
     * Standard minutes of the listed item, set in loadList. When several items are listed, it ends
     * up holding the last one's value. The stop handler writes it back into the item's detail
     * rows.
     */
    private int avmStandardCapacityTime = 0;
    /**
     * Starts as "1". loadList replaces it with the stored count only while it still equals "1", so
     * once another count has been loaded it survives later reloads.
     */
    private String avmCount = "1";
    /**
     * Comma-wrapped cause ids such as ",3,7,". loadAvmCause fills it from the task, the cause
     * picker rewrites it, and the stop handler saves it to the task.
     */
    private String mAvmCauseIds = "";

    View.OnClickListener ok = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AvmIdS != null) {
                if (AvmIdS.length > 0) {
                    // The same nowTime fills the start, created and edited fields, so all three
                    // match on the new row.
                    String nowTime = DateUtils.getDateTime(); //　获取当前的时间戳
                    // Integer.parseInt throws NumberFormatException if the stored user_id is not
                    // numeric.
                    int userId = Integer.parseInt(userInfo.getUserInfo("user_id"));
                    // Temporary negative id. Math.random() in [0,1) scaled and shifted gives 1 up
                    // to just under 100001; negating and truncating puts the id between -100000
                    // and -1. For a random value of 0.25 the id is -25001.
                    int timeId = (int) ((Math.random() * 100000.0 + 1.0) * -1.0);
                    avm_time_manager avm_time_manager = new avm_time_manager();
                    avm_time_manager.setAvm_time_manager_id(timeId);
                    avm_time_manager.setTask_id(mTaskId);
                    avm_time_manager.setAvm_str_time(nowTime);
                    avm_time_manager.setAvm_time_created_date(nowTime);
                    avm_time_manager.setAvm_time_created_user(userId);
                    // The empty end time marks this row as the open session. chkAvmTimeId finds it
                    // by avm_end_time = '', and showDialog then opens in running mode.
                    avm_time_manager.setAvm_end_time("");
                    avm_time_manager.setAvm_time_edited_date(nowTime);
                    avm_time_manager.setAvm_time_edited_user(userId);
                    avm_time_manager.setUpload(0);
                    // After saving, the new row's id goes to LocationListenerService, which stores
                    // it as punch next to the store coordinates before setting up the task
                    // geofence.
                    avm_time_manager.save();

                    // 定位监听
                    LocationListenerService(timeId);

                    // The dialog closes right after starting; the running-mode view with the
                    // minute counter appears only when showDialog builds the dialog again.
                    mAlertDialog.cancel();
                } else {
                    // Shown when AvmIdS is empty. Nothing is saved and the dialog stays open.
                    AppUtils.SystemDialog(mContext, mContext.getString(R.string.notify), mContext.getString(R.string.notify_msg_select_project), mContext.getString(R.string.public_confirm), null, "", null);
                }
            } else {
                // Same notice for a null AvmIdS, for example when loadList found no item on the
                // task.
                AppUtils.SystemDialog(mContext, mContext.getString(R.string.notify), mContext.getString(R.string.notify_msg_select_project), mContext.getString(R.string.public_confirm), null, "", null);
            }
        }
    };

    View.OnClickListener stop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // When the avm time switch is on and WorkUtils reports the task undone, stopping is
            // refused. A notice is shown, the dialog closes, and the open row keeps its empty end
            // time.
            if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1 && WorkUtils.taskUndone(mTaskId)) {
                AppUtils.SystemDialog(mContext, mContext.getString(R.string.notify), mContext.getString(R.string.notify_msg_taskUndone), mContext.getString(R.string.public_confirm), null, "", null);
                mAlertDialog.cancel();
                return;
            }

            // Stops directly only with a known position (global coordinates not the string "0.0"),
            // GPS on and a connected network. Otherwise the else branch asks the user to confirm
            // stopping anyway.
            if (!BaseActivity.globalNowLat.equals("0.0") && !BaseActivity.globalNowLng.equals("0.0") && AppUtils.isGpsOPen(mContext) && checkNetworkStatus(mContext) ) {
                // If chkAvmTimeId found no open row, nothing is written and the dialog stays open.
                if (AvmTimeId != 0) {
                    String nowTime = DateUtils.getDateTime(); //　获取当前的时间戳
                    int userId = Integer.parseInt(userInfo.getUserInfo("user_id"));
                    avm_time_manager avm_time_manager = new avm_time_manager();
                    // Only the end and edit fields are set; updateAll writes them to the open row
                    // matched by AvmTimeId.
                    avm_time_manager.setAvm_end_time(nowTime);
                    avm_time_manager.setAvm_time_edited_date(nowTime);
                    avm_time_manager.setAvm_time_edited_user(userId);
                    avm_time_manager.setUpload(0);
                    avm_time_manager.updateAll("avm_time_manager_id = " + AvmTimeId);

                    // Leave check-in record: type 1, distance 0, success 0, the current
                    // coordinates joined as "lat,lng", and a temporary id from the check-in model.
                    if(companyConfig.getConfigInt("com_leave_checkin_message_show") == 1){
                        task_checkin task_checkin = new task_checkin();
                        task_checkin.setTask_id(mTaskId);
                        task_checkin.setCh_store_id(0);
                        task_checkin.setTask_proc_det_id(0);
                        task_checkin.setTask_chk_id(DAOFactory.getTaskCheckinModel().newTempId());
                        task_checkin.setTask_chk_created_date(DateUtils.getLeaveChkDateTime());
                        task_checkin.setTask_chk_edited_date(DateUtils.getLeaveChkDateTime());
                        task_checkin.setTask_chk_created_user(userId);
                        task_checkin.setTask_chk_edited_user(userId);
                        task_checkin.setTask_chk_current_coord(BaseActivity.globalNowLat +","+ BaseActivity.globalNowLng);
                        task_checkin.setTask_chk_distance(0);
                        task_checkin.setTask_chk_type(1);
                        task_checkin.setTask_chk_is_success(0);
                        task_checkin.save();
                    }

                    // Runs only in timestamp mode with single choice, matching the branch in
                    // loadList that filled the count field and avmStandardCapacityTime.
                    if (companyConfig.getConfigInt("com_app_timestamp_switch") == 1 && companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0) {
                        mAvmItemId = DBActions.getAvmItemId(mTaskId);
                        if (mAvmItemId != 0) {
                            try{
                                avm_item_detail avm_item_detail = new avm_item_detail();
                                avm_item_detail.setAvm_count(edAvmPredictCapacityAmount.getText().toString());
                                avm_item_detail.setStandard_capacity_time(avmStandardCapacityTime);
                                // LitePal's updateAll skips fields that still hold default values,
                                // so setToDefault is needed to write upload back to its default.
                                avm_item_detail.setToDefault("upload");
                                // Applies to every live detail row of the item. Any exception here
                                // is swallowed, so the remaining stop steps still run.
                                avm_item_detail.updateAll("avm_item_id = " + mAvmItemId + " AND avm_item_detail_is_del != 1 ");
                            }catch (Exception ex){

                            }
                        }
                    }

                    // Lets the owner react to the stop; the callback runs only when the avm time
                    // switch is on.
                    if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) {
                        mCallback.getId();
                    }

                    // Saves the typed responsibility unit and the chosen cause ids onto the task's
                    // live row.
                    if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                        task task = new task();
                        task.setResponsibility_unit(edResponsibilityUnit.getText().toString());
                        task.setAvm_cause_ids(mAvmCauseIds);
                        task.setToDefault("upload");
                        task.updateAll("task_id = " + String.valueOf(mTaskId) + " AND task_is_del != 1");
                    }
                    mAlertDialog.cancel();
                }
            }else{  // 無法定位或無網路

                // The dialog closes before the explanation appears; the confirm callback below
                // uses only fields that are already filled.
                mAlertDialog.cancel();

                // Builds the message: three steps for getting a GPS fix back, then a paragraph
                // saying that confirm lets the work upload and cancel returns to the pending work
                // page.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append("目前系統偵測不到您的定位,可以嘗試下列幾點方式:\n\n");
                stringBuilder.append("1.請嘗試打開手機本身的地圖,檢查是否能夠正常定位,若地圖打開無法定位,代表目前手機無GPS訊號\n\n");
                stringBuilder.append("2.重新開啟一次GPS(關/開),以便手機更新GPS位置\n\n");
                stringBuilder.append("3.若以上都已嘗試過,還是會顯示異常提示,可直接聯絡客服人員\n\n");
                // start marks where the last paragraph begins, so only that paragraph is coloured
                // red. SPAN_EXCLUSIVE_INCLUSIVE would also colour text appended at its end.
                int start = stringBuilder.length();
                stringBuilder.append("若需要先上傳工作,可以選擇確認,讓工作能夠順利上傳資料,若選擇取消,則回上一頁,繼續待辦工作的頁面\n");
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), start, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Confirm repeats the normal stop steps, minus the location and network checks.
                // Cancel passes no listener and only dismisses the message.
                AppUtils.AvmConfirmDialog(mContext, mContext.getString(R.string.notify_msg_error), stringBuilder, mContext.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AvmTimeId != 0) {
                            String nowTime = DateUtils.getDateTime(); //　获取当前的时间戳
                            int userId = Integer.parseInt(userInfo.getUserInfo("user_id"));

                            avm_time_manager avm_time_manager = new avm_time_manager();
                            avm_time_manager.setAvm_end_time(nowTime);
                            avm_time_manager.setAvm_time_edited_date(nowTime);
                            avm_time_manager.setAvm_time_edited_user(userId);
                            avm_time_manager.setUpload(0);
                            avm_time_manager.updateAll("avm_time_manager_id = " + AvmTimeId);

                            if(companyConfig.getConfigInt("com_leave_checkin_message_show") == 1){
                                task_checkin task_checkin = new task_checkin();
                                task_checkin.setTask_id(mTaskId);
                                task_checkin.setCh_store_id(0);
                                task_checkin.setTask_proc_det_id(0);
                                task_checkin.setTask_chk_id(DAOFactory.getTaskCheckinModel().newTempId());
                                task_checkin.setTask_chk_created_date(DateUtils.getLeaveChkDateTime());
                                task_checkin.setTask_chk_edited_date(DateUtils.getLeaveChkDateTime());
                                task_checkin.setTask_chk_created_user(userId);
                                task_checkin.setTask_chk_edited_user(userId);
                                task_checkin.setTask_chk_current_coord(BaseActivity.globalNowLat +","+ BaseActivity.globalNowLng);
                                task_checkin.setTask_chk_distance(0);
                                task_checkin.setTask_chk_type(1);
                                task_checkin.setTask_chk_is_success(0);
                                task_checkin.save();
                            }

                            if (companyConfig.getConfigInt("com_app_timestamp_switch") == 1 && companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0) {

                                mAvmItemId = DBActions.getAvmItemId(mTaskId);
                                if (mAvmItemId != 0) {
                                    try{
                                        avm_item_detail avm_item_detail = new avm_item_detail();
                                        avm_item_detail.setAvm_count(edAvmPredictCapacityAmount.getText().toString());
                                        avm_item_detail.setStandard_capacity_time(avmStandardCapacityTime);
                                        avm_item_detail.setToDefault("upload");
                                        avm_item_detail.updateAll("avm_item_id = " + mAvmItemId + " AND avm_item_detail_is_del != 1 ");
                                    }catch (Exception ex){

                                    }
                                }

                            }

                            if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) {
                                mCallback.getId();
                            }

                            if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                                task task = new task();
                                task.setResponsibility_unit(edResponsibilityUnit.getText().toString());
                                task.setAvm_cause_ids(mAvmCauseIds);
                                task.updateAll("task_id = " + String.valueOf(mTaskId) + " AND task_is_del != 1");
                            }
                            mAlertDialog.cancel();
                        }
                    }
                }, mContext.getString(R.string.public_cancel), null);

                mAlertDialog.cancel();
            }
        }
    };

    /**
     * Must follow the constructor and run on the UI thread. It inflates the layout, picks start or
     * running mode from chkAvmTimeId, fills the pickers through loadList, and only then shows the
     * dialog and keeps it in mAlertDialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.NoBackgroundDialog)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (avmTimeAsyncTask != null && avmTimeAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                            avmTimeAsyncTask.cancel(true);
                        }
                    }
                });
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_dialog_avm, null);

        llAvmPredictCapacityAmount = layout.findViewById(R.id.llAvmPredictCapacityAmount);
        edAvmPredictCapacityAmount = layout.findViewById(R.id.edAvmPredictCapacityAmount);

        llAvmCause = layout.findViewById(R.id.llAvmCause);
        edAvmCause = layout.findViewById(R.id.edAvmCause);

        llResponsibilityUnit = layout.findViewById(R.id.llResponsibilityUnit);
        edResponsibilityUnit = layout.findViewById(R.id.edResponsibilityUnit);

        btnOk = layout.findViewById(R.id.btnOk);
        btnCancel = layout.findViewById(R.id.btnCancel);
        btnUpd = layout.findViewById(R.id.btnUpd);
        etAvmStatus = layout.findViewById(R.id.etAvmStatus);
        tvTitle = layout.findViewById(R.id.tvTitle);

        // The title text comes from getTitle only when the constructor's title flag is true.
        if (mTitle) tvTitle.setText(getTitle(mTaskId));

        tvTime = layout.findViewById(R.id.tvTime);
        btnCancel.setOnClickListener(cancel);

        // A result of 0 means no open session: start mode, with the count, cause and unit rows all
        // hidden.
        if (chkAvmTimeId() == 0) {
            tvTime.setVisibility(View.GONE);
            btnUpd.setVisibility(View.VISIBLE);
            btnUpd.setOnClickListener(edit);
            btnOk.setOnClickListener(ok);

            llAvmPredictCapacityAmount.setVisibility(View.GONE);
            edAvmPredictCapacityAmount.setVisibility(View.GONE);

            llAvmCause.setVisibility(View.GONE);
            edAvmCause.setVisibility(View.GONE);

            llResponsibilityUnit.setVisibility(View.GONE);
            edResponsibilityUnit.setVisibility(View.GONE);

        } else {

            // Running mode: the ticker gets this dialog so it can push minute counts to tvTime.
            avmTimeAsyncTask = new AvmTimeAsyncTask(this);
            avmTimeAsyncTask.execute();

            tvTime.setVisibility(View.VISIBLE);
            btnUpd.setVisibility(View.GONE);
            btnOk.setText(mContext.getString(R.string.stop));
            btnOk.setOnClickListener(stop);

            // The count row shows only when the expand switch is on; the cause and unit rows show
            // only when the cause/unit switch is on. loadList applies the same rules again after
            // reloads.
            if (companyConfig.getConfigInt("com_task_avm_expand_switch") == 1) {
                llAvmPredictCapacityAmount.setVisibility(View.VISIBLE);
                edAvmPredictCapacityAmount.setVisibility(View.VISIBLE);
            }else{
                llAvmPredictCapacityAmount.setVisibility(View.GONE);
                edAvmPredictCapacityAmount.setVisibility(View.GONE);
            }

            if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                llAvmCause.setVisibility(View.VISIBLE);
                edAvmCause.setVisibility(View.VISIBLE);

                llResponsibilityUnit.setVisibility(View.VISIBLE);
                edResponsibilityUnit.setVisibility(View.VISIBLE);
            }else{
                llAvmCause.setVisibility(View.GONE);
                edAvmCause.setVisibility(View.GONE);

                llResponsibilityUnit.setVisibility(View.GONE);
                edResponsibilityUnit.setVisibility(View.GONE);
            }
        }
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, so these
        // style values must be colour strings such as #RRGGBB.
        if (companyStyle != null) {
            btnOk.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnCancel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnUpd.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));

            btnOk.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
            btnCancel.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
            btnUpd.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        }

        // Runs after the views are found, because loadList writes into them.
        loadList(mTaskId);

        builder.setView(layout);
        mAlertDialog = builder.show();
    }

    /**
     * Only stores the arguments and opens the preference wrappers; nothing is shown until
     * showDialog. strEbdTime, when neither empty nor "null", replaces the start time in the title.
     */
    public AvmDialog(Activity context, int task_id, boolean title, String strEbdTime, DialogCallBack callback) {
        mContext = context;
        mTaskId = task_id;
        mTitle = title;
        mEndDate = strEbdTime;
        mCallback = callback;

        userInfo = new UserInfo(mContext);
        companyStyle = new CompanyStyle(mContext);
        companyConfig = new CompanyConfig(mContext);

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * Joins every customer row for the task as "、", the date and time, a newline, and the task
     * title. With an end date, the line reads date~end instead. For one row with date D, time T,
     * title X and no end date, the result is "、D T\nX".
     */
    private String getTitle(int task_id) {
        Cursor cursor = DBActions.getCustomerContent(task_id);
        String title = "";
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // A failure reading one row is caught and that row is skipped, keeping the
                    // text built from earlier rows.
                    try {
                        String date = cursor.getString(cursor.getColumnIndex("task_str_date"));
                        String time = cursor.getString(cursor.getColumnIndex("task_str_time"));
                        String str_title = cursor.getString(cursor.getColumnIndex("task_title"));

                        // mEndDate may hold the literal text "null" as well as an empty string;
                        // both count as having no end date.
                        if (mEndDate.equals("") || mEndDate.equals("null")) {
                            title += "、" + date + " " + time + "\n";
                        } else {
                            title += "、" + date + "~" + mEndDate + "\n";
                        }
                        title += str_title;

                    } catch (Exception e) {
                        DebugUtil.c(e);
                    }
                } while (cursor.moveToNext());
            }
        }
        return title;
    }

    /**
     * Id of the open session row. It is 0 until chkAvmTimeId finds one, and it keeps an earlier
     * value when a later query finds none.
     */
    private int AvmTimeId;

    /**
     * Looks up the most recently edited live avm_time_manager row of the task whose end time is
     * empty; LIMIT 1 means the loop reads at most one row. Returns the AvmTimeId field, so an
     * empty or failed query returns the previous value.
     */
    private int chkAvmTimeId() {
        try {
            String sql = "SELECT avm_time_manager_id FROM avm_time_manager WHERE task_id = '" + mTaskId + "' AND avm_time_is_del = 0 AND avm_end_time = '' ORDER BY avm_time_edited_date DESC LIMIT 1 ";
            Cursor chkid = DataSupport.findBySQL(sql);
            if (chkid != null && chkid.getCount() > 0) {
                if (chkid.moveToFirst()) {
                    do {
                        AvmTimeId = chkid.getInt(chkid.getColumnIndex("avm_time_manager_id"));
                    } while (chkid.moveToNext());
                    chkid.close();
                }
            }
        } catch (SQLiteException e) {
            DebugUtil.c(e);
        }
        return AvmTimeId;
    }

    /**
     * Rebuilds the picker text and shared fields from the database: the item id, AvmIdS, the
     * listed avm rows and, in timestamp single-choice mode, the standard minutes and count. Called
     * from showDialog and again after each picker selection.
     */
    private String loadList(int task_id) {
        String eds = "";
        mAvmItemId = DBActions.getAvmItemId(task_id);
        if (mAvmItemId != 0) {

            AvmIdS = DBActions.getAvmId(task_id);
            if (AvmIdS != null) {
                // Selects the avm rows referenced by the item's live detail rows; the raw where
                // string embeds mAvmItemId.
                List<avm> table = DataSupport.where("avm_id IN (SELECT avm_id FROM avm_item_detail WHERE avm_item_id = '" + mAvmItemId + "' AND avm_item_detail_is_del != 1 )").find(avm.class);
                if (table != null && table.size() > 0) {
                    for (int i = 0; i < table.size(); i++) {

                        String avm_prect_time = "";

                        if (companyConfig.getConfigInt("com_app_timestamp_switch") == 1 && companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0) {

                            List<standard_capacity> standard_capacityList = DataSupport.where("avm_id = " + String.valueOf(table.get(i).getAvm_id()) + " AND standard_capacity_is_del != 1 ").find(standard_capacity.class);
                            List<avm_item_detail> avmItemDetailList = DataSupport.where("avm_item_id = " + mAvmItemId + " AND avm_item_detail_is_del != 1 ").find(avm_item_detail.class);
                            // Uses the first live standard-capacity row of this item; with none,
                            // the item has no standard time (0).
                            if (standard_capacityList != null && standard_capacityList.size() != 0) {
                                avmStandardCapacityTime = standard_capacityList.get(0).getStandard_capacity_time();
                            }else{
                                avmStandardCapacityTime = 0;
                            }
                            // For example, a standard time of 30 gives the line "[name]30分鐘";
                            // outside this mode the line is just "[name]".
                            avm_prect_time = String.valueOf(avmStandardCapacityTime) + "分鐘";

                            // The count comes from the first live detail row, and only while
                            // avmCount still holds its initial "1". A stored "5" replaces it once
                            // and then sticks.
                            if (avmItemDetailList != null && avmItemDetailList.size() != 0) {
                                if(avmCount.equals("1"))
                                    avmCount = avmItemDetailList.get(0).getAvm_count();
                            }

                            edAvmPredictCapacityAmount.setText(avmCount);
                        }

                        String str = "[" + table.get(i).getAvm_name() + "]" + avm_prect_time;
                        eds += str + "\n";

                    }
                    // Re-applies row visibility when a session is open, since this runs again
                    // after every selection, not only during the initial layout setup.
                    if (chkAvmTimeId() != 0) {

                        if (companyConfig.getConfigInt("com_task_avm_expand_switch") == 1) {
                            llAvmPredictCapacityAmount.setVisibility(View.VISIBLE);
                            edAvmPredictCapacityAmount.setVisibility(View.VISIBLE);
                        } else {
                            llAvmPredictCapacityAmount.setVisibility(View.GONE);
                            edAvmPredictCapacityAmount.setVisibility(View.GONE);
                        }

                        if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                            llAvmCause.setVisibility(View.VISIBLE);
                            edAvmCause.setVisibility(View.VISIBLE);

                            llResponsibilityUnit.setVisibility(View.VISIBLE);
                            edResponsibilityUnit.setVisibility(View.VISIBLE);
                        } else {
                            llAvmCause.setVisibility(View.GONE);
                            edAvmCause.setVisibility(View.GONE);

                            llResponsibilityUnit.setVisibility(View.GONE);
                            edResponsibilityUnit.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }

        // Runs even when the task has no item, so the picker always receives the full avm list;
        // AvmIdS stays as last set.
        loadAvmStatus(AvmIdS, eds);

        // The cause picker and unit field are filled only when the cause/unit switch is on.
        if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
            loadAvmCause();

            loadResponsibilityUnit();
        }

        return eds;
    }

    /**
     * Fills the avm picker from all live avm rows, left-joined with predict_capacity so rows
     * without a capacity still appear, ordered by predict_capacity.id descending, then avm_id
     * ascending. An entry is pre-checked when its id is in ids; with null ids, none are.
     */
    private void loadAvmStatus(int[] ids, String items) {
        try {
            String sql = "SELECT avm.avm_id,avm.avm_name,predict_capacity_id FROM avm LEFT JOIN predict_capacity ON avm.avm_id = predict_capacity.avm_id WHERE avm.avm_is_del = 0  order by predict_capacity.id desc,avm.avm_id asc";
            Cursor cursor = DataSupport.findBySQL(sql);
            if (cursor != null && cursor.getCount() > 0) {
                listAvmStatus.clear();
                closeAvmStatus.clear();
                if (cursor.moveToFirst()) {
                    do {
                        boolean chk = false;
                        String strName = cursor.getString(cursor.getColumnIndex("avm_name"));
                        int AvmId = cursor.getInt(cursor.getColumnIndex("avm_id"));

                        // predict_capacity_id is null for rows with no match in the join, and it
                        // is copied onto the entries only when present.
                        String predict_capacity_id = cursor.getString(cursor.getColumnIndex("predict_capacity_id"));

                        if (ids != null) {
                            for (int i = 0; i < ids.length; i++) {
                                if (AvmId == ids[i]) {
                                    chk = true;
                                    break;
                                }
                            }
                        }

                        KeyPairBoolData h = new KeyPairBoolData(strName, 0, 0, chk, false, "");
                        KeyPairBoolData l = new KeyPairBoolData(strName, 0, 0, chk, false, "");

                        h.setAvmId(AvmId);
                        l.setAvmId(AvmId);

                        if(predict_capacity_id != null) {
                            h.setPredict_capacity_id(predict_capacity_id);
                            l.setPredict_capacity_id(predict_capacity_id);
                        }

                        listAvmStatus.add(h);
                        closeAvmStatus.add(l);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            }
        } catch (SQLiteException e) {
            DebugUtil.c(e);
        }
        // The selection listener rewrites the item: existing detail rows are marked deleted, one
        // new detail row is saved per selected entry, and loadList refreshes the dialog.
        etAvmStatus.setItems(listAvmStatus, closeAvmStatus, mTaskId, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                String nowTime = com.norvavo.salesking.utils.DateUtils.getDateTime(); //　获取当前的时间戳
                int userId = Integer.parseInt(userInfo.getUserInfo("user_id"));


                if (mAvmItemId != 0) {
                    avm_item_detail avm_item_detail = new avm_item_detail();
                    avm_item_detail.setAvm_item_detail_edited_date(nowTime);
                    avm_item_detail.setAvm_item_detail_is_del(1);
                    avm_item_detail.setToDefault("upload");
                    // Soft-deletes every detail row of the item, including ones already deleted,
                    // before rows for the current selection are added.
                    avm_item_detail.updateAll("avm_item_id = " + mAvmItemId);
                } else {
                    // No item yet: take an id from getMinAvmItemId, link it to the task and save
                    // the avm_item before any detail row references it.
                    int id = DAOFactory.getAvmModel().getMinAvmItemId();
                    mAvmItemId = id;

                    task task = new task();
                    task.setAvm_item_id(id);
                    task.updateAll("task_id = " + mTaskId);

                    avm_item avm_item = new avm_item();
                    avm_item.setAvm_item_id(id);
                    avm_item.setAvm_item_created_date(nowTime);
                    avm_item.setAvm_item_created_user(userId);
                    avm_item.setAvm_item_edited_date(nowTime);
                    avm_item.setAvm_item_edited_user(userId);
                    avm_item.save();
                }

                // Reset before the loop. An array is created only when some entry is selected, and
                // loadList below reads the ids from the database again.
                AvmIdS = null;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        if (AvmIdS == null) AvmIdS = new int[items.size()];

                        avm_item_detail avm_item_detail = new avm_item_detail();
                        // Each detail row gets its own id from getMinAvmItemDetId.
                        avm_item_detail.setAvm_item_detail_id(DAOFactory.getAvmModel().getMinAvmItemDetId());
                        avm_item_detail.setAvm_item_id(mAvmItemId);
                        avm_item_detail.setAvm_id(items.get(i).getAvmId());
                        avm_item_detail.setAvm_item_detail_created_date(nowTime);
                        avm_item_detail.setAvm_item_detail_created_user(userId);
                        avm_item_detail.setAvm_item_detail_edited_date(nowTime);
                        avm_item_detail.setAvm_item_detail_edited_user(userId);

                        if (companyConfig.getConfigInt("com_app_timestamp_switch") == 1 && companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0) {
                            // The standard time of the item just picked, not of the one shown before.
                            List<standard_capacity> capacity = DataSupport.where("avm_id = ? AND standard_capacity_is_del != 1 ", String.valueOf(items.get(i).getAvmId())).find(standard_capacity.class);
                            avm_item_detail.setStandard_capacity_time(capacity.size() != 0 ? capacity.get(0).getStandard_capacity_time() : 0);
                            // Uses avmCount as last loaded or kept by loadList, not the text
                            // currently in the count field.
                            avm_item_detail.setAvm_count(avmCount);
                        }

                        avm_item_detail.save();
                    }
                }
                loadList(mTaskId);
            }

        }, items);

        // With the multiple-choice switch off, the picker gets setLimit(0, …), and a toast saying
        // single choice is enforced appears when the limit listener fires.
        if(companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0){
            etAvmStatus.setLimit(0, new MultiSpinnerSearch.LimitExceedListener() {
                @Override
                public void onLimitListener(KeyPairBoolData data) {
                    Toast.makeText(mContext, "限制單選", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Puts the first live task row's stored unit into the field; a null unit leaves the field
     * unchanged.
     */
    private void loadResponsibilityUnit(){
        List<task> taskList = DataSupport.where("task_id = " + mTaskId + " AND task_is_del != 1 ").find(task.class);
        if (taskList.size() > 0) {
            if(taskList.get(0).getResponsibility_unit() != null)
                edResponsibilityUnit.setText(taskList.get(0).getResponsibility_unit());
        }
    }

    /**
     * Fills the cause picker from every avm_cause row, pre-checking causes listed in the task's
     * stored cause ids, and installs a listener that rebuilds mAvmCauseIds from the selection.
     */
    private void loadAvmCause() {
        try {
            List<avm_cause> table = DataSupport.findAll(avm_cause.class);
            if (table != null && table.size() > 0) {
                listAvmCauseArray.clear();
                closeAvmCauseArray.clear();
                for (int i = 0; i < table.size(); i++) {
                    boolean pChk = false;

                    String masCause = String.valueOf(table.get(i).getAvm_cause_name());
                    String avmCauseId = String.valueOf(table.get(i).getAvm_cause_id());


                    // Reassigns mAvmCauseIds from the task on every pass, so until the user
                    // changes the picker it holds the stored value, and the stop handler writes
                    // that back unchanged. Splitting ",3,7," gives "", "3" and "7", so cause 7 is
                    // checked.
                    if (!"".equals(mAvmCauseIds = DBActions.getAvmCauseIds(mTaskId))) {

                        if (mAvmCauseIds != null) {
                            String[] avmcauseids = mAvmCauseIds.split(",");

                            for (int j = 0; j < avmcauseids.length; j++) {

                                if (avmCauseId.equals(avmcauseids[j])) {
                                    pChk = true;
                                    break;
                                }

                            }
                        }
                    }

                    KeyPairBoolData h = new KeyPairBoolData(masCause, 0, 0, pChk, false, "");
                    KeyPairBoolData l = new KeyPairBoolData(masCause, 0, 0, pChk, false, "");

                    h.setAvm_cause_id(avmCauseId);
                    l.setAvm_cause_id(avmCauseId);

                    listAvmCauseArray.add(h);
                    closeAvmCauseArray.add(l);
                }
            }
        } catch (SQLiteException e) {
            DebugUtil.c(e);
        }
        // Passes -1 where the avm picker passes mTaskId.
        edAvmCause.setItems(listAvmCauseArray, closeAvmCauseArray, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                List<String> avmCauseIds = new ArrayList<>();

                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        avmCauseIds.add(items.get(i).getAvm_cause_id());
                        continue;
                    }
                }

                if (avmCauseIds.size() > 0) {
                    for (int i = 0; i < avmCauseIds.size(); i++) {
                        stringBuilder.append(",");
                        stringBuilder.append(avmCauseIds.get(i));
                    }
                }

                // Ids are joined with a leading comma and closed with one: ids 3 and 7 give
                // ",3,7,", and an empty selection gives ",".
                if (!",".equals(stringBuilder.toString())) stringBuilder.append(",");

                mAvmCauseIds = stringBuilder.toString();
            }

        });
    }

    /**
     * Set only in running mode and null in start mode, which both cancel paths check before
     * cancelling.
     */
    public AvmTimeAsyncTask avmTimeAsyncTask;

    /**
     * Counts elapsed session minutes. onPreExecute computes the starting offset on the UI thread,
     * doInBackground publishes it once a minute and adds one, and onProgressUpdate shows it. The
     * task holds the dialog so it can reach updateAvmTime.
     */
    public static class AvmTimeAsyncTask extends AsyncTask<String, Integer, Void> {

        private int avmTime;
        private String avm_str_time, nowTime;
        private AvmDialog avmDialog;

        public AvmTimeAsyncTask(AvmDialog avmDialog) {
            this.avmDialog = avmDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 取出時間
            Cursor c = SQLActions.selectAvmTimeManager();
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                avm_str_time = c.getString(c.getColumnIndex("avm_str_time"));
            }
            c.close();

            Date startDate = null, nowDate = null;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            nowTime = com.norvavo.salesking.utils.DateUtils.getDateTime(); //　获取当前的时间戳
            try {
                startDate = formatter.parse(avm_str_time); //　开始时间
                nowDate = formatter.parse(nowTime); //　现在的时间
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Long startLong = startDate.getTime();

            // Whole minutes by integer division: a start at 10:00:00 and a current time of
            // 10:07:45 differ by 465000 ms, giving 7.
            avmTime = (int) ((nowDate.getTime() - startLong) / 60000L);
        }

        @Override
        protected Void doInBackground(String... params) {

            // Loops until cancelled. It publishes before sleeping, so the first value appears at
            // once; cancel(true) interrupts the sleep, and the catch ends the loop.
            while (true) {
                if (!isCancelled()) {
                    publishProgress(avmTime);
                } else {
                    break;
                }
                try {
                    Thread.sleep(60000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                    DebugUtil.d("AvmTimeAsyncTask", "doInBackground: 捕捉到异常,退出");
                    return null;
                }

                // The next value comes from adding one per minute slept, not from reading the
                // clock again.
                avmTime = avmTime + 1;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread, so it may update tvTime; values[0] is the minute count.
            super.onProgressUpdate(values);

            // 更新時間
            avmDialog.updateAvmTime(String.valueOf(values[0]));
        }
    }

    /**
     * Shows the minutes with the 分鐘 suffix, for example "7分鐘".
     */
    public void updateAvmTime(String values) {
        tvTime.setText(values + "分鐘");
    }

    // 設定任務圍籬並啟動定位監聽
    private void LocationListenerService(int Id) {
        // Sets a geofence only when permission is granted, GPS is on, getGps found store
        // coordinates and Play services are available; otherwise the session runs without one.
        if (AppUtils.chkPermission(mContext) && AppUtils.isGpsOPen(mContext)) {

            // getGps runs first because it writes the store's lat and lng into TimeWork, which the
            // geofence below reads back.
            if (getGps(Id) && AppUtils.checkPlayServices(mContext)) {

                timeWork = new TimeWork(mContext);

                /**
                 *	任務圍籬
                 */

                geofence_manager geofence_manager = new geofence_manager();

                // The key is the task id plus "_avm", for example "42_avm", encoded as URL-safe
                // Base64 without padding, giving one key per task and type.
                String geofence_key = mTaskId + "_" + geofenceType;

                geofence_key = Base64Utils.encodeUrlSafeNoPadding(geofence_key.getBytes(Charset.defaultCharset()));

                geofence_manager.setGeofence_id(geofence_key);
                geofence_manager.setGeofence_type(geofenceType);
                geofence_manager.setTask_id(mTaskId);
                // The radius comes from the com_task_leave_distance setting as an int.
                geofence_manager.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));

                geofence_manager.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                geofence_manager.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                geofence_manager.setGeofence_str_date(DateUtils.getDateTime());
                geofence_manager.setGeofence_is_del(0);
                geofence_manager.save();

                Intent serviceIntent = new Intent(mContext, GeofenceSetupJobIntentService.class);
                // Enqueued only after the geofence row has been saved.
                GeofenceSetupJobIntentService.enqueueWork(mContext, serviceIntent);

            }
        }
    }

    /**
     * Finds the task's store, taking ch_store_id from the last row read, then copies that store's
     * coordinates and the given Id, as punch, into TimeWork. Returns true only when the coordinate
     * query returned a row; a store id of 0 or an SQLite error gives false.
     */
    private Boolean getGps(int Id) {
        int store_id = 0;

        try {
            Cursor cursor = DBActions.selectStore(mTaskId);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            store_id = cursor.getInt(cursor.getColumnIndex("ch_store_id"));
                        } catch (Exception e) {
                            DebugUtil.c(e);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            }

            if (store_id != 0) {
                // If several coordinate rows come back, the last one read is what TimeWork keeps.
                Cursor cursor1 = DBActions.getNOWStoreGPS(String.valueOf(store_id));
                if (cursor1 != null && cursor1.getCount() > 0) {
                    if (cursor1.moveToFirst()) {
                        do {
                            try {
                                timeWork = new TimeWork(mContext);
                                timeWork.setTimeWork("lat", String.valueOf(cursor1.getDouble(cursor1.getColumnIndex("ch_store_lat"))));
                                timeWork.setTimeWork("lng", String.valueOf(cursor1.getDouble(cursor1.getColumnIndex("ch_store_lng"))));
                                timeWork.setTimeWork("punch", Id);
                            } catch (Exception e) {
                                DebugUtil.c(e);
                            }
                        } while (cursor1.moveToNext());
                        cursor1.close();
                        return true;
                    }
                }

            }
        } catch (SQLiteException e) {
            DebugUtil.c(e);
        }
        return false;
    }

    // 檢查網絡狀態
    protected boolean checkNetworkStatus(Context ctx) {
        // Returns false for a null context or when there is no active network; otherwise returns
        // whatever isConnected reports.
        boolean result = false;
        if (ctx == null) {
            return false;
        }
        final ConnectivityManager con_manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network_info = con_manager.getActiveNetworkInfo();
        if (network_info == null) {

        } else {
            result = network_info.isConnected();
        }
        return result;
    }

}
