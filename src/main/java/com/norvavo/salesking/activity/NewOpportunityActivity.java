/*
 * Runs a form for recording a sales opportunity against a store: a header (store, contact, case
 * name, project, total), a stack of NewOpportunityView product lines, and a three-way status
 * radio. In create mode the form starts blank. When the extras carry isNew "false", the header and
 * lines are loaded from the extras and the local tables, and the form is locked if the status is
 * final. Confirming validates the header, the status dialog and every line. It then writes
 * opportunity, opportunity_record and opportunity_record_detail rows through LitePal with negative
 * temporary ids linked by "minimum id + 1" lookups, and hands off to an upload or a closing
 * dialog. A map button swaps in a nearby-store list fragment, whose pick fills the header the same
 * way the store dialog does.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.NewTaskSyncTaskAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.channel_store_level;
import com.norvavo.salesking.database.table.opportunity;
import com.norvavo.salesking.database.table.opportunity_record;
import com.norvavo.salesking.database.table.opportunity_record_detail;
import com.norvavo.salesking.database.table.project;
import com.norvavo.salesking.dialog.DatePickerDialog;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.fragment.OpportunityListFragment;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.NewOpportunityView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements the fragment listener so the nearby-store list opened from ivMap can report the
 * chosen store back through onStoreInteraction.
 */
public class NewOpportunityActivity extends InitActivity implements
        OpportunityListFragment.OnFragmentInteractionListener {
    @BindView(R.id.pbNotifyBar)
    ProgressBar pbNotifyBar;
    @BindView(R.id.i_titl_msg_bar_ivBack)
    ImageView i_titl_msg_bar_ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.llNewOpportunity)
    LinearLayout llNewOpportunity;
    @BindView(R.id.llNewTaskBg)
    LinearLayout llNewTaskBg;
    @BindView(R.id.btnNewOppAdd)
    CustomButton btnOrderAdd;
    @BindView(R.id.btnNewOpportunityOk)
    CustomButton btnNewOpportunitysOk;
    @BindView(R.id.btnNewOpportunityCancel)
    CustomButton btnNewOpportunityCancel;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.etCusCode)
    public EditText etCusCode;
    @BindView(R.id.etCusName)
    public EditText etCusName;
    @BindView(R.id.etCusLevel)
    public EditText etCusLevel;
    @BindView(R.id.etCusCase)
    public EditText etCusCase;
    @BindView(R.id.etCusProject)
    public EditText etCusProject;
    @BindView(R.id.etCusTotalPrice)
    public EditText etCusTotalPrice;
    @BindView(R.id.etCusContact)
    public EditText etCusContact;
    @BindView(R.id.CusGoup)
    public RadioGroup CusGoup;
    @BindView(R.id.CusSwitch0)
    public RadioButton CusSwitch0;
    @BindView(R.id.CusSwitch1)
    public RadioButton CusSwitch1;
    @BindView(R.id.CusSwitch2)
    public RadioButton CusSwitch2;
    @BindView(R.id.llCusStatus)
    public LinearLayout llCusStatus;
    @BindView(R.id.llDialogStasus)
    public LinearLayout llDialogStasus;
    @BindView(R.id.tvDialogStasus)
    public TextView tvDialogStasus;
    @BindView(R.id.etDialogReason)
    public EditText etDialogReason;
    @BindView(R.id.etDialogDate)
    public EditText etDialogDate;
    @BindView(R.id.txDialogDate)
    public TextView txDialogDate;
    @BindView(R.id.etDialogCheck)
    public CustomButton etDialogCheck;
    @BindView(R.id.etDialogCancel)
    public CustomButton etDialogCancel;
    @BindView(R.id.llPart1)
    public LinearLayout llPart1;
    @BindView(R.id.llPart3)
    public LinearLayout llPart3;
    @BindView(R.id.ivMap)
    public ImageView ivMap;
    @BindView(R.id.llListNear)
    public LinearLayout llListNear;
    @BindView(R.id.llOpportunity)
    public LinearLayout llOpportunity;

    /*查詢用變數*/
    private SearchListDialog SearchDialog, storeDialog, contactDialog;


    /*	共用變數*/
    private DialogProgress dialogProgress;
    /**
     * Read only by changeComStyle; when it is null the whole recolouring step is skipped.
     */
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so progress updates
     * only reach the bar while the activity is visible.
     */
    private BroadcastReceiver receiver;
    /**
     * Holds the product line rows in the same order as the children of llNewOpportunity. newForm
     * and delForm always change both together, and the total, validation and save loops all walk
     * this list by index.
     */
    private List<NewOpportunityView> OpportunityList = new ArrayList<>();
    /**
     * The id fields default to "0", meaning nothing has been chosen yet. checkFormHead rejects
     * "0", and StoreId "0" also keeps the contact dialog closed. ChannelId starts at "1", so the
     * store dialog opens by default. isNew is only assigned from the extras, and TaskOk calls
     * equals on it.
     */
    public String UserId, StoreId = "0", isNew, isCheckDataPut, opportunity_record_id, opportunity_record_name,
            opportunity_total_price, reasonId = "0", opportunity_status_name, ChannelId = "1", ContactId = "0",
            project_id = "0", supportId = "0",StoreName;

    /*修改時保留變數*/
    private String opportunity_id, opportunity_record_created_date, opportunity_record_deal_year,
            opportunity_status_reason_id, opportunity_record_deal_month, store_id, store_name, opportunity_record_detail_id,
            opportunity_model_id, opportunity_model_name, opportunity_model_price, opportunity_model_num,
            opportunity_model_total, product_id, product_name;
    /**
     * Hold the value last picked in the delivery date dialog, with month zero-based as DatePicker
     * gives it. Saving writes month + 1, so picking the fifth month stores "5". A year of 0 means
     * no date was picked, and the deal year and month are then left unset.
     */
    public int year = 0, month = 0;
    /**
     * listProduct is the product list whose selection flags the project dialog callback rewrites
     * to match the chosen project's product ids.
     */
    final List<KeyPairBoolData> listProduct = new ArrayList<>(), closeProduct = new ArrayList<>();
    private UserInfo userInfo;
    final String TAG = NewOpportunityActivity.class.getName();
    public  ArrayList<CheckBox> customProcItem;
    /**
     * Row cursor for checkDetail. Because it is a field, it keeps its value after loading and ends
     * equal to the number of detail rows copied into views.
     */
    int i = 0;
    /**
     * Argument passed to the reason dialog; it keeps its last value between openings and starts
     * empty.
     */
    String status = "";
    /* 地圖相關*/
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Used both as the fragment tag and as the back stack name for the nearby-store list, so Back
     * returns from the list to the form.
     */
    public static final String TRANS_TAG = "oppList";

    /**
     * Inflates the layout into content_frame before binding, because ButterKnife can only find the
     * ids once the views exist. It then styles the header, builds the first line row and wires the
     * dialogs. Only when the extras say isNew "false" does it switch to edit mode and fill
     * everything from the extras and the database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //引入視圖
        getLayoutInflater().inflate(R.layout.activity_newopportunity, content_frame);
        //初始化view
        ButterKnife.bind(this);

        //google分析
        mTracker.setScreenName(getString(R.string.opportunity));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), NewOpportunityActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        ivSyncData.setVisibility(View.GONE);
        UserId = userInfo.getUserInfo("user_id");
        // The store and contact dialogs and deflContact all query on this id, so the lists are
        // limited to the signed-in user.
        supportId = UserId;
        //進度條廣播接收
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // "go" shows the bar with the sent count and max, each defaulting to 0 when
                // absent. "done" hides it, and any other message is ignored.
                String MSG = intent.getStringExtra("MSG");
                int count = intent.getIntExtra("count", 0);
                int max = intent.getIntExtra("max", 0);
                switch (MSG) {
                    case "go":
                        //progressbar啟動
                        pbNotifyBar.setVisibility(View.VISIBLE);
                        pbNotifyBar.setMax(max);
                        pbNotifyBar.setProgress(count);
                        break;
                    case "done":
                        //progressbar停止
                        pbNotifyBar.setVisibility(View.GONE);
                        break;
                }
            }
        };
        //訊息文字設定
        setMsgText(
                companyConfig.getConfig("com_dashBoard"),
                getString(R.string.add_new_opportunity),
                tvMsgText,
                getString(R.string.add_new_opportunity)
        );

        //公司Logo設定
        setCompLogo(ivComLogo);

        //訊息Icon設定
        ivTitleIcon.setImageResource(R.mipmap.icn_newtask);

        //更換配色
        changeComStyle();

        //顯示關於
        if (companyConfig.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        //google map
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        // The first line row has to exist before checkDetail runs, because checkDetail fills rows
        // starting at index 0 and relies on this row being there.
        initForm();

        // Attaches the store and contact field click handlers; the project, reason and date fields
        // are wired through ButterKnife annotations instead.
        setListener(this);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            isNew = bundle.getString("isNew");
            // Edit mode retitles the screen and hides the map button. Choosing a nearby store only
            // makes sense while the store is still open to change.
            if (isNew.equals("false")) {
                setMsgText(
                        companyConfig.getConfig("com_dashBoard"),
                        getString(R.string.opportunity),
                        tvMsgText,
                        getString(R.string.opportunity)
                );
                ivMap.setVisibility(View.GONE);

                opportunity_id = bundle.getString("opportunity_id");
                opportunity_record_id = bundle.getString("opportunity_record_id");
                opportunity_record_name = bundle.getString("opportunity_record_name");
                opportunity_total_price = bundle.getString("opportunity_total_price");
                opportunity_record_created_date = bundle.getString("opportunity_record_created_date");
                opportunity_record_deal_year = bundle.getString("opportunity_record_deal_year");
                opportunity_record_deal_month = bundle.getString("opportunity_record_deal_month");
                opportunity_record_deal_year = bundle.getString("opportunity_record_deal_year");

                // StoreId and ContactId come straight from the extras, so checkFormHead sees a
                // store already chosen and the contact dialog can open without picking the store
                // again.
                StoreId = bundle.getString("store_id");
                ContactId = bundle.getString("cust_id");
                // Fills the code and level fields from the local store tables, using the store id
                // just read.
                autofillCode(StoreId);
                store_name = bundle.getString("store_name");
                project_id = bundle.getString("project_id");
                // Looks up the project name for display; if no project row matches, the project
                // field simply stays blank.
                List<project> list_projectName = DataSupport.where("project_id = ?", project_id)
                        .find(project.class);
                opportunity_status_reason_id = bundle.getString("opportunity_status_reason_id");
                // Must be read before checkDetail, which uses this name to decide whether each
                // loaded line row is locked.
                opportunity_status_name = bundle.getString("opportunity_status_name");

                etCusName.setText(store_name);
                if(list_projectName.size()!=0){
                    etCusProject.setText(list_projectName.get(0).getProject_name());
                }

                // In edit mode the store header is made read-only and given the board style, so
                // the store of an existing opportunity cannot be switched.
                etCusName.setEnabled(false);
                etCusCode.setEnabled(false);
                etCusLevel.setEnabled(false);
                etCusName.setBackgroundResource(R.drawable.style_board_text);
                etCusCode.setBackgroundResource(R.drawable.style_board_text);
                etCusLevel.setBackgroundResource(R.drawable.style_board_text);

                etCusCase.setText(opportunity_record_name);
                etCusContact.setText(bundle.getString("cust_name"));
                etCusTotalPrice.setText(opportunity_total_price);


                // Builds and fills one line row per stored detail of this record. The activity
                // needs opportunity_record_id to be set before this call.
                checkDetail();


                // "追蹤" selects CusSwitch1 and "失敗" selects CusSwitch0. Any other status selects
                // CusSwitch2 and makes the whole form read-only: the header fields, the add button
                // and the radios are disabled, and both submit and cancel are hidden.
                if (opportunity_status_name.equals("追蹤")) {
                    CusSwitch1.setChecked(true);
                } else if (opportunity_status_name.equals("失敗")) {
                    CusSwitch0.setChecked(true);
                } else {
                    CusSwitch2.setChecked(true);
                    etCusContact.setEnabled(false);
                    etCusCase.setEnabled(false);
                    etCusProject.setEnabled(false);
                    btnOrderAdd.setEnabled(false);
                    etCusTotalPrice.setEnabled(false);
                    btnNewOpportunitysOk.setVisibility(View.GONE);
                    btnNewOpportunityCancel.setVisibility(View.GONE);
                    CusSwitch0.setEnabled(false);
                    CusSwitch1.setEnabled(false);
                    CusSwitch2.setEnabled(false);
                }


            }
        }

    }


    @Override
    protected void onStart() {
        // Re-shows the add and back controls each time the activity starts, then listens for
        // "REQUEST_PROCESSED" local broadcasts to drive the progress bar.
        super.onStart();
        btnOrderAdd.setVisibility(View.VISIBLE);
        i_titl_msg_bar_ivBack.setVisibility(View.VISIBLE);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("REQUEST_PROCESSED"));
    }

    /**
     * 初始新表單
     */
    private void initForm() {
        // The first row is built with a second argument of 0; rows added later through newForm use
        // 1.
        NewOpportunityView newOpportunityView = new NewOpportunityView(this, 0);

        llNewOpportunity.addView(newOpportunityView);
        OpportunityList.add(newOpportunityView);
    }

    /**
     * 新表單
     */
    private void newForm() {
        // Appends a row at the end of both the layout and OpportunityList, so a new row becomes
        // the last entry walked by the save loops.
        NewOpportunityView newOpportunityView = new NewOpportunityView(this, 1);

        llNewOpportunity.addView(newOpportunityView);
        OpportunityList.add(newOpportunityView);
    }

    /**
     * 刪除表單
     */
    public void delForm(NewOpportunityView View) {
        // Removes a row from the list and the layout together; once removed, the row is no longer
        // totalled, validated or saved.
        OpportunityList.remove(View);
        llNewOpportunity.removeView(View);
    }

    /**
     * 新增任務表單
     */
    @OnClick(R.id.btnNewOppAdd)
    public void TaskAdd(View view) {
        // Sends an analytics click event before adding the blank line row.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.new_task))
                .setAction("click")
                .setLabel("Add")
                .setValue(1)
                .build());
        newForm();
    }


    /**
     * 送出任務
     */
    @OnClick(R.id.btnNewOpportunityOk)
    public void TaskOk(View view) {
        // checkStatus runs first so the fail or success panel is already visible when the save
        // method wires its buttons. isNew "true" creates a new opportunity; any other value goes
        // down the update path.
        checkStatus();
        if (isNew.equals("true")) {
            finishOpportunity();
        } else {
            UpdateOpportunity();
        }
    }

    @OnClick(R.id.btnNewOpportunityCancel)
    public void Cancel(View view) {

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.new_task))
                .setAction("click")
                .setLabel("Cancel")
                .setValue(1)
                .build());

        // When the work-log switch equals 1, a work entry is written for the user before closing.
        // The user id is parsed as an int, so a non-numeric stored id throws here.
        if (companyConfig.getConfigInt("com_work_switch") == 1) {
            WorkUtils.InsertWork(0, "2002", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }

        finish();
    }


    /**
     * Recomputes the header total as the sum of each row's etCusPrice (the line total) for rows
     * whose unit price and quantity fields are both non-empty. For example, rows with totals 300
     * and 450 plus a third row with no quantity give "750".
     */
    public void calculationTotalAmount() {
        int Amount = 0;
        for (int i = 0; i < OpportunityList.size(); i++) {

            NewOpportunityView View = OpportunityList.get(i);
            if(!View.etCusPrice.getText().equals("")&&!View.etCusAmount.getText().equals("")) {
                if ((View.etOppPrice.getText().length()!=0)&&(View.etCusAmount.getText().length()!=0)
                        ) {
                    Amount = Integer.parseInt(View.etCusPrice.getText().toString()) + Amount;
                }
            }
        }
        etCusTotalPrice.setText(String.valueOf(Amount));
    }


    private void checkDetail() {
        // The first pass only appends one blank row per detail, so that the second pass can fill
        // rows by index.
        Cursor Detail = DBActions.showOpportunityDetail(opportunity_record_id);
        if (null != Detail) {
            if (Detail.getCount() > 0) {
                if (Detail.moveToFirst()) {
                    do {
                        try {
                            newForm();
                        } catch (Exception ex) {
                            DebugUtil.d(TAG, ex.toString());
                        }
                    } while (Detail.moveToNext());
                }
                // The cursor is closed only when it had rows; a null cursor or an empty result
                // skips both passes.
                Detail.close();
            }
        }


        // Second pass: detail n is copied into row n, starting at row 0, the row initForm made.
        // With 2 details the rows are [initial, new1, new2]. The initial row and new1 are filled,
        // i ends at 2, and new2 is removed at the end.
        Cursor Details = DBActions.showOpportunityDetail(opportunity_record_id);
        if (null != Details) {
            if (Details.getCount() > 0) {
                if (Details.moveToFirst()) {
                    do {
                        try {
                            NewOpportunityView View = OpportunityList.get(i);
                            opportunity_record_detail_id = Details.getString(Details.getColumnIndex("opportunity_record_detail_id"));
                            opportunity_model_id = Details.getString(Details.getColumnIndex("opportunity_model_id"));
                            opportunity_model_price = Details.getString(Details.getColumnIndex("opportunity_model_price"));
                            opportunity_model_num = Details.getString(Details.getColumnIndex("opportunity_model_num"));
                            opportunity_model_total = Details.getString(Details.getColumnIndex("opportunity_model_total"));
                            opportunity_model_name = Details.getString(Details.getColumnIndex("opportunity_model_name"));
                            product_id = Details.getString(Details.getColumnIndex("product_id"));
                            product_name = Details.getString(Details.getColumnIndex("product_name"));

                            // ProductId and model_id are stored on the view itself because
                            // checkFormReasonDate and the save loops read them from there, not
                            // from the visible text.
                            View.ProductId = product_id;
                            View.model_id = opportunity_model_id;
                            View.etProduct.setText(product_name);
                            View.etCusModel.setText(opportunity_model_name);
                            View.etCusAmount.setText(opportunity_model_num);
                            View.etOppPrice.setText(opportunity_model_price);
                            View.etCusPrice.setText(opportunity_model_total);
                            // i only advances after a row has been filled, so an exception thrown
                            // while reading a column leaves that row empty and the next detail
                            // lands in the same slot.
                            i++;
                            // Rows are locked, and their delete button hidden, unless the loaded
                            // status is "追蹤" or "失敗", matching the read-only header set in
                            // onCreate.
                            if(!opportunity_status_name.equals("追蹤")&&!opportunity_status_name.equals("失敗")) {
                                View.etProduct.setEnabled(false);
                                View.etCusModel.setEnabled(false);
                                View.etCusAmount.setEnabled(false);
                                View.etOppPrice.setEnabled(false);
                                View.etCusPrice.setEnabled(false);
                                View.btnModelDel.setVisibility(View.GONE);
                            }

                        } catch (Exception ex) {
                            DebugUtil.d(TAG, ex.toString());
                        }

                    } while (Details.moveToNext());
                    Details.close();
                }
            }
        }

        // Removes the row at index i, the one left over after filling. When there were no details,
        // i is still 0 and this removes the initial row, so the form ends up with no line rows.
        delForm(OpportunityList.get(i));
        isCheckDataPut = "true";
    }

    /**
     * Fail shows the status panel with the fail text and hides the delivery date field. Success
     * shows it with the success text and the date field. Track leaves the panel as it was.
     */
    private void checkStatus() {
        if (CusSwitch0.isChecked()) {
            llDialogStasus.setVisibility(View.VISIBLE);
            tvDialogStasus.setText(R.string.status_fail);
            etDialogDate.setVisibility(View.GONE);
            txDialogDate.setVisibility(View.GONE);
        } else if (CusSwitch2.isChecked()) {
            llDialogStasus.setVisibility(View.VISIBLE);
            tvDialogStasus.setText(R.string.status_success);
            etDialogDate.setVisibility(View.VISIBLE);
            txDialogDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for a null or "0" id. Otherwise it finds the store by ch_store_id, shows its
     * code, then looks up its level row by chs_lvl_id and shows the level name. The level lookup
     * reads element 0, so it expects at least one level row to match.
     */
    private void autofillCode(String Id) {
        if (Id != null) {
            if (!"0".equals(Id)) {
                List<channel_store> list_store = DataSupport.where("ch_store_id = ?", Id)
                        .find(channel_store.class);
                if (list_store != null) {
                    if (list_store.size() != 0) {
                        etCusCode.setText(list_store.get(0).getCh_store_code());
                        String lvl_Id = String.valueOf(list_store.get(0).getChs_lvl_id());
                        List<channel_store_level> list_store_lvl = DataSupport.where("chs_lvl_id = ?", lvl_Id)
                                .find(channel_store_level.class);
                        etCusLevel.setText(list_store_lvl.get(0).getChs_lvl_name());
                    }
                }
            }
        }
    }

    /**
     * The store dialog writes the chosen id into the field's tag, and the callback reads it from
     * there. Choosing a store clears the contact, fills the code and level, resets ContactId to
     * "0", and then lets deflContact fill in a default contact.
     */
    private void setListener(final Context context) {

        etCusName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store dialog stays closed when ChannelId is "0"; with the initial "1" it
                // always opens.
                if (ChannelId.trim().equals("0")) {

                } else {
                    //通路對話窗
                    storeDialog = new SearchListDialog(context,etCusName, false,
                            new DialogCallBack() {
                                @Override
                                public void getId() {
                                    StoreId = (String) etCusName.getTag(R.id.tag_id);
                                    StoreName =  etCusName.getText().toString().trim();
                                    etCusContact.setText("");
                                    autofillCode(StoreId);
                                    ContactId = "0";
                                    deflContact(supportId, StoreId);
                                }
                            });
                    // The dialog query is the user id and channel joined by "#", for example user
                    // 42 gives "42#1".
                    storeDialog.showDialog(SearchListDialog.STORE_NEW, supportId + "#" + ChannelId);
                }
            }
        });
        etCusContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The contact list depends on the store, so the dialog stays closed until StoreId
                // is something other than "0". The query follows the same "user#store" form, for
                // example "42#17".
                if (StoreId.trim().equals("0")) {

                } else {

                    //聯絡人對話窗
                    contactDialog = new SearchListDialog(context,etCusContact, false,
                            new DialogCallBack() {
                                @Override
                                public void getId() {
                                    ContactId = (String) etCusContact.getTag(R.id.tag_id);
                                }
                            });
                    contactDialog.showDialog(SearchListDialog.CONTACT_NEW, supportId + "#" + StoreId);
                }
            }
        });
    }

    /**
     * After a project is picked, its comma-separated product id list drives the selection in
     * listProduct. Every entry is first cleared, then the entries whose product id matches are
     * marked. For example "3,7" leaves exactly products 3 and 7 selected. A null or empty id, an
     * unknown project, or an empty product list leaves the selection untouched.
     */
    @OnClick(R.id.etCusProject)
    public void etCusProject(View v) {
        //專案對話窗
        SearchDialog = new SearchListDialog(this, etCusProject, false,
                new DialogCallBack() {
                    @Override
                    public void getId() {
                            project_id = (String) etCusProject.getTag(R.id.tag_id);
                        if(project_id != null && !"".equals(project_id)) {
                            // The id is inserted directly into the where text, unlike the
                            // parameterised lookups elsewhere in this file.
                            List<project> list_projects = DataSupport.where("project_id = " + project_id)
                                    .find(project.class);
                            if (list_projects != null) {
                                if (list_projects.size() != 0) {
                                    String product_list = list_projects.get(0).getProject_product();
                                    if (product_list != null && !"".equals(product_list)) {
                                        String[] str_PorductK = product_list.split(",");
                                        for (int j = 0; j < listProduct.size(); j++){
                                            listProduct.get(j).setSelected(false);
                                        }
                                        for (String str : str_PorductK) {
                                            for (int j = 0; j < listProduct.size(); j++) {
                                                if (str.equals(String.valueOf(listProduct.get(j).getProduct_id()))) {
                                                    listProduct.get(j).setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
        SearchDialog.showDialog(SearchListDialog.PROJECT, "");
    }



    /**
     * Shared handler for the reason and delivery date fields of the status panel.
     */
    @OnClick({R.id.etDialogDate, R.id.etDialogReason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etDialogReason:
                //原因
                SearchDialog = new SearchListDialog(this, etDialogReason, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                reasonId = (String) etDialogReason.getTag(R.id.tag_id);
                            }
                        });
                // The reason list is filtered by status: "3" when fail is checked and "2" when
                // success is checked. With neither checked, the previous value of status is
                // reused, or "" on the first opening.
                if (CusSwitch0.isChecked()) {
                    status = "3";
                } else if (CusSwitch2.isChecked()) {
                    status = "2";
                }
                SearchDialog.showDialog(SearchListDialog.OPPSTAUSREASON, status);
                break;
            case R.id.etDialogDate:
                //交貨年月
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialogCus = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Shows the year and one-based month joined by a dash with a
                                // trailing newline. The zero-based month is kept in the field, and
                                // the save code adds 1.
                                String sDate = String.format("%d-%d\n", year, month + 1);
                                NewOpportunityActivity.this.year = year;
                                NewOpportunityActivity.this.month = month;
                                etDialogDate.setText(sDate);
                            }
                        },
                        year, month, c.get(Calendar.DAY_OF_MONTH));
                //設定可選日期範圍
                c.add(Calendar.YEAR, 0);
                dialogCus.getDatePickerStart().setMinDate(c.getTimeInMillis());
                c.add(Calendar.YEAR, 10);
                dialogCus.getDatePickerStart().setMaxDate(c.getTimeInMillis());
                //顯示對話窗
                dialogCus.show();
                break;
        }
    }

    private void deflContact(String userIdAll, String storeId) {

        // Takes the first contact that selectCusG returns for this user and store, and makes it
        // both the shown contact and ContactId. With no rows, the contact text stays empty and
        // ContactId keeps the "0" its caller just set.
        final Cursor contact = DBActions.selectCusG(userIdAll, storeId);
        if (null != contact) {
            if (contact.getCount() > 0) {
                try {
                    if (contact.moveToFirst()) {

                        String cust_id = contact.getString(contact.getColumnIndex("cust_id"));
                        String cust_name = contact.getString(contact.getColumnIndex("cust_name"));
                        contact.close();
                        etCusContact.setText(cust_name);

                        ContactId = cust_id;
                    }
                } catch (SQLiteException e) {
                    DebugUtil.c(e);
                    contact.close();
                }
                finally {
                    contact.close();
                }
            }
        }
    }

    /**
     * Checks the store, then the contact, then the case name, and stops at the first one that is
     * null, empty or "0", showing one dialog. Callers pass the contact field's text rather than
     * ContactId, so this check is on what is displayed.
     */
    private boolean checkFormHead(String StoreId, String ContactId, String CaseName) {

        boolean flag = true;
        if (StoreId == null || StoreId.equals("") || StoreId.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_contact),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        if (ContactId == null || ContactId.equals("") || ContactId.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_cus_contact),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        if (CaseName == null || CaseName.equals("") || CaseName.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_input_case_name),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        return flag;
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // Opens the shared sync page; the sync icon is hidden in onCreate, so this only fires if
        // something shows it again.
        SyncData.SyncDataPage(this);
    }

    @Override
    protected void onStop() {
        // Unregisters the receiver registered in onStart and resets the bar, so a stale progress
        // state is not visible when the activity returns.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        pbNotifyBar.setMax(0);
        pbNotifyBar.setProgress(0);
        pbNotifyBar.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Dismisses a still-showing progress dialog before the window goes away; any failure
            // during dismissal is only printed.
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;

        super.onDestroy();
    }

    /**
     * Applies the company colour strings to the header, subheader, form background and footer, and
     * styles the three action buttons. Color.parseColor throws IllegalArgumentException on a
     * malformed colour string, so every style key has to hold a parseable colour.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            //header
            rlHeader.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_header")));

            //subheader
            rlSubHeader.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_subheader")));

           //新任務背景
            llNewTaskBg.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background")));

            //footer
            rlFooter.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));

            //newtaskbutton
            setCusBtn(btnNewOpportunitysOk);
            setCusBtn(btnNewOpportunityCancel);
            setCusBtn(btnOrderAdd);
        }
    }

    //    重寫返回鍵
    @OnClick(R.id.i_titl_msg_bar_ivBack)
    public void onBackClick() {
        finish();
    }

    @OnTouch(R.id.llNewTask)
    public boolean TouchllNewTask(View v) {
        // Hands touch interception back to the parent. Returning false leaves the event
        // unconsumed, so it still reaches the views below.
        llNewOpportunity.requestDisallowInterceptTouchEvent(false);
        return false;
    }

    /**
     * Validates one line in the order product, model, quantity, unit price. The first value that
     * is null, empty or "0" shows its dialog and returns false, so a quantity of "0" is rejected
     * the same way as a blank one.
     */
    private boolean checkFormReasonDate( String ProductId, String model_id, String CusAmount,String OppPrice) {

        boolean flag = true;
        if (ProductId == null || ProductId.equals("") || ProductId.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_product_name),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        if (model_id == null || model_id.equals("") || model_id.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_model),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        if (CusAmount == null || CusAmount.equals("") || CusAmount.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_product_num),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        if (OppPrice == null || OppPrice.equals("") || OppPrice.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_product_unit_price),
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        return flag;
    }

    /**
     * Stops at the first failing row, so the user sees only one dialog per confirm, for the
     * topmost bad line.
     */
    private boolean checkAllLines() {
        for (NewOpportunityView OrderView : OpportunityList) {
            if (!checkFormReasonDate(OrderView.ProductId, OrderView.model_id,
                    OrderView.etCusAmount.getText().toString(), OrderView.etOppPrice.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Used for the success status: it requires both a reason and the delivery date text. It checks
     * the displayed reason text, not reasonId.
     */
    private boolean checkDialogReason( String reason,String date) {

        boolean flag = true;
        if (reason == null || reason.equals("") || reason.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    "請選擇原因",
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }
        if (date == null || date.equals("") || date.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    "請選擇交貨年/月",
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }


        return flag;

    }

    /**
     * Used for the fail status, where no delivery date is asked for, so only the reason text is
     * checked.
     */
    private boolean checkDialogStatus( String CusDialogReason) {

        boolean flag = true;
        if (CusDialogReason == null || CusDialogReason.equals("") || CusDialogReason.equals("0")) {
            flag = false;
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    "請選擇原因",
                    getString(R.string.public_confirm),
                    null, "", null
            );
            return flag;
        }

        return flag;

    }

    /**
     * Produces the next temporary negative id: one below the current minimum when that minimum is
     * negative, otherwise -1. For example, a minimum of -3 gives -4, and a minimum of 12 gives -1.
     * Right after a row with id X has been saved, this returns X - 1, so the save code uses
     * getMinOpportunityId() + 1 to get X back.
     */
    public int getMinOpportunityId() {
        int Id = -1;

        Cursor c = DataSupport.findBySQL("SELECT MIN(opportunity_id) FROM OPPORTUNITY");
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                try {
                    int minId = c.getInt(0);
                    if (minId < 0) {
                        Id = minId - 1;
                    }
                    c.close();
                } catch (Exception ex) {
                    DebugUtil.e(getClass().getSimpleName(), "getMinOpportunityId", ex);
                }
            }
        }

        return Id;
    }

    /**
     * Same rule for opportunity_record: a minimum of -7 gives -8, and a non-negative minimum gives
     * -1.
     */
    public int getMinOpportunityRecordId() {
        int Id = -1;

        Cursor c = DataSupport.findBySQL("SELECT MIN(opportunity_record_id) FROM opportunity_record");
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                try {
                    int minId = c.getInt(0);
                    if (minId < 0) {
                        Id = minId - 1;
                    }
                    c.close();
                } catch (Exception ex) {
                    DebugUtil.e(getClass().getSimpleName(), "getMinOpportunityRecordId", ex);
                }
            }
        }

        return Id;
    }

    /**
     * Same rule for opportunity_record_detail. Because each saved detail becomes the new minimum,
     * consecutive saves get -1, -2, -3 and so on, or continue below any negative ids already
     * stored.
     */
    public int getMinOpportunityRecordDetailId() {
        int Id = -1;

        Cursor c = DataSupport.findBySQL("SELECT MIN(opportunity_record_detail_id) FROM opportunity_record_detail");
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                try {
                    int minId = c.getInt(0);
                    if (minId < 0) {
                        Id = minId - 1;
                    }
                    c.close();
                } catch (Exception ex) {
                    DebugUtil.e(getClass().getSimpleName(), "getMinOpportunityRecordDetailId", ex);
                }
            }
        }

        return Id;
    }


    /**
     * Create path. The analytics event and the header check run on every confirm. For fail or
     * success, nothing is saved yet: the panel's confirm button is wired to validate the dialog
     * and the lines and then save. For track, the lines are validated and everything is saved at
     * once. Each confirm press replaces the panel listeners.
     */
    private void finishOpportunity() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.add_new_opportunity))
                .setAction("click")
                .setLabel(getString(R.string.public_confirm))
                .setValue(1)
                .build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.add_new_opportunity));

        // The user id and timestamps are captured when confirm is pressed, and the panel listener
        // below uses these captured values, not the time the panel's confirm is pressed.
        final int UserId = Integer.parseInt(userInfo.getUserInfo("user_id"));
        final String NowDay = DateUtils.getDateTime();
        final String NowDates = DateUtils.getDate();

        if (!checkFormHead(StoreId, etCusContact.getText().toString(), etCusCase.getText().toString())) {
            return;
        }

        // Fail and success need a reason, and success also needs a delivery date, so saving moves
        // into the status panel's confirm handler.
        if (!CusSwitch1.isChecked()) {

            llPart1.setEnabled(false);
            llPart3.setEnabled(false);
            if (isNew.equals("false")) {
                llDialogStasus.setVisibility(View.GONE);
            }

            etDialogCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The radios are read again when the panel's confirm is pressed, so a status
                    // changed after the first confirm decides which checks apply.
                    if (CusSwitch2.isChecked()) {

                        if (!checkDialogReason(etDialogReason.getText().toString(), etDialogDate.getText().toString())) {
                            return;
                        }

                    } else {

                        if (!checkDialogStatus(etDialogReason.getText().toString())) {
                            return;
                        }
                    }

                    if (!checkAllLines()) {
                        return;
                    }
                    // The save order matters. The opportunity is saved first, so it holds the
                    // minimum id that the record finds through getMinOpportunityId() + 1. The
                    // record is then saved before its details, which find it the same way. For
                    // example, with no negative ids stored, the opportunity gets -1, the record
                    // points at -2 + 1 = -1, and every detail points at the record's id.
                    opportunity newOpportunity = new opportunity();
                    newOpportunity.setOpportunity_id(getMinOpportunityId());
                    newOpportunity.setOpportunity_created_date(NowDay);
                    newOpportunity.setOpportunity_created_user(UserId);
                    newOpportunity.setOpportunity_edited_date(NowDay);
                    newOpportunity.setOpportunity_edited_user(UserId);
                    newOpportunity.save();

                    opportunity_record newOpportunity_record = new opportunity_record();
                    newOpportunity_record.setOpportunity_record_id(getMinOpportunityRecordId());
                    newOpportunity_record.setOpportunity_record_name(etCusCase.getText().toString());
                    // The header total is parsed as an int, so a blank or non-numeric total stops
                    // the save with an exception after the opportunity row is already stored.
                    newOpportunity_record.setOpportunity_total_price(Integer.parseInt(etCusTotalPrice.getText().toString()));
                    // ContactId comes from the contact dialog, deflContact or the extras; "0"
                    // would pass here as a numeric id.
                    newOpportunity_record.setCust_id(Integer.parseInt(ContactId));
                    newOpportunity_record.setUser_id(UserId);
                    newOpportunity_record.setProject_id(Integer.parseInt(project_id));
                    newOpportunity_record.setOpportunity_id(getMinOpportunityId() + 1);

                    if (CusSwitch1.isChecked()) {
                        newOpportunity_record.setOpportunity_status_reason_id(1);
                    } else {
                        llDialogStasus.setVisibility(View.VISIBLE);
                        // reasonId is set by the reason dialog's callback and stays "0" if no
                        // reason was picked in this session.
                        newOpportunity_record.setOpportunity_status_reason_id(Integer.parseInt(reasonId));
                    }

                    newOpportunity_record.setOpportunity_record_start_date(NowDates);
                    newOpportunity_record.setOpportunity_record_created_date(NowDay);
                    newOpportunity_record.setOpportunity_record_created_user(UserId);
                    newOpportunity_record.setOpportunity_record_edited_date(NowDay);
                    newOpportunity_record.setOpportunity_record_edited_user(UserId);
                    // A failed opportunity records the current year and month as its deal date.
                    // Otherwise the picked date is used with month + 1. If nothing was picked
                    // (year 0), both fields are left unset.
                    if (CusSwitch0.isChecked()) {
                        newOpportunity_record.setOpportunity_record_deal_year(DateUtils.getYear());
                        newOpportunity_record.setOpportunity_record_deal_month(DateUtils.getMonth());
                    } else if (year != 0) {
                        newOpportunity_record.setOpportunity_record_deal_year(String.valueOf(year));
                        newOpportunity_record.setOpportunity_record_deal_month(String.valueOf(month + 1));

                    }
                    newOpportunity_record.save();


                    for (int i = 0; i < OpportunityList.size(); i++) {
                        NewOpportunityView OrderView = OpportunityList.get(i);
                        // Each line was validated before the opportunity and record above were
                        // saved, and is checked again as it is reached.
                        if (!checkFormReasonDate(OrderView.ProductId, OrderView.model_id,
                                OrderView.etCusAmount.getText().toString(), OrderView.etOppPrice.getText().toString())) {
                            return;
                        }

                        // Disables the row's section once it is being saved.
                        OrderView.llPart2.setEnabled(false);

                        opportunity_record_detail newOpportunity_record_detail = new opportunity_record_detail();

                        // Each detail takes the next lower temporary id. Every save becomes the
                        // new minimum, so with -1 already in use, three rows get -2, -3 and -4.
                        newOpportunity_record_detail.setOpportunity_record_detail_id(getMinOpportunityRecordDetailId());
                        newOpportunity_record_detail.setOpportunity_model_price(Integer.parseInt(OrderView.etOppPrice.getText().toString()));
                        newOpportunity_record_detail.setOpportunity_model_total(Integer.parseInt(OrderView.etCusPrice.getText().toString()));
                        newOpportunity_record_detail.setOpportunity_model_num(Integer.parseInt(OrderView.etCusAmount.getText().toString()));
                        newOpportunity_record_detail.setOpportunity_model_id(Integer.parseInt(OrderView.model_id));
                        // Links the detail to the record saved just above. This holds as long as
                        // that record is still the lowest opportunity_record id.
                        newOpportunity_record_detail.setOpportunity_record_id(getMinOpportunityRecordId() + 1);

                        newOpportunity_record_detail.save();

                    }
                    // Runs only after every row has been saved; a row that fails its check returns
                    // before this and skips the upload.
                    uploadAddOpp();
                }

            });

            // Closes the panel and clears the reason and date text. reasonId and the stored year
            // and month keep their values, so a later confirm can still save them.
            etDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llDialogStasus.setVisibility(View.GONE);
                    etDialogReason.setText("");
                    etDialogDate.setText("");
                }
            });

        } else {
            // Track status needs no reason or date, so the lines are checked and the rows are
            // written straight away, in the same order as in the panel handler.
            if (!checkAllLines()) {
                return;
            }
            // 1. add new opportunity
                  opportunity newOpportunity = new opportunity();
                  newOpportunity.setOpportunity_id(getMinOpportunityId());
                  newOpportunity.setOpportunity_created_date(NowDay);
                  newOpportunity.setOpportunity_created_user(UserId);
                  newOpportunity.setOpportunity_edited_date(NowDay);
                  newOpportunity.setOpportunity_edited_user(UserId);
                  newOpportunity.save();

                  opportunity_record newOpportunity_record = new opportunity_record();
                  newOpportunity_record.setOpportunity_record_id(getMinOpportunityRecordId());
                  newOpportunity_record.setOpportunity_record_name(etCusCase.getText().toString());
                  newOpportunity_record.setOpportunity_total_price(Integer.parseInt(etCusTotalPrice.getText().toString()));
                  newOpportunity_record.setCust_id(Integer.parseInt(ContactId));
                  newOpportunity_record.setUser_id(UserId);
                  newOpportunity_record.setProject_id(Integer.parseInt(project_id));
                  // Picks up the id of the opportunity saved just above, which is now the minimum.
                  newOpportunity_record.setOpportunity_id(getMinOpportunityId() + 1);
                if (CusSwitch1.isChecked()) {
                    newOpportunity_record.setOpportunity_status_reason_id(1);
                } else {
                    llDialogStasus.setVisibility(View.VISIBLE);
                    newOpportunity_record.setOpportunity_status_reason_id(Integer.parseInt(reasonId));
                }
                  newOpportunity_record.setOpportunity_record_start_date(NowDates);
                  newOpportunity_record.setOpportunity_record_created_date(NowDay);
                  newOpportunity_record.setOpportunity_record_created_user(UserId);
                  newOpportunity_record.setOpportunity_record_edited_date(NowDay);
                  newOpportunity_record.setOpportunity_record_edited_user(UserId);


                // Same deal date rule as the panel path. On this track path, CusSwitch0 is
                // normally unchecked, so only a picked date is written.
                if (CusSwitch0.isChecked()) {
                    newOpportunity_record.setOpportunity_record_deal_year(DateUtils.getYear());
                    newOpportunity_record.setOpportunity_record_deal_month(DateUtils.getMonth());
                } else if (year != 0) {
                    newOpportunity_record.setOpportunity_record_deal_year(String.valueOf(year));
                    newOpportunity_record.setOpportunity_record_deal_month(String.valueOf(month + 1));

                }

                  newOpportunity_record.save();


                for (int i = 0; i < OpportunityList.size(); i++) {
                    NewOpportunityView OrderView = OpportunityList.get(i);

                    if (!checkFormReasonDate(OrderView.ProductId, OrderView.model_id,
                            OrderView.etCusAmount.getText().toString(), OrderView.etOppPrice.getText().toString())) {
                        return;
                    }

                    OrderView.llPart2.setEnabled(false);

                    opportunity_record_detail newOpportunity_record_detail = new opportunity_record_detail();

                    // The detail ids come from the same minimum rule, one lower per row.
                    newOpportunity_record_detail.setOpportunity_record_detail_id(getMinOpportunityRecordDetailId());
                    newOpportunity_record_detail.setOpportunity_model_price(Integer.parseInt(OrderView.etOppPrice.getText().toString()));
                    newOpportunity_record_detail.setOpportunity_model_total(Integer.parseInt(OrderView.etCusPrice.getText().toString()));
                    newOpportunity_record_detail.setOpportunity_model_num(Integer.parseInt(OrderView.etCusAmount.getText().toString()));
                    newOpportunity_record_detail.setOpportunity_model_id(Integer.parseInt(OrderView.model_id));
                    newOpportunity_record_detail.setOpportunity_record_id(getMinOpportunityRecordId() + 1);

                    newOpportunity_record_detail.save();
                }
                uploadAddOpp();
        }
    }


    /**
     * Update path for an existing opportunity. It has the same structure as finishOpportunity but
     * does not create an opportunity row. Instead it saves a new opportunity_record with a fresh
     * negative id under the opportunity_id from the extras. Each line is then saved as a new
     * detail of that record. The record loaded into the form is not modified here.
     */
    private void UpdateOpportunity() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.add_new_opportunity))
                .setAction("click")
                .setLabel(getString(R.string.public_confirm))
                .setValue(1)
                .build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.add_new_opportunity));

        final int UserId = Integer.parseInt(userInfo.getUserInfo("user_id"));
        final String NowDay = DateUtils.getDateTime();
        final String NowDates = DateUtils.getDate();

        if (!checkFormHead(StoreId, etCusContact.getText().toString(), etCusCase.getText().toString())) {
            return;
        }

        if (!CusSwitch1.isChecked()) {
            llPart1.setEnabled(false);
            llPart3.setEnabled(false);
            if (isNew.equals("false")) {
                // Shows the status panel so the reason and date can be entered for the fail or
                // success change.
                llDialogStasus.setVisibility(View.VISIBLE);
            }

            etDialogCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CusSwitch2.isChecked()) {

                        if (!checkDialogReason(etDialogReason.getText().toString(), etDialogDate.getText().toString())) {
                            return;
                        }

                    } else {

                        if (!checkDialogStatus(etDialogReason.getText().toString())) {
                            return;
                        }
                    }

                    if (!checkAllLines()) {
                        return;
                    }
                    opportunity_record newOpportunity_record = new opportunity_record();
                    // The new record takes the next negative record id, and the details below link
                    // to it through getMinOpportunityRecordId() + 1.
                    newOpportunity_record.setOpportunity_record_id(getMinOpportunityRecordId());
                    newOpportunity_record.setOpportunity_record_name(etCusCase.getText().toString());
                    newOpportunity_record.setOpportunity_total_price(Integer.parseInt(etCusTotalPrice.getText().toString()));
                    newOpportunity_record.setCust_id(Integer.parseInt(ContactId));
                    newOpportunity_record.setUser_id(UserId);
                    newOpportunity_record.setProject_id(Integer.parseInt(project_id));
                    // The existing opportunity id from the extras is parsed as an int, so a
                    // missing or non-numeric value throws before the save.
                    newOpportunity_record.setOpportunity_id(Integer.parseInt(opportunity_id));
                    if (CusSwitch1.isChecked()) {
                        newOpportunity_record.setOpportunity_status_reason_id(1);
                    } else {
                        llDialogStasus.setVisibility(View.VISIBLE);
                        newOpportunity_record.setOpportunity_status_reason_id(Integer.parseInt(reasonId));
                    }
                    newOpportunity_record.setOpportunity_record_start_date(NowDates);
                    newOpportunity_record.setOpportunity_record_created_date(NowDay);
                    newOpportunity_record.setOpportunity_record_created_user(UserId);
                    newOpportunity_record.setOpportunity_record_edited_date(NowDay);
                    newOpportunity_record.setOpportunity_record_edited_user(UserId);


                    if (CusSwitch0.isChecked()) {
                        newOpportunity_record.setOpportunity_record_deal_year(DateUtils.getYear());
                        newOpportunity_record.setOpportunity_record_deal_month(DateUtils.getMonth());
                    } else if (year != 0) {
                        newOpportunity_record.setOpportunity_record_deal_year(String.valueOf(year));
                        newOpportunity_record.setOpportunity_record_deal_month(String.valueOf(month + 1));

                    }

                    // Saved before its details so that it is the minimum record id when each
                    // detail looks it up.
                    newOpportunity_record.save();


                    for (int i = 0; i < OpportunityList.size(); i++) {
                        NewOpportunityView OrderView = OpportunityList.get(i);

                        if (!checkFormReasonDate(OrderView.ProductId, OrderView.model_id,
                                OrderView.etCusAmount.getText().toString(), OrderView.etOppPrice.getText().toString())) {
                            return;
                        }

                        OrderView.llPart2.setEnabled(false);

                        opportunity_record_detail newOpportunity_record_detail = new opportunity_record_detail();

                        newOpportunity_record_detail.setOpportunity_record_detail_id(getMinOpportunityRecordDetailId());
                        newOpportunity_record_detail.setOpportunity_model_price(Integer.parseInt(OrderView.etOppPrice.getText().toString()));
                        newOpportunity_record_detail.setOpportunity_model_total(Integer.parseInt(OrderView.etCusPrice.getText().toString()));
                        newOpportunity_record_detail.setOpportunity_model_num(Integer.parseInt(OrderView.etCusAmount.getText().toString()));
                        newOpportunity_record_detail.setOpportunity_model_id(Integer.parseInt(OrderView.model_id));
                        // Resolves to the id of the record saved just above.
                        newOpportunity_record_detail.setOpportunity_record_id(getMinOpportunityRecordId() + 1);

                        newOpportunity_record_detail.save();

                    }
                    uploadAddOpp();
                }

            });

            etDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llDialogStasus.setVisibility(View.GONE);
                    etDialogReason.setText("");
                    etDialogDate.setText("");
                }
            });

        } else {
            if (!checkAllLines()) {
                return;
            }
            // Track status: the new record and its details are saved immediately, in the same
            // order and with the same id linking as in the panel handler.
            opportunity_record newOpportunity_record = new opportunity_record();
            newOpportunity_record.setOpportunity_record_id(getMinOpportunityRecordId());
            newOpportunity_record.setOpportunity_record_name(etCusCase.getText().toString());
            newOpportunity_record.setOpportunity_total_price(Integer.parseInt(etCusTotalPrice.getText().toString()));
            newOpportunity_record.setCust_id(Integer.parseInt(ContactId));
            newOpportunity_record.setUser_id(UserId);
            newOpportunity_record.setProject_id(Integer.parseInt(project_id));
            // Ties the new record to the opportunity being edited, not to a newly created one.
            newOpportunity_record.setOpportunity_id(Integer.parseInt(opportunity_id));
            if (CusSwitch1.isChecked()) {
                newOpportunity_record.setOpportunity_status_reason_id(1);
            } else {
                llDialogStasus.setVisibility(View.VISIBLE);
                newOpportunity_record.setOpportunity_status_reason_id(Integer.parseInt(reasonId));
            }
            newOpportunity_record.setOpportunity_record_start_date(NowDates);
            newOpportunity_record.setOpportunity_record_created_date(NowDay);
            newOpportunity_record.setOpportunity_record_created_user(UserId);
            newOpportunity_record.setOpportunity_record_edited_date(NowDay);
            newOpportunity_record.setOpportunity_record_edited_user(UserId);


            if (CusSwitch0.isChecked()) {
                newOpportunity_record.setOpportunity_record_deal_year(DateUtils.getYear());
                newOpportunity_record.setOpportunity_record_deal_month(DateUtils.getMonth());
            } else if (year != 0) {
                newOpportunity_record.setOpportunity_record_deal_year(String.valueOf(year));
                newOpportunity_record.setOpportunity_record_deal_month(String.valueOf(month + 1));

            }

            newOpportunity_record.save();


            for (int i = 0; i < OpportunityList.size(); i++) {
                NewOpportunityView OrderView = OpportunityList.get(i);
                if (!checkFormReasonDate(OrderView.ProductId, OrderView.model_id,
                        OrderView.etCusAmount.getText().toString(), OrderView.etOppPrice.getText().toString())) {
                    return;
                }

                OrderView.llPart2.setEnabled(false);

                opportunity_record_detail newOpportunity_record_detail = new opportunity_record_detail();

                newOpportunity_record_detail.setOpportunity_record_detail_id(getMinOpportunityRecordDetailId());
                newOpportunity_record_detail.setOpportunity_model_price(Integer.parseInt(OrderView.etOppPrice.getText().toString()));
                newOpportunity_record_detail.setOpportunity_model_total(Integer.parseInt(OrderView.etCusPrice.getText().toString()));
                newOpportunity_record_detail.setOpportunity_model_num(Integer.parseInt(OrderView.etCusAmount.getText().toString()));
                newOpportunity_record_detail.setOpportunity_model_id(Integer.parseInt(OrderView.model_id));
                // Links each new detail to the record saved above in this call.
                newOpportunity_record_detail.setOpportunity_record_id(getMinOpportunityRecordId() + 1);

                newOpportunity_record_detail.save();
            }
            uploadAddOpp();
        }
    }

    /**
     * Decides what happens after saving. Online with AutoUpload not equal to 1, it starts
     * NewTaskSyncTaskAPI for the "opportunity" data and does not finish the activity itself.
     * Online with AutoUpload equal to 1, it shows a done dialog that finishes on confirm. Offline,
     * it shows a dialog titled with the add-opportunity text that also finishes on confirm.
     */
    private void uploadAddOpp() {
        if (checkNetworkStatus(this)) {
            UploadInfo uploadInfo = new UploadInfo(this);
            if (uploadInfo.getUpload("AutoUpload") != 1) {
                NewTaskSyncTaskAPI updateAPI = new NewTaskSyncTaskAPI(
                        this,
                        userInfo.getUserInfo("com_ename"),
                        userInfo.getUserInfo("user_id"),
                        "opportunity",
                        "",
                        DateUtils.getDateTime()
                );
                updateAPI.execute();
            } else {
                AppUtils.SystemDialog(
                        this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_add_task_ok),
                        getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        },
                        "",
                        null
                );
            }
        } else {
            AppUtils.SystemDialog(
                    this,
                    getString(R.string.notify),
                    getString(R.string.add_new_opportunity),
                    getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    },
                    "",
                    null
            );
        }
    }

    @OnClick(R.id.ivMap)
    public void ivMap() {
        // The panes are swapped before the permission check, so without fine or coarse location
        // permission the list pane is left showing with no fragment placed in it.
        llListNear.setVisibility(View.VISIBLE);
        llOpportunity.setVisibility(View.GONE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null last location opens nothing. A real location replaces the container content with
        // the nearby-store list and adds it to the back stack under TRANS_TAG.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(
                                    R.id.fragment_container,
                                    OpportunityListFragment.newInstance(
                                            "1000000000",
                                            location
                                    ),
                                    TRANS_TAG
                            )
                            .addToBackStack(TRANS_TAG)
                            .commit();
                }
            }
        });
    }

    /**
     * ACTION_VIEW_CUSTOMERS takes the chosen nearby store and fills the header the same way the
     * store dialog does, then switches back to the form. ACTION_DETACHED only logs.
     */
    @Override
    public void onStoreInteraction(int action, PunchItem item) {
            switch (action) {
                case OpportunityListFragment.ACTION_DETACHED:
                    DebugUtil.d(TAG, "onStoreInteraction: ACTION_DETACHED");
                    break;
                case OpportunityListFragment.ACTION_VIEW_CUSTOMERS:
                    DebugUtil.d(TAG, "onStoreInteraction: ACTION_VIEW_CUSTOMERS");
                    if (item == null) {
                        DebugUtil.d(TAG, "onStoreInteraction: PunchItem is null.");
                    } else {
                        // The punch item's id becomes StoreId, and then the same steps as the
                        // store dialog callback follow: clear the contact, fill the code and
                        // level, reset ContactId and pick the default contact. Finally the view
                        // returns to the form pane.
                        StoreId = String.valueOf(item.getPunchId());
                        etCusName.setText(item.getPunchName());
                        etCusContact.setText("");
                        autofillCode(StoreId);
                        ContactId = "0";
                        deflContact(supportId,StoreId);
                        llListNear.setVisibility(View.GONE);
                        llOpportunity.setVisibility(View.VISIBLE);
                    }
                    break;
            }
    }
}
