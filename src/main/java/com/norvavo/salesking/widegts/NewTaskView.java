/*
 * Builds one task-entry form for NewTaskActivity. It inflates a layout into itself, binds the
 * widgets with ButterKnife, and reads company config switches to show or hide each section. Picker
 * options are loaded from the local SQLite database through DBActions and LitePal's DataSupport.
 * Construction runs initLayout, which applies getSwitchConfig (section visibility, process mode,
 * time slots, start date), wires the search dialogs, loads task tags and then autofills a
 * configured default channel, store and customer. Choices made in search dialogs and multi-select
 * spinners land in public id fields and in paired KeyPairBoolData lists, which the activity reads
 * back through the getters at the end. Channel, store and contact form a chain: picking an earlier
 * link resets the later ones to "0".
 */
package com.norvavo.salesking.widegts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.project;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.pojo.DataSpinnerItem;
import com.norvavo.salesking.pojo.TaskTagDialogItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * A LinearLayout that inflates item_newtask_view into itself. It needs a NewTaskActivity rather
 * than a plain Context because it calls back into the activity for the analytics tracker, string
 * resources, system dialogs and delForm when the user removes the form.
 */
public class NewTaskView extends LinearLayout {
    /**
     * Layout mode set by the constructor: 0 shows both parts and hides the delete button, and any
     * other value hides llPart1 and shows the delete button, so only non-zero forms can be
     * removed.
     */
    public int Type;
    /**
     * The signed-in user's id, read once from UserInfo in initLayout. It is also passed as the
     * argument to the support search dialog.
     */
    public String UserId;
    /**
     * Set from the channel field text when a channel is chosen in its search dialog.
     */
    public String ChannelName;

    @BindView(R.id.RGProcGoup)
    RadioGroup RGProcGoup;

    @BindView(R.id.btnNewTaskDel)
    CustomButton btnNewTaskDel;

    @BindView(R.id.llPart1)
    public LinearLayout llPart1;

    @BindView(R.id.llPart2)
    public LinearLayout llPart2;

    @BindView(R.id.item_newtask_view_llTaskTitle)
    LinearLayout llTaskTitle;
    @BindView(R.id.llAddTaskPrompt)
    LinearLayout llAddTaskPrompt;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;

    @BindView(R.id.etStartCalender)
    public EditText etStartCalender;
    @BindView(R.id.spStartCalender)
    public Spinner spStartCalender;
    @BindView(R.id.spEndCalender)
    public Spinner spEndCalender;

    @BindView(R.id.etTaskTitle)
    public EditText etTaskTitle;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etVendor)
    EditText etVendor;
    @BindView(R.id.etNote)
    public EditText etNote;
    @BindView(R.id.etSupport)
    EditText etSupport;
    @BindView(R.id.etBusinessTrip)
    EditText etBusinessTrip;

    /**
     * Replaced with a new empty list each time process mode 0 is entered in process_switch.
     */
    public ArrayList<CheckBox> customProcItem;

    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.llBusiness_trip)
    LinearLayout llBusinessTrip;

    @BindView(R.id.llProject)
    LinearLayout llProject;
    @BindView(R.id.llMission)
    LinearLayout llMission;
    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.etMission)
    EditText etMission;

    @BindView(R.id.txProduct)
    TextView txProduct;
    @BindView(R.id.txProject)
    TextView txProject;


    @BindView(R.id.ProcSwitch0)
    RadioButton ProcSwitch0;
    @BindView(R.id.ProcSwitch1)
    RadioButton ProcSwitch1;

    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.llProduct)
    LinearLayout llProduct;
    @BindView(R.id.llAvmStatus)
    LinearLayout llAvmStatus;
    @BindView(R.id.llAvmValSubj)
    LinearLayout llAvmValSubj;
    @BindView(R.id.llChannel)
    LinearLayout llChannel;
    @BindView(R.id.llSupport)
    LinearLayout llSupport;
    @BindView(R.id.llVendor)
    LinearLayout llVendor;
    @BindView(R.id.llNote)
    LinearLayout llNote;

    @BindView(R.id.llTag)
    LinearLayout llTag;

    @BindView(R.id.etCategory)
    MultiSpinnerSearch etCategory;
    @BindView(R.id.etAvmStatus)
    MultiSpinnerSearch etAvmStatus;
    @BindView(R.id.spAvmValSubj)
    public MultiSpinnerSearch spAvmValSubj;
    @BindView(R.id.spProduct)
    public MultiSpinnerSearch spProduct;
    @BindView(R.id.spProc)
    public Spinner spProc;
    @BindView(R.id.openProcDatasDialog)
    MultiSpinnerSearch openProcDatasDialog;

    @BindView(R.id.openTaskTagDialog)
    LinearLayout openTaskTagDialog;
    @BindView(R.id.openTaskTagText)
    TextView openTaskTagText;

    public NewTaskActivity mContext;
    /**
     * Process choices for spProc. Index 0 is always a placeholder with id "0", and database rows
     * follow from index 1. The array is only built when process_switch is 1.
     */
    public DataSpinnerItem[] ProcDatas;
    /**
     * Category names split from the category spinner's selected text, rebuilt by the category
     * listener each time the selection changes.
     */
    public List<String> categoryid_list;
    /**
     * Value-subject id strings taken from the selected AVM's avm_val_subj_id. It stays null until
     * an AVM is picked, and loadAvmValSubj reads it to build its options.
     */
    public List<String> anmid_list;
    /**
     * Category ids matched from the selected names. Its toString becomes category_ids.
     */
    public List<Integer> categoryList;
    /**
     * One CheckBox per task tag row, with the tag name as text and the tag id as its tag. The
     * array is sized to the tag cursor's count.
     */
    public CheckBox[] TaskTags;
    public CompanyConfig companyConfig;
    public UserInfo userInfo;
    public CompanyStyle companyStyle;
    public TaskTagDialogAdapter taskTagDialogAdapter;


    /**
     * Search dialogs are created anew on every click. SearchDialog is reused for several fields,
     * so it always holds the most recently opened one.
     */
    private SearchListDialog channelDialog, storeDialog, contactDialog, vendorDialog, CategoryDialog, SearchDialog;


    final List<KeyPairBoolData> listArray0 = new ArrayList<>();
    final List<KeyPairBoolData> closeArray0 = new ArrayList<>();
    final List<KeyPairBoolData> listAvmValSubj = new ArrayList<>();
    final List<KeyPairBoolData> closeAvmValSubj = new ArrayList<>();
    final List<KeyPairBoolData> listAvmStatus = new ArrayList<>();
    final List<KeyPairBoolData> closeAvmStatus = new ArrayList<>();
    final List<KeyPairBoolData> listProduct = new ArrayList<>();
    final List<KeyPairBoolData> closeProduct = new ArrayList<>();
    final List<KeyPairBoolData> listArrayList = new ArrayList<>();
    final List<KeyPairBoolData> closeArrayList = new ArrayList<>();
    private Tracker mTracker;

    /**
     * The id fields use "0" to mean nothing picked. The store picker will not open while ChannelId
     * is "0", and the contact picker will not open while StoreId is "0". VendorId starts empty
     * instead.
     */
    public String ChannelId = "0";
    public String StoreId = "0";
    public String ContactId = "0";
    public String ContactName;
    public String VendorId = "";
    public String VendorName;
    public String StoreName;
    public String project_id = "0";
    public String mission_id = "0";
    public String avm_id = "0";
    public String bsns_trip_id = "0";

    /**
     * The agent whose channels, stores and customers are queried. It starts as the signed-in user
     * and changes when another agent is picked in etSupport.
     */
    public String supportId = "0";

    /**
     * "0" while no category is chosen. Otherwise it holds the toString of a List<Integer>, for
     * example "[3, 7]", which is passed to the channel queries and the channel dialog.
     */
    public String category_ids = "0";

    /**
     * 0 means matters are picked one by one in openProcDatasDialog, and 1 means a predefined
     * process is chosen in spProc. The config value 2 only keeps the radio group visible and is
     * turned into 0 by process_switch().
     */
    public int process_switch;

    /**
     * avmchoose_id holds the avm_val_subj_id whose name matches the value-subject selection;
     * avmstatus_id holds the raw avm_val_subj_id string of the selected AVM before it is split.
     */
    public String avmchoose_id;
    public String avmstatus_id;

    /**
     * Tag ids chosen in the tag dialog, joined with commas. It is emptied and rebuilt on every
     * confirm, and getTaskTags returns it.
     */
    StringBuffer sb = new StringBuffer("");
    private boolean isSave = false;
    private List<CharSequence> openTaskTagList = new ArrayList<>();
    /**
     * One checked flag per entry of openTaskTagList, passed to the tag dialog so earlier choices
     * reappear. It stays null when the database has no tags.
     */
    private boolean[] openTaskTagIs_checked = null;
    /**
     * Default hours used when the configured start or end falls outside 0..23. getSwitchConfig
     * doubles TaskStarTime in place, so after construction it holds a half-hour slot index (8
     * becomes 16), while TaskEndTime stays in hours.
     */
    private int TaskStarTime = 8;
    private int TaskEndTime = 22;
    /**
     * Offset into the trimmed start-time list computed from the current time. initSpinner applies
     * it to spStartCalender.
     */
    private int timeSpinnerPosition = 0;
    /**
     * True when the form was opened at or after half past the end hour. It selects both the
     * default date and which date dialog ClickStartCalender shows.
     */
    private boolean isTomorrowDate = false;

    /**
     * Type is stored before initLayout runs because initLayout picks the visible parts from it.
     */
    public NewTaskView(NewTaskActivity context, int type) {
        super(context);
        Type = type;
        mContext = context;
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflating with this view as root attaches the layout to it. ButterKnife.bind then
        // resolves every @BindView field and @OnClick method, and all later steps touch those
        // bound widgets.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_newtask_view, this);
        ButterKnife.bind(view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "NewTaskView");
        mTracker = ((SysApplication) mContext.getApplication()).getDefaultTracker();
        companyConfig = new CompanyConfig(context);
        userInfo = new UserInfo(context);
        companyStyle = new CompanyStyle(context);

        // supportId starts as the signed-in user, so channel, store and customer queries run for
        // that user until another agent is picked.
        UserId = userInfo.getUserInfo("user_id");
        supportId = UserId;

        // The first form (Type 0) shows both parts and cannot be deleted. Later forms hide llPart1
        // and show btnNewTaskDel.
        if (Type == 0) {
            llPart1.setVisibility(VISIBLE);
            llPart2.setVisibility(VISIBLE);
            btnNewTaskDel.setVisibility(GONE);
        } else {
            llPart1.setVisibility(GONE);
            llPart2.setVisibility(VISIBLE);
            btnNewTaskDel.setVisibility(VISIBLE);
        }

        // getSwitchConfig must run before loadTaskTag, because it creates taskTagDialogAdapter,
        // which loadTaskTag clears and fills. It also sets ChannelId, category_ids and the time
        // slots used afterwards.
        getSwitchConfig();
        // Lets the note wrap over several lines instead of scrolling sideways.
        etNote.setSingleLine(false);
        etNote.setHorizontallyScrolling(false);

        setCusBtn(btnNewTaskDel);
        setListener(context);
        loadTaskTag();

        // Runs last, so it sees the supportId and category_ids already in place when it queries
        // the default channel.
        autofillChannelStoreContact();
    }


    private void getSwitchConfig() {

        // Most switches count as on only when the config value is exactly 1; any other value hides
        // the section. The exceptions are com_task_title_switch, which hides only on 0, and
        // com_process_switch, which is compared with 2.
        if (companyConfig.getConfigInt("com_address_show_switch") == 1) {
            llAddress.setVisibility(VISIBLE);
        } else {
            llAddress.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_add_task_prompt_switch") == 1) {
            llAddTaskPrompt.setVisibility(VISIBLE);

        } else {
            llAddTaskPrompt.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_avm_open_select_switch") == 1) {
            // With AVM selection on, the title cannot be focused by touch. A tap reaches onClick
            // instead, which opens the AVM search dialog to fill the title.
            etTaskTitle.setFocusableInTouchMode(false);
        }

        if (companyConfig.getConfigInt("com_bsns_trip_switch") == 1) {
            llBusinessTrip.setVisibility(VISIBLE);
        } else {
            llBusinessTrip.setVisibility(GONE);
        }


        if (companyConfig.getConfigInt("com_project_switch") == 1) {
            //專案與里程碑為開啟狀態
            llProject.setVisibility(VISIBLE);
            llMission.setVisibility(VISIBLE);
        } else {
            llProject.setVisibility(GONE);
            llMission.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_tag_switch") == 1) {
            //開啟標籤
            llTag.setVisibility(VISIBLE);
        } else {
            llTag.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_task_remark_switch") == 1) {
            //開啟備註
            llNote.setVisibility(VISIBLE);
        } else {
            llNote.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            //開啟機動定是否開啟
            llAvmStatus.setVisibility(VISIBLE);
            // loadAvmValSubj runs here while anmid_list is still null. It therefore only installs
            // the empty value-subject lists into spAvmValSubj, and real options arrive once an AVM
            // is picked.
            loadAvmStatus();
            loadAvmValSubj();
        } else {
            llAvmStatus.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_show_avm_value_subject") == 1) {
            // Installs the value-subject spinner even when the AVM status section is off. If both
            // switches are on, it repeats the call above with the same result.
            loadAvmValSubj();
        }

        if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
            //開啟通路/門市/客戶類別
            llCategory.setVisibility(VISIBLE);
        } else {
            llCategory.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_agent_switch") == 1) {
            //顯示負責業務，方便選擇自己/他人負責此任務
            llSupport.setVisibility(View.VISIBLE);
        } else {
            llSupport.setVisibility(View.GONE);
        }

        if (companyConfig.getConfigInt("com_product_show_switch") == 1) {
            //開啟產品
            llProduct.setVisibility(VISIBLE);
            // Products are loaded when the product section is shown, and also when it is hidden
            // but projects are on. Picking a project preselects the project's products in
            // listProduct, so the list must exist.
            loadProduct();
        } else {
            llProduct.setVisibility(GONE);

            if (companyConfig.getConfigInt("com_project_switch") == 1) {
                loadProduct();
            }
        }

        if (companyConfig.getConfigInt("com_task_end_time_show_switch") == 1) {
            //開啟 任務截止日
            llEndTime.setVisibility(VISIBLE);

        } else {
            llEndTime.setVisibility(GONE);
        }

        if (companyConfig.getConfigInt("com_channel_show_switch") == 1) {
            llChannel.setVisibility(VISIBLE);
        } else {
            // With the channel picker hidden, ChannelId is set to the id of the first row returned
            // by selectChannelG, and the do-while breaks after that row. This keeps ChannelId
            // non-"0" so the store picker still opens. With no rows, ChannelId stays "0".
            llChannel.setVisibility(GONE);
            //取得第一個通路
            Cursor cursorChannel = DBActions.selectChannelG(Boolean.FALSE, UserId, category_ids);

            if (cursorChannel != null && cursorChannel.getCount() > 0) {
                try {
                    if (cursorChannel.moveToFirst()) {
                        do {
                            ChannelId = cursorChannel.getString(cursorChannel.getColumnIndex("ch_id"));
                            break;
                        } while (cursorChannel.moveToNext());
                    }
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                } finally {
                    cursorChannel.close();
                }
            }
        }

        //流程開關為2時顯示流程選擇
        process_switch = companyConfig.getConfigInt("com_process_switch");
        // Only the config value 2 keeps the radio group visible. process_switch() then turns 2
        // into 0, so the choice starts on the custom-matter option.
        if (process_switch != 2) {
            RGProcGoup.setVisibility(GONE);
        }
        process_switch();

        // Created here and not in loadTaskTag, which only clears and fills it; loadTaskTag must
        // therefore run after this method.
        taskTagDialogAdapter = new TaskTagDialogAdapter(mContext, android.R.layout.simple_dropdown_item_1line);


        if (companyConfig.getConfigInt("com_vendor_switch") == 1) {
            llVendor.setVisibility(View.VISIBLE);
        } else {
            llVendor.setVisibility(View.GONE);
        }

        if (companyConfig.getConfigInt("com_task_title_switch") == 0) {
            // Unlike the other switches, the title section is hidden only when the value is
            // exactly 0.
            llTaskTitle.setVisibility(View.GONE);
        }

        //開啟設置任務初始化開始結束時間
        int startTimeConfig = companyConfig.getConfigInt("com_task_start_time");
        // Configured hours are used only when they lie in 0..23. For example, start 9 and end 20
        // replace the defaults, while 24 or -1 keep 8 and 22. Each accepted value is read from the
        // config a second time when assigned.
        int endTimeConfig = companyConfig.getConfigInt("com_task_end_time");
        if (startTimeConfig >= 0 && startTimeConfig < 24) {
            TaskStarTime = companyConfig.getConfigInt("com_task_start_time");
        }
        if (endTimeConfig >= 0 && endTimeConfig < 24) {
            TaskEndTime = companyConfig.getConfigInt("com_task_end_time");
        }
        //依現在時間決定預設的開始時間選項
        timeSpinnerPosition = setAutoTaskTime(TaskStarTime *= 2, TaskEndTime);
        // TaskStarTime is doubled in place on the line above, so 8 becomes slot 16 and stays that
        // way for the later loadTime call. isTomorrowDate compares the current time against the
        // end hour in plain hours.
        isTomorrowDate = setIsTomorrowTime(TaskEndTime);

        //初始設定開始時間選單
        loadTime(TaskStarTime, TaskEndTime, spStartCalender, false);

        //依照任務開始時間設置是否為隔天任務日期
        setAutoTaskDate();
    }

    //自動幫使用者設置填寫日期（超過結束時間則設置為隔天）
    public void setAutoTaskDate() {
        // Writes today's date as yyyy-MM-dd. When isTomorrowDate is set, it parses that string
        // back, which drops the time of day, and adds one day. Calendar.add carries the overflow,
        // so the last day of a month rolls into the next month.
        Date mDate = Calendar.getInstance().getTime();
        String strDate = (new SimpleDateFormat("yyyy-MM-dd").format(mDate));
        etStartCalender.setText(strDate.toString());

        //隔天日期
        if (isTomorrowDate) {
            SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar mCal = Calendar.getInstance();
            try {
                //設置日曆時間
                mCal.setTime(mSdf.parse(strDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //明天日期
            mCal.add(Calendar.DAY_OF_MONTH, +1);
            String tomorrow = (new SimpleDateFormat("yyyy-MM-dd").format(mCal.getTime()));
            etStartCalender.setText(tomorrow);
        }
    }

    /**
     * Maps the current time to a position in the start-time list. The parameters shadow the fields
     * of the same name, and TaskStarTime must already be the doubled slot index. Minutes past 30
     * give hour*2+2, minutes under 30 give hour*2+1, and the end hour before :30 gives hour*2; the
     * start slot is then subtracted so the result indexes the trimmed list. With start slot 16 and
     * end 22: 10:45 gives 6, 10:15 gives 5, and 22:10 gives 28. From half past the end hour onward
     * it returns 0.
     */
    public Integer setAutoTaskTime(Integer TaskStarTime, Integer TaskEndTime) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        //現在時間需在結束時間的半點以前
        if (hour <= TaskEndTime && !(hour == TaskEndTime && minute > 30)) {
            if (hour != TaskEndTime && minute > 30) {//非結束時間的小時，且分鐘數大於30為+2
                return ((hour * 2) + 2) - TaskStarTime;
            } else if (hour != TaskEndTime && minute < 30) {//非結束時間的小時，且分鐘數小於30為+1
                return ((hour * 2) + 1) - TaskStarTime;
            } else if (hour == TaskEndTime && minute < 30) {//結束時間的小時，且分鐘數小於30
                return (hour * 2) - TaskStarTime;
            }
        }
        return 0;
    }

    /**
     * True once the clock reaches half past the end hour or any later hour. With end 22: 22:29 is
     * false, 22:30 is true, and 23:05 is true. Before midnight this is what moves the default date
     * to tomorrow.
     */
    public boolean setIsTomorrowTime(Integer TaskEndTime) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (hour > TaskEndTime || (hour == TaskEndTime && minute >= 30)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts only when the tapped button ends up checked. It then reruns process_switch(), which
     * reloads the matching picker.
     */
    @OnClick({R.id.ProcSwitch0, R.id.ProcSwitch1})
    public void onRadioButtonClicked(RadioButton view) {
        boolean checked = view.isChecked();

        switch (view.getId()) {
            case R.id.ProcSwitch0:
                if (checked) {
                    process_switch = 0;
                    process_switch();
                }
                break;
            case R.id.ProcSwitch1:
                if (checked) {
                    process_switch = 1;
                    process_switch();
                }
                break;
        }
    }

    /**
     * Shows exactly one of spProc or openProcDatasDialog for modes 0 and 1, with 2 treated as 0.
     * Any other value leaves visibility and the radio buttons untouched, but both loaders below
     * still run.
     */
    private void process_switch() {

        if (process_switch == 0) {
            ProcSwitch0.setChecked(true);
            customProcItem = new ArrayList<CheckBox>();
            //自行選擇事項
            spProc.setVisibility(GONE);
            openProcDatasDialog.setVisibility(VISIBLE);
        } else if (process_switch == 1) {
            ProcSwitch1.setChecked(true);
            spProc.setVisibility(VISIBLE);
            openProcDatasDialog.setVisibility(GONE);
        } else if (process_switch == 2) {
            process_switch = 0;
            ProcSwitch0.setChecked(true);
            customProcItem = new ArrayList<CheckBox>();
            //自行選擇事項
            spProc.setVisibility(GONE);
            openProcDatasDialog.setVisibility(VISIBLE);
        }
        // Both loaders run on every mode change. loadCategoryData fills its lists only the first
        // time.
        loadProcData();
        loadCategoryData();
    }

    private void loadProcData() {
        if (process_switch == 1) {
            //選取流程
            Cursor _procRes = DBActions.selectTaskProcess();
            if (_procRes != null && _procRes.getCount() > 0) {
                try {
                    if (_procRes.moveToFirst()) {
                        int _i = 1;
                        // One slot more than the row count for the placeholder, so 3 processes
                        // give 4 entries. Rows fill indexes 1..n in cursor order.
                        ProcDatas = new DataSpinnerItem[_procRes.getCount() + 1];
                        ProcDatas[0] = new DataSpinnerItem("0", mContext.getString(R.string.public_select_process));
                        do {
                            DataSpinnerItem _spinnerItem = new DataSpinnerItem(_procRes.getString(_procRes.getColumnIndex("task_proc_id")),
                                    _procRes.getString(_procRes.getColumnIndex("task_proc_name")));
                            ProcDatas[_i] = _spinnerItem;
                            _i++;
                        } while (_procRes.moveToNext());
                        initSpinner(spProc, ProcDatas);
                        _procRes.close();
                    }
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    _procRes.close();

                }
            } else {
                // With no processes in the database, the spinner still gets the placeholder alone,
                // so getProcData always has an array to search in mode 1.
                ProcDatas = new DataSpinnerItem[1];
                ProcDatas[0] = new DataSpinnerItem("0", mContext.getString(R.string.public_select_process));
                initSpinner(spProc, ProcDatas);
            }
        } else if (process_switch == 0) {
            Cursor cursor = DBActions.selectTaskProcessCustom();
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    // Cleared before refilling so that switching back and forth between modes does
                    // not duplicate entries.
                    listArray0.clear();
                    closeArray0.clear();
                    if (cursor.moveToFirst()) {
                        do {
                            String title = cursor.getString(cursor.getColumnIndex("task_matter_name"));
                            String value = cursor.getString(cursor.getColumnIndex("task_matter_id"));
                            int type = cursor.getInt(cursor.getColumnIndex("task_matter_type_id"));

                            // A survey matter row expands into one item for each survey returned
                            // for today. Each item keeps the matter's id and type and carries its
                            // own surv_id. One row can therefore produce several items, or none if
                            // no survey is returned.
                            if (type == 4) {
                                //問卷
                                SimpleDateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd");
                                String getToday = df.format(Calendar.getInstance().getTime());
                                Cursor surveyCursor = DBActions.selectTaskSurvey(getToday);
                                if (surveyCursor != null && surveyCursor.getCount() > 0) {
                                    if (surveyCursor.moveToFirst()) {
                                        do {
                                            String survey_obj_title = surveyCursor.getString(surveyCursor.getColumnIndex("surv_name"));
                                            int survey_obj_value = surveyCursor.getInt(surveyCursor.getColumnIndex("surv_id"));
                                            KeyPairBoolData h = new KeyPairBoolData(survey_obj_title, Integer.valueOf(value), type, false, false, "");
                                            h.setSurvId(survey_obj_value);
                                            listArray0.add(h);
                                            KeyPairBoolData h1 = new KeyPairBoolData(survey_obj_title, Integer.valueOf(value), type, false, false, "");
                                            h1.setSurvId(survey_obj_value);
                                            closeArray0.add(h1);
                                        } while (surveyCursor.moveToNext());
                                        surveyCursor.close();
                                    }
                                }
                            } else if (type == 10) {
                                //採購單
                                SimpleDateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd");
                                // Purchase-order matters expand the same way: one item per
                                // purchase order returned for today, each carrying its
                                // purchase_order_id.
                                String getToday = df.format(Calendar.getInstance().getTime());
                                Cursor purchaseIdCursor = DBActions.selectTaskPurchaseOrder(getToday);

                                if (purchaseIdCursor != null && purchaseIdCursor.getCount() > 0) {
                                    if (purchaseIdCursor.moveToFirst()) {
                                        do {
                                            String purchaseorder_obj_title = purchaseIdCursor.getString(purchaseIdCursor.getColumnIndex("purchase_order_app_name"));
                                            int purchaseorder_obj_value = purchaseIdCursor.getInt(purchaseIdCursor.getColumnIndex("purchase_order_id"));
                                            KeyPairBoolData o = new KeyPairBoolData(purchaseorder_obj_title, Integer.valueOf(value), type, false, false, "");
                                            o.setPurchaseOrderId(purchaseorder_obj_value);
                                            listArray0.add(o);
                                            KeyPairBoolData o1 = new KeyPairBoolData(purchaseorder_obj_title, Integer.valueOf(value), type, false, false, "");
                                            o1.setPurchaseOrderId(purchaseorder_obj_value);
                                            closeArray0.add(o1);
                                        } while (purchaseIdCursor.moveToNext());
                                        purchaseIdCursor.close();
                                    }
                                }
                            } else {
                                // Every other matter type yields exactly one item named after the
                                // matter.
                                KeyPairBoolData h = new KeyPairBoolData(title, Integer.valueOf(value), type, false, false, "");
                                listArray0.add(h);
                                KeyPairBoolData h1 = new KeyPairBoolData(title, Integer.valueOf(value), type, false, false, "");
                                closeArray0.add(h1);
                            }

                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                }
            }
            //設定預設選項(必選)
            String temp = companyConfig.getConfig("com_task_matter_required");

            // The required list holds comma-separated matter type ids, not matter ids, for example
            // "4,10". Every item of a listed type is selected and locked as always-selected in
            // both lists, including each expanded survey or purchase-order item. Empty pieces such
            // as the gap in "4,,10" are skipped, while a non-numeric piece makes Integer.parseInt
            // throw NumberFormatException.
            if (temp != null && !temp.equals("") && !temp.equals("null")) {
                String[] _sElement = temp.split(",");
                for (int _ii = 0; _ii < _sElement.length; _ii++) {

                    if (!_sElement[_ii].equals("")) {
                        int number = Integer.parseInt(_sElement[_ii]);
                        for (int i = 0; i < listArray0.size(); i++) {
                            if (number == listArray0.get(i).getTask_matter_type_id()) {
                                listArray0.get(i).setSelected(true);
                                listArray0.get(i).setAlwaysSelected(true);
                                closeArray0.get(i).setSelected(true);
                                closeArray0.get(i).setAlwaysSelected(true);
                            }
                        }
                    }


                }
            }
        }
        // Runs in every mode, so in mode 1 the custom spinner keeps whatever the lists last held.
        // The listener does nothing; the selection is read later through getCustomProcItem.
        openProcDatasDialog.setItems(listArray0, closeArray0, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
            }
        });

    }

    //載入任務所屬類別
    private void loadCategoryData() {
        // Categories do not depend on the process mode, so they are loaded once; a later mode
        // change keeps the list and the user's choice.
        if (!listArrayList.isEmpty()) return;
        // Runs only on the first call. After that the guard above returns early, and the spinner
        // keeps its items and listener.
        Cursor cursor = DBActions.selectCategory();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.getCount() != 0) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String id = cursor.getString(cursor.getColumnIndex("channel_store_category_id"));
                            String title = cursor.getString(cursor.getColumnIndex("channel_store_category_name"));
                            KeyPairBoolData h = new KeyPairBoolData(title, Integer.valueOf(id), 0, false, false, "");
                            listArrayList.add(h);
                            KeyPairBoolData h1 = new KeyPairBoolData(title, Integer.valueOf(id), 0, false, false, "");
                            closeArrayList.add(h1);
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cursor.close();
                } finally {
                    cursor.close();
                }
            }
        }

        // On each change, the selected text is split on commas and matched by name against the
        // items to collect category ids. For example, "North,South" with North = 3 and South = 7
        // gives categoryList [3, 7] and category_ids "[3, 7]". The channel chain and address are
        // then reset, since channels are filtered by category.
        etCategory.setItems(listArrayList, closeArrayList, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                categoryid_list = Arrays.asList(etCategory.getSelectedItem().toString().split(","));
                categoryList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    for (int k = 0; k < categoryid_list.size(); k++) {
                        if (items.get(i).getName().equals(categoryid_list.get(k))) {
                            int category_id = items.get(i).getTask_matter_id();
                            categoryList.add(category_id);
                        }
                    }
                }
                category_ids = categoryList.toString();

                // With the channel picker hidden, ChannelId becomes "1", replacing the
                // first-channel id chosen in getSwitchConfig; otherwise it becomes "0" and the
                // user must pick a channel again.
                if (companyConfig.getConfigInt("com_channel_show_switch") == 0) {
                    ChannelId = "1";
                } else {
                    ChannelId = "0";
                }
                StoreId = "0";
                ContactId = "0";

                etChannel.setText("");
                etStore.setText("");
                etAddress.setText("");
                etContact.setText("");
                if (etCategory.getSelectedItem().toString().equals("")) {
                    // An empty selection splits to a single empty name that matches nothing, so
                    // category_ids is forced back to "0".
                    category_ids = "0";
                }
            }
        });
    }

    //機動定(avm_status)
    private void loadAvmStatus() {
        // Selects all AVM rows not marked deleted, left-joined with predict_capacity, so an AVM
        // appears once per matching predict_capacity row. Sorting by predict_capacity.id
        // descending puts joined rows first, newest id first; SQLite places NULLs last in
        // descending order, so AVMs without capacity follow, ordered by avm_id.
        Cursor cursor = DataSupport.findBySQL("SELECT avm.avm_id,avm.avm_name,predict_capacity_id,avm_val_subj_id FROM avm LEFT JOIN predict_capacity ON avm.avm_id = predict_capacity.avm_id WHERE avm.avm_is_del = 0  order by predict_capacity.id desc,avm.avm_id asc");
        if (cursor != null && cursor.getCount() > 0) {
            try {
                listAvmStatus.clear();
                closeAvmStatus.clear();
                if (cursor.moveToFirst()) {
                    do {
                        String avm_name = cursor.getString(cursor.getColumnIndex("avm_name"));
                        int avm_id = cursor.getInt(cursor.getColumnIndex("avm_id"));
                        String predict_capacity_id = cursor.getString(cursor.getColumnIndex("predict_capacity_id"));
                        String avm_val_subj_id = cursor.getString(cursor.getColumnIndex("avm_val_subj_id"));

                        // Both copies get 0 as matter id and type; the AVM id is held separately
                        // through setAvmId. A predict capacity id is stored only when the join
                        // found one.
                        KeyPairBoolData h = new KeyPairBoolData(avm_name, 0, 0, false, false, "");
                        KeyPairBoolData h1 = new KeyPairBoolData(avm_name, 0, 0, false, false, "");
                        h.setAvmId(avm_id);
                        h1.setAvmId(avm_id);
                        if (predict_capacity_id != null) {
                            h.setPredict_capacity_id(predict_capacity_id);
                            h1.setPredict_capacity_id(predict_capacity_id);
                        }
                        h.setAvm_val_subj_id(avm_val_subj_id);
                        h1.setAvm_val_subj_id(avm_val_subj_id);
                        listAvmStatus.add(h);
                        closeAvmStatus.add(h1);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }
        // Does anything only when com_show_avm_value_subject is 1. It then resolves the chosen AVM
        // name to its value-subject ids, rebuilds the value-subject spinner from them, and
        // highlights the field that matches the chosen subject.
        etAvmStatus.setItems(listAvmStatus, closeAvmStatus, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                if (companyConfig.getConfigInt("com_show_avm_value_subject") == 1) {
                    if (etAvmStatus.getSelectedItem().toString() != "") {
                        Cursor cursor = null;
                        // The selected text can end with a comma, which is dropped before the name
                        // lookup, so "Visit," is looked up as "Visit".
                        if(etAvmStatus.getSelectedItem().toString().substring(etAvmStatus.
                                getSelectedItem().toString().length()-1).equals(",")){
                            cursor = DataSupport.findBySQL("SELECT avm_id FROM avm WHERE avm_name = ?", etAvmStatus.
                                    getSelectedItem().toString().substring(0,etAvmStatus.
                                    getSelectedItem().toString().length()-1));
                        }else {
                            cursor = DataSupport.findBySQL("SELECT avm_id FROM avm WHERE avm_name = ?", etAvmStatus.
                                    getSelectedItem().toString());
                        }
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    // A second query reads avm_val_subj_id for each AVM row whose
                                    // name matched.
                                    Cursor cursor_id = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm WHERE avm_id = " + cursor.getInt(cursor.getColumnIndex("avm_id")));
                                    if (cursor_id.moveToFirst()) {
                                        do {
                                            avmstatus_id = cursor_id.getString(cursor_id.getColumnIndex("avm_val_subj_id"));
                                            // A value longer than one character that ends with a
                                            // comma loses both its first and last character. For
                                            // example, ",3,5," becomes "3,5" and splits into ["3",
                                            // "5"], while "12" is left as it is and splits into
                                            // ["12"].
                                            if (avmstatus_id.length() > 1) {

                                                if (avmstatus_id.substring(avmstatus_id.length() - 1).equals(",")) {
                                                    avmstatus_id = avmstatus_id.substring(1, avmstatus_id.length() - 1);
                                                }
                                                anmid_list = Arrays.asList(avmstatus_id.split(","));
                                                // The value-subject options are rebuilt from
                                                // anmid_list, and the section is shown before the
                                                // current selection is checked for highlighting.
                                                loadAvmValSubj();

                                                llAvmValSubj.setVisibility(View.VISIBLE);
                                                if (spAvmValSubj.getSelectedItem().toString() != "") {

                                                    // Only one of the three labels is given the
                                                    // highlight color and the other two are set back to
                                                    // black. The match here is on the exact name without
                                                    // a trailing comma.
                                                    if (spAvmValSubj.getSelectedItem().toString().equals("Customer")) {
                                                        //顯示客戶文字紅字
                                                        etContact.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    }
                                                    //產品
                                                    else if (spAvmValSubj.getSelectedItem().toString().equals("Product")) {
                                                        //顯示產品紅字
                                                        txProduct.setTextColor(Color.parseColor("#ff0400"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Project")) {
                                                        //專案
                                                        //顯示專案紅字
                                                        txProject.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                    }
                                                    // Commas are removed before the name lookup. If
                                                    // several subjects share the name, the last row read
                                                    // sets avmchoose_id.
                                                    Cursor subjectCursor = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm_value_subject WHERE avm_val_subj_name = ?", spAvmValSubj.getSelectedItem().toString().replace(",", ""));
                                                    if (subjectCursor != null && subjectCursor.getCount() > 0) {
                                                        if (subjectCursor.moveToFirst()) {
                                                            avmchoose_id = "";
                                                            do {
                                                                avmchoose_id = subjectCursor.getString(subjectCursor.getColumnIndex("avm_val_subj_id"));
                                                            } while (subjectCursor.moveToNext());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A single-character value such as "3" is used as
                                                // the only id without splitting. The highlighting
                                                // and id lookup that follow match the branch above.
                                                anmid_list = new ArrayList<>();
                                                anmid_list.add(avmstatus_id);
                                                loadAvmValSubj();
                                                llAvmValSubj.setVisibility(View.VISIBLE);
                                                if (spAvmValSubj.getSelectedItem().toString() != "") {
                                                    if (spAvmValSubj.getSelectedItem().toString().equals("Customer")) {
                                                        //顯示客戶文字紅字
                                                        etContact.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    }
                                                    //產品
                                                    else if (spAvmValSubj.getSelectedItem().toString().equals("Product")) {
                                                        //顯示產品紅字
                                                        txProduct.setTextColor(Color.parseColor("#ff0400"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                        txProject.setTextColor(Color.parseColor("#000000"));
                                                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Project")) {
                                                        //專案
                                                        //顯示專案紅字
                                                        txProject.setTextColor(Color.parseColor("#ff0400"));
                                                        txProduct.setTextColor(Color.parseColor("#000000"));
                                                        etContact.setTextColor(Color.parseColor("#000000"));
                                                    }
                                                    Cursor subjectCursor = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm_value_subject WHERE avm_val_subj_name = ?", spAvmValSubj.getSelectedItem().toString().replace(",", ""));
                                                    if (subjectCursor != null && subjectCursor.getCount() > 0) {
                                                        if (subjectCursor.moveToFirst()) {
                                                            avmchoose_id = "";
                                                            do {
                                                                avmchoose_id = subjectCursor.getString(subjectCursor.getColumnIndex("avm_val_subj_id"));
                                                            } while (subjectCursor.moveToNext());
                                                        }
                                                    }
                                                }
                                            }
                                        } while (cursor_id.moveToNext());
                                    }
                                } while (cursor.moveToNext());
                            }
                            if(etAvmStatus.getSelectedItem().equals("")){
                                llAvmValSubj.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llAvmValSubj.setVisibility(View.GONE);
                    }
                }
            }

        });
        // When multiple choice is off, the AVM spinner is limited to one pick and shows a toast
        // when the user tries to exceed it.
        if (companyConfig.getConfigInt("com_task_avm_multiple_choice_switch") == 0) {
            //機動定任務複選開關為0時限制單選
            etAvmStatus.setLimit(1, new MultiSpinnerSearch.LimitExceedListener() {
                @Override
                public void onLimitListener(KeyPairBoolData data) {
                    Toast.makeText(getContext(), "限制單選", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * With anmid_list null, nothing is cleared or queried and the spinner gets the lists as they
     * are. Otherwise the lists are rebuilt with one item per subject name found.
     */
    private void loadAvmValSubj() {
        if (anmid_list != null) {
            listAvmValSubj.clear();
            closeAvmValSubj.clear();
            for (int i = 0; i < anmid_list.size(); i++) {
                // Only ids made purely of digits are queried, so "3" passes but " 3" does not.
                // Integer.parseInt can still throw NumberFormatException if a digit string is too
                // long for an int.
                if (Pattern.compile("[0-9]+").matcher(anmid_list.get(i)).matches()) {

                    Cursor cursor = DataSupport.findBySQL("SELECT avm_val_subj_name FROM avm_value_subject WHERE avm_val_subj_id = " + Integer.parseInt(anmid_list.get(i)));

                    if (cursor != null && cursor.getCount() > 0) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    String name = cursor.getString(cursor.getColumnIndex("avm_val_subj_name"));
                                    String names = name;
                                    KeyPairBoolData h = new KeyPairBoolData(name, 0, 0, false, false, "");
                                    listAvmValSubj.add(h);

                                    KeyPairBoolData h1 = new KeyPairBoolData(names, 0, 0, false, false, "");
                                    closeAvmValSubj.add(h1);

                                } while (cursor.moveToNext());
                                cursor.close();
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
                // These checks accept a subject name with or without a trailing comma, unlike the
                // checks in the AVM status listener.
                if (spAvmValSubj.getSelectedItem().toString() != "") {
                    if (spAvmValSubj.getSelectedItem().toString().equals("Customer,") || spAvmValSubj.getSelectedItem().toString().equals("Customer")) {
                        //顯示客戶文字紅字
                        etContact.setTextColor(Color.parseColor("#ff0400"));
                        txProduct.setTextColor(Color.parseColor("#000000"));
                        txProject.setTextColor(Color.parseColor("#000000"));
                    }
                    //產品
                    else if (spAvmValSubj.getSelectedItem().toString().equals("Product") || spAvmValSubj.getSelectedItem().toString().equals("Product,")) {
                        //顯示產品紅字
                        txProduct.setTextColor(Color.parseColor("#ff0400"));
                        etContact.setTextColor(Color.parseColor("#000000"));
                        txProject.setTextColor(Color.parseColor("#000000"));
                    } else if (spAvmValSubj.getSelectedItem().toString().equals("Project") || spAvmValSubj.getSelectedItem().toString().equals("Project,")) {
                        //專案
                        //顯示專案紅字
                        txProject.setTextColor(Color.parseColor("#ff0400"));
                        txProduct.setTextColor(Color.parseColor("#000000"));
                        etContact.setTextColor(Color.parseColor("#000000"));
                    }
                    // The last matching row read sets avmchoose_id.
                    Cursor cursor = DataSupport.findBySQL("SELECT avm_val_subj_id FROM avm_value_subject WHERE avm_val_subj_name = ?", spAvmValSubj.getSelectedItem().toString().replace(",", ""));
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                avmchoose_id = cursor.getString(cursor.getColumnIndex("avm_val_subj_id"));
                            } while (cursor.moveToNext());
                        }
                    }
                }
                //機動定賦予搜尋功能
                if ((companyConfig.getConfigInt("com_avm_open_select_switch") == 1 && companyConfig.getConfigInt("com_avm_status_switch") == 0) ||
                        (companyConfig.getConfigInt("com_task_title_open_select_switch") == 1)) {
                    // When title selection is on, every value-subject choice also opens the AVM
                    // search dialog, which writes the chosen AVM into etTaskTitle and its id into
                    // the tag_id tag.
                    try {
                        etTaskTitle.setFocusableInTouchMode(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SearchDialog = new SearchListDialog(mContext, etTaskTitle, false, new DialogCallBack() {
                        @Override
                        public void getId() {
                            avm_id = (String) etTaskTitle.getTag(R.id.tag_id);
                            //依avm_id查詢價值主體名稱
                            Cursor cursor = DataSupport.findBySQL("SELECT avm_val_subj_name " +
                                    "FROM avm_value_subject " +
                                    "LEFT JOIN avm on avm.avm_val_subj_id = avm_value_subject.avm_val_subj_id " +
                                    "WHERE avm_val_subj_is_del = 0 " +
                                    "AND avm_id = ? ", String.valueOf(avm_id));
                            String avm_val_subj_name = "";
                            // The subject name is read only when exactly one row matches. Zero or
                            // several rows leave it empty.
                            if (cursor != null && cursor.getCount() == 1) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            avm_val_subj_name = cursor.getString(cursor.getColumnIndex("avm_val_subj_name"));
                                        } while (cursor.moveToNext());
                                        cursor.close();
                                    }
                                } catch (SQLiteException e) {
                                    DebugUtil.c(e);
                                }
                            }

                            avm_val_subj_name.equalsIgnoreCase("Product");
                        }


                    });
                    SearchDialog.showDialog(SearchListDialog.AVM, "");

                } else {
                    // Outside title-selection mode, the title can be typed into again.
                    etTaskTitle.setFocusableInTouchMode(true);
                }

            }
        });
        spAvmValSubj.setLimit(0, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(getContext(), "限制單選", Toast.LENGTH_SHORT).show();
            }
        });


    }


    //產品(product)
    private void loadProduct() {
        // Lists every product not marked deleted. Each item stores product_id, which the project
        // preselect in onClick and getProductIds depend on.
        Cursor cursor = DataSupport.findBySQL("SELECT product_id,product_name FROM product WHERE product_is_del = 0 ");
        if (cursor != null && cursor.getCount() > 0) {
            try {
                listProduct.clear();
                closeProduct.clear();
                if (cursor.moveToFirst()) {
                    do {
                        String name_product = cursor.getString(cursor.getColumnIndex("product_name"));
                        int name_product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
                        KeyPairBoolData h = new KeyPairBoolData(name_product, 0, 0, false, false, "");
                        h.setProduct_id(name_product_id);
                        listProduct.add(h);
                        KeyPairBoolData h1 = new KeyPairBoolData(name_product, 0, 0, false, false, "");
                        h1.setProduct_id(name_product_id);
                        closeProduct.add(h1);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }
        spProduct.setItems(listProduct, closeProduct, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

            }
        });


    }

    /**
     * Called once from initLayout. The tag names, checkboxes and adapter items are appended in the
     * same cursor order, so dialog row i, adapter item i and TaskTags[i] describe the same tag.
     */
    private void loadTaskTag() {
        Cursor cursor = DBActions.selectTaskTag(0);
        if (cursor != null && cursor.getCount() > 0) {
            taskTagDialogAdapter.removeAll();
            try {
                if (cursor.moveToFirst()) {
                    int i = 0;
                    TaskTags = new CheckBox[cursor.getCount()];
                    do {
                        CheckBox ck = new CheckBox(mContext);
                        ck.setText(cursor.getString(cursor.getColumnIndex("task_tag_name")));
                        ck.setTag(cursor.getString(cursor.getColumnIndex("task_tag_id")));
                        openTaskTagList.add(cursor.getString(cursor.getColumnIndex("task_tag_name")));
                        TaskTagDialogItem twd = new TaskTagDialogItem(cursor.getString(cursor.getColumnIndex("task_tag_name")),
                                Integer.valueOf(cursor.getString(cursor.getColumnIndex("task_tag_id"))));
                        taskTagDialogAdapter.add(twd);
                        TaskTags[i] = ck;
                        i++;
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
            // Sized to the name list so each dialog row has its own flag. If the query returns no
            // tags, the flags stay null and the dialog opens with no rows.
            openTaskTagIs_checked = new boolean[openTaskTagList.size()];
        }

        // The dialog is built fresh on every tap from openTaskTagList and the flag array, so
        // earlier confirmed choices show as checked.
        openTaskTagDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 建立項目清單
                CharSequence[] items = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);
                // 建立Builder
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle(mContext.getString(R.string.public_tag));

                builder.setMultiChoiceItems(items, openTaskTagIs_checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });


                builder.setPositiveButton(mContext.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, sb is rebuilt from scratch using the ListView's checked
                        // state. The flag array is updated row by row, so cancelling leaves the
                        // previous result as it was.
                        sb.delete(0, sb.length());
                        ListView getList = ((AlertDialog) dialog).getListView();
                        StringBuilder checkedId = new StringBuilder();
                        for (int i = 0; i < getList.getCount(); i++) {
                            if (getList.isItemChecked(i)) {
                                openTaskTagIs_checked[i] = true;
                                if (checkedId.length() > 0) {
                                    checkedId.append(",");
                                }
                                TaskTagDialogItem item = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                checkedId.append(item.getTask_tag_nameItem().toString());

                                sb.append(item.getTask_tag_idItem());
                                if (i < getList.getCount() - 1) {
                                    sb.append(",");

                                }
                            } else {
                                openTaskTagIs_checked[i] = false;
                            }
                        }
                        // With nothing checked, the label goes back to the select-tag prompt;
                        // otherwise it shows the chosen names joined by commas.
                        if (checkedId.toString().trim().equals("")) {
                            openTaskTagText.setText(mContext.getString(R.string.public_select_tag));
                            checkedId.setLength(0);
                        } else {
                            openTaskTagText.setText(checkedId);
                        }
                    }
                });

                // Cancel leaves sb, the flags and the label unchanged.
                builder.setNegativeButton(mContext.getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Shows only the names. The ids stay in the array, and getProcData maps a chosen name back to
     * its id. A null entry leaves a null label.
     */
    private void initSpinner(Spinner spinner, DataSpinnerItem[] arr) {
        String[] data = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] != null)
                data[i] = arr[i].Name;
        }
        // 選單
        ArrayAdapter adapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, data);
        spinner.setAdapter(adapter);

    }

    /**
     * Used by loadTime for both time spinners. Only spStartCalender is moved to
     * timeSpinnerPosition, falling back to 0 when that position is larger than the list size.
     */
    private void initSpinner(Spinner spinner, String[] data) {
        // 選單
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, data);
        spinner.setAdapter(adapter);
        if (spinner.equals(spStartCalender)) {
            if (timeSpinnerPosition > adapter.getCount()) {
                spinner.setSelection(0);
            } else {
                spinner.setSelection(timeSpinnerPosition);
            }
        }
        // The listener that rebuilds the end-time list is attached only when the end-time section
        // is on. It is attached again on every start-list load.
        if (companyConfig.getConfigInt("com_task_end_time_show_switch") == 1) {
            if (spinner.getId() == R.id.spStartCalender) {
                //選擇開始時間後重新載入結束時間選單
                spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Parses an "HH:mm" entry into a slot: "09:30" gives 9*2+2 = 20 and
                        // "09:00" gives 19. A configured end of 0 falls back to 22. check is true
                        // only when the picked hour equals the end hour and the minute is 30; with
                        // end 22, "22:30" extends the end slot from 45 to 46.
                        String task_time = parent.getItemAtPosition(position).toString();

                        if (task_time.contains(":")) {
                            String[] time = task_time.split(":");
                            int ifnull_task_end_time = 22;
                            if (companyConfig.getConfigInt("com_task_end_time") != 0) {
                                ifnull_task_end_time = companyConfig.getConfigInt("com_task_end_time");
                            }
                            int starttime = (time[1].equals("30")) ? (Integer.parseInt(time[0]) * 2) + 2 : (Integer.parseInt(time[0]) * 2) + 1;
                            boolean check = (Integer.parseInt(time[0]) == ifnull_task_end_time && time[1].equals("30")) ? true : false;
                            loadTime(starttime, ifnull_task_end_time, spEndCalender, check);

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }

    }

    /**
     * Copies a contiguous slice of the R.array.time entries, from index starttime up to
     * ifnull_task_end_time*2+1, or one further when check is true, into sp.
     */
    private void loadTime(int starttime, int ifnull_task_end_time, Spinner sp, boolean check) {
        String[] arrList_time = getResources().getStringArray(R.array.time);
        // The last valid index. A starttime beyond it leaves only the first time entry in the
        // spinner.
        int size_check = arrList_time.length - 1;
        //如果開始時間大於返回的字串數組就只給第一個時間
        if (starttime > size_check) {
            initSpinner(sp, new String[]{arrList_time[0]});

        } else {
            // Example: start slot 20 and end 22 without check give end_time 45, a list of 45-20+1
            // = 26 entries copied from indexes 20..45. When end_time is below starttime, the full
            // array is used instead.
            int end_time = ((ifnull_task_end_time * 2) + ((check) ? 2 : 1));
            //如果結束時間大於開始時間執行
            if (end_time >= starttime) {
                //陣列數量為結束時間-開始時間+1（多一個）
                int size_list = end_time - starttime + 1;
                String[] new_arrList_time = new String[size_list];
                if (size_list > 0) {
                    //陣列下標
                    int index = 0;
                    //當開始時間<=結束時間
                    while (starttime <= end_time) {
                        //依序複製開始到結束之間的時間
                        new_arrList_time[index++] = arrList_time[starttime++];
                    }
                    //設置adapter塞數值
                    initSpinner(sp, new_arrList_time);
                } else {
                    initSpinner(sp, arrList_time);
                }
            } else {
                initSpinner(sp, arrList_time);
            }
        }
    }

    /**
     * The date dialog shown depends on isTomorrowDate, which was computed once when the form was
     * built.
     */
    @OnClick({R.id.etStartCalender})
    public void ClickStartCalender(View view) {
        if (!isTomorrowDate) {
            DialogUtil.showDateDialog(mContext, etStartCalender, null);

        } else {
            //隔天日期
            DialogUtil.showTomorrowDateDialog(mContext, etStartCalender, null);

        }
    }

    /**
     * Logs an analytics click event, then asks the activity to remove this form.
     */
    @OnClick({R.id.btnNewTaskDel})
    public void ClickNewTaskDel(View view) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("建立新任務").setAction("click").setLabel("刪除此任務").build());
        mContext.delForm(this);
    }

    /**
     * 自動填入
     */
    private void autofillChannelStoreContact() {
        // Default channel, store and customer ids from the config, where 0 means none. Each later
        // step runs only if the previous default is also set.
        int comDefaultChId = companyConfig.getConfigInt("com_default_ch_id");
        int comDefaultStoreId = companyConfig.getConfigInt("com_default_ch_store_id");
        int comDefaultCustId = companyConfig.getConfigInt("com_default_cust_id");

        // Walks the channels visible to supportId under the current category_ids. On the row whose
        // id, as a string, equals the configured channel id, it fills the channel field and
        // ChannelId.
        if (comDefaultChId != 0) {
            Cursor cursor = DBActions.selectChannelG(Boolean.FALSE, supportId, String.valueOf(category_ids));
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ch_id"));
                        String name = cursor.getString(cursor.getColumnIndex("ch_name"));
                        if (id.equals(String.valueOf(comDefaultChId))) {
                            etChannel.setText(name);
                            ChannelId = id;
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cursor.close();
                } finally {
                    cursor.close();
                }
            }
        }

        // The store query uses the configured channel id rather than ChannelId. A matching store
        // also fills the address when the address section is on.
        if (comDefaultChId != 0 && comDefaultStoreId != 0) {
            Cursor cursor = DBActions.selectStoreG(Boolean.FALSE, supportId, String.valueOf(comDefaultChId));
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ch_store_id"));
                        String name = cursor.getString(cursor.getColumnIndex("ch_store_name"));
                        if (id.equals(String.valueOf(comDefaultStoreId))) {
                            etStore.setText(name);
                            StoreId = id;
                            autofillAddress(id);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cursor.close();
                } finally {
                    cursor.close();
                }
            }
        }

        // The customer query uses StoreId, which the store step sets only when the configured
        // store was found.
        if (comDefaultStoreId != 0 && comDefaultCustId != 0) {
            Cursor cursor = DBActions.selectCusG(supportId, StoreId);
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("cust_id"));
                        String name = cursor.getString(cursor.getColumnIndex("cust_name"));
                        if (id.equals(String.valueOf(comDefaultCustId))) {
                            etContact.setText(name);
                            ContactId = id;
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    cursor.close();
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 依門市自動填入地址
     */
    private void autofillAddress(String storeId) {
        // Fills the address from the first channel_store row with this store id. Nothing happens
        // when the address section is off, the id is null or "0", or no row is found, and the
        // previous address text stays.
        if (companyConfig.getConfigInt("com_address_show_switch") == 1) {
            {
                if (storeId != null && !"0".equals(storeId)) {
                    List<channel_store> channelList = DataSupport.where("ch_store_id = ?", storeId).find(channel_store.class);
                    if (channelList != null && channelList.size() != 0) {
                        //有找到地址
                        etAddress.setText(channelList.get(0).getCh_store_address());
                    }
                }
            }
        }
    }

    /*
     * OnCLicks
     */
    private void setListener(Context context) {

        etChannel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Picking a channel resets the store and contact fields to "0". When the
                // store/customer auto switch is on, deflStore fills the first store and then that
                // store's first contact.
                channelDialog = new SearchListDialog(context, etChannel, false, new DialogCallBack() {

                    @Override
                    public void getId() {
                        ChannelId = (String) etChannel.getTag(R.id.tag_id);
                        ChannelName = etChannel.getText().toString().trim();
                        etStore.setText("");
                        etContact.setText("");
                        StoreId = "0";
                        ContactId = "0";
                        if (ChannelId.equals("0")) StoreId = "0";

                        if (companyConfig.getConfigInt("com_select_store_customer_auto_switch") != 0) {
                            deflStore(supportId, ChannelId);
                        }
                    }

                });
                // The dialog argument joins the agent and category filter with "#", for example
                // "15#[3, 7]".
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW,
                        supportId + "#" + category_ids);
            }
        });

        etStore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Store selection waits for a channel. While ChannelId is "0", the tap is ignored.
                if (ChannelId.trim().equals("0")) {
                    return;
                } else {
                    storeDialog = new SearchListDialog(context, etStore, false, new DialogCallBack() {

                        @Override
                        public void getId() {
                            StoreId = (String) etStore.getTag(R.id.tag_id);
                            StoreName = etStore.getText().toString().trim();
                            etContact.setText("");
                            ContactId = "0";

                            // A new store clears the contact, fills the address and, with the auto
                            // switch on, fills the store's first contact.
                            autofillAddress(StoreId);

                            if (companyConfig.getConfigInt("com_select_store_customer_auto_switch") != 0) {
                                deflContact(supportId, StoreId);
                            }
                        }
                    });
                    storeDialog.showDialog(SearchListDialog.STORE_NEW, supportId + "#" + ChannelId);
                }
            }
        });

        etContact.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Contact selection waits for a store. While StoreId is "0", the tap is ignored.
                if (StoreId.trim().equals("0")) {
                    return;
                } else {
                    contactDialog = new SearchListDialog(context, etContact, false, new DialogCallBack() {

                        @Override
                        public void getId() {
                            ContactId = (String) etContact.getTag(R.id.tag_id);
                            ContactName = etContact.getText().toString().trim();
                        }
                    });
                    contactDialog.showDialog(SearchListDialog.CONTACT_NEW,
                            supportId + "#" + StoreId);
                }
            }
        });

        //供應商
        etVendor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vendor is independent of the channel chain; a pick sets VendorId and
                // VendorName only.
                vendorDialog = new SearchListDialog(context, etVendor, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        VendorId = (String) etVendor.getTag(R.id.tag_id);
                        VendorName = etVendor.getText().toString().trim();
                    }
                });
                vendorDialog.showDialog(SearchListDialog.VENDOR, "");
            }
        });

    }

    /**
     * Takes only the first store row for the channel and stops there, then fills that store's
     * first contact through deflContact. With no rows, the store and contact keep the values set
     * by the caller.
     */
    private void deflStore(String supportId, String chId) {
        Cursor cursorStore = DBActions.selectStoreG(Boolean.FALSE, supportId, chId);
        if (cursorStore != null && cursorStore.getCount() > 0) {
            try {
                if (cursorStore.moveToFirst()) {
                    do {
                        String id = cursorStore.getString(cursorStore.getColumnIndex("ch_store_id"));
                        String name = cursorStore.getString(cursorStore.getColumnIndex("ch_store_name"));
                        // The id and name are read into locals before the cursor is closed, and
                        // the loop exits right after with break.
                        cursorStore.close();

                        etStore.setText(name);
                        StoreId = id;

                        deflContact(supportId, id);
                        break;
                    } while (cursorStore.moveToNext());
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
                cursorStore.close();
            } finally {
                cursorStore.close();
            }

        }
    }

    /**
     * Takes only the first customer row for the store into etContact and ContactId. With no rows,
     * the contact keeps the value set by the caller.
     */
    private void deflContact(String supportId, String storeId) {
        Cursor cursorContact = DBActions.selectCusG(supportId, storeId);
        if (cursorContact != null && cursorContact.getCount() > 0) {
            try {
                if (cursorContact.moveToFirst()) {
                    do {
                        String id = cursorContact.getString(cursorContact.getColumnIndex("cust_id"));
                        String name = cursorContact.getString(cursorContact.getColumnIndex("cust_name"));
                        cursorContact.close();

                        etContact.setText(name);
                        ContactId = id;
                        break;
                    } while (cursorContact.moveToNext());
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
                cursorContact.close();
            } finally {
                cursorContact.close();
            }
        }
    }

    /*
     * OnClicks
     */
    @OnClick({R.id.etSupport, R.id.etProjectName, R.id.etMission, R.id.etBusinessTrip, R.id.etTaskTitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSupport:
                // Picking another agent changes supportId and resets the whole channel chain, in
                // the same way as a category change, because channels are queried per agent.
                SearchDialog = new SearchListDialog(mContext, etSupport, false, new DialogCallBack() {

                    @Override
                    public void getId() {
                        supportId =  (String)etSupport.getTag(R.id.tag_id);
                        etChannel.setText("");
                        etStore.setText("");
                        etContact.setText("");
                        if(companyConfig.getConfigInt("com_channel_show_switch") == 0){
                            ChannelId = "1";
                        }else{
                            ChannelId = "0";
                        }
                        StoreId = "0";
                        ContactId = "0";
                    }
                });

                SearchDialog.showDialog(SearchListDialog.SUPPORT, UserId);
                break;

            case R.id.etTaskTitle:

                // Same title-selection condition as in the value-subject listener. When it is off,
                // the title is made typeable again and no dialog opens.
                if((companyConfig.getConfigInt("com_avm_open_select_switch") == 1 && companyConfig.getConfigInt("com_avm_status_switch") == 0) ||
                        (companyConfig.getConfigInt("com_task_title_open_select_switch") == 1)){
                    try {
                        etTaskTitle.setFocusableInTouchMode(false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    SearchDialog = new SearchListDialog(mContext, etTaskTitle, false, new DialogCallBack(){
                        @Override
                        public void getId(){
                            avm_id = (String)etTaskTitle.getTag(R.id.tag_id);
                            //依avm_id查詢價值主體名稱
                            Cursor cursor = DataSupport.findBySQL("SELECT avm_val_subj_name " +
                                    "FROM avm_value_subject " +
                                    "LEFT JOIN avm on avm.avm_val_subj_id = avm_value_subject.avm_val_subj_id " +
                                    "WHERE avm_val_subj_is_del = 0 " +
                                    "AND avm_id = ? ", String.valueOf(avm_id));
                            String avm_val_subj_name = "";
                            if (cursor != null && cursor.getCount() == 1) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            avm_val_subj_name = cursor.getString(cursor.getColumnIndex("avm_val_subj_name"));
                                        } while (cursor.moveToNext());
                                        cursor.close();
                                    }
                                } catch (SQLiteException e) {
                                    DebugUtil.c(e);
                                }
                            }

                        }
                    });
                    SearchDialog.showDialog(SearchListDialog.AVM, "");

                }else {
                    etTaskTitle.setFocusableInTouchMode(true);
                }

                break;

            case R.id.etBusinessTrip:
                // Stores the chosen business trip id from the tag the dialog sets on the field.
                SearchDialog = new SearchListDialog(mContext, etBusinessTrip, false, new DialogCallBack() {

                    @Override
                    public void getId() {
                        bsns_trip_id = (String) etBusinessTrip.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.BusinessTrip, "");
                break;

            case R.id.etProjectName:
                // A new project clears the mission. If the project lists products, as
                // comma-separated ids such as "2,5", every product is first deselected, then
                // products 2 and 5 are selected in listProduct, and spProduct.autoFill refreshes
                // the spinner.
                SearchDialog = new SearchListDialog(mContext, etProjectName, false, new DialogCallBack() {

                    @Override
                    public void getId() {
                        project_id = (String) etProjectName.getTag(R.id.tag_id);
                        mission_id = "0";
                        etMission.setText("");
                        // 带出专案产品
                        if (project_id != null && !"".equals(project_id)) {
                            List<project> projects = DataSupport.where("project_id = ?", project_id).find(project.class);
                            if (projects != null && projects.size() != 0) {
                                String project_product = projects.get(0).getProject_product();
                                if (project_product != null && !"".equals(project_product)) {
                                    String[] dataId = project_product.split(",");
                                    for (int i = 0; i < listProduct.size(); i++) {
                                        listProduct.get(i).setSelected(false);
                                    }
                                    for (String proId : dataId) {
                                        for (int i = 0; i < listProduct.size(); i++) {
                                            if (proId.equals(String.valueOf((listProduct.get(i)).getProduct_id()))) {
                                                listProduct.get(i).setSelected(true);
                                            }
                                        }
                                    }
                                    spProduct.autoFill();
                                }
                            }
                        }
                    }

                });
                SearchDialog.showDialog(SearchListDialog.PROJECT, "");
                break;

            case R.id.etMission:
                // A mission can be chosen only after a project. Otherwise a system dialog asks the
                // user to select a project first.
                if (!project_id.equals("0")) {
                    SearchDialog = new SearchListDialog(mContext, etMission, false, new DialogCallBack() {

                        @Override
                        public void getId() {
                            mission_id = (String) etMission.getTag(R.id.tag_id);
                        }
                    });
                    SearchDialog.showDialog(SearchListDialog.MISSION, project_id);
                } else {
                            AppUtils.SystemDialog(mContext, mContext.getString(R.string.notify), mContext.getString(R.string.notify_msg_select_proj), mContext.getString(R.string.public_confirm), null, "", null);

                }
                break;
        }
    }

    /*
     * 取得選取的流程Id
     */
    public String getProcData(String ProcName) {
        // Returns the id of the first entry whose name equals ProcName, so the placeholder name
        // returns "0", and returns "" when nothing matches. ProcDatas must have been built, which
        // happens only in process mode 1.
        for (int i = 0; i < ProcDatas.length; i++) {
            if (ProcName.equals(ProcDatas[i].Name)) {
                return ProcDatas[i].Id;
            }
        }

        return "";
    }

    public ArrayList<CheckBox> getCustomProcItem() {

        // Passes the custom-matter list to the matter spinner's ADD and returns its result.
        return openProcDatasDialog.ADD(listArray0);
    }

    public ArrayList<CheckBox> getAvmStatusItem() {

        // Passes the AVM status list to the AVM spinner's ADD.
        return etAvmStatus.ADD(listAvmStatus);
    }

    public ArrayList<CheckBox> getProductsItem() {

        // Despite its name, this reads the value-subject spinner and its list, not the products.
        return spAvmValSubj.ADD(listAvmValSubj);
    }

    public ArrayList<CheckBox> getProductIds() {

        // Passes the product list to the product spinner's ADD.
        return spProduct.ADD(listProduct);
    }

    public String getTaskTags() {
        // Comma-joined tag ids from the last confirmed tag dialog, or an empty string if it was
        // never confirmed.
        return sb.toString();
    }

    public boolean getSave() {
        // isSave is only read and written through these two accessors; this class itself never
        // changes it.
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }

    protected void setCusBtn(CustomButton cusbtn) {
        // Styles the button with rounded corners of radius 8 and uses the same company colors for
        // its normal and pressed states. Color.parseColor throws IllegalArgumentException if a
        // stored style string is not a color it recognises.
        cusbtn.setFillet(true);
        cusbtn.setRadius(8);
        cusbtn.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        cusbtn.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        cusbtn.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        cusbtn.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }
}
