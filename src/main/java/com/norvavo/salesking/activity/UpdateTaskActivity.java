/*
 * Builds and saves a finished visit task from a form whose fields are shown or hidden by company
 * config switches. It runs in one of two modes, picked by the intent action: a back-filled update,
 * or a B2C visit seeded from a punch item. onCreate takes temporary task and process ids, binds
 * the views, reads the intent, sets up the spinners and pick lists, and prefills channel, store
 * and contact. Picking process items makes editProc insert or soft-delete task_process_detail
 * rows, and loadContent then rebuilds the list whose rows open editors for each item type.
 * Confirming runs checkForm, checkFormBody and chkTaskDone, shows a summary, then updateTaskDone
 * writes the rows and starts the upload.
 */
package com.norvavo.salesking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringDef;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiAVMCauseSearch;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.TaskContentAdapter;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.SetReadTaskAPI;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.avm_cause;
import com.norvavo.salesking.database.table.avm_item;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.channel;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.commodity_answer;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.database.table.product;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.project;
import com.norvavo.salesking.database.table.standard_capacity;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_question;
import com.norvavo.salesking.database.table.survey_question_options;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.fragment.PositioningFragment;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.pojo.TaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.NonScrollListView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * The form's state is held in mutable fields shared across callbacks. Ids kept as strings use "0"
 * for nothing chosen. Each pick list is a pair of KeyPairBoolData lists that the loaders fill with
 * identical entries and pass together to the widget's setItems. Views are reachable only after
 * ButterKnife.bind in onCreate.
 */
public class UpdateTaskActivity  extends InitActivity {

    /**
     * Form record from FormUtil. onCreate sets its TaskId to the temporary task id and
     * task_is_success to "0". OnItemClick overwrites TaskId and task_proc_det_id with the tapped
     * row's values. updateTaskDone uses TaskId as the filter when it marks related rows
     * successful.
     */
    private FormUtil.TaskForm TaskForm;

    private static final String TAG = "UpdateTaskActivity";

    @BindView(R.id.i_titl_msg_bar_ivBack)
    protected ImageView ivBack;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.llNewTaskBg)
    LinearLayout llNewTaskBg;
    @BindView(R.id.etCategory)
    MultiSpinnerSearch etCategory; // 通路分群類型 Spinner
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etBusinessTrip)
    EditText etBusinessTrip;
    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.etMission)
    EditText etMission;
    @BindView(R.id.etVendor)
    EditText etVendor;
    /**
     * Holds the visit date as text. It is set to today in both modes, and only update mode lets
     * the user pick another date through ClickStartCalender.
     */
    @BindView(R.id.etStartCalender)
    EditText etStartCalender;
    /**
     * Start-time spinner. In B2C mode it is filled from a slice of the time resource; in update
     * mode from the fixed spinnerdata list.
     */
    @BindView(R.id.spStartCalender)
    Spinner spStartCalender;
    /**
     * End-time spinner. It gets an adapter only in B2C mode, so in update mode getSelectedItem
     * returns null and updateTaskDone saves an empty end time.
     */
    @BindView(R.id.spEndCalender)
    Spinner spEndCalender;
    @BindView(R.id.etTaskTitle)
    EditText etTaskTitle;
    @BindView(R.id.tilVisitTime)
    TextInputLayout tilVisitTime;
    /**
     * Visit length in minutes. visitTimeOnTextChanged checks it on every edit against a
     * 1440-minute ceiling, and it is saved as task_visit_time in both modes.
     */
    @BindView(R.id.etVisitTime)
    EditText etVisitTime;
    /**
     * AVM status multi-select, filled by loadAvmStatus. Its selection drives the value-subject
     * list, the highlighted field colours and, when showAmount is true, the capacity time and the
     * amount field.
     */
    @BindView(R.id.etAvmStatus)
    MultiSpinnerSearch etAvmStatus;
    @BindView(R.id.etAvmAmount)
    EditText etAvmAmount;
    /**
     * AVM cause multi-select, filled by loadAvmCause only in update mode with
     * com_avmcause_unit_switch on. Its selection is joined into mAvmCauseIds.
     */
    @BindView(R.id.etAvmCause)
    MultiAVMCauseSearch etAvmCause;
    /**
     * Value-subject selector, refilled by loadAvmValSubj from anmid_list each time the AVM status
     * selection changes.
     */
    @BindView(R.id.spAvmValSubj)
    MultiSpinnerSearch spAvmValSubj;
    /**
     * Process item picker, filled by loadProcData. Each change of selection goes to editProc,
     * which writes task_process_detail rows. onCreate makes it non-cancelable.
     */
    @BindView(R.id.openProcDatasDialog)
    MultiSpinnerSearch openProcDatasDialog;
    @BindView(R.id.spProduct)
    MultiSpinnerSearch spProduct;
    /**
     * Tag multi-select. Its listener joins the selected tag ids into sb, which checkForm and
     * updateTaskDone both read.
     */
    @BindView(R.id.TaskTagDialog)
    MultiSpinnerSearch TaskTagDialog;
    /**
     * Lists the process detail rows of the current process as TaskContentItem entries. Tapping a
     * row opens the editor for its matter type.
     */
    @BindView(R.id.lvTaskContent)
    NonScrollListView lvTaskContent;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnOk)
    CustomButton btnOk;
    @BindView(R.id.btnCancel)
    CustomButton btnCancel;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.llChannel)
    LinearLayout llChannel;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llBusinessTrip)
    LinearLayout llBusinessTrip;
    @BindView(R.id.llProject)
    LinearLayout llProject;
    @BindView(R.id.llVendor)
    LinearLayout llVendor;
    @BindView(R.id.llProduct)
    LinearLayout llProduct;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.llMission)
    LinearLayout llMission;
    @BindView(R.id.llVisitTime)
    LinearLayout llVisitTime;
    @BindView(R.id.tvVisitTime)
    TextView tvVisitTime;
    @BindView(R.id.llAvmCause)
    LinearLayout llAvmCause;
    @BindView(R.id.llAvmStatus)
    LinearLayout llAvmStatus;
    @BindView(R.id.llAvmValSubj)
    LinearLayout llAvmValSubj;
    @BindView(R.id.llAvmAmount)
    LinearLayout llAvmAmount;
    @BindView(R.id.txProduct)
    TextView txProduct;
    @BindView(R.id.txProject)
    TextView txProject;
    @BindView(R.id.llResponsibilityUnit)
    LinearLayout llResponsibilityUnit;
    @BindView(R.id.etResponsibilityUnit)
    EditText etResponsibilityUnit;
    @BindView(R.id.update_task_llTaskTitle)
    LinearLayout llTaskTitle;
    @BindView(R.id.etNote)
    EditText etNote;
    /**
     * Backs lvTaskContent. It is created in onCreate after loadProcData has run, and it is
     * refilled by loadContent from onResume and after each editProc.
     */
    private TaskContentAdapter taskContentAdapter;
    /**
     * AVM status entries, each carrying avm id, predict capacity id and value-subject id.
     * updateTaskDone passes this list to etAvmStatus.ADD to get the checked boxes it turns into
     * avm_item_detail rows.
     */
    final List<KeyPairBoolData> listAvmStatus = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeAvmStatus = new ArrayList<KeyPairBoolData>();
    /**
     * Value-subject id strings parsed from the selected AVM's avm_val_subj_id. loadAvmValSubj
     * reads them, and while the field is null it leaves the subject lists as they are.
     */
    public List<String> anmid_list;
    /**
     * Raw or trimmed avm_val_subj_id text of the last AVM matched in the status listener. It is
     * used only to build anmid_list.
     */
    public String avmstatus_id;
    /**
     * Id of the chosen value subject, looked up by its name with commas removed. updateTaskDone
     * copies it into the task's avm_val_subj_id, and it stays null if no subject was ever
     * resolved.
     */
    public String avmchoose_id;
    // process
    final List<KeyPairBoolData> listArray0 = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeArray0 = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> listAvmValSubj = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeAvmValSubj = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> listProduct = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeProduct = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> listTag = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeTag = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> listAvmCauseArray = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeAvmCauseArray = new ArrayList<KeyPairBoolData>();
    /**
     * Channel-store category entries. The display text is the category name and the numeric slot
     * is the category id, which the listener reads back through getTask_matter_id.
     */
    final List<KeyPairBoolData> listArrayList = new ArrayList<KeyPairBoolData>();
    final List<KeyPairBoolData> closeArrayList = new ArrayList<KeyPairBoolData>();
    /**
     * Each of these ids is parsed with Integer.parseInt or stored as-is by updateTaskDone, so "0"
     * stands for no choice. avm_id changes only through the title dialog, and mAvmCauseIds only
     * through the cause selector.
     */
    public String avm_id = "0", bsns_trip_id = "0", project_id = "0", mission_id = "0", VendorId = "0", mAvmCauseIds = "";
    /**
     * Key shared by PhotoManagerActivity and the inherited photo-limit cleanup. The same value is
     * passed in OnItemClick, in editProc and in onDestroy.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_UPDATE";
    /**
     * Thirty half-hour labels used only in update mode. TaskOk appends ":00" to the chosen label
     * for validation, while updateTaskDone stores the bare label.
     */
    private final String[] spinnerdata = {"08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00",
            "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30",
            "18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00", "21:30", "22:00", "22:30"};

    /**
     * True only when single-choice AVM, the timestamp switch and the expand switch are all on. It
     * controls the amount field and whether avm_item_detail gets a count and a capacity time.
     */
    private boolean showAmount;
    /**
     * Set for each survey row inside chkTaskDone from the survey log model. Value 1 also checks
     * required option images and "no_photo" markers; value 2 checks only empty or "no_answer"
     * answers.
     */
    private int surveyRequiredType = 1;

    /**
     * Last standard_capacity_time found for the single selected AVM. It is written into every
     * avm_item_detail when showAmount is true.
     */
    public int standard_capacity_time;
    private CompanyConfig companyConfig;
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    /**
     * Refreshed from UserInfo in onResume and again before the upload calls. updateTaskDone parses
     * user_id for the check-in row's user columns, so it must hold a numeric id by then.
     */
    String com_ename = "";
    String user_id = "";
    /**
     * Collects the names of unfinished process items, one per line. TaskOk clears it before each
     * chkTaskDone run, and it decides between saving, asking to confirm and showing the undone
     * list.
     */
    StringBuilder NameBuilder = new StringBuilder();
    private String userId;
    private SearchListDialog SearchDialog;
    /**
     * Starts as update mode and is replaced by the intent action in parseIntentData. The switches
     * compare it against the two Action constants, and any other value matches neither case.
     */
    private @Action String mAction = ACTION_UPDATE_TASK;
    /**
     * Replaced in onCreate by the task model's minimum-id helper. That same value keys the saved
     * task, the check-in, the photo and recording lookups and the cleanup in onDestroy.
     */
    private int TaskId = -999;
    /**
     * Replaced in onCreate by the task model's minimum process-id helper. It links the process row
     * written in updateTaskDone to every detail row created by editProc.
     */
    private int task_proc_id = -999;
    private String procData = "";
    /**
     * Selected tag ids joined with commas and no trailing comma, for example "2,7". It is cleared
     * by loadTaskTag and by each tag selection change.
     */
    private StringBuffer sb = new StringBuffer("");
    /**
     * Channel, store and contact ids as strings, "0" meaning none. Changing the channel resets the
     * store and contact, and changing the store resets the contact. checkForm rejects a "0"
     * channel or store, and updateTaskDone parses store and contact as integers.
     */
    private String ChannelId = "0";
    private String StoreId = "0";
    private String ContactId = "0";
    /**
     * Starts as the user id. It is the first part of the "id#extra" argument sent to the search
     * dialogs and the support id for the store and contact lookups.
     */
    private String supportId = "0";
    public List<Integer> categoryList;
    public List<String> categoryid_list;
    /**
     * "0" while no category is chosen. Otherwise it is List.toString of the chosen ids, for
     * example "[3, 7]". It is sent to the channel query and to the channel search dialog.
     */
    public String category_ids = "0";

    /**
     * Result code when cancel is clicked.
     */
    public static final int RESULT_CANCEL_CLICK = -1;
    /**
     * Result code when the task is done.
     */
    public static final int RESULT_CHECK_CLICK = 1;
    /**
     * Result code when back is clicked.
     */
    public static final int RESULT_BACK_CLICK = 0;

    /**
     * ACTION_UPDATE_TASK
     */
    public static final String ACTION_UPDATE_TASK = "ACTION_UPDATE_TASK";
    /**
     * ACTION_B2C
     */
    public static final String ACTION_B2C = "ACTION_B2C";

    /**
     * Positioning Data
     */
    public static final String EXTRA_POSITIONING_DATA = "EXTRA_POSITIONING_DATA";
    /**
     * Holds a PunchItem serialized with Gson. When present it sets the channel by name, the store
     * id, and the store coordinates used for the B2C check-in distance.
     */
    public static final String EXTRA_PUNCH_ITEM = "EXTRA_PUNCH_ITEM";
    /**
     * Holds a customer row serialized with Gson. When present it sets ContactId and the contact
     * text.
     */
    public static final String EXTRA_CUSTOMER = "EXTRA_CUSTOMER";

    /**
     * Both fields must be non-null for updateTaskDone to write the B2C check-in detail and
     * task_checkin rows; otherwise it only logs.
     */
    private PunchItem mPunchItem;
    private PositioningFragment.Data mPositioningData = null;

    /**
     * Retrieve intent data.
     */
    private void parseIntentData() {
        // This writes tags and text into bound views, so it must run after ButterKnife.bind.
        // onCreate also calls it before the mode switch so that mAction is final by then.
        Gson gson = new Gson();
        Intent intent = getIntent();
        String actionData = intent.getAction();
        // A null action keeps the default, so an intent without an action opens update mode.
        if (actionData != null)
            mAction = actionData;

        Bundle extras = intent.getExtras();
        if (extras != null) {

            // getParcelableExtra returns null when the extra is absent, and the B2C check-in is
            // then skipped.
            mPositioningData = intent.getParcelableExtra(EXTRA_POSITIONING_DATA);

            String punchItemJson = extras.getString(EXTRA_PUNCH_ITEM);

            if (punchItemJson != null) {
                mPunchItem = gson.fromJson(punchItemJson, PunchItem.class);

                // The channel is found by exact, undeleted name. If none matches, ChannelId stays
                // "0" and checkForm will ask for a channel, even though the store below is still
                // filled.
                channel channel = getCannelIdByName(mPunchItem.getChannel());
                if (channel != null) {
                    ChannelId = String.valueOf(channel.getCh_id());
                    // Keeps the id on the R.id.tag_id tag, the same tag the search dialog
                    // callbacks read back.
                    etChannel.setTag(R.id.tag_id, ChannelId);
                    setChannelName(ChannelId);
                }

                // The punch id becomes the store id whether or not the channel lookup succeeded.
                StoreId = String.valueOf(mPunchItem.getPunchId());
                etStore.setTag(R.id.tag_id, StoreId);
                // The store name is filled only when the store is visible to the current user;
                // otherwise the field stays blank while StoreId is set.
                setStoreName(StoreId);

            }

            String customerItemJson = extras.getString(EXTRA_CUSTOMER);

            if (customerItemJson != null) {
                // Only the customer id and name are used, for ContactId and the contact text.
                customer customer = gson.fromJson(customerItemJson, customer.class);
                ContactId = String.valueOf(customer.getCust_id());
                etContact.setTag(R.id.tag_id, ContactId);
                etContact.setText(customer.getCust_name());
            }

        }
    }

    private channel getCannelIdByName(String name) {
        // Selects only ch_id and ch_name, so other fields of the returned channel keep default
        // values. findFirst returns null when no undeleted channel has that name.
        return DataSupport.select("ch_id, ch_name").where("ch_is_del = 0 AND ch_name = ?", name).findFirst(channel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids come from the task model before the layout exists. They are used unchanged as
        // keys for everything this screen writes and cleans up.
        TaskId = DAOFactory.getTaskModel().getMinTaskId();
        task_proc_id = DAOFactory.getTaskModel().getMinTaskProcId();
        // Inflates into the inherited content_frame. ButterKnife.bind must follow before any bound
        // view is used.
        getLayoutInflater().inflate(R.layout.activity_update_task, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.UpdateTask));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), UpdateTaskActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        userId = userInfo.getUserInfo("user_id");
        // Lookups on this screen use the logged-in user as support id.
        supportId = userId;
        parseIntentData();
        ivSyncData.setVisibility(View.GONE);
        setCompLogo(ivComLogo);

        // TitleMsgBar Onload 區
        switch (mAction) {
            // B2C新任務
            case ACTION_B2C:
                ivBack.setVisibility(View.VISIBLE);
                ivTitleIcon.setImageResource(R.mipmap.icn_newtask);
                setMsgText(companyConfig.getConfig("com_dashBoard"), "com_new_task_switch", tvMsgText, getString(R.string.new_task));

                if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) {
                    llVisitTime.setVerticalGravity(View.VISIBLE);
                    tvVisitTime.setVisibility(View.VISIBLE);
                    tilVisitTime.setVerticalGravity(View.VISIBLE);
                    etVisitTime.setVisibility(View.VISIBLE);

                } else {
                    llVisitTime.setVerticalGravity(LinearLayout.GONE);
                    tvVisitTime.setVisibility(View.GONE);
                    tilVisitTime.setVerticalGravity(LinearLayout.GONE);
                    etVisitTime.setVisibility(View.GONE);
                }

                //任務結束時間是否顯示
                if (companyConfig.getConfigInt("com_task_end_time_show_switch") == 1) {
                    llEndTime.setVisibility(View.VISIBLE);
                } else
                    llEndTime.setVisibility(View.GONE);
                etStartCalender.setText(DateUtils.getDate());

                // Two list entries per hour. With a start hour of 8 and an end hour of 22,
                // startTimeInt is 16 and endTimeInt is (22 + 1) * 2 = 46.
                int startTimeInt = (companyConfig.getConfigInt("com_task_start_time") * 2);
                int endTimeInt = (companyConfig.getConfigInt("com_task_end_time") + 1) * 2;
                String[] time = this.getResources().getStringArray(R.array.time);
                // With the example above, start entries are indices 16 to 45 and end entries 17 to
                // 46. Both lists have 30 entries and each end entry sits one slot after the start
                // entry at the same position.
                String[] timeStartArrayFinal = Arrays.copyOfRange(time, (startTimeInt), (endTimeInt));
                String[] timeEndArrayFinal = Arrays.copyOfRange(time, (startTimeInt) + 1, (endTimeInt) + 1);

                // 開始時間
                ArrayAdapter mAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, timeStartArrayFinal);
                spStartCalender.setAdapter(mAdapter);
                spStartCalender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                        // Keeps the end index at or after the start index. Because the lists are
                        // offset by one, equal indices mean the end is one slot later than the
                        // start.
                        if (index > spEndCalender.getSelectedItemPosition()) {
                            spEndCalender.setSelection(index);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                // 結束時間
                ArrayAdapter mAdapterNight = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, timeEndArrayFinal);
                spEndCalender.setAdapter(mAdapterNight);
                spEndCalender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                        // Mirror rule: moving the end before the start pulls the start back to the
                        // same index.
                        if (index < spStartCalender.getSelectedItemPosition()) {
                            spStartCalender.setSelection(index);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                //將預設的時間點按照現有時間計算第一個位移量
                Calendar calendar = Calendar.getInstance();
                // First selection is the next half-hour slot. At 10:45 with startTimeInt 16: 10 *
                // 2 - 16 + 45 / 30 + 1 = 20 - 16 + 1 + 1 = 6.
                int timeIndex = (calendar.get(Calendar.HOUR_OF_DAY) * 2) - startTimeInt + (calendar.get(Calendar.MINUTE) / 30) + 1;
                // An index past either list falls back to the first entry.
                if (timeIndex >= timeStartArrayFinal.length || timeIndex >= timeEndArrayFinal.length) {
                    timeIndex = 0;
                }
                spStartCalender.setSelection(timeIndex);
                spEndCalender.setSelection(timeIndex);

                llAvmCause.setVisibility(View.GONE);
                etAvmCause.setVisibility(View.GONE);
                llResponsibilityUnit.setVisibility(View.GONE);
                etResponsibilityUnit.setVisibility(View.GONE);

                break;
            // 我的任務更新任務
            case ACTION_UPDATE_TASK:
                ivTitleIcon.setImageResource(R.mipmap.icn_makeuptask);
                setMsgText(companyConfig.getConfig("com_dashBoard"), "com_supplement_switch", tvMsgText, getString(R.string.UpdateTask));

                //UpdateTask
                llVisitTime.setVerticalGravity(View.VISIBLE);
                tvVisitTime.setVisibility(View.VISIBLE);
                tilVisitTime.setVerticalGravity(View.VISIBLE);
                etVisitTime.setVisibility(View.VISIBLE);

                ArrayAdapter UpdateTaskAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, spinnerdata);
                spStartCalender.setAdapter(UpdateTaskAdapter);
                llEndTime.setVisibility(View.GONE);

                // Defaults to today; ClickStartCalender then allows choosing an earlier date.
                etStartCalender.setText(DateUtils.getDate());

                if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                    llAvmCause.setVisibility(View.VISIBLE);
                    etAvmCause.setVisibility(View.VISIBLE);
                    llResponsibilityUnit.setVisibility(View.VISIBLE);
                    etResponsibilityUnit.setVisibility(View.VISIBLE);
                } else {
                    llAvmCause.setVisibility(View.GONE);
                    etAvmCause.setVisibility(View.GONE);
                    llResponsibilityUnit.setVisibility(View.GONE);
                    etResponsibilityUnit.setVisibility(View.GONE);
                }

                break;
        }
        // End TitleMsgBar Onload 區
        // 自訂色彩 Config
        changeComStyle();
        // The header text follows com_about_salesking_switch.
        if (companyConfig.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        if (checkNetworkStatus(UpdateTaskActivity.this)) {
            // 依客戶時間戳記向 Server 下載資料
            Customer customer = new Customer(UpdateTaskActivity.this);
            String com_ename = userInfo.getUserInfo("com_ename");
            String user_id = userInfo.getUserInfo("user_id");
            // A zero timestamp skips the download.
            int timestamp = customer.getTimestamp("customer_timestamp");

            if (timestamp != 0) {
                // Runs on a new cached thread pool and is not awaited, so the local lookups below
                // run against whatever data is already stored.
                new GetAllByTimestempAPI(UpdateTaskActivity.this, com_ename, user_id, timestamp).executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
        // 表單資料
        TaskForm = new FormUtil(this).getTaskForm();
        TaskForm.TaskId = String.valueOf(TaskId);

        // 載入任務更新Process
        loadProcData();
        // taskContentAdapter
        taskContentAdapter = new TaskContentAdapter(this, fm);

        // "0" sends OnItemClick into its not-yet-finished branches for surveys and reports.
        TaskForm.task_is_success = "0";
        openProcDatasDialog.setCancelable(false);

        getSwitchConfig();

        // B2C mode already got its channel, store and contact from the punch and customer extras.
        if (!ACTION_B2C.equals(mAction))
            autofillChannelStoreContact();

    }

    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds the content list on each resume, so changes made in the survey, photo, shelves
        // or purchase order screens show up here.
        if (taskContentAdapter != null) {
            taskContentAdapter.removeAll();
            taskContentAdapter.notifyDataSetChanged();
            loadContent(TaskId, task_proc_id);
        }
        // Refreshed on each resume so updateTaskDone has current values for the check-in user.
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");
    }

    /**
     * Get switch config.
     */
    private void getSwitchConfig() {
        // 拜訪地址
        if (companyConfig.getConfigInt("com_address_show_switch") == 1) {
            llAddress.setVisibility(View.VISIBLE);
            autofillAddress(StoreId);
        } else {
            llAddress.setVisibility(View.GONE);
        }

        // 通路下拉選單
        if (companyConfig.getConfigInt("com_channel_show_switch") == 1) {
            llChannel.setVisibility(View.VISIBLE);
        } else {
            // With the channel field hidden, ChannelId takes the first channel the user can see.
            // category_ids is still "0" here because the category listener has not fired yet.
            llChannel.setVisibility(View.GONE);

            Cursor cu = DBActions.selectChannelG(false, userInfo.getUserInfo("user_id"), category_ids);

            if (cu != null && cu.getCount() > 0) {
                try {
                    if (cu.moveToFirst()) {
                        ChannelId = cu.getString(cu.getColumnIndex("ch_id"));
                    }
                } catch (SQLiteException se) {
                    DebugUtil.c(se);
                } finally {
                    cu.close();
                }
            }
        }

        // 任務標題下拉選單
        if (companyConfig.getConfigInt("com_avm_open_select_switch") == 1) {
            // Not focusable in touch mode, so a tap reaches onTaskTitleClick instead of opening
            // the keyboard.
            etTaskTitle.setFocusableInTouchMode(false);
        }

        // AVM 狀態下拉選單
        if (companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            llAvmStatus.setVisibility(View.VISIBLE);
            loadAvmStatus();
        } else {
            llAvmStatus.setVisibility(View.GONE);
        }

        // 預測標的物選單
        if (companyConfig.getConfigInt("com_show_avm_value_subject") == 1) {
            // anmid_list is still null here, so this only binds the subject selector to its
            // current, empty lists.
            loadAvmValSubj();
        }

        // 商品選單
        if (companyConfig.getConfigInt("com_product_show_switch") == 1) {
            loadProduct();
        }

        // 拜訪容量 顯示和設定
        if (companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0 && companyConfig.getConfigInt("com_app_timestamp_switch") == 1 && companyConfig.getConfigInt("com_task_avm_expand_switch") == 1) {
            showAmount = true;
        } else
            showAmount = false;

        if (showAmount) {
            llAvmAmount.setVisibility(View.VISIBLE);
        } else
            llAvmAmount.setVisibility(View.GONE);

        // 通路分類選單
        if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
            llCategory.setVisibility(View.VISIBLE);
        } else
            llCategory.setVisibility(View.GONE);

        if (companyConfig.getConfigInt("com_bsns_trip_switch") == 1) {
            llBusinessTrip.setVisibility(View.VISIBLE);
        } else
            llBusinessTrip.setVisibility(View.GONE);

        // UpdateTask 商品選單
        if (companyConfig.getConfigInt("com_product_show_switch") == 1) {
            llProduct.setVisibility(View.VISIBLE);
            // loadProduct clears its lists before refilling when rows exist, so calling it more
            // than once does not duplicate entries.
            loadProduct();
        } else {
            llProduct.setVisibility(View.GONE);
            if (companyConfig.getConfigInt("com_project_switch") == 1) {
                // The product list is still loaded with the product field hidden when projects are
                // on, because picking a project preselects products in listProduct.
                loadProduct();
            }
        }
        // 專案選單
        if (companyConfig.getConfigInt("com_project_switch") == 1) {
            llProject.setVisibility(View.VISIBLE);
            llMission.setVisibility(View.VISIBLE);
        } else {
            llProject.setVisibility(View.GONE);
            llMission.setVisibility(View.GONE);
        }
        // 廠商選單 (資源管理)
        if (companyConfig.getConfigInt("com_vendor_switch") == 1) {
            llVendor.setVisibility(View.VISIBLE);
        } else
            llVendor.setVisibility(View.GONE);

        // 標籤選單
        if (companyConfig.getConfigInt("com_tag_switch") == 1) {
            llTag.setVisibility(View.VISIBLE);
            loadTaskTag();
        } else
            llTag.setVisibility(View.GONE);

        // 任務標題
        if (companyConfig.getConfigInt("com_task_title_switch") == 0){
            llTaskTitle.setVisibility(View.GONE);
        }

        // Runs after the generic switches. It sets AVM cause visibility again and loads the cause
        // list only in update mode with the switch on.
        switch (mAction) {
            case ACTION_B2C:
                // B2C
                llAvmCause.setVisibility(View.GONE);
                etAvmCause.setVisibility(View.GONE);
                llResponsibilityUnit.setVisibility(View.GONE);
                etResponsibilityUnit.setVisibility(View.GONE);
                break;
            case ACTION_UPDATE_TASK:
                // 後編
                if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                    llAvmCause.setVisibility(View.VISIBLE);
                    etAvmCause.setVisibility(View.VISIBLE);
                    llResponsibilityUnit.setVisibility(View.VISIBLE);
                    etResponsibilityUnit.setVisibility(View.VISIBLE);
                    loadAvmCause();
                } else {
                    llAvmCause.setVisibility(View.GONE);
                    etAvmCause.setVisibility(View.GONE);
                    llResponsibilityUnit.setVisibility(View.GONE);
                    etResponsibilityUnit.setVisibility(View.GONE);
                }
                break;
        }

        // 通路分類
        loadCategoryData();
    }

    /**
     * 檢查Tittlespinner.
     *
     * @return the boolean
     */
    private boolean checkForm(String ChannelSpinner, String StoreSpinner, String startDateSpinner, String startTimeSpinner, String etVisitTime) {

        // Checks run in order and the first failure shows a dialog and returns false. Channel and
        // store are missing when they are null, empty or "0".
        if (ChannelSpinner == null || ChannelSpinner.equals("") || ChannelSpinner.equals("0")) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_channel), getString(R.string.public_confirm),
                    null, "", null);

            return false;
        }
        if (StoreSpinner == null || StoreSpinner.equals("") || StoreSpinner.equals("0")) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_store), getString(R.string.public_confirm),
                    null, "", null);

            return false;
        }
        // The date is rejected when null or empty.
        if (startDateSpinner == null || startDateSpinner.equals("") || startDateSpinner.equals(R.string.notify_msg_select)) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_right_date), getString(R.string.public_confirm),
                    null, "", null);

            return false;
        }
        if (startTimeSpinner == null || startTimeSpinner.equals("")) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_right_data), getString(R.string.public_confirm),
                    null, "", null);

            return false;
        }

        // DateUtils.updateTaskTime judges the date and time pair. A false result blocks saving
        // only in update mode.
        if (!DateUtils.updateTaskTime(startDateSpinner, startTimeSpinner) && mAction.equals(ACTION_UPDATE_TASK)) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_update_task_time), getString(R.string.public_confirm),
                    null, "", null);

            return false;
        }

        // 拜訪共用時間開關config is 1
        if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) {
            if (etVisitTime == null || etVisitTime.equals("") || Integer.parseInt(etVisitTime) > 1440) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_visit_time), getString(R.string.public_confirm),
                        null, "", null);

                return false;
            }
        }
        // 任務標籤必選開關config is 1
        if (companyConfig.getConfigInt("com_add_task_tag_required_switch") == 1) {
            // sb holds the joined tag ids, so an empty buffer means no tag is selected.
            if (sb.length() == 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_tag), getString(R.string.public_confirm),
                        null, "", null);

                return false;
            }
        }

        return true;
    }

    /**
     * 檢查formBody判斷條件.
     *
     * @return the boolean
     */
    private boolean checkFormBody(String etTaskTitle, ArrayList<CheckBox> checkedStatus,
                                  ArrayList<CheckBox> checkedSubj, String spAvmValSubjText, String ChannelId, String spProductText, String projecId) {
        // 確認任務標題
        if (etTaskTitle.equals("")) {
            // An empty title is always rejected. The status and subject checks below apply only
            // when AVM status is on and the title switch is not 0.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_task_title), getString(R.string.public_confirm),
                    null, "", null);

            return false;
        }

        if (companyConfig.getConfigInt("com_avm_status_switch") == 1 && companyConfig.getConfigInt("com_task_title_switch") != 0) {
            if (checkedStatus.size() <= 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_avmStatus), getString(R.string.public_confirm),
                        null, "", null);

                return false;
            }

            if (companyConfig.getConfigInt("com_show_avm_value_subject") == 1) {
                if (checkedSubj.size() <= 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_avmSub), getString(R.string.public_confirm),
                            null, "", null);

                    return false;
                }

                // 預測標的物
                if (spAvmValSubjText.equals("Customer") || spAvmValSubjText.equals("Customer,")) {
                    if (ChannelId == null || ChannelId.equals("") || ChannelId.equals("0")) {
                        // The company code from UserInfo only chooses which message text is shown;
                        // either way the check fails.
                        if (userInfo.getUserInfo("com_ename").equals("dyhot")) {
                            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_cussort), getString(R.string.public_confirm),
                                    null, "", null);
                        } else {
                            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_channel), getString(R.string.public_confirm),
                                    null, "", null);
                        }

                        return false;
                    }

                } else if (spAvmValSubjText.equals("Product") || spAvmValSubjText.equals("Product,")) {
                    // The product selector's placeholder text counts as no product.
                    if (spProductText == null || spProductText.equals("") || spProductText.equals("請選擇")) {
                        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_name), getString(R.string.public_confirm),
                                null, "", null);

                        return false;
                    }

                } else if (spAvmValSubjText.equals("Project") || spAvmValSubjText.equals("Project,")) {
                    if (projecId == null || projecId.equals("") || projecId.equals("0")) {
                        AppUtils.SystemDialog(this, getString(R.string.notify), "請選擇專案", getString(R.string.public_confirm),
                                null, "", null);

                        return false;
                    }

                }
            }
        }

        // 是否至少選取一個流程項目
        int selected = 0;
        // At least one process entry must be selected in the picker.
        for (KeyPairBoolData kpb : listArray0) {
            if (kpb.isSelected()) {
                selected = 1;
            }
        }
        // 是否所有流程項目皆已完成
        int selectAll = 1;
        // Every undeleted detail row of this task's process must be marked done before saving.
        List<task_process_detail> taskProcessDetailList = SQLActions.selectTaskProcessDetail("task_isdone", "task_proc_det_is_del != 1 AND task_proc_id = ? ", String.valueOf(task_proc_id));
        for (task_process_detail taskProcessDetail : taskProcessDetailList) {
            if (taskProcessDetail.getTask_isdone() == 0) {
                selectAll = 0;
            }
        }
        // A missing selection is reported before any unfinished detail, so at most one dialog
        // appears.
        if (0 == selected) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_process), getString(R.string.public_confirm),
                    null, "", null);
            return false;
        }
        if (0 == selectAll) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_taskUndone), getString(R.string.public_confirm),
                    null, "", null);
            return false;
        }

        return true;
    }

    @OnClick({R.id.etChannel, R.id.etContact, R.id.etStore})
    public void onViewClicked(View view) {
        // Each pick opens a SearchListDialog bound to its field. The callback reads the chosen id
        // from R.id.tag_id and resets the fields that depend on it. The dialog list type and
        // argument format depend on the mode.
        switch (view.getId()) {
            case R.id.etChannel: // 通路
                SearchDialog = new SearchListDialog(this, etChannel, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // A new channel clears the store and contact in both the text and the ids,
                        // so no stale store from the old channel remains.
                        ChannelId = (String) etChannel.getTag(R.id.tag_id);
                        etStore.setText("");
                        etContact.setText("");
                        StoreId = "0";
                        ContactId = "0";

                        if (ChannelId.equals("0")) {
                            StoreId = "0";
                        }
                        // With the auto switch on, the first store and its first contact are
                        // chosen right away.
                        if (companyConfig.getConfigInt("com_select_store_customer_auto_switch") != 0) {
                            deflStore(supportId, ChannelId);
                        }
                    }
                });
                // Update mode sends "supportId#category_ids", for example "42#[3, 7]", while B2C
                // uses the nearby-channel list.
                if (mAction.equals(ACTION_UPDATE_TASK))
                    SearchDialog.showDialog(SearchListDialog.CHANNEL_NEW, supportId + "#" + category_ids);
                else
                    SearchDialog.showDialog(SearchListDialog.NEARCHANNEL, supportId + "#" + category_ids);
                break;
            case R.id.etStore: // 店家
                // The store list needs a channel; the tap is ignored while ChannelId is "0".
                if (ChannelId.trim().equals("0"))
                    return;

                SearchDialog = new SearchListDialog(this, etStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        StoreId = (String) etStore.getTag(R.id.tag_id);
                        etContact.setText("");
                        ContactId = "0";
                        // Picking a store refreshes the address and clears the contact, then
                        // auto-picks a contact when the switch is on.
                        autofillAddress(StoreId);
                        if (companyConfig.getConfigInt("com_select_store_customer_auto_switch") != 0) {
                            deflContact(supportId, StoreId);
                        }
                    }
                });
                // B2C passes only the channel id to the nearby-store list.
                if (mAction.equals(ACTION_UPDATE_TASK))
                    SearchDialog.showDialog(SearchListDialog.STORE_NEW, supportId + "#" + ChannelId);
                else
                    SearchDialog.showDialog(SearchListDialog.NEARCUSTOMERSTORE, ChannelId);
                break;
            case R.id.etContact: // 聯絡人
                // The contact list needs a store; the tap is ignored while StoreId is "0".
                if (StoreId.trim().equals("0"))
                    return;
                SearchDialog = new SearchListDialog(this, etContact, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ContactId = (String) etContact.getTag(R.id.tag_id);
                    }
                });
                if (mAction.equals(ACTION_UPDATE_TASK))
                    SearchDialog.showDialog(SearchListDialog.CONTACT_NEW, supportId + "#" + StoreId);
                else
                    SearchDialog.showDialog(SearchListDialog.NEARCUSTOMER, StoreId);
                break;
        }
    }

    private void deflStore(String support_id, String ch_id) {
        // Takes the first row for the channel, sets the store text and StoreId, then chooses its
        // first contact. Nothing changes when the query finds no rows.
        String defaultStore = "", defaultStoreName = "";
        Cursor cu = DBActions.selectStoreG(false, support_id, ch_id);
        if (cu != null && cu.getCount() > 0) {
            try {
                if (cu.moveToFirst()) {
                    defaultStore = cu.getString(cu.getColumnIndex("ch_store_id"));
                    defaultStoreName = cu.getString(cu.getColumnIndex("ch_store_name"));
                    cu.close();
                    etStore.setText(defaultStoreName);
                    StoreId = defaultStore;
                    deflContact(support_id, defaultStore);
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
                cu.close();
            } finally {
                cu.close();
            }
        }
    }

    private void deflContact(String support_id, String store_id) {
        // Takes the first contact row for the store and sets its name and ContactId. Nothing
        // changes when there are no rows.
        String defaultCust = "", defaultCustName = "";
        Cursor cu = DBActions.selectCusG(support_id, store_id);
        if (cu != null && cu.getCount() > 0) {
            try {
                if (cu.moveToFirst()) {
                    defaultCust = cu.getString(cu.getColumnIndex("cust_id"));
                    defaultCustName = cu.getString(cu.getColumnIndex("cust_name"));
                    cu.close();
                    etContact.setText(defaultCustName);
                    ContactId = defaultCust;
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
                cu.close();
            } finally {
                cu.close();
            }
        }
    }

    /**
     * 選取拜訪日期.
     */
    @OnClick(R.id.etStartCalender)
    public void ClickStartCalender(View view) {
        // Only update mode opens the date dialog; B2C keeps today's date.
        switch (mAction) {
            case ACTION_UPDATE_TASK:
                DialogUtil.showBeforeDateDialog(this, etStartCalender, null);
                break;
            case ACTION_B2C:
                break;
        }
    }

    /**
     * 自動填入Channel / Store / Contact
     */
    private void autofillChannelStoreContact() {
        // Defaults come from config, and 0 means no default. Store and contact defaults are
        // applied only when the level above also has a default.
        int defaultChannelId = companyConfig.getConfigInt("com_default_ch_id");
        int defaultStoreId = companyConfig.getConfigInt("com_default_ch_store_id");
        int defaultCustId = companyConfig.getConfigInt("com_default_cust_id");

        if (defaultChannelId != 0) {
            // Scans every channel visible to the support id, with no category filter, and keeps
            // the row whose id equals the configured default.
            Cursor cu = DBActions.selectChannelG(false, supportId, "");
            String channelId = "", channelName = "";
            if (cu != null && cu.getCount() > 0) {
                try {
                    do {
                        channelId = cu.getString(cu.getColumnIndex("ch_id"));
                        channelName = cu.getString(cu.getColumnIndex("ch_name"));

                        if (channelId.equals(String.valueOf(defaultChannelId))) {
                            etChannel.setText(channelName);
                            ChannelId = channelId;
                        }
                    } while (cu.moveToNext());
                    cu.close();
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cu.close();
                } finally {
                    cu.close();
                }
            }
        }

        if (defaultChannelId != 0 && defaultStoreId != 0) {

            // Stores are listed under the configured default channel, not under ChannelId, so the
            // store is filled even if that channel row was not found.
            Cursor cu = DBActions.selectStoreG(false, supportId, String.valueOf(defaultChannelId));

            if (cu != null && cu.getCount() > 0) {
                try {
                    String storeId = "", storeName = "";
                    do {
                        storeId = cu.getString(cu.getColumnIndex("ch_store_id"));
                        storeName = cu.getString(cu.getColumnIndex("ch_store_name"));

                        if (storeId.equals(String.valueOf(defaultStoreId))) {
                            etStore.setText(storeName);
                            StoreId = storeId;
                            // A matching default store also fills the address.
                            autofillAddress(storeId);
                        }
                    } while (cu.moveToNext());
                    cu.close();
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cu.close();
                } finally {
                    cu.close();
                }
            }
        }

        if (defaultStoreId != 0 && defaultCustId != 0) {

            // Uses StoreId, which holds the default store only when the loop above found it;
            // otherwise it is still "0" or the punch store.
            Cursor cu = DBActions.selectCusG(supportId, StoreId);

            if (cu != null && cu.getCount() > 0) {
                try {
                    String custId = "", custName = "";
                    do {
                        custId = cu.getString(cu.getColumnIndex("cust_id"));
                        custName = cu.getString(cu.getColumnIndex("cust_name"));

                        if (custId.equals(String.valueOf(defaultCustId))) {
                            etContact.setText(custName);
                            ContactId = custId;
                        }
                    } while (cu.moveToNext());
                    cu.close();
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cu.close();
                } finally {
                    cu.close();
                }
            }
        }
    }

    /**
     * 自動填入地址
     *
     * @param chStoreId store id
     */
    private void autofillAddress(String chStoreId) {
        // Does nothing when the address field is off or the id is null or "0". When the store row
        // exists, the first match's address replaces the field text.
        if (companyConfig.getConfigInt("com_address_show_switch") == 1) {
            if (chStoreId != null && !"0".equals(chStoreId)) {
                List<channel_store> storeList = DataSupport.where("ch_store_id = ?", chStoreId).find(channel_store.class);
                if (storeList != null && storeList.size() != 0) {
                    etAddress.setText(storeList.get(0).getCh_store_address());
                }
            }
        }
    }

    /**
     * 任務Title Onclick.
     */
    @OnClick(R.id.etTaskTitle)
    public void onTaskTitleClick(View view) {
        switch (view.getId()) {
            case R.id.etTaskTitle:
                //avm open
                if ((companyConfig.getConfigInt("com_avm_open_select_switch") == 1 && companyConfig.getConfigInt("com_avm_status_switch") == 0) || (companyConfig.getConfigInt("com_task_title_open_select_switch") == 1)) {
                    etTaskTitle.setFocusableInTouchMode(false);
                    SearchDialog = new SearchListDialog(this, etTaskTitle, false, new DialogCallBack() {
                        @Override
                        public void getId() {

                            // The dialog stores the chosen AVM id on the title field's tag, and
                            // updateTaskDone parses it as the task's avm_id.
                            avm_id = (String) etTaskTitle.getTag(R.id.tag_id);
                            String avmName = "";
                            // Reads the value-subject name of the chosen AVM through a join with
                            // avm, only when exactly one row matches.
                            String sql = "SELECT avm_val_subj_name FROM avm_value_subject LEFT JOIN avm on avm.avm_val_subj_id = avm_value_subject.avm_val_subj_id WHERE avm_val_subj_is_del = 0 AND avm_id = ? ";
                            Cursor cuTitle = DataSupport.findBySQL(sql, String.valueOf(avm_id));
                            if (cuTitle != null && cuTitle.getCount() == 1) {
                                try {
                                    if (cuTitle.moveToFirst()) {
                                        do {
                                            avmName = cuTitle.getString(cuTitle.getColumnIndex("avm_val_subj_name"));

                                        } while (cuTitle.moveToNext());
                                        cuTitle.close();
                                    }
                                } catch (SQLiteException e) {
                                    DebugUtil.c(e);
                                }
                            }
                        }
                    });
                    SearchDialog.showDialog(SearchListDialog.AVM, "");
                } else {
                    etTaskTitle.setFocusableInTouchMode(true);
                }
                break;
        }
    }

    /**
     * 載入AVM帳號下可執行的任務列表.
     */
    private void loadAvmStatus() {
        // Undeleted AVMs with their predict_capacity link. SQLite sorts NULLs first in ascending
        // order, so descending id order puts AVMs that have a predict row first. An AVM with
        // several predict rows appears once per row.
        Cursor cu = DataSupport.findBySQL("SELECT avm.avm_id,avm.avm_name,predict_capacity_id,avm_val_subj_id FROM avm LEFT JOIN predict_capacity ON avm.avm_id = predict_capacity.avm_id WHERE avm.avm_is_del = 0  order by predict_capacity.id desc,avm.avm_id asc");
        // 將任務列表裝進去
        if (cu != null && cu.getCount() > 0) {
            // The lists are cleared only when rows exist; with no rows the widget is given the
            // previous entries.
            listAvmStatus.clear();
            closeAvmStatus.clear();
            if (cu.moveToFirst()) {
                do {
                    String name = cu.getString(cu.getColumnIndex("avm_name"));

                    int avm_id = cu.getInt(cu.getColumnIndex("avm_id"));
                    String predict_capacity_id = cu.getString(cu.getColumnIndex("predict_capacity_id"));//有綁定的
                    String avm_val_subj_id = cu.getString(cu.getColumnIndex("avm_val_subj_id"));
                    KeyPairBoolData array_spinner = new KeyPairBoolData(name, 0, 0, false, false, "");
                    KeyPairBoolData array_spinner_1 = new KeyPairBoolData(name, 0, 0, false, false, "");
                    array_spinner.setAvmId(avm_id);
                    array_spinner_1.setAvmId(avm_id);
                    // A null predict id leaves that field unset on both entries.
                    if (predict_capacity_id != null) {
                        array_spinner.setPredict_capacity_id(predict_capacity_id);
                        array_spinner_1.setPredict_capacity_id(predict_capacity_id);
                    }

                    array_spinner.setAvm_val_subj_id(avm_val_subj_id);
                    array_spinner_1.setAvm_val_subj_id(avm_val_subj_id);
                    listAvmStatus.add(array_spinner);
                    closeAvmStatus.add(array_spinner_1);
                } while (cu.moveToNext());
                cu.close();
            }
        }
        etAvmStatus.setItems(listAvmStatus, closeAvmStatus, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // The selection only affects value subjects when com_show_avm_value_subject is on.
                if (companyConfig.getConfigInt("com_show_avm_value_subject") == 1) {
                    if (etAvmStatus.getSelectedItem().toString() != "") {
                        Cursor cunmid = null;
                        String selectedAvmText = etAvmStatus.getSelectedItem().toString();
                        // The selected text may end with a comma, so it is stripped before the
                        // name lookup: "A," becomes "A".
                        if (selectedAvmText.substring(selectedAvmText.length() - 1).equals(",")) {
                            cunmid = DataSupport.findBySQL("SELECT avm_id FROM avm WHERE avm_name = ?", etAvmStatus.getSelectedItem().toString().substring(0, etAvmStatus.getSelectedItem().toString().length() - 1));
                        } else {
                            cunmid = DataSupport.findBySQL("SELECT avm_id FROM avm WHERE avm_name = ?", etAvmStatus.getSelectedItem().toString());
                        }
                        if (cunmid != null && cunmid.getCount() > 0) {
                            if (cunmid.moveToFirst()) {
                                do {
                                    // For each AVM with that name, reads its avm_val_subj_id list
                                    // text.
                                    Cursor cuMatterType = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm WHERE avm_id = " + cunmid.getInt(cunmid.getColumnIndex("avm_id")));
                                    if (cuMatterType.moveToFirst()) {
                                        do {
                                            String avm_val_subj_id = cuMatterType.getString(cuMatterType.getColumnIndex("avm_val_subj_id"));
                                            avmstatus_id = avm_val_subj_id;
                                            // Multi-character values wrapped in commas lose the
                                            // outer commas before splitting: ",2,3," becomes "2,3"
                                            // and then ["2", "3"]. A value such as "23" without a
                                            // trailing comma is split as-is.
                                            if (avmstatus_id.length() > 1) {
                                                if (avmstatus_id.substring(avmstatus_id.length() - 1).equals(",")) {
                                                    avmstatus_id = avmstatus_id.substring(1, avmstatus_id.length() - 1);
                                                }
                                                anmid_list = Arrays.asList(avmstatus_id.split(","));
                                                loadAvmValSubj();
                                                llAvmValSubj.setVisibility(View.VISIBLE);
                                                // If a subject is already selected, its target field
                                                // is highlighted, the other two are reset, and
                                                // avmchoose_id is resolved from the subject name.
                                                if (spAvmValSubj.getSelectedItem().toString() != "") {
                                                    // 變色一起實現
                                                    if (spAvmValSubj.getSelectedItem().toString().equals("Customer")) {
                                                        etContact.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Product")) {
                                                        txProduct.setTextColor(Color.parseColor("#ff0400"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Project")) {
                                                        txProject.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                    }
                                                    // 抓aval_id方法
                                                    Cursor cuavmInfo = null;
                                                    // Commas are removed from the subject text, so
                                                    // "Customer," looks up "Customer".
                                                    cuavmInfo = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm_value_subject WHERE avm_val_subj_name = ?", spAvmValSubj.getSelectedItem().toString().replace(",", ""));
                                                    if (cuavmInfo != null && cuavmInfo.getCount() > 0) {
                                                        if (cuavmInfo.moveToFirst()) {
                                                            avmchoose_id = "";
                                                            do {
                                                                avmchoose_id = cuavmInfo.getString(cuavmInfo.getColumnIndex("avm_val_subj_id"));
                                                            } while (cuavmInfo.moveToNext());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A single-character id such as "2" becomes a
                                                // one-element list.
                                                anmid_list = new ArrayList<String>();
                                                anmid_list.add(avmstatus_id);
                                                loadAvmValSubj();
                                                llAvmValSubj.setVisibility(View.VISIBLE);
                                                if (spAvmValSubj.getSelectedItem().toString() != "") {
                                                    // 變色一起實現
                                                    if (spAvmValSubj.getSelectedItem().toString().equals("Customer")) {
                                                        etContact.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Product")) {
                                                        txProduct.setTextColor(Color.parseColor("#ff0400"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Project")) {
                                                        txProject.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                    }
                                                    // 抓aval_id方法
                                                    Cursor cuavmInfo = null;
                                                    cuavmInfo = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm_value_subject WHERE avm_val_subj_name = ?", spAvmValSubj.getSelectedItem().toString().replace(",", ""));
                                                    if (cuavmInfo != null && cuavmInfo.getCount() > 0) {
                                                        if (cuavmInfo.moveToFirst()) {
                                                            avmchoose_id = "";
                                                            do {
                                                                avmchoose_id = cuavmInfo.getString(cuavmInfo.getColumnIndex("avm_val_subj_id"));
                                                            } while (cuavmInfo.moveToNext());
                                                        }
                                                    }
                                                }
                                            }

                                        } while (cuMatterType.moveToNext());
                                    }
                                } while (cunmid.moveToNext());
                            }
                            // An empty status selection hides the subject row.
                            if (etAvmStatus.getSelectedItem().equals("")) {
                                llAvmValSubj.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llAvmValSubj.setVisibility(View.GONE);
                    }
                }
            }
        });
        etAvmStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // With showAmount on and exactly one AVM selected, the capacity time is taken from
                // its standard_capacity rows. The amount field resets to "1" whenever any AVM is
                // selected.
                if (showAmount && etAvmStatus.getSelectedIds("get_surv_id").size() != 0) {
                    List<Integer> selectedIds = etAvmStatus.getSelectedIds("get_surv_id");
                    if (selectedIds.size() == 1) {
                        for (int i = 0; i < selectedIds.size(); i++) {
                            // The GROUP BY goes inside the where text, one row per distinct time,
                            // and the loop keeps the last row's time.
                            List<standard_capacity> standardlist = DataSupport.where("avm_id = " + selectedIds.get(i) + " AND standard_capacity_is_del != 1 GROUP BY standard_capacity_time;").find(standard_capacity.class);
                            for (int x = 0; x < standardlist.size(); x++) {
                                standard_capacity_time = standardlist.get(x).getStandard_capacity_time();
                            }
                        }
                    }

                    etAvmAmount.setText("1");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // 單選開關
        if (companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0) {
            // With single choice configured, the status selector allows one item and shows a toast
            // when a second is picked.
            etAvmStatus.setLimit(1, new MultiSpinnerSearch.LimitExceedListener() {
                @Override
                public void onLimitListener(KeyPairBoolData data) {
                    Toast.makeText(activity, "限制單選", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    // 載入通路類別
    private void loadCategoryData() {
        Cursor cur = DBActions.selectCategory();
        if (cur != null && cur.getCount() > 0) {
            if (cur.getCount() == 0) {
                return;
            } else {
                try {
                    if (cur.moveToFirst()) {
                        do {
                            // The column named as a category id is parsed with Integer.valueOf, so
                            // a non-numeric value throws NumberFormatException.
                            String name = cur.getString(cur.getColumnIndex("channel_store_category_id"));
                            String id = cur.getString(cur.getColumnIndex("channel_store_category_name"));
                            KeyPairBoolData array_spinner = new KeyPairBoolData(id, Integer.valueOf(name), 0, false, false, "");
                            listArrayList.add(array_spinner);
                            KeyPairBoolData array_spinner_1 = new KeyPairBoolData(id, Integer.valueOf(name), 0, false, false, "");
                            closeArrayList.add(array_spinner_1);
                        } while (cur.moveToNext());
                        cur.close();
                    }
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cur.close();
                } finally {
                    cur.close();
                }
            }
        }

        etCategory.setItems(listArrayList, closeArrayList, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // The selected text is split on commas and matched against item names to collect
                // ids. Picking categories with ids 3 and 7 gives category_ids "[3, 7]".
                categoryid_list = Arrays.asList(etCategory.getSelectedItem().toString().split(","));
                categoryList = new ArrayList<Integer>();
                for (int i = 0; i < items.size(); i++) {
                    for (int x = 0; x < categoryid_list.size(); x++) {
                        if (items.get(i).getName().equals(categoryid_list.get(x))) {
                            int selectedContact = items.get(i).getTask_matter_id();
                            categoryList.add(Integer.valueOf(selectedContact));
                        }
                    }
                }
                category_ids = categoryList.toString();

                // 通路分群新增訪任務選通路
                if (companyConfig.getConfigInt("com_channel_show_switch") == 0) {
                    ChannelId = "1";
                } else
                    ChannelId = "0";
                StoreId = "0";
                ContactId = "0";

                etChannel.setText("");
                etStore.setText("");
                etAddress.setText("");
                etContact.setText("");

                // An empty selection resets the filter to "0".
                if (etCategory.getSelectedItem().toString().equals("")) {
                    category_ids = "0";
                }
            }
        });
    }

    // 載入任務資源狀態
    private void loadAvmValSubj() {
        // Rebuilds the subject entries from anmid_list. A null list keeps the previous entries.
        if (anmid_list != null) {
            listAvmValSubj.clear();
            closeAvmValSubj.clear();
            Cursor cuname = null;
            for (int i = 0; i < anmid_list.size(); i++) {
                // Only all-digit tokens are looked up, so blanks and other text are skipped before
                // being concatenated into the SQL.
                if (Pattern.compile("[0-9]+").matcher(anmid_list.get(i)).matches()) {
                    cuname = DataSupport.findBySQL("SELECT avm_val_subj_name FROM avm_value_subject WHERE avm_val_subj_id = " + Integer.parseInt(anmid_list.get(i)));
                    if (cuname != null && cuname.getCount() > 0) {
                        try {
                            if (cuname.moveToFirst()) {
                                do {
                                    String name = cuname.getString(cuname.getColumnIndex("avm_val_subj_name"));
                                    KeyPairBoolData array_spinner = new KeyPairBoolData(name, 0, 0, false, false, "");
                                    listAvmValSubj.add(array_spinner);
                                    KeyPairBoolData array_spinner_1 = new KeyPairBoolData(name, 0, 0, false, false, "");
                                    closeAvmValSubj.add(array_spinner_1);
                                } while (cuname.moveToNext());
                                cuname.close();
                            }
                        } catch (SQLiteException e) {
                            DebugUtil.c(e);
                        }
                    }
                }
            }
        }

        spAvmValSubj.setItems(listAvmValSubj, closeAvmValSubj, 99, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Highlights the field the chosen subject needs (contact, product or project) in
                // the highlight colour, resets the others to black, and stores the subject's id in
                // avmchoose_id.
                if (spAvmValSubj.getSelectedItem().toString() != "") {
                    if (spAvmValSubj.getSelectedItem().toString().equals("Customer,") || spAvmValSubj.getSelectedItem().toString().equals("Customer")) {
                        etContact.setTextColor(Color.parseColor("#ff0400"));
                        txProduct.setTextColor(Color.parseColor("#000000"));
                        txProject.setTextColor(Color.parseColor("#000000"));
                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Product") || spAvmValSubj.getSelectedItem().toString().equals("Product,")) {
                        txProduct.setTextColor(Color.parseColor("#ff0400"));
                        etContact.setTextColor(Color.parseColor("#000000"));
                        txProject.setTextColor(Color.parseColor("#000000"));
                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Project") || spAvmValSubj.getSelectedItem().toString().equals("Project,")) {
                        txProject.setTextColor(Color.parseColor("#ff0400"));
                        txProduct.setTextColor(Color.parseColor("#000000"));
                        etContact.setTextColor(Color.parseColor("#000000"));
                    }
                    // 抓aval_id方法
                    Cursor cuavmInfo = null;
                    // The subject id is found by name with commas removed; with several matching
                    // rows the last one wins.
                    cuavmInfo = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm_value_subject WHERE avm_val_subj_name = ?", spAvmValSubj.getSelectedItem().toString().replace(",", ""));
                    if (cuavmInfo != null && cuavmInfo.getCount() > 0) {
                        if (cuavmInfo.moveToFirst()) {
                            do {
                                avmchoose_id = cuavmInfo.getString(cuavmInfo.getColumnIndex("avm_val_subj_id"));
                            } while (cuavmInfo.moveToNext());
                        }
                    }
                }
            }
        });
        spAvmValSubj.setLimit(0, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(activity, "限制單選", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // PM新增商品選單
    private void loadProduct() {
        // Undeleted products only. Each entry keeps its product_id so a project selection can
        // preselect products by id.
        List<product> list = SQLActions.selectProduct("product_id,product_name", "product_is_del = 0");
        if (list != null && list.size() > 0) {
            listProduct.clear();
            closeProduct.clear();
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getProduct_name();
                int product_id = list.get(i).getProduct_id();
                KeyPairBoolData array_spinner = new KeyPairBoolData(name, 0, 0, false, false, "");
                array_spinner.setProduct_id(product_id);
                listProduct.add(array_spinner);
                KeyPairBoolData array_spinner_1 = new KeyPairBoolData(name, 0, 0, false, false, "");
                array_spinner_1.setProduct_id(product_id);
                closeProduct.add(array_spinner_1);
            }
        }
        // The listener is empty; product choices are read from the widget when saving.
        spProduct.setItems(listProduct, closeProduct, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
            }
        });
    }

    // 載入AVM終端異常狀態原因
    private void loadAvmCause() {
        try {
            // Loads every avm_cause row and keeps its id on each entry for the selection listener.
            List<avm_cause> par_cause_list = DataSupport.findAll(avm_cause.class);
            if (par_cause_list != null && par_cause_list.size() > 0) {
                listAvmCauseArray.clear();
                closeAvmCauseArray.clear();
                for (int po = 0; po < par_cause_list.size(); po++) {
                    String name = String.valueOf(par_cause_list.get(po).getAvm_cause_name());
                    String avm_cause_id = String.valueOf(par_cause_list.get(po).getAvm_cause_id());
                    KeyPairBoolData array_spinner = new KeyPairBoolData(name, 0, 0, false, false, "");
                    KeyPairBoolData array_spinner_1 = new KeyPairBoolData(name, 0, 0, false, false, "");
                    array_spinner.setAvm_cause_id(avm_cause_id);
                    array_spinner_1.setAvm_cause_id(avm_cause_id);
                    listAvmCauseArray.add(array_spinner);
                    closeAvmCauseArray.add(array_spinner_1);
                }
            }
        } catch (SQLiteException e) {
            DebugUtil.c(e);
        }
        etAvmCause.setItems(listAvmCauseArray, closeAvmCauseArray, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Builds a comma-wrapped id list: causes 3 and 5 give ",3,5,". With no cause
                // selected, sb starts empty and the check below turns it into ",".
                List<String> selectedAvmCause = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        selectedAvmCause.add(items.get(i).getAvm_cause_id());
                    }
                }
                if (selectedAvmCause.size() > 0) {
                    for (int i = 0; i < selectedAvmCause.size(); i++) {
                        sb.append(",");
                        sb.append(selectedAvmCause.get(i));
                    }
                }
                if (!",".equals(sb.toString()))
                    sb.append(",");

                // Stored in mAvmCauseIds and saved on the task only in update mode with the cause
                // switch on.
                mAvmCauseIds = sb.toString();
            }
        });
    }

    @OnClick({
            R.id.etBusinessTrip,
            R.id.etProjectName,
            R.id.etVendor,
            R.id.etMission
    })
    public void onClick(View view) {
        // Each tap opens a search dialog and stores the chosen id from the field's tag. Mission
        // depends on project, so picking a project resets it.
        switch (view.getId()) {
            // HQ行程回報
            case R.id.etBusinessTrip:
                SearchDialog = new SearchListDialog(this, etBusinessTrip, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        bsns_trip_id = (String) etBusinessTrip.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.BusinessTrip, "");
                break;
            // PM新增專案 SalesKing PM專案
            case R.id.etProjectName:
                SearchDialog = new SearchListDialog(this, etProjectName, false, new DialogCallBack() {

                    @Override
                    public void getId() {
                        // A new project clears the mission, then preselects the products listed in
                        // the project's project_product text.
                        project_id = (String) etProjectName.getTag(R.id.tag_id);

                        mission_id = "0";
                        etMission.setText("");

                        if (project_id == null || "".equals(project_id))
                            return;

                        List<project> projectList = DataSupport.where("project_id = ?", project_id).find(project.class);
                        if (projectList == null || projectList.size() == 0)
                            return;

                        String project_product = projectList.get(0).getProject_product();
                        if (project_product == null || "".equals(project_product))
                            return;

                        // A project_product of "4,9" clears every product choice and then selects
                        // products 4 and 9.
                        String[] split = project_product.split(",");

                        for (int c = 0; c < listProduct.size(); c++) {
                            listProduct.get(c).setSelected(false);
                        }

                        for (String s : split) {
                            for (int d = 0; d < listProduct.size(); d++) {
                                if (s.equals(String.valueOf(listProduct.get(d).getProduct_id())))
                                    listProduct.get(d).setSelected(true);
                            }
                        }
                        // Updates the product selector's display from the changed selection flags.
                        spProduct.autoFill();
                    }
                });
                SearchDialog.showDialog(SearchListDialog.PROJECT, "");
                break;
            // 廠商 SalesKing 資源管理
            case R.id.etVendor:
                SearchDialog = new SearchListDialog(this, etVendor, false, new DialogCallBack() {

                    @Override
                    public void getId() {
                        VendorId = (String) etVendor.getTag(R.id.tag_id);
                    }

                });

                SearchDialog.showDialog(SearchListDialog.VENDOR, "");
                break;
            // 任務計畫 PM新增任務計畫
            case R.id.etMission:
                // Missions are listed per project, so the dialog needs a project id; otherwise a
                // notice is shown.
                if (!project_id.equals("0")) {
                    SearchDialog = new SearchListDialog(this, etMission, false, new DialogCallBack() {

                        @Override
                        public void getId() {
                            mission_id = (String) etMission.getTag(R.id.tag_id);
                        }
                    });
                    SearchDialog.showDialog(SearchListDialog.MISSION, project_id);
                } else
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_proj), getString(R.string.public_confirm), null, "", null);
                break;
        }
    }

    /**
     * 載入任務更新.
     */
    private void loadProcData() {
        // Builds the process picker. Type 4 gives one entry per survey for today, type 10 one per
        // purchase order for today, and types 3, 5 and 9 one entry per matter. Matters of other
        // types are not offered.
        Cursor cu = DBActions.selectTaskProcessCustom();
        if (cu != null && cu.getCount() > 0) {
            try {
                listArray0.clear();
                closeArray0.clear();
                if (cu.moveToFirst()) {
                    do {
                        String name = cu.getString(cu.getColumnIndex("task_matter_name"));
                        String id = cu.getString(cu.getColumnIndex("task_matter_id"));
                        int type = cu.getInt(cu.getColumnIndex("task_matter_type_id"));

                        // 將type=4 在有資料的要秀出來

                        if (type == 4) {
                            // Today's date as yyyy-MM-dd is the argument for both the survey and
                            // the purchase order queries.
                            String currentDate = new SimpleDateFormat("yyyy'-'MM'-'dd").format(Calendar.getInstance().getTime());
                            Cursor cuQuestionInfo = DBActions.selectTaskSurvey(currentDate);
                            if (cuQuestionInfo != null && cuQuestionInfo.getCount() > 0) {
                                if (cuQuestionInfo.moveToFirst()) {
                                    do {
                                        String surv_name = cuQuestionInfo.getString(cuQuestionInfo.getColumnIndex("surv_name"));
                                        int surv_id = cuQuestionInfo.getInt(cuQuestionInfo.getColumnIndex("surv_id"));

                                        KeyPairBoolData array_spinner = new KeyPairBoolData(surv_name, Integer.valueOf(id), type, false, false, "");
                                        array_spinner.setSurvId(surv_id);
                                        listArray0.add(array_spinner);
                                        KeyPairBoolData array_spinner_1 = new KeyPairBoolData(surv_name, Integer.valueOf(id), type, false, false, "");
                                        array_spinner_1.setSurvId(surv_id);
                                        closeArray0.add(array_spinner_1);
                                    } while (cuQuestionInfo.moveToNext());
                                    cuQuestionInfo.close();
                                }
                            }
                        } else if (type == 10) {
                            String currentDate = new SimpleDateFormat("yyyy'-'MM'-'dd").format(Calendar.getInstance().getTime());

                            Cursor cuQuestionInfo = DBActions.selectTaskPurchaseOrder(currentDate);

                            if (cuQuestionInfo != null && cuQuestionInfo.getCount() > 0) {
                                if (cuQuestionInfo.moveToFirst()) {
                                    do {
                                        String purchase_order_app_name = cuQuestionInfo.getString(cuQuestionInfo.getColumnIndex("purchase_order_app_name"));
                                        int purchase_order_id = cuQuestionInfo.getInt(cuQuestionInfo.getColumnIndex("purchase_order_id"));

                                        KeyPairBoolData array_spinner = new KeyPairBoolData(purchase_order_app_name, Integer.valueOf(id), type, false, false, "");
                                        array_spinner.setPurchaseOrderId(purchase_order_id);
                                        listArray0.add(array_spinner);
                                        KeyPairBoolData array_spinner_1 = new KeyPairBoolData(purchase_order_app_name, Integer.valueOf(id), type, false, false, "");
                                        array_spinner_1.setPurchaseOrderId(purchase_order_id);
                                        closeArray0.add(array_spinner_1);
                                    } while (cuQuestionInfo.moveToNext());
                                    cuQuestionInfo.close();
                                }
                            }

                        } else if (type == 3 || type == 5 || type == 9) {
                            KeyPairBoolData array_spinner = new KeyPairBoolData(name, Integer.valueOf(id), type, false, false, "");
                            listArray0.add(array_spinner);
                            KeyPairBoolData array_spinner_1 = new KeyPairBoolData(name, Integer.valueOf(id), type, false, false, "");
                            closeArray0.add(array_spinner_1);
                        }

                    } while (cu.moveToNext());
                    cu.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }
        // With no entries the picker is never given items or a listener.
        if (listArray0.size() == 0) {
            return;
        }

        // Matches each entry to a row already in the adapter by type, and for surveys by survey
        // id. A match marks the entry selected and copies that row's detail id, so editProc can
        // tell an existing row from a new one.
        for (int a = 0; a < listArray0.size(); a++) {
            int type = listArray0.get(a).getTask_matter_type_id();
            int survId = listArray0.get(a).getSurvId();
            int id = listArray0.get(a).getPurchaseOrderId();
            if (taskContentAdapter != null) {
                for (int b = 0; b < taskContentAdapter.getCount(); b++) {
                    TaskContentItem tmpItem = (TaskContentItem) taskContentAdapter.getItem(b);
                    if (type == Integer.parseInt(tmpItem.getTaskMatterTypeId().trim())) {
                        if (tmpItem.getTaskMatterTypeId().trim().equals("4")) {
                            if (tmpItem.getTaskMatterTypeId() != null && tmpItem.getSurvId() != null && tmpItem.getPurchaseOrderId() != null) {
                                if (Integer.parseInt(tmpItem.getTaskMatterTypeId().trim()) == 4 && survId == Integer.parseInt(tmpItem.getSurvId().trim())) {
                                    listArray0.get(a).setSelected(true);
                                    closeArray0.get(a).setSelected(true);
                                    listArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                                    closeArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                                    break;
                                } else if (Integer.parseInt(tmpItem.getTaskMatterTypeId().trim()) == 10 && id == Integer.parseInt(tmpItem.getPurchaseOrderId().trim())) {
                                    listArray0.get(a).setSelected(true);
                                    closeArray0.get(a).setSelected(true);
                                    listArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                                    closeArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                                    break;
                                }
                            }
                        } else {
                            listArray0.get(a).setSelected(true);
                            closeArray0.get(a).setSelected(true);
                            listArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                            closeArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                            break;
                        }
                    }
                    else if (b == taskContentAdapter.getCount() - 1) {
                        listArray0.get(a).setSelected(false);
                        closeArray0.get(a).setSelected(false);
                        listArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                        closeArray0.get(a).setTask_proc_det_id(tmpItem.getProcDetId());
                    }
                }
            }
        }

        // task_matter_required 任務必填
        String param = companyConfig.getConfig("com_task_matter_required");
        if (param != null && !param.equals("") && !param.equals("null")) {
            String[] paramArray = param.split(",");

            for (int p = 0; p < paramArray.length; p++) {
                if (!paramArray[p].equals("")) {
                    // Each non-empty token is parsed as an int, so a non-numeric token throws
                    // NumberFormatException.
                    int value = Integer.parseInt(paramArray[p]);

                    for (int a = 0; a < listArray0.size(); a++) {
                        if (value == listArray0.get(a).getTask_matter_type_id()) {
                            listArray0.get(a).setSelected(true);
                            listArray0.get(a).setAlwaysSelected(true);
                            closeArray0.get(a).setSelected(true);
                            closeArray0.get(a).setAlwaysSelected(true);
                        }
                    }
                }
            }
        }
        // Every change in the picker goes to editProc with the full item list.
        openProcDatasDialog.setItems(listArray0, closeArray0, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                editProc(items);
            }
        });

    }

    /**
     * 任務更新Process 選取任務目標
     *
     * @param items Array
     */
    private void editProc(List<KeyPairBoolData> items) {
        // Compares each item with the rows now in the adapter. An existing row that was deselected
        // is soft-deleted together with its type's data. A selected item without a row gets a new
        // task_process_detail. Other items are left alone.
        for (KeyPairBoolData item : items) {
            String selectedProcDetId = item.getTask_proc_det_id();
            // An item whose detail id is null matches no row, so its first selection always
            // inserts.
            boolean procExist = isProcessExist(taskContentAdapter.getItems(), selectedProcDetId);
            if (procExist && !item.isSelected()) {
                // 刪除
                task_process_detail detailDelete = new task_process_detail();
                detailDelete.setTask_proc_det_edited_date(DateUtils.getDateTime());
                detailDelete.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                detailDelete.setUpload("1");
                detailDelete.setTask_proc_det_is_del(1);
                // Soft delete: the row stays with is_del 1 and upload "1" and is matched by its
                // detail id.
                detailDelete.updateAll("task_proc_det_id=?", selectedProcDetId);

                // Removes the data rows that belong to the deleted detail for its matter type.
                // Types not listed keep their data.
                switch (item.getTask_matter_type_id()) {
                    // 打卡作業
                    case 1:
                        SQLActions.deleteAll(task_checkin.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    // 拍照
                    case 2:
                        // 刪除圖片檔案
                        Cursor cuPicture = DBActions.selectTaskImageByTaskProcDetId(selectedProcDetId);
                        if (cuPicture != null) {
                            try {
                                if (cuPicture.moveToFirst()) {
                                    do {
                                        String Upload = cuPicture.getString(cuPicture.getColumnIndex("task_img_uri")).split("//")[1];
                                        File fdelete = new File(Upload);
                                        if (fdelete.exists()) {
                                            fdelete.delete();
                                        }
                                    } while (cuPicture.moveToNext());
                                }
                            } catch (SQLiteException e) {
                                cuPicture.close();
                            } finally {
                                cuPicture.close();
                            }
                        }

                        SQLActions.deleteAll(task_img.class, "task_proc_det_id=?", selectedProcDetId);
                        // Clears the photo limits for this screen's photo type and for the task
                        // after the images are removed.
                        clearPhotoLimitForTypeImage(PHOTO_TYPE);
                        clearPhotoLimitForSurveyImage(String.valueOf(TaskId));
                        break;
                    // 回報
                    case 3:
                        SQLActions.deleteAll(task_message.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    // 問卷調查
                    case 4:
                        // Survey answers are deleted last, after each answer's file and image rows
                        // are removed by its ids.
                        List<survey_answer> cuSurvAnsFileInfo = DataSupport.where("task_proc_det_id = ?", selectedProcDetId).find(survey_answer.class);
                        for (int i = 0; i < cuSurvAnsFileInfo.size(); i++) {
                            SQLActions.deleteAll(survey_answer_file.class, "surv_ans_file_id=?",
                                    String.valueOf(cuSurvAnsFileInfo.get(i).getSurv_ans_file_id()));
                            SQLActions.deleteAll(survey_answer_image.class, "surv_ans_id=?",
                                    String.valueOf(cuSurvAnsFileInfo.get(i).getSurv_ans_id()));
                        }
                        SQLActions.deleteAll(survey_answer.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    // 多張拍照
                    case 5:
                        SQLActions.deleteAll(task_img.class, "task_proc_det_id=?", selectedProcDetId);
                        clearPhotoLimitForTypeImage(PHOTO_TYPE);
                        clearPhotoLimitForSurveyImage(String.valueOf(TaskId));
                        break;
                    // 通話錄音
                    case 7:
                        // 刪除錄音檔案
                        Cursor cuRecoder = DBActions.gerRecoderList(TaskId, Integer.parseInt(selectedProcDetId), 0);
                        if (cuRecoder != null) {
                            try {
                                if (cuRecoder.moveToFirst()) {
                                    do {
                                        String url = cuRecoder.getString(cuRecoder.getColumnIndex("task_record_uri"));
                                        File fdelete = new File(url);
                                        if (fdelete.exists()) {
                                            fdelete.delete();
                                        }
                                    } while (cuRecoder.moveToNext());
                                }
                            } catch (SQLiteException e) {
                                cuRecoder.close();
                            } finally {
                                cuRecoder.close();
                            }
                        }

                        SQLActions.deleteAll(task_record.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    case 8:
                        SQLActions.deleteAll(task_ba_checkin.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    case 9:
                        SQLActions.deleteAll(product_shelves.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    // 產品效期的刪除
                    case 6:
                        SQLActions.deleteAll(product_expiration.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                    case 10:
                        SQLActions.deleteAll(commodity_answer.class, "task_proc_det_id=?", selectedProcDetId);
                        break;
                }
            }
            if (!procExist && item.isSelected()) {
                // 新增
                task_process_detail detailInsert = new task_process_detail();
                detailInsert.setSurv_id(item.getSurvId());
                detailInsert.setPurchase_order_id((item.getPurchaseOrderId()));
                detailInsert.setTask_isdone(0);
                detailInsert.setTask_matter_id(item.getTask_matter_id());
                detailInsert.setTask_matter_type_id(item.getTask_matter_type_id());
                detailInsert.setTask_proc_det_created_date(DateUtils.getDateTime());
                detailInsert.setTask_proc_det_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                detailInsert.setTask_proc_det_edited_date(DateUtils.getDateTime());
                detailInsert.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                // A new detail id from the task model. It is written back to the item so a later
                // deselect finds this row.
                int task_proc_det_id = DAOFactory.getTaskModel().getMinTaskProcDetId();
                detailInsert.setTask_proc_det_id(task_proc_det_id);
                detailInsert.setTask_proc_det_is_del(0);
                // Links the detail to this screen's process id, which updateTaskDone also uses for
                // the process row.
                detailInsert.setTask_proc_id(task_proc_id);
                detailInsert.setUpload("0");
                item.setTask_proc_det_id(String.valueOf(task_proc_det_id));
                detailInsert.save();
                DebugUtil.d("SQL", "detail.save()");
            }
        }

        // The picker gets the changed items and the list is rebuilt from the database.
        openProcDatasDialog.updateItems(items);
        loadContent(TaskId, task_proc_id);
    }

    /**
     * 判斷編輯過中process是否已經存在.
     *
     * @param contentItems    the content items
     * @param procDetIdToFind the proc det id to find
     * @return true, if is process exist
     */
    private boolean isProcessExist(List<TaskContentItem> contentItems, String procDetIdToFind) {
        // Linear scan that stops at the first row with an equal detail id.
        boolean exists = false;
        for (TaskContentItem content : contentItems) {
            if (content.getProcDetId().equals(procDetIdToFind)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * 任務更新流程確認後載入 任務實施列表的任務回報
     *
     * @param TaskId  任務id
     * @param procId  task_proc_id
     */
    private void loadContent(int TaskId, int procId) {
        // Clears first so a reload never doubles rows. The parameter TaskId hides the field of the
        // same name.
        taskContentAdapter.removeAll();

        // task_process_detail
        Cursor cu = DBActions.getTaskProcessDetail(String.valueOf(procId));
        // Reads the process's detail rows. A cursor that is null or empty leaves the list empty.
        if (cu != null && cu.getCount() > 0) {
            do {
                String task_matter_id;
                try {
                    task_matter_id = String.valueOf(cu.getInt(cu.getColumnIndex("task_matter_id")));
                    String task_matter_type_id = String.valueOf(cu.getInt(cu.getColumnIndex("task_matter_type_id")));
                    String surv_id = cu.getString(cu.getColumnIndex("surv_id"));
                    String surv_name = cu.getString(cu.getColumnIndex("surv_name"));
                    String task_proc_det_id = cu.getString(cu.getColumnIndex("task_proc_det_id"));
                    String task_isdone = String.valueOf(cu.getInt(cu.getColumnIndex("task_isdone")));
                    // Purchase order columns may be null; emptyIfNull turns them into "".
                    String purchase_order_id = StringUtils.emptyIfNull(cu.getString(cu.getColumnIndex("purchase_order_id")));
                    String purchase_order_app_name = StringUtils.emptyIfNull(cu.getString(cu.getColumnIndex("purchase_order_app_name")));
                    TaskContentItem c = new TaskContentItem(String.valueOf(TaskId), task_matter_id, task_matter_type_id,
                            task_proc_det_id, surv_id, surv_name, task_isdone, purchase_order_id, purchase_order_app_name);


                    taskContentAdapter.add(c);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }

            } while (cu.moveToNext());
            cu.close();
            // The adapter is attached only when rows exist; the notify below runs either way, so
            // an empty result clears what is shown.
            lvTaskContent.setAdapter(taskContentAdapter);

        }
        taskContentAdapter.notifyDataSetChanged();
    }

    private void loadTaskTag() {
        // Clears the tag buffer and both lists before loading, so repeated calls start clean.
        sb.delete(0, sb.length());

        listTag.clear();
        closeTag.clear();

        Cursor cu = DBActions.selectTaskTag(0);
        if (cu != null && cu.getCount() > 0) {
            try {
                if (cu.moveToFirst()) {
                    do {
                        String name = cu.getString(cu.getColumnIndex("task_tag_name"));
                        int tag_id = cu.getInt(cu.getColumnIndex("task_tag_id"));
                        KeyPairBoolData array_spinner = new KeyPairBoolData(name, 0, 0, false, false, "");
                        array_spinner.setTagId(tag_id);
                        listTag.add(array_spinner);
                        KeyPairBoolData array_spinner_1 = new KeyPairBoolData(name, 0, 0, false, false, "");
                        array_spinner_1.setTagId(tag_id);
                        closeTag.add(array_spinner_1);

                    } while (cu.moveToNext());
                    cu.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }

        TaskTagDialog.setItems(listTag, closeTag, -1, new SpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Rebuilds sb from scratch on each change: tags 2 and 7 give "2,7", with the
                // trailing comma removed.
                sb.delete(0, sb.length());

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("TAG", i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                        sb.append(items.get(i).getTagId()).append(",");
                    }
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
            }
        });
    }

    // 由etVisitTime帶出viewportVisitTime的訊息
    @OnTextChanged(R.id.etVisitTime)
    void visitTimeOnTextChanged(CharSequence s) {
        // An empty field counts as 0 minutes. A non-numeric value throws NumberFormatException
        // from parseInt.
        int visitTime = 0;
        if (s.length() > 0) {
            visitTime = Integer.parseInt(String.valueOf(s));
        }
        // B2C checks the 1440-minute ceiling only with the visit time switch on, update mode
        // always. The error text is set or cleared on the TextInputLayout.
        switch (mAction) {
            case ACTION_B2C:
                if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1) {
                    if (visitTime > 1440) {
                        DebugUtil.d(TAG, "etVisitTime > 1440: true");
                        tilVisitTime.setError("拜訪總時間請小於1440分鐘(24小時)。");
                    } else {
                        DebugUtil.d(TAG, "etVisitTime > 1440: true");
                        tilVisitTime.setError(null);
                    }
                }
                break;
            case ACTION_UPDATE_TASK:
                if (visitTime > 1440) {
                    DebugUtil.d(TAG, "etVisitTime > 1440: true");
                    tilVisitTime.setError("拜訪總時間請小於1440分鐘(24小時)。");
                } else {
                    DebugUtil.d(TAG, "etVisitTime > 1440: true");
                    tilVisitTime.setError(null);
                }
                break;
        }

    }


    /* 任務list選擇後的動作 */
    @OnItemClick(R.id.lvTaskContent)
    void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 防止使用者連續點擊
        lvTaskContent.setEnabled(false);
        // Re-enables the list 800 ms later, so a quick second tap cannot open the same editor
        // twice.
        Handler boomHandler = new Handler();
        boomHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvTaskContent.setEnabled(true);
            }
        }, 800);
        TaskContentItem item = (TaskContentItem) taskContentAdapter.getItem(position);

        int task_matter_type_id = Integer.parseInt(item.getTaskMatterTypeId());


        // The tapped row's task and detail ids are stored on the form record before any editor
        // starts.
        TaskForm.TaskId = item.getTaskId();
        TaskForm.task_proc_det_id = item.getProcDetId();


        // Only types 4, 5, 9, 3 and 10 open an editor; taps on other types do nothing.
        switch (task_matter_type_id) {
            // 問卷調查
            case 4:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("問卷").setValue(1).build());

                Intent intent = new Intent();
                // A row without a survey id opens nothing.
                if (item.getSurvId() != null) {
                    int surv_id = Integer.parseInt(item.getSurvId());
                    String surv_name = item.getSurvName();
                    FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                    intent.setClass(activity, SurveyActivity.class);
                    // 任務完成頁面 任務沒有關閉
                    if (!TaskForm.task_is_success.equals("1")) {
                        intent.putExtra("task_proc_det_id", item.getProcDetId());
                        intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                        intent.putExtra("surv_id", surv_id);
                        intent.putExtra("surv_name", surv_name);
                    } else {
                        intent.putExtra("task_proc_det_id", item.getProcDetId());
                        intent.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                        intent.putExtra("surv_id", surv_id);
                        intent.putExtra("surv_name", surv_name);
                    }
                    startActivity(intent);
                }

                break;
            case 5:
                // 多張拍照
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("多張拍照").setValue(1).build());
                // Multi-photo opens PhotoManagerActivity for up to 30 photos with request code 1.
                // The form flags mark it as a task photo shoot.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                FormUtil.setTaskForm("take_photo", "task");
                Intent multiPhoto = new Intent();
                multiPhoto.putExtra("task_id", String.valueOf(TaskId));
                multiPhoto.putExtra("limit", 30);
                multiPhoto.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                multiPhoto.setClass(activity, PhotoManagerActivity.class);
                startActivityForResult(multiPhoto, 1);
                break;
            // 排面調查
            case 9:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("排面調查").setValue(1).build());
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                Intent intentShelves = new Intent();
                intentShelves.setClass(activity, ShelvesActivity.class);
                intentShelves.putExtra("task_proc_det_id", item.getProcDetId());
                intentShelves.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                // StoreId must be numeric here; it is "0" when no store is chosen.
                intentShelves.putExtra("store_id", Integer.parseInt(StoreId));
                intentShelves.putExtra("type", 0);
                startActivity(intentShelves);
                break;
            // 回報
            case 3:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("回報").setValue(1).build());
                // With the task marked successful, an empty report opens nothing. Otherwise the
                // report fragment opens with the adapter's report text and tag, and a null text is
                // sent as "".
                if (TaskForm.task_is_success.equals("1")) {
                    String myreport = taskContentAdapter.getReportText();
                    String myreportTagId = taskContentAdapter.getReportTag();
                    if (myreport == null || myreport.equals(""))
                        return;

                    bundle.putString("task_proc_det_id", item.getProcDetId());
                    bundle.putInt("type", 1);
                    bundle.putString("myreport", myreport);
                    bundle.putString("MyReportTagId", myreportTagId);
                    FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST1);
                } else {
                    String myreport = taskContentAdapter.getReportText();
                    String myreportTagId = taskContentAdapter.getReportTag();
                    if (myreport != null) {
                        bundle.putString("MyReportTagId", myreportTagId);
                        bundle.putString("myreport", myreport);
                        bundle.putInt("task_id", Integer.parseInt(item.getTaskId()));
                        bundle.putString("task_proc_det_id", item.getProcDetId());
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST1);
                    } else {
                        bundle.putString("MyReportTagId", myreportTagId);
                        bundle.putString("myreport", "");
                        bundle.putInt("task_id", Integer.parseInt(item.getTaskId()));
                        bundle.putString("task_proc_det_id", item.getProcDetId());
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_CONTENTPUNCHLIST1);
                    }

                }
                break;
            // 訂購單
            case 10:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.today_task)).setAction("click").setLabel("建議訂購單").setValue(1).build());
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                Intent intentPurchase = new Intent();
                intentPurchase.setClass(activity, PurchaseOrderActivity.class);
                // Passes the row's purchase order id, detail id and task id to the order screen.
                intentPurchase.putExtra("purchase_order_id", item.getPurchaseOrderId());
                intentPurchase.putExtra("task_proc_det_id", item.getProcDetId());
                intentPurchase.putExtra("task_id", Integer.parseInt(item.getTaskId()));
                intentPurchase.putExtra("type", 0);
                startActivity(intentPurchase);
                break;
        }
    }

    /**
     * 任務OK.
     */
    @OnClick(R.id.btnOk)
    public void TaskOk(View view) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.UpdateTask)).setAction("click").setLabel(getString(R.string.public_confirm))
                .setValue(1).build());

        String startDateSpinner = etStartCalender.getText().toString();
        // ":00" is added for validation, so "09:30" is checked as "09:30:00".
        String startTimeSpinner = spStartCalender.getSelectedItem().toString() + ":00";
        String visitTime = "";
        // The visit time is validated only with the visit time switch on; otherwise "" is passed
        // and checkForm skips it.
        if (companyConfig.getConfigInt("com_work_task_avm_time_switch") == 1)
            visitTime = this.etVisitTime.getText().toString();

        if (!checkForm(ChannelId, StoreId, startDateSpinner, startTimeSpinner, visitTime))
            return;// 表單驗證方法

        String taskTitle = this.etTaskTitle.getText().toString();
        // ADD returns the checked boxes for the given entry list; their count tells checkFormBody
        // whether a status or subject was picked.
        ArrayList<CheckBox> checkedStatus = etAvmStatus.ADD(listAvmStatus);
        ArrayList<CheckBox> checkedSubj = etAvmStatus.ADD(listAvmValSubj);
        String spAvmValSubjText = (String) spAvmValSubj.getSelectedItem();
        String spProductText = (String) spProduct.getSelectedItem();

        if (!checkFormBody(taskTitle, checkedStatus, checkedSubj, spAvmValSubjText, ChannelId, spProductText, project_id)) {
            return;
        } else {
            // Cleared so chkTaskDone lists only the items that are unfinished on this press.
            NameBuilder.delete(0, NameBuilder.length());

            Log.e(llVisitTime.toString(), "test");
            // 檢查狀態
            if (chkTaskDone()) {
                // 直接儲存或提示未完成 (1 = 直接儲存 / 0 = 提示未完成)
                if (companyConfig.getConfigInt("com_task_undone_finish_switch") == 1 && NameBuilder.length() > 0) {
                    if (NameBuilder.length() > 0) {
                        AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.notify),
                                activity.getResources().getString(R.string.notify_msg_task_undone) + "\n" + NameBuilder.toString() + "\n" + getString(R.string.notify_msg_task_undone_send),
                                res.getString(R.string.public_confirm),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Looks up names for the summary. A missing row leaves
                                        // that name empty, and all three cursors are closed in
                                        // finally.
                                        Cursor curChannelText = DBActions.selectChannelByChId(ChannelId);
                                        Cursor curStoreText = DBActions.selectStoreByStoreId(StoreId);
                                        Cursor curContactText = DBActions.selectContactByContactId(ContactId);
                                        String channelText = "";
                                        String storeText = "";
                                        String contactText = "";
                                        try {
                                            if (curChannelText.moveToFirst()) {
                                                channelText = curChannelText.getString(curChannelText.getColumnIndex("ch_name"));
                                            }

                                            if (curStoreText.moveToFirst()) {
                                                storeText = curStoreText.getString(curStoreText.getColumnIndex("ch_store_name"));
                                            }

                                            if (curContactText.moveToFirst()) {
                                                contactText = curContactText.getString(curContactText.getColumnIndex("cust_name"));
                                            }
                                        } finally {
                                            curChannelText.close();
                                            curStoreText.close();
                                            curContactText.close();
                                        }

                                        String checkSend = getString(R.string.order_channe) + channelText + "\n" + getString(R.string.store_title)
                                                + storeText + "\n" + getString(R.string.contact_title) + contactText + "\n" + getString(R.string.tasktime)
                                                + etStartCalender.getText().toString() + "\n" + getString(R.string.task_title) + etTaskTitle.getText().toString()
                                                + "\n";
                                        // Only update mode adds the visit time to the summary.
                                        switch (mAction) {
                                            case ACTION_B2C:
                                                break;
                                            case ACTION_UPDATE_TASK:
                                                checkSend += getString(R.string.visitTime) + etVisitTime.getText().toString() + "\n";
                                                break;
                                        }
                                        AppUtils.SystemDialog(activity, getString(R.string.notify),
                                                checkSend,
                                                getString(R.string.public_confirm), new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Saving happens only after the second confirmation.
                                                        updateTaskDone();

                                                    }
                                                }, getString(R.string.public_cancel), null);

                                    }
                                }, res.getString(R.string.public_cancel), null);


                        return;
                    }
                } else {
                    // With the switch off, unfinished items only raise the undone list and nothing
                    // is saved.
                    if (NameBuilder.length() > 0) {
                        notiAlert(NameBuilder.toString());
                    } else {
                        // Everything finished: one summary dialog, and confirming saves.
                        Cursor curChannelText = DBActions.selectChannelByChId(ChannelId);
                        Cursor curStoreText = DBActions.selectStoreByStoreId(StoreId);
                        Cursor curContactText = DBActions.selectContactByContactId(ContactId);
                        String channelText = "";
                        String storeText = "";
                        String contactText = "";
                        try {
                            if (curChannelText.moveToFirst()) {
                                channelText = curChannelText.getString(curChannelText.getColumnIndex("ch_name"));
                            }

                            if (curStoreText.moveToFirst()) {
                                storeText = curStoreText.getString(curStoreText.getColumnIndex("ch_store_name"));
                            }

                            if (curContactText.moveToFirst()) {
                                contactText = curContactText.getString(curContactText.getColumnIndex("cust_name"));
                            }
                        } finally {
                            curChannelText.close();
                            curStoreText.close();
                            curContactText.close();
                        }

                        String checkSend = getString(R.string.order_channe) + channelText + "\n" + getString(R.string.store_title)
                                + storeText + "\n" + getString(R.string.contact_title) + contactText + "\n" + getString(R.string.tasktime)
                                + etStartCalender.getText().toString() + "\n" + getString(R.string.task_title) + etTaskTitle.getText().toString()
                                + "\n";
                        switch (mAction) {
                            case ACTION_B2C:
                                break;
                            case ACTION_UPDATE_TASK:
                                checkSend += getString(R.string.visitTime) + etVisitTime.getText().toString() + "\n";
                                break;
                        }
                        AppUtils.SystemDialog(this, getString(R.string.notify),
                                checkSend,
                                getString(R.string.public_confirm), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        updateTaskDone();
                                    }
                                }, getString(R.string.public_cancel), null);
                    }
                }

            } else {
                // An empty process list is reported as no process selected.
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.public_select_process), getString(R.string.public_confirm), null,
                        getString(R.string.public_cancel), null);
            }
        }
    }

    /**
     * 更新任務完成.
     */
    private void updateTaskDone() {
        LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.add_new_task));

        String startDateSpinner = etStartCalender.getText().toString();
        // The start time is stored without seconds, for example "09:30".
        String startTimeSpinner = spStartCalender.getSelectedItem().toString();
        String avmchoose = avmchoose_id;
        String endTimeSpinner = "";
        if (spEndCalender.getSelectedItem() != null) {
            // Removes the next-day suffix from the label. In update mode the end spinner has no
            // adapter, so the end time stays "".
            endTimeSpinner = spEndCalender.getSelectedItem().toString().replace(" (隔日)", "");
        }

        String task_id = String.valueOf(TaskId);
        // 新增task
        task task = new task();
        task.setTask_proc_id(task_proc_id);

        if (companyConfig.getConfigInt("com_task_remark_switch") == 1)
            task.setTask_note(chengeQuotationMarks(etNote.getText().toString()));
        else
            task.setTask_note("");
        // VendorId stays "0" unless the vendor dialog sets it; an empty tag value leaves the
        // vendor unset.
        if (!VendorId.equals(""))
            task.setVendor_id(Integer.parseInt(VendorId));

        task.setBsns_trip_id(Integer.parseInt(bsns_trip_id));


        ArrayList<CheckBox> selUnit = spAvmValSubj.ADD(listAvmValSubj);
        String strUnit = "";

        if (selUnit.size() > 0) {
            boolean unitFirst = true;
            int unitId = 0;
            for (CheckBox i : selUnit) {
                unitId = (Integer) i.getTag(R.id.tag_product_id);

                if (unitFirst) {
                    strUnit += unitId;
                    unitFirst = false;

                } else
                    strUnit += "," + unitId;

            }
        }

        // Product ids are wrapped in commas: products 4 and 9 give ",4,9,". No product gives "".
        ArrayList<CheckBox> selProduct = spProduct.ADD(listProduct);
        String strProduct = "";
        if (selProduct.size() > 0) {
            strProduct = ",";
            boolean first = true;
            int productId = 0;
            for (CheckBox i : selProduct) {
                productId = (Integer) i.getTag(R.id.tag_product_id);

                if (first) {
                    strProduct += productId;
                    first = false;
                } else
                    strProduct += "," + productId;

            }
            strProduct += ",";
        }


        // With tags on, "2,7" becomes ",2,7,". An empty buffer stores "" and the trailing-comma
        // step is skipped.
        if (companyConfig.getConfigInt("com_tag_switch") == 1) {
            String task_tag_id = sb.toString();
            if (task_tag_id.length() > 0) {
                task.setTask_tag_id("," + task_tag_id);
            } else
                task.setTask_tag_id(task_tag_id);

            task_tag_id = task.getTask_tag_id();
            if (task_tag_id != null && !"".equals(task_tag_id) && !",".equals(task_tag_id.substring(task_tag_id.length() - 1)))
                task.setTask_tag_id(task_tag_id + ",");
        } else
            task.setTask_tag_id("");

        task.setTask_id(Integer.parseInt(task_id));
        task.setUser_id(Integer.parseInt(userId));
        task.setAgent_id(0);
        // StoreId and ContactId are parsed here, so both must be numeric strings; "0" is stored
        // when no contact was chosen.
        task.setCh_store_id(Integer.parseInt(StoreId));
        task.setCust_id(Integer.parseInt(ContactId));
        task.setTask_title(chengeQuotationMarks(etTaskTitle.getText().toString()));
        task.setProject_id(project_id);
        task.setMission_id(mission_id);
        // Cause ids and responsibility unit are kept only in update mode with
        // com_avmcause_unit_switch on; otherwise both are "".
        if (mAction.equals(ACTION_UPDATE_TASK)) {
            if (companyConfig.getConfigInt("com_avmcause_unit_switch") == 1) {
                task.setAvm_cause_ids(mAvmCauseIds);
                task.setResponsibility_unit(etResponsibilityUnit.getText().toString());
            } else {
                task.setAvm_cause_ids("");
                task.setResponsibility_unit("");
            }
        } else {
            task.setAvm_cause_ids("");
            task.setResponsibility_unit("");
        }
        // avm_id is "0" unless the title dialog set it.
        task.setAvm_id(Integer.parseInt(avm_id));
        task.setProducts("");
        task.setTask_product_ids(strProduct);
        task.setTask_created_date(DateUtils.getDateTime());
        task.setTask_created_user(Integer.parseInt(userId));
        task.setTask_edited_date(DateUtils.getDateTime());
        task.setTask_edited_user(Integer.parseInt(userId));
        task.setTask_str_date(startDateSpinner);
        task.setTask_str_time(startTimeSpinner);
        task.setTask_end_date("");
        task.setTask_end_time(endTimeSpinner);
        task.setUpload("0");
        // B2C tasks are marked read, and the fake-GPS flag is copied from the checkFakeGPS
        // preferences, 0 when absent.
        if (ACTION_B2C.equals(mAction)) {
            task.setTask_is_read(1); // 如果新增task默認設為已讀

            // 記錄是否使用模擬定位
            SharedPreferences sharedPrefer = getSharedPreferences("checkFakeGPS", MODE_PRIVATE);
            int is_fake_gps = sharedPrefer.getInt("isFakeGPS", 0);
            task.setTask_is_mobile_fake_gps(is_fake_gps);
        }

        task.setTask_is_from_app(1);
        // Update mode marks the task as a supplement with "1"; B2C uses "0".
        task.setTask_is_supplement(mAction.equals(ACTION_UPDATE_TASK) ? "1" : "0");
        task.setTask_visit_time(etVisitTime.getText().toString());
        // The task is saved finished and locked, with the finish time set to now.
        task.setTask_is_success(1);
        task.setTask_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        task.setTask_edited_date(DateUtils.getDateTime());
        task.setTask_finish_date(DateUtils.getDateTime());
        task.setTask_is_lock(1);

        // The avm_item id goes on the task even when no AVM status is checked; the avm_item row
        // itself is written only when at least one status is checked.
        int avm_item_id = DAOFactory.getAvmModel().getMinAvmItemId();

        task.setAvm_item_id(avm_item_id);
        task.setAvm_val_subj_id(avmchoose);

        // The task row is saved before the AVM, process and status rows that refer to its ids.
        task.save();

        ArrayList<CheckBox> selChecked = etAvmStatus.ADD(listAvmStatus);
        int avm_id = 0;
        if (selChecked.size() > 0) {
            avm_item avmItemInsert = new avm_item();
            avmItemInsert.setAvm_item_id(avm_item_id);
            avmItemInsert.setAvm_item_created_date(DateUtils.getDateTime());
            avmItemInsert.setAvm_item_created_user(Integer.parseInt(userId));
            avmItemInsert.setAvm_item_edited_date(DateUtils.getDateTime());
            avmItemInsert.setAvm_item_edited_user(Integer.parseInt(userId));
            avmItemInsert.save();

            // One avm_item_detail for each checked status, each pointing to the same avm_item.
            for (CheckBox i : selChecked) {
                // 每有選到新增一次
                avm_id = (Integer) i.getTag(R.id.tag_avm_id);
                avm_item_detail avmItemDetailInsert = new avm_item_detail();

                // A negative id between -1 and -10000: a random value of 0.25 gives (2500 + 1) *
                // -1 = -2501.
                int avm_item_detail_id = (int) ((Math.random() * 10000 + 1) * -1);
                avmItemDetailInsert.setAvm_item_detail_id(avm_item_detail_id);
                avmItemDetailInsert.setAvm_item_id(avm_item_id);
                avmItemDetailInsert.setAvm_id(avm_id);
                avmItemDetailInsert.setAvm_item_detail_created_date(DateUtils.getDateTime());
                avmItemDetailInsert.setAvm_item_detail_created_user(Integer.parseInt(userId));
                avmItemDetailInsert.setAvm_item_detail_edited_date(DateUtils.getDateTime());
                avmItemDetailInsert.setAvm_item_detail_edited_user(Integer.parseInt(userId));
                // Amount and capacity time are stored only when showAmount is true.
                if (showAmount) {
                    avmItemDetailInsert.setAvm_count(etAvmAmount.getText().toString());
                    avmItemDetailInsert.setStandard_capacity_time(standard_capacity_time);
                }
                avmItemDetailInsert.save();
            }
        }

        // Writes the process row whose id the detail rows created by editProc already use.
        task_process task_proc = new task_process();
        task_proc.setTask_proc_id(task_proc_id);
        task_proc.setTask_proc_name("自動新增流程");
        task_proc.setTask_proc_created_date(DateUtils.getDateTime());
        task_proc.setTask_proc_created_user(Integer.parseInt(userId));
        task_proc.setTask_proc_edited_date(DateUtils.getDateTime());
        task_proc.setTask_proc_edited_user(Integer.parseInt(userId));
        task_proc.setUpload("0");
        task_proc.save();

        // With com_work_switch on, a work entry is recorded for this task.
        if (companyConfig.getConfigInt("com_work_switch") == 1) // 如果是開啟work開關
            WorkUtils.InsertWork(0, "2002", 0, Integer.parseInt(userId), "task_id", Integer.parseInt(task_id), "");

        // Refreshes the count of undone tasks after the save.
        AppUtils.undoneTaskCount(this);

        // 訊息
        task_message tMessage = new task_message();
        tMessage.setTask_msg_is_success(1);
        tMessage.updateAll("task_id=" + TaskForm.TaskId);

        // 問卷
        survey_answer sAnswer = new survey_answer();
        sAnswer.setSurv_ans_is_success(1);
        sAnswer.updateAll("task_id=" + TaskForm.TaskId);

        // 問卷圖檔
        survey_answer_image sImage = new survey_answer_image();
        sImage.setSurvey_answer_image_is_success(1);
        sImage.updateAll("task_id=" + TaskForm.TaskId);

        // 獨立項目圖檔
        task_img sImg = new task_img();
        sImg.setTask_img_is_success(1);
        sImg.updateAll("task_id=" + TaskForm.TaskId);

        // 問卷檔案
        survey_answer_file sSimg = new survey_answer_file();
        sSimg.setSurv_ans_file_is_success(1);
        sSimg.updateAll("task_id=" + TaskForm.TaskId);

        avm_time_manager avmTime = new avm_time_manager();
        avmTime.setUpload(2);
        // This update binds the task id as a parameter and trims it first.
        avmTime.updateAll("task_id = ?", TaskForm.TaskId.trim());

        // 排面問卷訊息
        product_shelves sShelves = new product_shelves();
        sShelves.setProduct_shelves_is_success(1);
        sShelves.updateAll("task_id=" + TaskForm.TaskId);


        // 建議訂購單
        commodity_answer sCommodity = new commodity_answer();
        sCommodity.setCommodity_answer_is_success(1);
        sCommodity.updateAll("task_id=" + TaskForm.TaskId);

        if (mAction.equals(ACTION_B2C)) {
            // B2C with both location and punch data adds a check-in detail (type 1, status 1) and
            // a task_checkin with the current coordinates and the distance to the store.
            if (mPositioningData != null && mPunchItem != null) {

                //insert task_process_detail
                task_process_detail detailInsert = new task_process_detail();
                detailInsert.setSurv_id(0);
                detailInsert.setPurchase_order_id(0);
                detailInsert.setTask_isdone(0);
                detailInsert.setTask_matter_id(1);
                detailInsert.setTask_matter_type_id(1);
                detailInsert.setTask_proc_det_status(1);
                detailInsert.setTask_proc_det_created_date(DateUtils.getDateTime());
                detailInsert.setTask_proc_det_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                detailInsert.setTask_proc_det_edited_date(DateUtils.getDateTime());
                detailInsert.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                // A new detail id for the check-in, tied to this screen's process id.
                int task_proc_det_id = DAOFactory.getTaskModel().getMinTaskProcDetId();
                detailInsert.setTask_proc_det_id(task_proc_det_id);
                detailInsert.setTask_proc_det_is_del(0);
                detailInsert.setTask_proc_id(task_proc_id);
                detailInsert.setUpload("0");
                detailInsert.save();

                Location currentLocation = mPositioningData.getLocation();
                Location storeLocation = new Location("storelocation");
                storeLocation.setLatitude(mPunchItem.getCh_store_lat());
                storeLocation.setLongitude(mPunchItem.getCh_store_lng());
                String coordinate = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                // distanceTo returns metres and is rounded: 123.6 m is stored as 124.
                int distance = Math.round(currentLocation.distanceTo(storeLocation));

                //insert task_checkin
                task_checkin tCheckin = new task_checkin();
                tCheckin.setTask_id(TaskId);
                tCheckin.setCh_store_id(mPunchItem.getPunchId());
                tCheckin.setTask_proc_det_id(task_proc_det_id);
                tCheckin.setTask_chk_id(DAOFactory.getTaskCheckinModel().newTempId());
                tCheckin.setTask_chk_created_date(DateUtils.getDateTime());
                tCheckin.setTask_chk_edited_date(DateUtils.getDateTime());
                // Uses the user_id field refreshed in onResume.
                tCheckin.setTask_chk_created_user(Integer.parseInt(user_id));
                tCheckin.setTask_chk_edited_user(Integer.parseInt(user_id));
                tCheckin.setTask_chk_current_coord(coordinate);
                tCheckin.setTask_chk_distance(distance);
                tCheckin.setTask_chk_type(0);
                tCheckin.setTask_chk_is_success(1);
                tCheckin.save();
            } else
                DebugUtil.d(TAG, "updateTaskDone: Error while getting location info.");
        }

        // 任務完成
        if (companyConfig.getConfigInt("com_work_switch") == 1)
            WorkUtils.InsertWork(0, "1001", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "task_id", Integer.parseInt(TaskForm.TaskId), "");

        // Online with AutoUpload set to 1: a done dialog, then the result and finish. Online
        // otherwise: the result is set and read-mark and upload tasks start, with no finish here.
        // Offline: the done dialog, then the result and finish.
        if (checkNetworkStatus(this)) {
            UploadInfo uploadInfo = new UploadInfo(this);
            int auto_upload = uploadInfo.getUpload("AutoUpload");

            if (auto_upload == 1) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.UpdateTask) + getString(R.string.done), getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_CHECK_CLICK);
                                finish();
                            }
                        }, "", null);
            } else {
                LogUtils.SYNCLog(DateUtils.getDateTime(), "任務完成");
                com_ename = userInfo.getUserInfo("com_ename");
                user_id = userInfo.getUserInfo("user_id");

                setResult(RESULT_CHECK_CLICK);
                // Both calls run in the background and are not awaited.
                new SetReadTaskAPI(UpdateTaskActivity.this, com_ename, user_id, TaskId).executeOnExecutor(Executors.newCachedThreadPool());

                new SyncDataAPI(this, com_ename, user_id, SyncDataCfg.SYNC_DATA_UPLOAD).executeOnExecutor(Executors.newSingleThreadExecutor());
            }
        } else {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.UpdateTask) + getString(R.string.done), getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_CHECK_CLICK);

                            finish();

                        }
                    }, "", null);
        }
    }

    /**
     * 任務取消.
     */
    @OnClick(R.id.btnCancel)
    public void Cancel(View view) {
        // B2C returns RESULT_CANCEL_CLICK. Update mode sets no result and records a work entry
        // when the switch is on. Both modes finish.
        switch (mAction) {
            case ACTION_B2C:
                mTracker.send(new HitBuilders.EventBuilder().setCategory("B2C" + getString(R.string.new_task)).setAction("click").setLabel("Cancel").setValue(1).build());
                setResult(RESULT_CANCEL_CLICK);
                break;
            case ACTION_UPDATE_TASK:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.UpdateTask)).setAction("click").setLabel("Cancel").setValue(1).build());
                // 偵測取消按鈕
                if (companyConfig.getConfigInt("com_work_switch") == 1) // 如果是開啟work開關
                    WorkUtils.InsertWork(0, "2029", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                break;
        }

        finish();
    }

    /**
     * 返回鍵，僅 B2C 模式回傳結果並關閉.
     */
    @OnClick(R.id.i_titl_msg_bar_ivBack)
    public void onBackClick() {
        // Only B2C mode reacts to the back icon, returning RESULT_BACK_CLICK; in update mode the
        // tap does nothing.
        if (mAction.equals(ACTION_B2C)) {
            setResult(RESULT_BACK_CLICK);
            finish();
        }
    }

    private void setChannelName(String channelId) {
        if (channelId != null) {
            // Access uses a comma-wrapped group list: user 42 matches "%,42,%", so ",7,42,9,"
            // passes. The name is set only when the channel is visible to the user.
            List<channel> channelList = DataSupport.where("ch_is_del = 0 AND around_ch_user_level_group_id LIKE ? AND ch_id = ?", "%," + userInfo.getUserInfo("user_id") + ",%", channelId).find(channel.class);

            for (int i = 0; i < channelList.size(); i++) {

                if (channelId.equals(String.valueOf((channelList.get(i).getCh_id()))))
                    etChannel.setText(channelList.get(i).getCh_name());
            }
        }
    }

    private void setStoreName(String storeId) {
        if (storeId != null) {
            // Same comma-wrapped membership rule for stores. The name is set only when the store
            // is visible.
            List<channel_store> storeList = DataSupport.select(" * ").where("ch_store_is_del = 0 AND around_ch_store_user_level_group_id LIKE ? AND ch_store_id = ?", "%," + userInfo.getUserInfo("user_id") + ",%", storeId).find(channel_store.class);
            for (int i = 0; i < storeList.size(); i++) {
                if (storeId.equals(String.valueOf((storeList.get(i).getCh_store_id())))) {
                    etStore.setText(storeList.get(i).getCh_store_name());
                }
            }
        }
    }

    private boolean chkTaskDone() {
        // Visits every content row. Survey, multi-photo, shelves, report and purchase order rows
        // are judged done or not, and their status is written through setTaskDone. Undone names
        // are added to NameBuilder. Returns true whenever the list has rows.
        String task_id = "", task_proc_det_id = "";
        int matter_type = 0;
        if (taskContentAdapter.getCount() > 0) {
            for (int i = 0; i < taskContentAdapter.getCount(); i++) {
                TaskContentItem item = (TaskContentItem) taskContentAdapter.getItem(i);
                task_id = item.getTaskId();
                task_proc_det_id = item.getProcDetId();
                matter_type = Integer.parseInt(item.getTaskMatterTypeId());
                Cursor cu = null;
                Cursor curMatterName;
                Cursor cuPurchaseCount = null;
                Cursor cuPurchaseAnsCount = null;
                Cursor cuSurv = null;
                Cursor cuSurvAnsCount = null;
                boolean isDone = true;
                switch (matter_type) {
                    // 多張拍照
                    case 5:
                        // Multi-photo is undone when no task_img row with task_img_is_online 0
                        // exists for the task and detail.
                        cu = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=" + task_id + " AND task_proc_det_id=" + task_proc_det_id +
                                " AND task_img_is_online = 0");
                        if (cu.getCount() == 0) {
                            // A row is counted as undone only when its matter name is found.
                            curMatterName = DBActions.GetTaskMetterName(item.getTaskMatterId());
                            if (curMatterName != null && curMatterName.getCount() > 0) {
                                String matter_name = curMatterName.getString(curMatterName.getColumnIndex("task_matter_name"));
                                NameBuilder.append(matter_name + "\n");
                                isDone = false;
                            }
                        }
                        setTaskDone(task_proc_det_id, isDone ? 1 : 0);
                        break;
                    case 10:
                        // Purchase orders compare the item count with the answer count; 5 items
                        // and 3 answers is undone. If either count query returns no rows, the item
                        // counts as done.
                        cuPurchaseCount = DBActions.selectCommodityCount(item.getPurchaseOrderId());
                        cuPurchaseAnsCount = DBActions.selectCommodityAnsCount(item.getTaskId(), item.getProcDetId());
                        // 沒有需要填寫的資料時不算未完成
                        if (cuPurchaseCount.getCount() != 0 && cuPurchaseAnsCount.getCount() != 0) {
                            if (cuPurchaseCount.getInt(cuPurchaseCount.getColumnIndex("num")) != cuPurchaseAnsCount.getInt(cuPurchaseAnsCount.getColumnIndex("num"))) {
                                curMatterName = DBActions.GetTaskMetterName(item.getTaskMatterId());
                                if (curMatterName != null && curMatterName.getCount() > 0) {

                                    String matter_name = curMatterName.getString(curMatterName.getColumnIndex("task_matter_name"));
                                    NameBuilder.append(matter_name + "\n");
                                    isDone = false;
                                }
                            }
                        }
                        setTaskDone(task_proc_det_id, isDone ? 1 : 0);
                        break;
                    // 排面調查
                    case 9:
                        // Shelves are undone when there is no undeleted product_shelves row for
                        // the task and detail.
                        List<product_shelves> choosedHasAnsList = DataSupport.select(" * ")
                                .where("task_id = ? AND task_proc_det_id = ? AND product_shelves_is_del = 0", task_id, task_proc_det_id).find(product_shelves.class);

                        if (choosedHasAnsList != null && choosedHasAnsList.size() == 0) {
                            curMatterName = DBActions.GetTaskMetterName(item.getTaskMatterId());
                            if (curMatterName.getCount() > 0) {
                                String matter_name = curMatterName.getString(curMatterName.getColumnIndex("task_matter_name"));
                                NameBuilder.append(matter_name).append("\n");
                                isDone = false;
                            }
                        }
                        setTaskDone(task_proc_det_id, isDone ? 1 : 0);
                        break;
                    // 問卷
                    case 4:
                        // A survey is undone when its answer count differs from its question
                        // count. With equal counts, it also needs answer rows, and each answer is
                        // checked under the rules for surveyRequiredType.
                        cuSurv = DBActions.selectSurvCount(item.getSurvId());
                        cuSurvAnsCount = DBActions.selectSurvAnsCount(item.getTaskId(), item.getProcDetId());
                        cu = DBActions.selectSurvAns(task_id, task_proc_det_id);
                        this.surveyRequiredType = DAOFactory.getSurveyLogModel().getSurveyRequiredTypeBySurvId(item.getSurvId());
                        if (cuSurv.getString(cuSurv.getColumnIndex("num")).equals(cuSurvAnsCount.getString(cuSurvAnsCount.getColumnIndex("num")))) {
                            isDone = true;

                            if (cu.getCount() == 0) {
                                isDone = false;
                                String matter_name = item.getSurvName();
                                NameBuilder.append(matter_name + "\n");
                            }

                            if (cu.moveToFirst()) {
                                do {
                                    String answer = StringUtils.emptyIfNull(cu.getString(cu.getColumnIndex("surv_ans_answer")));
                                    String fileId = cu.getString(cu.getColumnIndex("surv_ans_file_id"));
                                    String textChk = StringUtils.emptyIfNull(cu.getString(cu.getColumnIndex("surv_ans_text")));
                                    int loop = cu.getInt(cu.getColumnIndex("surv_ans_loop"));
                                    int ansId = cu.getInt(cu.getColumnIndex("surv_ans_id"));
                                    int qId = cu.getInt(cu.getColumnIndex("surv_q_id"));
                                    if (surveyRequiredType == 1) {
                                        // 選項要求上傳圖片時，檢查是否已有圖片
                                        boolean typeLoop = false;
                                        // For question types other than 4, each numeric token of
                                        // the answer is looked up as an option id. An answer of
                                        // "12,15" checks options 12 and 15; any option with the
                                        // upload flag requires an image.
                                        if (answer != null && !"".equals(answer)) {
                                            if (answer.split(",") != null) {
                                                List<survey_question> questionList = DataSupport.where("surv_q_id = " + qId).find(survey_question.class);
                                                if (questionList != null && questionList.size() != 0) {
                                                    if (questionList.get(0).getSurv_q_type() != 4) {
                                                        for (int t = 0; t < answer.split(",").length; t++) {
                                                            try {
                                                                Integer.parseInt(answer.split(",")[t]);
                                                            } catch (Exception e) {
                                                                continue;
                                                            }
                                                            List<survey_question_options> questionOptionsList = DataSupport.where("surv_q_opts_is_del = 0 AND surv_q_id = " + qId + " AND surv_q_opts_id = " + Integer.parseInt(answer.split(",")[t])).find(survey_question_options.class);
                                                            if (questionOptionsList != null && questionOptionsList.size() != 0) {
                                                                if (questionOptionsList.get(0).getSurv_q_opts_upload() == 1)
                                                                    typeLoop = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A required image missing for this answer marks the
                                        // survey undone and shows a notice with the loop number.
                                        if (typeLoop && !DAOFactory.getSurveyAnswerImageModel().isSurveyAnswerImageAvailable(Integer.parseInt(TaskForm.TaskId), ansId)) {
                                            AppUtils.SystemDialog(getApplicationContext(), getString(R.string.notify), getString(R.string.notify_msg_survey) + getString(R.string.notify_msg_not_done, loop), getString(R.string.public_confirm), null, "", null);
                                            isDone = false;
                                            String matter_name = item.getSurvName();
                                            NameBuilder.append(matter_name + "\n");
                                        }

                                        // Under type 1, an empty answer or a "no_answer" or
                                        // "no_photo" marker makes the survey undone and stops
                                        // checking its remaining answers.
                                        if (answer.equals("") || (answer.equals("") && fileId.equals("")) || answer.contains("no_answer")
                                                || textChk.contains("no_answer") || textChk.contains("no_photo")) {
                                            isDone = false;
                                            cu.close();
                                            AppUtils.SystemDialog(getApplicationContext(), getString(R.string.notify), getString(R.string.notify_msg_survey)
                                                    + getString(R.string.notify_msg_not_done, loop), getString(R.string.public_confirm), null, "", null);
                                            String matter_name = item.getSurvName();
                                            NameBuilder.append(matter_name + "\n");
                                            break;
                                        }
                                    } else if (surveyRequiredType == 2 && (answer.equals("") || (answer.equals("") && fileId.equals("")) || answer.contains("no_answer")
                                            || textChk.contains("no_answer"))) {
                                        isDone = false;
                                        cu.close();
                                        AppUtils.SystemDialog(getApplicationContext(), getString(R.string.notify), getString(R.string.notify_msg_survey)
                                                + getString(R.string.notify_msg_not_done, loop), getString(R.string.public_confirm), null, "", null);
                                        String matter_name = item.getSurvName();
                                        NameBuilder.append(matter_name + "\n");
                                        break;
                                    }
                                } while (cu.moveToNext());
                                cu.close();
                            }
                        } else {
                            // Unequal counts: the survey name is listed as undone.
                            isDone = false;
                            String matter_name = item.getSurvName();
                            NameBuilder.append(matter_name + "\n");
                        }
                        setTaskDone(task_proc_det_id, isDone ? 1 : 0);
                        break;
                    // 回報
                    case 3:
                        // Reports are undone when no message exists, or when the first message has
                        // empty content and the matter name is found.
                        cu = DataSupport.findBySQL("SELECT task_msg_id, task_msg_content FROM task_message WHERE task_id=" + task_id + " AND task_proc_det_id=" + task_proc_det_id);
                        try {
                            DebugUtil.d("report cursor count = " + cu.getCount());
                            // 只有查得到項目名稱時才標記為未完成
                            if (cu.getCount() == 0) {
                                curMatterName = DBActions.GetTaskMetterName(item.getTaskMatterId());
                                if (curMatterName != null && curMatterName.getCount() > 0) {
                                    isDone = false;
                                    String matter_name = curMatterName.getString(curMatterName.getColumnIndex("task_matter_name"));
                                    NameBuilder.append(matter_name + "\n");
                                }
                            } else {
                                if (cu.moveToFirst()) {
                                    if (cu.getString(cu.getColumnIndex("task_msg_content")).equals("")) {
                                        curMatterName = DBActions.GetTaskMetterName(item.getTaskMatterId());
                                        if (curMatterName != null && curMatterName.getCount() > 0) {
                                            isDone = false;
                                            String matter_name = curMatterName.getString(curMatterName.getColumnIndex("task_matter_name"));
                                            NameBuilder.append(matter_name + "\n");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            DebugUtil.c(e);
                        }
                        setTaskDone(task_proc_det_id, isDone ? 1 : 0);
                        break;

                    // Other matter types keep their stored status.
                    default:
                        break;
                }
            }
            // 判斷參數結果
            return true;
        } else {
            return false;
        }
    }

    /**
     * 設定工作的狀態.
     *
     * @param task_proc_det_id the task_proc_det_id
     * @param b                the status
     */
    private void setTaskDone(String task_proc_det_id, int b) {
        // Writes task_proc_det_status, not the task_isdone column that checkFormBody reads, and
        // sets upload "0" on every row with that detail id.
        task_process_detail taskproc = new task_process_detail();
        taskproc.setTask_proc_det_edited_date(DateUtils.getDateTime());
        taskproc.setTask_proc_det_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
        taskproc.setTask_proc_det_status(b);
        taskproc.setUpload("0");
        taskproc.updateAll("task_proc_det_id=?", task_proc_det_id);
    }

    /**
     * 提示任務未完成的項目.
     *
     * @param content the content
     */
    private void notiAlert(String content) {
        // Shows the undone items as a list after the notice text. It only informs and saves
        // nothing.
        AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.notify), activity.getResources().getString(R.string.notify_msg_task_undone)
                + "\n\n" + content, activity.getResources().getString(R.string.public_confirm), null, "", null);
    }

    @Override
    protected void onDestroy() {
        // Runs on every exit, including after a save. Photo limits and process details are cleared
        // for the temporary task and process ids through the inherited helpers.
        clearPhotoLimitForTypeImage(PHOTO_TYPE);
        clearPhotoLimitForSurveyImage(String.valueOf(TaskId));
        clearTaskProcessDetail(String.valueOf(TaskId), String.valueOf(task_proc_id));
        super.onDestroy();
    }

    /**
     * change company style config
     *
     */
    private void changeComStyle() {
        // Each style value must be a colour string Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException. The buttons get the company style through setCusBtn.
        if (companyStyle != null) {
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
            setCusBtn(btnOk);
            setCusBtn(btnCancel);
        }
    }


    /**
     * Represents an action that how this activity is triggered.
     */
    @StringDef({
            // Limits mAction to these two constants for lint checks only; source retention means
            // nothing is kept at run time.
            ACTION_UPDATE_TASK,
            ACTION_B2C
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }
}
