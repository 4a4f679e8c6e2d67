/*
 * Collects one or more new-task forms from the user and saves each one as local task records,
 * together with optional status items and a custom process, and then starts an upload or closes
 * the screen. onCreate inflates the layout, binds the views, applies company colours and config
 * switches, and adds the first form. When the device is online and the stored customer timestamp
 * is nonzero, it also starts a customer refresh. The OK button can check for a time conflict
 * first. finishTask then validates the forms in list order, writes records for any form not yet
 * saved, and either starts a sync request or shows a completion dialog. A local broadcast receiver
 * is registered in onStart and unregistered in onStop; it drives the progress bar from "go" and
 * "done" messages.
 */
package com.norvavo.salesking.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.NewTaskSyncTaskAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.avm_item;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.predict_capacity;
import com.norvavo.salesking.database.table.standard_capacity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_process;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CheatUtil;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.NewTaskView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class NewTaskActivity extends InitActivity {
    /**
     * Kept in step with the children of llNewTask: every add and remove touches both. Index 0 is
     * therefore always the first form on screen, and finishTask and checkTaskConflict read the
     * shared date, time, store and contact from that form.
     */
    private List<NewTaskView> TaskList = new ArrayList();
    private UserInfo userInfo;
    private CompanyConfig companyConfig;
    private CompanyStyle companyStyle;
    private int process_switch;
    /**
     * Built in onCreate, but only attached between onStart and onStop, so progress updates reach
     * the bar only while the screen is visible.
     */
    private BroadcastReceiver receiver;
    private DialogProgress dialogProgress;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.btnNewTaskOk)
    CustomButton btnNewTaskOk;
    @BindView(R.id.btnNewTaskCancel)
    CustomButton btnNewTaskCancel;
    @BindView(R.id.btnNewTaskAdd)
    CustomButton btnNewTaskAdd;
    @BindView(R.id.llNewTask)
    LinearLayout llNewTask;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.llNewTaskBg)
    LinearLayout llNewTaskBg;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.pbNotifyBar)
    ProgressBar pbNotifyBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = getLayoutInflater();
        // The layout goes into content_frame before ButterKnife.bind runs, because binding looks
        // up the @BindView ids and they must already exist in the view tree.
        inflater.inflate(R.layout.activity_newtask, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.new_task));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), NewTaskActivity.class.getName());


        // These preference helpers are created before changeComStyle, the config switches and
        // initForm use them; moving this later would leave the fields null for those calls.
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        // 更新/取消 Task 進度條
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // count and max default to 0 when absent. MSG has no default, and a switch on a
                // null String throws NullPointerException, so every sender of this action must
                // include MSG.
                String MSG = intent.getStringExtra("MSG");
                int count = intent.getIntExtra("count", 0);
                int max = intent.getIntExtra("max", 0);

                // "go" shows the bar and sets its range; for example, max 10 and count 3 fill it
                // 30%. "done" hides it, and any other value is ignored.
                switch (MSG) {
                    case "go":
                        pbNotifyBar.setVisibility(View.VISIBLE);
                        pbNotifyBar.setMax(max);
                        pbNotifyBar.setProgress(count);
                        break;
                    case "done":
                        pbNotifyBar.setVisibility(View.GONE);
                        break;
                }
            }
        };

        // 廠商名稱、單號顏色及H1

        setMsgText(companyConfig.getConfig("com_dashBoard"), "com_new_task_switch", tvMsgText, getString(R.string.new_task));

        // initial 公司LOGO
        setCompLogo(ivComLogo);

        // 設定標題上的圖示
        ivTitleIcon.setImageResource(R.mipmap.icn_newtask);

        // Company style 更動顏色
        changeComStyle();

        // 有無About Salesking
        if (companyConfig.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // Read once from company config here; validation and saving in finishTask use each form's
        // own process_switch value instead.
        process_switch = companyConfig.getConfigInt("com_process_switch");

        // Adds the first form. It must exist before OK can work, because finishTask takes the
        // header fields from index 0 of TaskList.
        initForm();

        //同步客戶資料
        if (checkNetworkStatus(this)) {
            Customer customer = new Customer(this);
            String com_ename = userInfo.getUserInfo("com_ename");
            String user_id = userInfo.getUserInfo("user_id");
            int customer_timestamp = customer.getTimestamp("customer_timestamp");
            //預設值為0的時候要跳過不執行
            if (customer_timestamp != 0) {
                // Runs on a freshly created cached thread pool rather than the default serial
                // AsyncTask executor, so this refresh does not queue behind other AsyncTasks.
                new GetAllByTimestempAPI(this, com_ename, user_id, customer_timestamp).executeOnExecutor(Executors.newCachedThreadPool());
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The Add button is made visible again on every start, whatever state it was left in
        // earlier.
        btnNewTaskAdd.setVisibility(View.VISIBLE);
        // Listens only for the "REQUEST_PROCESSED" action through LocalBroadcastManager. The
        // matching unregister happens in onStop, so each start/stop pair registers the receiver
        // exactly once.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("REQUEST_PROCESSED"));
    }

    /**
     * 初始化 添加任務表單
     */
    private void initForm() {
        // The first form is built with flag 0, while forms added later in newForm use 1.
        // NewTaskView decides what the flag changes.
        NewTaskView newTaskView = new NewTaskView(this, 0);
        llNewTask.addView(newTaskView);
        TaskList.add(newTaskView);
    }

    /**
     * 新增 任務表單
     */
    private void newForm() {
        // Extra forms are appended below the existing ones and to the end of TaskList, so the form
        // order on screen matches the order finishTask validates and saves them.
        NewTaskView newTaskView = new NewTaskView(this, 1);
        llNewTask.addView(newTaskView);
        TaskList.add(newTaskView);
        AppUtils.Toast(this, getResources().getString(R.string.add_order));

    }

    /**
     * 刪除 任務表單
     */
    public void delForm(NewTaskView ntv) {
        // Removes the form from both the list and the layout so the two stay aligned. If the first
        // form is removed, the next one becomes index 0 and supplies the header fields.
        TaskList.remove(ntv);
        llNewTask.removeView(ntv);
    }


    @OnClick(R.id.btnNewTaskAdd)
    public void TaskAdd(View view) {
        // Logs an analytics click with label "Add" before adding the form.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.new_task)).setAction("click").setLabel("Add").setValue(1).build());
        newForm();
    }

    @OnClick(R.id.btnNewTaskOk)
    public void TaskOk(View view) {
        // 檢查有無任務衝突
        if (companyConfig.getConfigInt("com_task_conflict_switch") == 1 && checkTaskConflict()) {
            // Reached only when com_task_conflict_switch is 1 and the database reports a conflict.
            // Because of the short-circuit &&, the conflict query is skipped entirely when the
            // switch is off. Confirm saves anyway; cancel does nothing and leaves all forms
            // untouched.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_task_conflict), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishTask();
                }
            }, getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            finishTask();
        }
    }

    @OnClick(R.id.btnNewTaskCancel)
    public void Cancel(View view) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.new_task)).setAction("click").setLabel("Cancel").setValue(1).build());
        // When work logging is on, this records the same work code "2002" that finishTask records
        // after each save, but with no task id. parseInt throws if the stored user_id is not
        // numeric.
        if (companyConfig.getConfigInt("com_work_switch") == 1) {
            WorkUtils.InsertWork(0, "2002", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }
        // Leaves without saving. Forms that were not submitted are discarded with the activity.
        finish();
    }

    /**
     * 檢查 前置輸入表單
     */
    private boolean checkFormHead(String ChannelId, String StoreId, String startDate, String startTime) {
        // check 通路群組

        if (ChannelId == null || ChannelId.equals("") || ChannelId.equals("0")) {
            // Each check shows a dialog and returns false at the first failure, so the user sees
            // only one message at a time. An id of null, empty or "0" counts as no selection.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_channel), getString(R.string.public_confirm), null, "", null);
            return false;
        }
        // check 門市
        if (StoreId == null || StoreId.equals("") || StoreId.equals("0")) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_store), getString(R.string.public_confirm), null, "", null);
            return false;
        }

        // check 開始時間
        if (startDate.equals("")) {
            // startDate must not be null here, because equals is called on it directly; an empty
            // string means no date was picked.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_right_data), getString(R.string.public_confirm), null, "", null);
            return false;
        }

        //check 開始小時
        if (startTime.equals(getString(R.string.notify_msg_select))) {
            // If the start hour still equals the placeholder text, this returns false without
            // showing any dialog, so the submit stops silently.
            return false;
        }

        // 防止 開始時間 結束時間
        if (!DateUtils.taskTime(startDate, startTime)) {
            // Whether the date and hour are acceptable is decided entirely by DateUtils.taskTime;
            // this method only shows the message when that call rejects them.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.task_time), getString(R.string.public_confirm), null, "", null);
            return false;
        }

        return true;
    }

    /**
     * 檢查 後置輸入表單
     */
    private boolean checkFormBody(int process_switch, String TaskTitle, String process_spinner,
                                  String VendorName, ArrayList<CheckBox> customProcItem,
                                  ArrayList<CheckBox> AvmStatusItem, String TaskTags,
                                  ArrayList<CheckBox> ProductsItem, String avm_spinner,
                                  String ChannelId, String SpProduct, String project_id, String mission_id) {

        // check 任務標題
        if (TaskTitle.equals("") && companyConfig.getConfigInt("com_task_title_switch") != 0) {
            // The title is required only when com_task_title_switch is nonzero. With the switch at
            // 0, an empty title passes.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_task_title), getString(R.string.public_confirm), null, "", null);
            return false;
        }

        // check 亞契狀態
        if (companyConfig.getConfigInt("com_avm_status_switch") == 1 && companyConfig.getConfigInt("com_task_title_switch") != 0) {
            // Status checks run only when com_avm_status_switch is 1 and the title switch is also
            // nonzero. If either is off, none of the status, subject, customer, product or project
            // checks below apply.
            if (AvmStatusItem.size() <= 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_avmStatus), getString(R.string.public_confirm), null, "", null);
                return false;
            }

            if (companyConfig.getConfigInt("com_show_avm_value_subject") == 1) {
                // 任務主體單號需顯示
                if (ProductsItem.size() <= 0) {
                    // 特定公司使用的文字
                    if (userInfo.getUserInfo("com_ename").equals("dyhot")) {
                        // The "dyhot" company gets different message text here and below; the rule
                        // being checked is the same for every company.
                        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_cusname), getString(R.string.public_confirm), null, "", null);
                    } else {
                        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_avmSub), getString(R.string.public_confirm), null, "", null);
                    }
                    return false;
                }

                // 如任務主體單號需顯示 檢查所屬客別與產品資料
                if (avm_spinner.equals("Customer") || avm_spinner.equals("Customer,")) {
                    // avm_spinner is matched with and without a trailing comma, so both "Customer"
                    // and "Customer," take this branch. A null spinner value would throw on
                    // equals.
                    if (ChannelId == null || ChannelId.equals("") || ChannelId.equals("0")) {
                        // 特定公司使用的文字
                        if (userInfo.getUserInfo("com_ename").equals("dyhot")) {
                            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_cussort), getString(R.string.public_confirm), null, "", null);
                        } else {
                            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_channel), getString(R.string.public_confirm), null, "", null);
                        }
                        return false;
                    }
                } else if (avm_spinner.equals("Product") || avm_spinner.equals("Product,")) {
                    // The literal placeholder "請選擇" is treated as no product chosen, along with
                    // null and empty.
                    if (SpProduct == null || SpProduct.equals("")
                            || SpProduct.equals("請選擇")) {
                        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_name), getString(R.string.public_confirm), null, "", null);
                        return false;
                    }
                    //專案
                } else if (avm_spinner.equals("Project") || avm_spinner.equals("Project,")) {
                    // For a Project subject, a project id of null, empty or "0" fails. The mission
                    // check further down applies whenever a project is set, whatever these
                    // switches say.
                    if (project_id == null || project_id.equals("") || project_id.equals("0")) {
                        AppUtils.SystemDialog(this, getString(R.string.notify), "請選擇專案", getString(R.string.public_confirm), null, "", null);
                        return false;
                    }

                }
            }
        }

        // check 任務流程
        if (process_switch == 1) {
            // With the fixed process mode (1), the spinner must have moved off its placeholder
            // label. With custom mode (0), at least one process item must be ticked. Any other
            // value skips the process check.
            if (process_spinner.equals(getString(R.string.public_select_process))) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_process), getString(R.string.public_confirm), null, "", null);
                return false;
            }
        } else if (process_switch == 0) {
            // 尚未選取流程
            if (customProcItem == null) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_process), getString(R.string.public_confirm), null, "", null);
                return false;
            }
            // 流程為空時，提示選擇流程。
            if (customProcItem.size() == 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_process), getString(R.string.public_confirm), null, "", null);
                return false;
            }

        }

        //check 任務tag
        if (companyConfig.getConfigInt("com_tag_switch") == 1 && companyConfig.getConfigInt("com_add_task_tag_required_switch") != 0) {
            // Tags are required only when tagging is on and com_add_task_tag_required_switch is
            // nonzero; getTaskTags must not return null, because isEmpty is called on it.
            if (TaskTags.isEmpty()) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_tag), getString(R.string.public_confirm), null, "", null);
                return false;
            }
        }

        // A chosen project always needs a first milestone. Example: project_id "12" with
        // mission_id "0" fails with the milestone message.
        if (project_id != null && !project_id.equals("") && !project_id.equals("0")) {
            if (mission_id == null || mission_id.equals("") || mission_id.equals("0")) {
                AppUtils.SystemDialog(this, getString(R.string.notify), "請選擇第1筆里程碑", getString(R.string.public_confirm), null, "", null);
                return false;
            }

        }


        return true;
    }

    /**
     * 確認新增的任務是否衝突
     */
    private boolean checkTaskConflict() {
        // Only the first form's date and times are compared. The loop acts only when i is 0, so
        // later forms are never checked for conflicts. With an empty list, empty strings are
        // passed to the query.
        String newTaskStartDate = "";
        String newTaskStartTime = "";
        String newTaskEndTime = "";

        for (int i = 0; i < TaskList.size(); i++) {
            NewTaskView newTaskView = TaskList.get(i);

            if (i == 0) {
                newTaskStartDate = newTaskView.etStartCalender.getText().toString();
                newTaskStartTime = newTaskView.spStartCalender.getSelectedItem().toString();
                // An end hour with no selection is sent as an empty string. The start hour has no
                // such guard, because a start item is expected to be selected.
                newTaskEndTime = newTaskView.spEndCalender.getSelectedItem() == null ? "" : newTaskView.spEndCalender.getSelectedItem().toString();
            }
        }

        //判斷有無衝突的 Task
        return DAOFactory.getTaskModel().isTaskConflict(getApplicationContext(), newTaskStartDate, newTaskStartTime, newTaskEndTime);

    }

    /**
     * 完成任務
     */
    private void finishTask() {
        // Logs the confirm click and a sync log entry before any validation, so these are recorded
        // even when validation later stops the save.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.new_task)).setAction("click").setLabel(getString(R.string.public_confirm)).setValue(1).build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.add_new_task));
        // These hold the first form's header values. They start at -1 and empty, are filled at i
        // == 0, and are then reused for every later task. So all tasks in one submission share the
        // first form's store, contact, date, times and subject id.
        int StoreId = -1;
        int ContactId = -1;
        String startDate = "";
        String startTime = "";
        String endTime = "";
        String avmValSubjId = "";

        for (int i = 0; i < TaskList.size(); i++) {


            String taskId;
            NewTaskView newTaskView = TaskList.get(i);

            if (i == 0) {
                avmValSubjId = newTaskView.avmchoose_id;
                StoreId = Integer.parseInt(newTaskView.StoreId);
                ContactId = Integer.parseInt(newTaskView.ContactId);
                startDate = newTaskView.etStartCalender.getText().toString();
                startTime = newTaskView.spStartCalender.getSelectedItem().toString();
                endTime = newTaskView.spEndCalender.getSelectedItem() == null ? "" : newTaskView.spEndCalender.getSelectedItem().toString();

                // The header check runs only for the first form; later forms are never checked for
                // channel, store or date.
                if (!checkFormHead(newTaskView.ChannelId, newTaskView.StoreId, startDate, startTime)) {
                    return;
                }
            }
            // The body check runs per form, just before that form is saved. If form 2 fails, form
            // 1 has already been written; on the next OK press, form 1's saved flag makes it skip,
            // so it is not written twice.
            if (!checkFormBody(newTaskView.process_switch, newTaskView.etTaskTitle.getText().toString(), (String) newTaskView.spProc.getSelectedItem(),
                    newTaskView.VendorName, newTaskView.getCustomProcItem(), newTaskView.getAvmStatusItem(),
                    newTaskView.getTaskTags(), newTaskView.getProductsItem(), (String) newTaskView.spAvmValSubj.getSelectedItem(),
                    newTaskView.ChannelId, (String) newTaskView.spProduct.getSelectedItem(), newTaskView.project_id, newTaskView.mission_id)) {
                return;
            }
            // A form already saved in an earlier attempt is neither rewritten nor given new ids.
            if (!newTaskView.getSave()) {
                String task_created_date = DateUtils.getDateTime();
                // The user id is parsed once per form and reused for every created and edited user
                // field, as well as the agent comparison below.
                int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));

                //ids
                taskId = String.valueOf(DAOFactory.getTaskModel().getMinTaskId());
                // Both ids are taken from the task model before any record is built. taskProcId is
                // written into the process rows only in custom mode.
                int taskProcId = DAOFactory.getTaskModel().getMinTaskProcId();

                //儲存各項Task詳細內容
                task task = new task();
                task.setTask_created_user_name(userInfo.getUserInfo("user_name"));
                task.setTask_is_mobile_root(CheatUtil.isHasRootAccess(getApplicationContext()));
                //設定process_id
                if (newTaskView.process_switch == 1) {
                    // Fixed mode looks up the process id from the selected spinner label and locks
                    // the task. Custom mode points the task at the new taskProcId and leaves it
                    // unlocked.
                    task.setTask_proc_id(Integer.parseInt(newTaskView.getProcData((String) newTaskView.spProc.getSelectedItem())));
                    task.setTask_is_lock(1);
                } else {
                    task.setTask_proc_id(taskProcId);
                    task.setTask_is_lock(0);
                }
                //是否有開啟備註功能
                if (companyConfig.getConfigInt("com_task_remark_switch") == 1) {
                    // The note is stored only when the remark feature is on; otherwise it is
                    // forced to an empty string, even if text was typed.
                    task.setTask_note(chengeQuotationMarks(newTaskView.etNote.getText().toString()));
                } else {
                    task.setTask_note("");
                }

                // The support id is parsed as an int. When it equals the current user, the agent
                // is stored as 0.
                int agentId = Integer.parseInt(newTaskView.supportId);
                if (agentId == user_id) {
                    //如果自己建的資料 不用放代理人
                    agentId = 0;
                }

                String tmpVendorId = newTaskView.VendorId;
                // The vendor is set only when an id string is present; an empty string leaves the
                // task's vendor field unset instead of failing parseInt.
                if (!tmpVendorId.equals("")) {
                    //廠商
                    task.setVendor_id(Integer.parseInt(tmpVendorId));
                }

                //出差
                task.setBsns_trip_id(Integer.parseInt(newTaskView.bsns_trip_id));


                //產品
                String products = "";
                ArrayList<CheckBox> SpProductList = newTaskView.getProductsItem();

                // Product ids are joined with commas and no outer commas. For example, ticked
                // products 5 and 8 give "5,8", and no products give "".
                if (SpProductList.size() > 0) {
                    Boolean setProducts = true;
                    for (CheckBox c : SpProductList) {
                        int product_id = (int) c.getTag(R.id.tag_product_id);
                        if (setProducts) {
                            products += product_id;
                            setProducts = false;
                        } else {
                            products += "," + product_id;
                        }
                    }
                }

                //產品
                String taskProductIds = "";
                ArrayList<CheckBox> SpProductIdList = newTaskView.getProductIds();
                // This list is wrapped in outer commas. For example, ids 5 and 8 give ",5,8,",
                // while an empty list stays "".
                if (SpProductIdList.size() > 0) {
                    taskProductIds += ",";
                    Boolean setProducts = true;
                    for (CheckBox c : SpProductIdList) {
                        int product_id = (int) c.getTag(R.id.tag_product_id);
                        if (setProducts) {
                            taskProductIds += product_id;
                            setProducts = false;
                        } else {
                            taskProductIds += "," + product_id;
                        }
                    }
                    taskProductIds += ",";
                }

                //任務標籤功能
                if (companyConfig.getConfigInt("com_tag_switch") == 1) {
                    //將前後置都補上","
                    String tagList = newTaskView.getTaskTags();
                    // Tags get a leading comma, and a trailing one if missing. For example, "3,7"
                    // becomes ",3,7" and then ",3,7,"; "3,7," becomes ",3,7,". An empty string
                    // skips both steps and stays "".
                    if (tagList.length() > 0) {
                        task.setTask_tag_id("," + tagList);
                    } else {
                        task.setTask_tag_id(tagList);
                    }

                    String tmpTarIds = task.getTask_tag_id();
                    if (tmpTarIds != null && !"".equals(tmpTarIds) && !",".equals(tmpTarIds.substring(tmpTarIds.length() - 1))) {
                        task.setTask_tag_id(tmpTarIds + ",");
                    }
                } else {
                    task.setTask_tag_id("");
                }


                //side avm_item
                ArrayList<CheckBox> avmStatusItems = newTaskView.getAvmStatusItem();
                // An avm_item row exists only when at least one status is ticked. Its id is put on
                // the task before the task is saved, so the task references it.
                if (avmStatusItems.size() > 0) {
                    //avm_item
                    int avm_item_id = DAOFactory.getAvmModel().getMinAvmItemId();
                    task.setAvm_item_id(avm_item_id);
                    avm_item avmItem = new avm_item();
                    avmItem.setAvm_item_id(avm_item_id);
                    avmItem.setAvm_item_created_date(task_created_date);
                    avmItem.setAvm_item_created_user(user_id);
                    avmItem.setAvm_item_edited_date(task_created_date);
                    avmItem.setAvm_item_edited_user(user_id);
                    //avm_item 存檔
                    avmItem.save();
                    for (CheckBox cb : avmStatusItems) {
                        //avm_item_detail
                        int avm_id = (int) cb.getTag(R.id.tag_avm_id);
                        avm_item_detail avmItemDet = new avm_item_detail();
                        // A detail id is requested separately for each checkbox, each time after
                        // the previous detail has been saved.
                        avmItemDet.setAvm_item_detail_id(DAOFactory.getAvmModel().getMinAvmItemDetId());
                        avmItemDet.setAvm_item_id(avm_item_id);
                        avmItemDet.setAvm_id(avm_id);
                        avmItemDet.setAvm_item_detail_created_date(task_created_date);
                        avmItemDet.setAvm_item_detail_created_user(user_id);
                        avmItemDet.setAvm_item_detail_edited_date(task_created_date);
                        avmItemDet.setAvm_item_detail_edited_user(user_id);
                        //寫入標準工時和預估人次
                        if (companyConfig.getConfigInt("com_app_timestamp_switch") == 1) {
                            //寫入avm標準工時
                            List<standard_capacity> standardCapacities = DataSupport.where("avm_id = " + avm_id).find(standard_capacity.class);
                            // Only the first standard_capacity row for this avm_id is used. If no
                            // row exists, the detail keeps no standard time.
                            if (standardCapacities != null && standardCapacities.size() != 0) {
                                standard_capacity standardCapacity = standardCapacities.get(0);
                                avmItemDet.setStandard_capacity_time(standardCapacity.getStandard_capacity_time());
                            }
                            //寫入avm預估人次
                            List<predict_capacity> predictCapacities = DataSupport.where("avm_id = " + avm_id).find(predict_capacity.class);
                            if (predictCapacities != null && predictCapacities.size() != 0) {
                                predict_capacity predictCapacity = predictCapacities.get(0);
                                // The predicted amount is stored as its decimal string; with no
                                // predict_capacity row, avm_count stays unset.
                                avmItemDet.setAvm_count(String.valueOf(predictCapacity.getPredict_capacity_amount()));
                            }
                        }

                        //avm_item_detail 存檔
                        avmItemDet.save();
                    }
                }

                //task 存檔
                task.setTask_id(Integer.parseInt(taskId));
                task.setUser_id(user_id);
                task.setAgent_id(agentId);
                // Store and contact come from the first form for every task in this submission, as
                // set at i == 0.
                task.setCh_store_id(StoreId);
                task.setCust_id(ContactId);
                task.setTask_title(chengeQuotationMarks(newTaskView.etTaskTitle.getText().toString()));
                task.setProject_id(newTaskView.project_id);
                task.setMission_id(newTaskView.mission_id);
                // avm_id, like bsns_trip_id above, is parsed with parseInt, so a non-numeric value
                // from the form throws here, after any status rows for this form have already been
                // written.
                task.setAvm_id(Integer.parseInt(newTaskView.avm_id));
                task.setProducts(products);
                task.setTask_product_ids(taskProductIds);
                task.setTask_created_date(task_created_date);
                task.setTask_created_user(user_id);
                task.setTask_edited_date(task_created_date);
                task.setTask_edited_user(user_id);
                task.setTask_str_date(startDate);
                task.setTask_str_time(startTime);
                task.setTask_end_time(endTime);
                // The end date is always stored empty; only the start date and the two hours come
                // from the form.
                task.setTask_end_date("");
                // New tasks are saved with upload "0", the same value the custom process row below
                // is given.
                task.setUpload("0");
                task.setAvm_val_subj_id(avmValSubjId);
                // The task row is written after its status rows and before its process rows.
                task.save();

                //自定義流程
                if (newTaskView.process_switch == 0) {
                    //插入一筆自動新增流程資料
                    task_process tp = new task_process();
                    // The process row reuses the taskProcId already placed on the task in custom
                    // mode, which links the two records.
                    tp.setTask_proc_id(taskProcId);
                    tp.setTask_proc_name("自動新增流程");
                    tp.setTask_proc_created_date(task_created_date);
                    tp.setTask_proc_created_user(user_id);
                    tp.setTask_proc_edited_date(task_created_date);
                    tp.setTask_proc_edited_user(user_id);
                    tp.setUpload("0");
                    tp.save();

                    ArrayList<CheckBox> customProcList = newTaskView.getCustomProcItem();

                    for (CheckBox cb : customProcList) {

                        // A new detail id is taken for each ticked item.
                        int task_proc_det_id = DAOFactory.getTaskModel().getMinTaskProcDetId();
                        // Each checkbox must carry all four integer tags. Casting a missing (null)
                        // tag to int throws NullPointerException during unboxing.
                        int task_matter_id = (int) cb.getTag(R.id.tag_matter_id);
                        int task_matter_type_id = (int) cb.getTag(R.id.tag_matter_type_id);
                        int surv_id = (int) cb.getTag(R.id.tag_surv_id);
                        int purchase_order_id = (int) cb.getTag(R.id.tag_purchase_order_id);

                        //插入任務流程的關聯資料
                        task_process_detail tpd = new task_process_detail();
                        tpd.setTask_proc_id(taskProcId);
                        tpd.setTask_proc_det_id(task_proc_det_id);
                        tpd.setTask_matter_id(task_matter_id);
                        tpd.setTask_matter_type_id(task_matter_type_id);
                        if (surv_id != 0) {
                            tpd.setSurv_id(surv_id);
                        } else {
                            tpd.setSurv_id(0);
                        }
                        if (purchase_order_id != 0) {
                            tpd.setPurchase_order_id(purchase_order_id);
                        } else {
                            tpd.setPurchase_order_id(0);
                        }
                        tpd.setTask_proc_det_created_date(task_created_date);
                        tpd.setTask_proc_det_created_user(user_id);
                        tpd.setTask_proc_det_edited_date(task_created_date);
                        tpd.setTask_proc_det_edited_user(user_id);
                        tpd.save();
                    }

                }
                // The form is marked saved only after all of its rows are written, so a later
                // validation failure in the loop will not save it again.
                newTaskView.setSave(true);
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    // Each saved task gets its own work record holding its task id.
                    WorkUtils.InsertWork(0, "2002", 0, user_id, "task_id", Integer.parseInt(taskId), "");
                }

            }
        }

        //目前任務代確認任務數與標記任務數
        AppUtils.undoneTaskCount(this);

        // Reached only after every form has passed and been processed. Online with AutoUpload not
        // equal to 1, the new records are pushed through NewTaskSyncTaskAPI, and this method does
        // not close the screen. In every other case, a dialog finishes the activity on confirm.
        if (checkNetworkStatus(this)) {

            UploadInfo uploadInfo = new UploadInfo(this);

            if (uploadInfo.getUpload("AutoUpload") != 1) {
                //更新後台資料
                new NewTaskSyncTaskAPI(this, userInfo.getUserInfo("com_ename"), userInfo.getUserInfo("user_id"), "task_process", "", DateUtils.getDateTime()).execute();
            } else {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_task_ok), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, "", null);
            }
        } else {
            // Offline, the tasks stay only in the local database, and the user is told the add
            // succeeded.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_task_ok), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, "", null);
        }
    }


    @Override
    protected void onStop() {
        // Unregisters the receiver and resets the bar, so stale progress is not shown when the
        // screen returns; onStart registers again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        pbNotifyBar.setMax(0);
        pbNotifyBar.setProgress(0);
        pbNotifyBar.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any progress dialog still showing is dismissed, and errors from dismissing are only
            // printed. The field is then cleared.
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;
        super.onDestroy();
    }

    @OnClick(R.id.rlFooter)
    public void onSyncClicked() {
        // The footer tap opens the sync page; this screen does no syncing itself.
        SyncData.SyncDataPage(this);
    }

    /**
     * scrollview內有listview的時候便要做以下的修改
     */
    @OnTouch(R.id.llNewTask)
    public boolean TouchllNewTask(View view) {
        // Lets the parent scroll container intercept touches again. Returning false leaves the
        // touch unconsumed, so the child views inside the forms still receive it.
        llNewTask.requestDisallowInterceptTouchEvent(false);
        return false;
    }


    /**
     * 修改公司 Style
     */
    private void changeComStyle() {
        // Every style value must be a colour string that Color.parseColor accepts, such as
        // "#RRGGBB"; any other value throws IllegalArgumentException and stops onCreate.
        if (this.companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llNewTaskBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));

            // 修改button 樣式
            setCusBtn(btnNewTaskOk);
            // The three action buttons get the company button style only inside this null check,
            // as the colours above do.
            setCusBtn(btnNewTaskCancel);
            setCusBtn(btnNewTaskAdd);

        }
    }
}
