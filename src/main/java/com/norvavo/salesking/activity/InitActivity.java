/*
 * Hosts a navigation-drawer layout and adds shared lifecycle behaviour, plus helpers that clean up
 * task records and photos. On each resume it checks for external-storage permission. If the
 * current clock time falls outside the company's configured working hours, it shows a dialog whose
 * confirm button logs the user out. A broadcast receiver registered in onCreate and unregistered
 * in onDestroy writes a monitor_log row whenever the system time is changed. The mStateSaved flag
 * is set after onSaveInstanceState or onStop and cleared in onCreate, onStart and onResume; while
 * it is set, back presses and key presses are swallowed.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;

import com.norvavo.salesking.R;
import com.norvavo.salesking.api.MemberLogOutAPI;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.monitor_log;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.dialog.AvmDialog;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DrawerUtils;
import com.norvavo.salesking.utils.HomeListen;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.PhotoSelectUtils;
import com.norvavo.salesking.utils.WorkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InitActivity extends BaseActivity {

    final String isCloseApp = "closeAPP";
    DrawerUtils drawer;
    FrameLayout content_frame;
    ImageView ivMenu;
    /**
     * Replaced with a fresh CompanyConfig each time a method reads configuration, so it carries
     * nothing from one call to the next.
     */
    private CompanyConfig companyConfig;
    private UserInfo userInfo;
    private boolean mStateSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStateSaved = false;
        // Stores this activity in the activity field, which the dialog callbacks and showAvmDialog
        // use as their context.
        activity = this;

        setContentView(R.layout.drawer_base);
        drawer = new DrawerUtils(this);

        content_frame = findViewById(R.id.content_frame);
        ivMenu = findViewById(R.id.ivMenu);

        // The home listener must exist before onResume calls start on it. The time receiver
        // registered next stays active until onDestroy unregisters it.
        initHomeListen();

        registerTimeListen();

        //若Activity被帶到前景，則結束此Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The setup above still runs before finish, so the receiver is registered and
            // onDestroy's unregisterReceiver has a matching registration.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // This flag gates onBackPressed and onKeyDown below.
            mStateSaved = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared here because the activity is interactive again, so its state is no longer saved.
        mStateSaved = false;

        // Paired with mHomeListen.stop in onPause.
        mHomeListen.start();

        // Any exception from the permission check or the time parsing, such as a missing or
        // malformed work-time config, is swallowed. The language-based text sizing below then
        // still runs.
        try {
            //檢查是否有存取外部資料的權限，若無權限，則要求權限
            if (!canAccessExternalStorage()) {
                // If shouldShowExternalStoragePermission returns true, a non-cancelable dialog
                // explains the need and requests the permission when the user taps Yes. Otherwise
                // showSettingPage is given a message asking the user to allow it.
                if (shouldShowExternalStoragePermission()) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setTitle(com.norvavo.salesking.R.string.storage_permission_is_required);
                    alertBuilder.setMessage(com.norvavo.salesking.R.string.application_need_storage_data);
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code PERMISSION_WRITE_EXTERNAL_STORAGE is what the permission result callback sees for this
                            // request.
                            ActivityCompat.requestPermissions(InitActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Comm.PERMISSION_WRITE_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    String showMessage = getString(com.norvavo.salesking.R.string.please_allow_storage_permission);
                    showSettingPage(showMessage);
                }
            }

            //判斷現在是否在上下班時間外
            companyConfig = new CompanyConfig(this);
            // DateUtils.getTime must yield text that parses with the HH:mm:ss pattern, or parse
            // throws and the catch skips the check. All three values parse onto the same day, so
            // getTime compares only the time of day.
            String current_time = DateUtils.getTime();
            String comp_strat_time = companyConfig.getConfig("com_work_start_time");
            String comp_end_time = companyConfig.getConfig("com_work_end_time");
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            Date comp_strat_time_ = format.parse(comp_strat_time);
            Date comp_end_time_ = format.parse(comp_end_time);
            Date current_time_ = format.parse(current_time);

            //開始與結束時間不同，且現在時間早於上班時間或晚於下班時間
            if (!comp_strat_time_.equals(comp_end_time_) && (comp_strat_time_.getTime() > current_time_.getTime() || comp_end_time_.getTime() < current_time_.getTime())) {
                AppUtils.SystemDialog(InitActivity.this, getResources().getString(R.string.notify), getString(R.string.notify_msg_not_worktime), getResources().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences userInfoPreType = activity.getSharedPreferences("user_info", activity.MODE_PRIVATE);
                        SharedPreferences CustomerPreType = activity.getSharedPreferences("Customer", activity.MODE_PRIVATE);
                        SharedPreferences deviceInfoPreType = activity.getSharedPreferences("device_info", activity.MODE_PRIVATE);
                        // Resets the Customer preference keyed by DateUtils.getDate() to 0 before
                        // the logout request is sent.
                        CustomerPreType.edit().putInt(DateUtils.getDate(), 0).apply();
                        String ename = userInfoPreType.getString("com_ename", null);
                        String account = userInfoPreType.getString("user_id", null);
                        String version = userInfoPreType.getString("user_mob_device_id", null);
                        String number = deviceInfoPreType.getString("ver_number", null);
                        String token = "1";
                        String model = deviceInfoPreType.getString("user_mob_model", null);
                        String os = android.os.Build.VERSION.RELEASE;
                        // The logout request carries the stored company name, the user id, the
                        // values held in version, number and model, and the OS release. Any
                        // preference that is not stored is passed as null.
                        MemberLogOutAPI API = new MemberLogOutAPI(activity, ename, account, version, number, token, model, os);
                        API.execute();
                        // logoutFromGoogle runs right after API.execute() returns, without waiting
                        // for any result from the request.
                        logoutFromGoogle();
                    }
                }, "", null);
                // Returning here skips the language-based text sizing below while the out-of-hours
                // dialog is showing.
                return;
            }
        } catch (Exception e) {

        }

        // Sizes tvMsgText by the system language code: 2 gives 14sp, 4 gives 12sp, and 0 or any
        // other code leaves the size unchanged. The view may not be in the current layout, hence
        // the null checks.
        int lang = LangUtils.getSysLang(getBaseContext());
        if (lang != 0) {
            TextView tvMsgText = findViewById(R.id.tvMsgText);
            if (lang != 2) {
                if (lang == 4) {
                    if (tvMsgText != null) {
                        tvMsgText.setTextSize(12);
                    }
                }
            } else if (tvMsgText != null) {
                tvMsgText.setTextSize(14);
            }
        }
    }

    /**
     * userInfo is created here because the receiver reads the user id from it on every time-change
     * broadcast.
     */
    private void registerTimeListen() {
        userInfo = new UserInfo(this);
        // 修改日期、時間後時間後觸發行為
        IntentFilter timeChangeFilter = new IntentFilter();
        timeChangeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // Tick and timezone broadcasts also reach the receiver, but only ACTION_TIME_CHANGED leads
        // to a write.
        registerReceiver(timeChangedReceiver, timeChangeFilter);
    }

    private final BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {
                // Records seconds since boot next to the new wall-clock time, so the log row keeps
                // a value that changing the clock does not alter.
                String systemUpTime = String.valueOf(SystemClock.elapsedRealtime() / 1000);
                String currentTime = String.valueOf(android.text.format.DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance().getTime()));
                monitor_log record = new monitor_log();

                // The row id comes from getMinMonitorLogId on the monitor-log DAO rather than from
                // LitePal's own id assignment.
                record.setMonitor_log_id(DAOFactory.getMonitorLogModel().getMinMonitorLogId());
                record.setMonitor_log_system_up_time(systemUpTime);
                record.setMonitor_log_system_datetime(currentTime);
                record.setMonitor_log_type(2);//2為監聽時間修改
                // The stored user_id must be a decimal integer for these parseInt calls to
                // succeed. The same id fills the user, created-by and edited-by fields.
                record.setUser_id(Integer.parseInt(userInfo.getUserInfo("user_id")));
                record.setTask_id(0);
                record.setMonitor_log_is_del((byte) 0);
                record.setMonitor_log_created_date(currentTime);
                record.setMonitor_log_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                record.setMonitor_log_edited_date(currentTime);
                record.setMonitor_log_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                record.save();
            }
        }
    };

    /**
     * Created in onCreate, started in onResume and stopped in onPause.
     */
    private HomeListen mHomeListen = null;

    private void initHomeListen() {

        mHomeListen = new HomeListen(this);
    }

    public void stop() {
        // Looks ivMenu up again before hiding it. INVISIBLE keeps the icon's layout space, so the
        // surrounding views do not shift.
        ivMenu = findViewById(R.id.ivMenu);
        ivMenu.setVisibility(View.INVISIBLE);
    }

    public void openMenu(View view) {
        // Opens the drawer from the start edge; the view argument is not read.
        drawer.getDrawerLayout().openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it does nothing once state has been saved,
        // because default back handling after onSaveInstanceState can fail on fragment state.
        if (drawer.getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            drawer.getDrawerLayout().closeDrawer(GravityCompat.START);
        } else {
            if (!mStateSaved) {
                super.onBackPressed();
            }
        }
    }

    /**
     * 尚未作業完成要求用戶作業
     */
    public void showTimeMsg() {

        int task_id, avm_time_manager_id;
        String avm_time_edited_date = "";

        // Walks every avm_time_manager row, so the ids and date left at the end belong to the last
        // row in cursor order. An empty or null cursor skips the whole method.
        Cursor cursor = SQLActions.selectAvmTimeManager();
        if (cursor != null && cursor.getCount() > 0) {//資料庫中有資料才會進入
            // A task_id still 0 after the loop means no dialog is shown.
            task_id = avm_time_manager_id = 0;
            try {
                if (cursor.moveToFirst()) {
                    do {
                        task_id = cursor.getInt(cursor.getColumnIndex("task_id"));
                        avm_time_manager_id = cursor.getInt(cursor.getColumnIndex("avm_time_manager_id"));
                        avm_time_edited_date = cursor.getString(cursor.getColumnIndex("avm_time_edited_date"));
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
            //比較最後編輯時間，詢問用戶此工作相關狀態
            if (task_id != 0 && DateUtils.compareTime(avm_time_edited_date)) {
                companyConfig = new CompanyConfig(this);
                if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) { // 1代表開啟
                    //判斷這筆工作是否未結案成功
                    if (WorkUtils.taskUndone(task_id)) {
                        showAvmDialog(task_id, avm_time_manager_id);
                    }
                } else {
                    showAvmDialog(task_id, avm_time_manager_id);
                }
            }
        }
    }

    /**
     * Posts to the UI thread, so callers may invoke it from a background thread. Confirm opens an
     * AvmDialog for the task with an empty callback. Cancel stamps the row's avm_time_edited_date
     * with the current time, so the next showTimeMsg check sees a fresh edit time.
     */
    private void showAvmDialog(final int finalTaskId, final int finalAvmId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.SystemDialog(activity, getString(R.string.notify), getString(R.string.notify_WorlMark), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AvmDialog dialog_ = new AvmDialog(activity, finalTaskId, true, "", new DialogCallBack() {
                            @Override
                            public void getId() {
                            }
                        });
                        dialog_.showDialog();
                    }
                }, getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //更新avm_time_manager時間
                        String avm_time_edited_date = DateUtils.getDateTime();
                        avm_time_manager avm = new avm_time_manager();
                        avm.setAvm_time_edited_date(avm_time_edited_date);
                        // LitePal's updateAll writes only the fields set on avm, here the edited
                        // date, to rows matching this condition built from the int id.
                        avm.updateAll("avm_time_manager_id = " + finalAvmId);
                    }
                });
            }
        });
    }

    /**
     * Saves the task id and its store's latitude and longitude in TimeWork under punch, lat and
     * lng. It returns false without changes when punch already holds this task id or no task is
     * found, and true after saving. Only the first task and store rows are used, and the store
     * lookup must return at least one row.
     */
    protected boolean setGFGPS(int task_id)//設定gfgps
    {
        List<task> taskList;
        TimeWork timeWork = new TimeWork(this);
        if (timeWork.getTimeWorkInt("punch") == task_id)//如果相同 及return
            return false;
        taskList = SQLActions.selectTask(task_id);
        if (taskList.size() > 0) {
            List<channel_store> channelStores = SQLActions.selectChannelStore("ch_store_id=" + taskList.get(0).getCh_store_id());
            double lat = channelStores.get(0).getCh_store_lat();
            double lng = channelStores.get(0).getCh_store_lng();
            timeWork.setTimeWork("punch", task_id);
            // Coordinates are stored as text, so a latitude of 25.03 is saved as "25.03".
            timeWork.setTimeWork("lat", "" + lat);
            timeWork.setTimeWork("lng", "" + lng);
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        mHomeListen.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also set on stop, so keys and back presses are swallowed until onStart or onResume
        // clears the flag.
        mStateSaved = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateSaved = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerReceiver in onCreate, including for an instance that onCreate finished
        // because it was brought to front.
        unregisterReceiver(timeChangedReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mStateSaved) {
            // Returning true consumes every key while the flag is set, so no key handling runs
            // after state is saved.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 一般影像照片存放資料夾離開工作功能的限制
     *
     * @param album_month 照片存放的子資料夾名稱
     */
    public void clearPhotoLimitForTypeImage(String album_month) {
        // Runs only when com_photo_limited_switch is 1. It deletes the files inside each subfolder
        // of DCIM/Salesking/<album_month>/ under the app-specific external files dir and passes
        // each deleted file to PhotoSelectUtils.refreshPhoto. Plain files sitting directly in the
        // month folder are not touched.
        companyConfig = new CompanyConfig(getApplicationContext());
        boolean photo_limited_switch = (companyConfig.getConfigInt("com_photo_limited_switch") == 1);

        //如果開啟拍照限制功能則清除照片
        if (photo_limited_switch) {
            String path = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + album_month + File.separator;

            File dir = new File(path);

            if (dir.isDirectory()) {
                String[] children = dir.list();
                //刪除資料夾內的照片
                for (int i = 0; i < children.length; i++) {
                    File dirChild = new File(dir, children[i]);
                    File[] files;
                    if (dirChild.isDirectory()) {
                        // Wraps the single subfolder in an array so the inner loop can handle it.
                        files = new File[]{dirChild};

                        for (File f : files) {
                            String[] grandChildren = f.list();
                            for (int j = 0; j < grandChildren.length; j++) {
                                File fileImage = new File(f, grandChildren[j]);
                                if (fileImage.exists()) {
                                    fileImage.delete();
                                    PhotoSelectUtils.refreshPhoto(getBaseContext(), fileImage);
                                }
                                // File.delete removes a directory only when it is empty. Deleting
                                // the subfolder and the month folder therefore succeeds only once
                                // their contents are gone, and a failed delete just returns false.
                                f.delete();
                            }
                        }
                        dir.delete();
                    }
                }
            }
        }
    }

    /**
     * 問卷相關照片存放資料夾離開工作功能的限制
     *
     * @param album_month 照片存放的子資料夾名稱
     */
    public void clearPhotoLimitForSurveyImage(String album_month) {
        // Works like clearPhotoLimitForTypeImage, but under the PHOTO_TYPE_SURVEY folder and one
        // level deeper. Files are deleted inside the folders within each subfolder of the month
        // folder, and each folder is removed once it is empty.
        companyConfig = new CompanyConfig(getApplicationContext());
        boolean photo_limited_switch = (companyConfig.getConfigInt("com_photo_limited_switch") == 1);

        //如果開啟拍照限制功能則清除照片
        if (photo_limited_switch) {
            String path = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_SURVEY" + File.separator + album_month + File.separator;
            File dir = new File(path);

            if (dir.isDirectory()) {
                String[] children = dir.list();
                //刪除資料夾內的照片
                for (int i = 0; i < children.length; i++) {
                    File dirChild = new File(dir, children[i]);
                    File[] files;
                    if (dirChild.isDirectory()) {
                        files = new File[]{dirChild};

                        for (File f : files) {
                            String[] grandChildren = f.list();
                            for (int j = 0; j < grandChildren.length; j++) {
                                File grandChild = new File(f, grandChildren[j]);
                                if (grandChild.isDirectory()) {
                                    String[] greatGrandChildren = grandChild.list();
                                    for (int k = 0; k < greatGrandChildren.length; k++) {
                                        File fileImage = new File(grandChild, greatGrandChildren[k]);
                                        if (fileImage.exists()) {
                                            fileImage.delete();
                                            PhotoSelectUtils.refreshPhoto(getBaseContext(), fileImage);
                                        }
                                        grandChild.delete();
                                    }
                                }
                                f.delete();
                            }
                        }
                        dir.delete();
                    }
                }
            }
        }
    }


    /**
     * 離開工作功能的限制
     */
    public void clearTaskProcessDetail(String bu_id, String task_proc_id) {
        // Acts only when no task row has this task_proc_id. For each task_process_detail row of
        // that process, it deletes the detail row. It then deletes, using bu_id as the task_id,
        // the task images (files first, then rows), unfinished survey answers, both kinds of
        // survey photo files and rows, unsuccessful task messages and product shelves.
        List<task> tasks;
        tasks = DataSupport.select(" * ").where(" task_proc_id = ? ", task_proc_id).find(task.class);
        //判斷有無任務工作紀錄的詳細紀錄資料
        if (tasks.size() == 0) {
            // task_proc_id is bound as a query parameter, so its value is matched as text.
            Cursor cursor = DataSupport.findBySQL("SELECT * FROM task_process_detail WHERE task_proc_id = ?", task_proc_id);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each detail row has its own try block, so a failure is logged and the
                        // loop goes on to the next row. The bu_id deletions repeat for every
                        // detail row, but after the first pass their queries find nothing.
                        try {
                            String task_proc_det_id = cursor.getString(cursor.getColumnIndex("task_proc_det_id"));
                            //刪除任務工作詳細資料(task_process_detail)
                            List<task_process_detail> details = DataSupport.select(" * ").where(" task_proc_det_id = ? ", task_proc_det_id).find(task_process_detail.class);
                            // Rows are looked up first, so deleteAll runs only when there is
                            // something to remove. The same pattern is used for each table below.
                            if (details.size() > 0) {
                                DataSupport.deleteAll(task_process_detail.class, "task_proc_det_id = ?", task_proc_det_id);
                            }
                            //刪除影像(task_img)
                            List<task_img> imgs;
                            imgs = DataSupport.select(" * ").where(" task_id = ? ", bu_id).find(task_img.class);
                            if (imgs != null && imgs.size() > 0) {
                                for (int i = 0; i < imgs.size(); i++) {
                                    String photoPath = imgs.get(i).getTask_img_uri();
                                    //先從檔案裡刪除
                                    if (photoPath != null) {
                                        File photoFile = new File(photoPath);
                                        if (photoFile.exists()) {
                                            // Image files are deleted before the task_img rows,
                                            // because the rows hold the only record of where the
                                            // files are.
                                            photoFile.delete();
                                        }
                                    }
                                }
                                DataSupport.deleteAll(task_img.class, " task_id = ?", bu_id);
                            }
                            //刪除尚未完成問卷答案
                            List<survey_answer> surveyAnswers;
                            // Only answers whose surv_ans_is_success is not 1 are removed, so
                            // successful answers stay.
                            surveyAnswers = SQLActions.selectSurveyAnswer("surv_ans_file_id", " task_id = ? AND surv_ans_is_success != 1", bu_id);
                            if (surveyAnswers != null && surveyAnswers.size() > 0) {
                                DataSupport.deleteAll(survey_answer.class, " task_id = ? AND surv_ans_is_success != 1", bu_id);
                            }
                            //刪除問卷答案影像未成功之拍照問卷答案(survey_answer_image_CP)
                            List<survey_answer_image_CP> surveyAnswerImages;
                            // Only bu_id's survey_answer_image_CP image files and rows are removed.
                            surveyAnswerImages = DataSupport.select("survey_answer_image_uri").where(" task_id = ? ", bu_id).find(survey_answer_image_CP.class);
                            if (surveyAnswerImages != null && surveyAnswerImages.size() > 0) {
                                for (int i = 0; i < surveyAnswerImages.size(); i++) {
                                    if (surveyAnswerImages.get(i).getSurvey_answer_image_uri() != null) {
                                        String photoPath = surveyAnswerImages.get(i).getSurvey_answer_image_uri().split("//")[1];
                                        //先從檔案裡刪除
                                        if (photoPath != null) {
                                            File photoFile = new File(photoPath);
                                            if (photoFile.exists()) {
                                                photoFile.delete();
                                            }
                                        }
                                    }
                                }
                                DataSupport.deleteAll(survey_answer_image_CP.class, " task_id = ?", bu_id);
                            }
                            //刪除問卷答案影像未成功之照片問卷答案(survey_answer_image)
                            List<survey_answer_image> surveyAnswerImages_;
                            // As above, only bu_id's survey image files and rows are removed.
                            surveyAnswerImages_ = DataSupport.select("survey_answer_image_uri").where(" task_id = ? ", bu_id).find(survey_answer_image.class);
                            if (surveyAnswerImages_ != null && surveyAnswerImages_.size() > 0) {
                                for (int i = 0; i < surveyAnswerImages_.size(); i++) {
                                    if (surveyAnswerImages_.get(i).getSurvey_answer_image_uri() != null) {
                                        String photoPath = surveyAnswerImages_.get(i).getSurvey_answer_image_uri().split("//")[1];
                                        //先從檔案裡刪除
                                        if (photoPath != null) {
                                            File photoFile = new File(photoPath);
                                            if (photoFile.exists()) {
                                                photoFile.delete();
                                            }
                                        }
                                    }
                                }
                                DataSupport.deleteAll(survey_answer_image.class, " task_id = ?", bu_id);
                            }
                            //刪除尚未成功之文字抄寫資料(task_message)
                            List<task_message> messages;
                            messages = DataSupport.select(" * ").where(" task_id = ? AND task_msg_is_success != 1 ", bu_id).find(task_message.class);
                            if (messages != null && messages.size() > 0) {
                                DataSupport.deleteAll(task_message.class, " task_id = ? AND task_msg_is_success != 1", bu_id);
                            }
                            //刪除尚未成功之貨架排面(product_shelves)
                            List<product_shelves> shelves;
                            // Every product_shelves row for bu_id is removed, with no success
                            // filter.
                            shelves = DataSupport.select(" * ").where(" task_id = ? ", bu_id).find(product_shelves.class);
                            if (shelves != null && shelves.size() > 0) {
                                DataSupport.deleteAll(product_shelves.class, " task_id = ?", bu_id);
                            }
                        } catch (Exception e) {
                            DebugUtil.d("clearTaskProcessDetail", e.toString());
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            }
        }
    }

    /*清理相簿裡沒有用到的照片*/
    public static void clearAlbumPhoto(Activity activity) {
        // Collects every stored image URI from task_img, survey_answer_image,
        // product_info_collect_img and product_order_img. It then deletes each plain file in the
        // app's files/album folder whose path matches none of them; subfolders are kept.
        List<String> path = new ArrayList<>();

        List<task_img> task_imgs;
        task_imgs = DataSupport.select(" * ").find(task_img.class);
        if (task_imgs != null && task_imgs.size() > 0) {
            for (int i = 0; i < task_imgs.size(); i++) {
                if (task_imgs.get(i).getTask_img_uri() != null) {
                    path.add(task_imgs.get(i).getTask_img_uri());
                }
            }
        }

        List<survey_answer_image> answer_images;
        answer_images = DataSupport.select(" * ").find(survey_answer_image.class);
        if (answer_images != null && answer_images.size() > 0) {
            for (int i = 0; i < answer_images.size(); i++) {
                if (answer_images.get(i).getSurvey_answer_image_uri() != null) {
                    path.add(answer_images.get(i).getSurvey_answer_image_uri());
                }
            }
        }
        // product survey and order photos still wait for the upload worker that the sync has just started
        for (product_info_collect_img img : DataSupport.select(" * ").find(product_info_collect_img.class)) {
            // String.valueOf turns a null URI into the text "null", which matches no file path.
            path.add(String.valueOf(img.getProduct_info_collect_img_uri()));
        }
        for (product_order_img img : DataSupport.select(" * ").find(product_order_img.class)) {
            path.add(String.valueOf(img.getProduct_order_img_uri()));
        }

        // The folder path is absolute, so each child's getPath is absolute too and can be compared
        // directly with stored paths.
        File[] tmpArray = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "album").listFiles();
        for (File f : tmpArray) {
            boolean delete = true;

            if (!f.isDirectory()) {
                for (String p : path) {
                    String[] ps = p.split("file://");

                    for (String sps : ps) {
                        if (f.getPath().equals(sps)) {
                            delete = false;
                            break;
                        }
                    }
                }
            } else {
                delete = false;
            }

            if (delete) {
                Log.d("刪除照片", f.getName());
                f.delete();
            }
        }
    }

}
