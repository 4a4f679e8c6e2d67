/*
 * Registers a new customer: it collects channel, store, contact, address, area and optional
 * extended details, checks them against company configuration switches, and sends them through
 * AddCustomerAPI. onCreate binds the views, reads the user and company ids from preferences, then
 * calls initAddress, initListener, initCustom_location, initSelected and loadCategoryData in that
 * order. That order means the city spinner adapter exists before any address fill, and a default
 * channel id is known before initSelected tests it. Picker callbacks write the chosen ids into
 * shared string fields such as ChannelId, StoreId, DistId and province_id, and the confirm handler
 * validates and sends those fields. On success the API listener returns the result as the activity
 * result and closes the screen, while a local broadcast receiver shows sync progress as long as
 * the screen is started.
 */
package com.norvavo.salesking.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.AddCustomerAPI;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.Interface.MapInterface;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.channel;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.channel_store_category;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.pojo.StringItem;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/*
新增客戶
*/

public class AddCustomerActivity extends InitActivity {
    /**
     * Public intent action name for work on a customer added here. It is a plain constant, so any
     * receiver has to match the full string exactly.
     */
    public static final String ACTION_DO_TASK_WITH_ADDED_CUSTOMER = "com.norvavo.salesking.AddCustomerActivity.ACTION_DO_TASK_WITH_ADDED_CUSTOMER";

    /**
     * Category choices for the multi-select spinner, cleared and refilled by loadCategoryData.
     * closeArrayList gets a separate but equal KeyPairBoolData object for each row, so the two
     * lists never share instances.
     */
    final List<KeyPairBoolData> listArrayList = new ArrayList<>();
    final List<KeyPairBoolData> closeArrayList = new ArrayList<>();

    public NewTaskActivity mContext;
    private SendMail mail;
    private UploadInfo uploadInfo;
    private CompanyConfig companyConfig;
    private CompanyStyle companyStyle;
    /**
     * Each picker dialog is created anew on every tap and kept only in these fields. SearchDialog
     * is reused by all the pickers in onViewClicked, so it refers only to the one opened most
     * recently.
     */
    private SearchListDialog channelDialog;
    private SearchListDialog storeDialog;
    private SearchListDialog countryDialog;
    private SearchListDialog categoryDialog;
    private SearchListDialog SearchDialog;

    /**
     * Header views tinted by changeComStyle. tvHeader is shown only when
     * com_about_salesking_switch is 1.
     */
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvVer)
    TextView tvVer;
    /**
     * Bound to the ivMsgIcon view; onCreate gives it the new-customer icon.
     */
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llGetCategory)
    LinearLayout llGetCategory;
    @BindView(R.id.llAddCategory)
    LinearLayout llAddCategory;

    /**
     * Multi-select category spinner. onCreate disables it, and only the channel and store picker
     * callbacks enable it again.
     */
    @BindView(R.id.etAddCategory)
    MultiSpinnerSearch etAddCategory;
    /**
     * Read-only display of an existing store's categories. autofillCategory fills it with
     * comma-separated names and then locks it.
     */
    @BindView(R.id.etGetCategory)
    EditText etGetCategory;

    @BindView(R.id.btnConfirm)
    CustomButton btnConfirm;
    @BindView(R.id.btnCancel)
    CustomButton btnCancel;
    @BindView(R.id.btnCustomerAddExtend)
    CustomButton btnCustomerAddExtend;

    /**
     * Footer views, each given the footer font color in changeComStyle.
     */
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Sync progress bar. Only the broadcast receiver drives it, and onStop resets it.
     */
    @BindView(R.id.pbNotifyBar)
    ProgressBar pbNotifyBar;
    @BindView(R.id.llChannel)
    LinearLayout llChannel;
    @BindView(R.id.llAddChannel)
    LinearLayout llAddChannel;
    @BindView(R.id.llAddCustomBg)
    LinearLayout llAddCustomBg;
    @BindView(R.id.etAddChannel)
    EditText etAddChannel;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etAddStore)
    EditText etAddStore;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.tvPhone_hint)
    TextView tvPhone_hint;
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Locate icon. initSelected taps it once at start, and onClick disables it for a second after
     * each tap.
     */
    @BindView(R.id.ivGetAddress)
    ImageView ivGetAddress;
    /**
     * Row for typing a new store name. It is shown only after the store picker returns id "0".
     */
    @BindView(R.id.llOtherStore)
    LinearLayout llOtherStore;
    @BindView(R.id.etOtherStore)
    EditText etOtherStore;
    @BindView(R.id.llDistribution)
    LinearLayout llDistribution;
    @BindView(R.id.etDistribution)
    EditText etDistribution;
    @BindView(R.id.llDistributionSec)
    LinearLayout llDistributionSec;
    @BindView(R.id.etDistributionSec)
    EditText etDistributionSec;

    /**
     * Identity pickers. They are locked until a city is chosen, and locked again when the province
     * or the channel changes.
     */
    @BindView(R.id.etIdProvince)
    EditText etIdProvince;
    @BindView(R.id.etIdStore)
    EditText etIdStore;
    @BindView(R.id.etChslvl)
    EditText etChslvl;
    @BindView(R.id.etCustlvl)
    EditText etCustlvl;
    @BindView(R.id.etProvince)
    EditText etProvince;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etCity_zone)
    EditText etCity_zone;

    @BindView(R.id.etAddress_country)
    EditText etAddressCountry;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llChslvl)
    LinearLayout llChslvl;

    /**
     * Receives local REQUEST_PROCESSED broadcasts. It is registered in onStart and onResume and
     * unregistered in onStop.
     */
    private BroadcastReceiver receiver;
    /**
     * ComEname and UserId come from the user_info preferences in onCreate and go to both APIs.
     * userId, in lower case, is read separately through UserInfo in initCustom_location and only
     * feeds supportId.
     */
    private String ComEname;
    private String userId;
    public UserInfo userInfo;

    /**
     * Ids of the categories currently ticked in the spinner, rebuilt on every selection change;
     * category_ids is derived from it.
     */
    public List<Integer> categoryList;
    /**
     * Category ids parsed from an existing store's category string. getcategoryNameList holds the
     * names found for them, and only autofillCategory fills either list.
     */
    public List<String> getcategoryList;
    public List<String> getcategoryNameList;
    public List<String> categoryid_list;
    /**
     * Set to userId in initCustom_location. It is used as the user filter when the default channel
     * is looked up.
     */
    public String supportId = "0";
    // 判斷是否要自行輸入店家名稱
    private boolean noChannel = false;
    /**
     * Set true after the store picker returns "0". The confirm handler then requires the
     * etOtherStore text and an address. Picking a real store clears it.
     */
    private boolean noStore = false;
    /**
     * Starts as "0", but onCreate overwrites it with the stored user_id, which is null when the
     * preference is missing. Integer.parseInt(UserId) in the work logging would then throw
     * NumberFormatException.
     */
    private String UserId = "0";

    //取出來的參數
    private String ChannelId = "0";        //科別編號
    private String ChannelName = "";    //科別名稱
    /**
     * Empty until a store is known. "0" means a new store typed by the user; any other value is an
     * existing store whose phone and memo are filled in automatically.
     */
    private String StoreId = "";        //店家代號
    private String StoreName = "";      //店家名稱
    private String StoreCustomer = "";  //窗口名稱
    private String StoreAddress = "";   //店家地址
    private String StorePhone = "";     //店家電話
    private String address_city = "";      //市
    private String address_district = "";  //縣
    private String address = "";
    /**
     * Ids from the identity pickers etIdProvince and etIdStore. An empty value means nothing was
     * chosen and fails validation when Custom_area is true. ch_store_code takes the id card text
     * only after all other area checks pass.
     */
    private String ch_store_country = "";
    private String ch_store_identity = "";
    private String ch_store_code = "";
    /**
     * Category ids wrapped and separated by commas: ticked ids 3 and 7 give ",3,7,". The value is
     * empty when nothing is chosen. Existing stores supply the same form, which autofillCategory
     * strips again.
     */
    public String category_ids = "";


    /**
     * SetAddress sets this, and selectListener uses it once to select the matching district and
     * then clears it.
     */
    private String Locality = ""; //取得地址的縣市
    /**
     * "0" goes with the R.string.tw label and enables the city and district spinners. When
     * com_country_switch is 1, any other value, such as "1", switches the address check to the
     * free text field alone.
     */
    private String CountryId = "0";

    /**
     * Picker ids, where "0" means nothing chosen. The confirm handler rejects a CustLvlId of "0"
     * in both modes, and a ChsLvlId of "0" in typed-channel mode when the store level switch is
     * on.
     */
    private String DistId = "0";
    private String DistSecId = "0";
    private String ChsLvlId = "0";
    private String CustLvlId = "0";
    private String StoreMemo = "";

    /**
     * Area ids for the custom area section. A province change resets city and zone to "0", and
     * when Custom_area is true validation requires both province and city to be nonzero.
     */
    private String province_id = "0";
    private String city_id = "0";
    private String city_zone_id = "0";

    /**
     * Mirrors com_custom_area_switch once initCustom_location has run. When true, the confirm
     * handler also requires province, city, country, identity and id card.
     */
    private Boolean Custom_area = true; //自訂區域顯示

    ArrayList<String> arrayList_province = new ArrayList<>();
    ArrayList<String> arrayList_city = new ArrayList<>();
    ArrayList<String> arrayList_city_zone = new ArrayList<>();
    ArrayList<StringItem> arrayList_province_item = new ArrayList<>();
    ArrayList<StringItem> arrayList_city_item = new ArrayList<>();
    ArrayList<StringItem> arrayList_city_zone_item = new ArrayList<>();

    /**
     * Extended customer details. Their texts reach AddCustomerAPI only when the toggle button
     * reads "快速輸入".
     */
    @BindView(R.id.llCustomAddExtend)
    LinearLayout llCustomAddExtend;
    @BindView(R.id.etExtendCustNo)
    EditText etExtendCustNo;
    @BindView(R.id.etExtendStoreMemo)
    EditText etExtendStoreMemo;
    @BindView(R.id.etExtendCustPhone)
    EditText etExtendCustPhone;
    @BindView(R.id.etExtendCustExt)
    EditText etExtendCustExt;
    @BindView(R.id.etExtendCustMobile)
    EditText etExtendCustMobile;
    @BindView(R.id.etExtendCustLineId)
    EditText etExtendCustLineId;
    @BindView(R.id.etExtendWechatId)
    EditText etExtendWechatId;
    @BindView(R.id.etExtendCustEmail)
    EditText etExtendCustEmail;
    @BindView(R.id.etExtendCustBirth)
    EditText etExtendCustBirth;
    @BindView(R.id.etExtendCustHobby)
    EditText etExtendCustHobby;
    @BindView(R.id.etExtendCustRemark)
    EditText etExtendCustRemark;

    @BindView(R.id.layout_custom_area)
    LinearLayout layout_custom_area;

    /**
     * City spinner filled from R.array.address_city. The district spinner below is refilled on
     * every city selection.
     */
    @BindView(R.id.address_city_list)
    Spinner address_city_list;

    @BindView(R.id.address_district_list)
    Spinner address_district_list;

    /**
     * Adapter for the city spinner, built in initAddress. SetAddress looks up the located admin
     * area in it, so initAddress must run before any address fill.
     */
    private ArrayAdapter<CharSequence> address_city_adp;
    private int province_id_search;
    private ArrayAdapter<CharSequence> custom_IdProvince_adp;
    private ArrayAdapter<CharSequence> custom_IdStore_adp;

    /**
     * Views must be inflated into content_frame and bound before anything touches them. The init
     * calls at the end run in a fixed order: initCustom_location may set ChannelId to a default,
     * and initSelected then tests that ChannelId and starts the location lookup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_addcontact, content_frame);
        ButterKnife.bind(this);
        mail = new SendMail(AddCustomerActivity.this);
        // Reports a screen view to the analytics tracker, and a sync log entry records the time
        // and the class name.
        mTracker.setScreenName(getString(R.string.add_new_customer));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), AddCustomerActivity.class.getName());
        // Config and style helpers are created before any init call, because the init methods
        // below read their switches from companyConfig.
        uploadInfo = new UploadInfo(this);
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        // User and company ids come from the user_info preferences. Both are null when not stored
        // and are passed on as they are.
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        UserId = sp.getString("user_id", null);
        ComEname = sp.getString("com_ename", null);

        // Progress messages carry MSG, count and max. "go" shows the bar at count out of max, so
        // count 3 with max 10 fills it by 30 percent, and "done" hides it. A missing count or max
        // defaults to 0, and any other MSG value is ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("MSG");
                int count = intent.getIntExtra("count", 0);
                int max = intent.getIntExtra("max", 0);
                switch (status) {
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
        // Each switch here shows its section only when the stored int is exactly 1; any other
        // value hides it.
        if (companyConfig.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        changeComStyle();
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_newcustomer);
        setMsgText(companyConfig.getConfig("com_dashBoard"), "com_new_customer_switch", tvMsgText, getString(R.string.add_new_customer));

        setCusBtn(btnConfirm);
        setCusBtn(btnCancel);
        // The extended section starts hidden. clickAddExtend toggles it by comparing the button's
        // own label text.
        btnCustomerAddExtend.setVisibility(View.VISIBLE);
        llCustomAddExtend.setVisibility(View.GONE);
        setCusBtn(btnCustomerAddExtend);

        if (companyConfig.getConfigInt("com_custom_phone_prompt_switch") == 1)
            tvPhone_hint.setVisibility(View.VISIBLE);
        else
            tvPhone_hint.setVisibility(View.GONE);
        if (companyConfig.getConfigInt("com_add_custmoer_store_level_switch") == 1)
            llChslvl.setVisibility(View.VISIBLE);
        else
            llChslvl.setVisibility(View.GONE);
        // With categories enabled, the spinner is shown but locked until a channel or store pick
        // enables it.
        if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
            llAddCategory.setVisibility(View.VISIBLE);
            etAddCategory.setEnabled(false);
        } else {
            llAddCategory.setVisibility(View.GONE);
        }

        initAddress();
        initListener();
        initCustom_location();
        initSelected();
        loadCategoryData();
    }

    /**
     * Runs after initCustom_location, so ChannelId is still "0" only when no default channel was
     * applied. In that case the screen switches to typed-channel mode. StoreId becomes "0", the
     * address and store name inputs show, the distribution rows show when that switch is on, and
     * ChannelName takes whatever etChannel holds.
     */
    private void initSelected() {
        // The channel field starts with a prompt or an other-channel label, depending on
        // com_dyhot_add_customer_switch. The text is only a label and does not change ChannelId.
        if (companyConfig.getConfigInt("com_dyhot_add_customer_switch") == 1)
            etAddChannel.setText(getString(R.string.notify_msg_select_channel));
        else
            etAddChannel.setText(getString(R.string.public_other_channel));
        //如果ch_id為0者，另外讓輸入通路名稱和店家名稱功能
        if (ChannelId.equals("0")) {
            StoreId = "0";
            noChannel = true;
            llAddress.setVisibility(View.VISIBLE);
            etStore.setVisibility(View.VISIBLE);
            llOtherStore.setVisibility(View.GONE);
            if (companyConfig.getConfigInt("com_distribution_switch") == 1) {
                llDistribution.setVisibility(View.VISIBLE);
                llDistributionSec.setVisibility(View.VISIBLE);
            }
            ChannelId = "0";
            DistId = "0";
            DistSecId = "0";
            ChannelName = etChannel.getText().toString();
        }
        // Simulates a tap on the locate icon so the location lookup starts as soon as the screen
        // opens. The tap goes through onClick, including its one-second disable of the icon.
        ivGetAddress.performClick();//自動取得地址
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the progress receiver for REQUEST_PROCESSED. onResume registers the same
        // receiver again, and onStop unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("REQUEST_PROCESSED"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("REQUEST_PROCESSED"));
    }

    @OnClick({R.id.btnCustomerAddExtend})
    public void clickAddExtend(View view) {
        //切換顯示客戶新增的進階資料區塊
        if ("完整輸入".equals(btnCustomerAddExtend.getText().toString())) {
            llCustomAddExtend.setVisibility(View.VISIBLE);
            btnCustomerAddExtend.setText("快速輸入");
        } else if ("快速輸入".equals(btnCustomerAddExtend.getText().toString())) {
            llCustomAddExtend.setVisibility(View.GONE);
            btnCustomerAddExtend.setText("完整輸入");
        }
    }

    @OnClick({R.id.ivGetAddress, R.id.btnConfirm, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Tracks the tap as an event, then requires a network, because AddCustomerAPI is
                // started at the end of this branch.
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.add_new_customer)).setAction("click").setLabel(getString(R.string.public_cancel)).setValue(1).build());
                if (!checkNetworkStatus(AddCustomerActivity.this)) {
                    showDialog(AddCustomerActivity.this);
                    return;
                }
                // Phone and contact are trimmed and read for both modes before the branch.
                StorePhone = etPhone.getText().toString().trim();           //取得電話
                StoreCustomer = etContact.getText().toString().trim();   //取得聯絡人

                // Typed-channel mode: the channel and store names come from text fields. Checks
                // run in this order: channel name, store name, distribution, contact, store level,
                // customer level, address, then custom area.
                if (noChannel) {
                    //如果通路為0時就要自己輸入店家名稱
                    //通路
                    ChannelName = etChannel.getText().toString();
                    if (ChannelName.trim().isEmpty()) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_input_channel_name), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    //店家名稱
                    StoreName = etStore.getText().toString();//取得新增的店家名稱
                    if (StoreName.trim().isEmpty()) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_input_store_name), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    //配銷
                    if (companyConfig.getConfigInt("com_distribution_switch") == 1 && DistId.trim().equals("")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_select_distribution), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    //聯絡人
                    if (StoreCustomer.trim().isEmpty()) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_input_contact), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    //店家分級
                    if (companyConfig.getConfigInt("com_add_custmoer_store_level_switch") == 1 && ChsLvlId.trim().equals("0")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_select_chslvl), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    //客戶分級
                    if (CustLvlId.trim().equals("0")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_select_custlvl), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    //判斷是自動取得地址還是自行輸入
                    if (companyConfig.getConfigInt("com_country_switch") == 1 && !CountryId.trim().equals("0")) {
                        //地址 台灣以外的國家使用
                        StoreAddress = etAddress.getText().toString();
                        if (StoreAddress.trim().isEmpty()) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_input_address), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        }
                    } else {
                        address = etAddress.getText().toString().trim();
                        // getSelectedItem is read directly, so both spinners need an adapter:
                        // initAddress sets the city one and selectListener sets the district one.
                        address_city = address_city_list.getSelectedItem().toString();                 //縣
                        address_district = address_district_list.getSelectedItem().toString();         //院鄉鎮市
                        StoreAddress = address_city + address_district + etAddress.getText().toString().trim();
                        // For example, city item "C", district "D" and street "5 Road" give "CD5
                        // Road". The entry is rejected when the street is blank, or when the
                        // joined text contains the notify_msg_select, city or district resource
                        // strings.
                        if ((address.trim().isEmpty()) || (StoreAddress.contains(getResources().getString(R.string.notify_msg_select))
                                || StoreAddress.contains(getString(R.string.city)) || StoreAddress.contains(getString(R.string.district)))) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_input_address), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        }
                    }
                    // These checks run only when Custom_area is true. Province and city must be
                    // nonzero, both identity ids must be chosen, and the id card must be typed.
                    // ch_store_code is copied from the id card field only after every check
                    // passes.
                    if (Custom_area) {
                        if (province_id.trim().equals("0")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_province_id), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        }
                        if (city_id.trim().equals("0")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_city_id), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } if (ch_store_country.trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_ch_store_country), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } if (ch_store_identity.trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_ch_store_identity), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } if (etIdCard.getText().toString().trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_idCard), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } else {
                            ch_store_code = etIdCard.getText().toString();
                        }
                    }
                    // With the work switch on, a work record is written before the API call.
                    // Integer.parseInt(UserId) throws NumberFormatException if the stored user id
                    // is null or not numeric.
                    if (companyConfig.getConfigInt("com_work_switch") == 1)
                        WorkUtils.InsertWork(0, "2014", 0, Integer.parseInt(UserId), "", 0, "");

                    // clickAddExtend pairs the "完整輸入" label with a hidden extended section, so
                    // under that label the eleven extended values are sent as empty strings. Under
                    // "快速輸入" the section is visible and its current texts are sent. With any other
                    // label no request is made at all. The task runs on a newly created cached
                    // thread pool, and its result arrives through taskCompleteListener.
                    if ("完整輸入".equals(btnCustomerAddExtend.getText().toString())) {
                        //完整輸入的狀況下
                        new AddCustomerAPI(this, ComEname, UserId, ChannelId, ChannelName, StoreId, StoreName, StoreAddress
                                , StorePhone, StoreCustomer, DistId, DistSecId, ChsLvlId, CustLvlId, taskCompleteListener
                                , province_id, city_id, city_zone_id, ch_store_country, ch_store_identity, ch_store_code
                                , category_ids
                                , "", "", "", "", "", "", "", "", "", "", "")
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else if ("快速輸入".equals(btnCustomerAddExtend.getText().toString())) {
                        //快速輸入的狀況下
                        new AddCustomerAPI(this, ComEname, UserId, ChannelId, ChannelName, StoreId, StoreName, StoreAddress
                                , StorePhone, StoreCustomer, DistId, DistSecId, ChsLvlId, CustLvlId, taskCompleteListener
                                , province_id, city_id, city_zone_id, ch_store_country, ch_store_identity, ch_store_code
                                , category_ids
                                , etExtendCustNo.getText().toString(),
                                etExtendStoreMemo.getText().toString(),
                                etExtendCustPhone.getText().toString(),
                                etExtendCustExt.getText().toString(),
                                etExtendCustMobile.getText().toString(),
                                etExtendCustLineId.getText().toString(),
                                etExtendWechatId.getText().toString(),
                                etExtendCustEmail.getText().toString(),
                                etExtendCustBirth.getText().toString(),
                                etExtendCustHobby.getText().toString(),
                                etExtendCustRemark.getText().toString())
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    }
                } else {
                    // Picked-channel mode: the channel name is the picker's own text, not
                    // etChannel's, and it must be non-empty.
                    String ch_name = etAddChannel.getText().toString().trim();
                    if (ch_name.trim().equals("")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_input_channel_name_error), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    } else {

                        ChannelName = ch_name;
                    }
                    // When the store picker returned "0", the typed store name, distribution and
                    // address are checked here, with the same address rules as typed-channel mode.
                    // A picked existing store skips these checks because its address row is
                    // hidden.
                    if (noStore) {
                        //如果選單內的店家選的是其他店家時就要自動輸入名稱
                        StoreName = etOtherStore.getText().toString().trim();
                        if (StoreName.trim().isEmpty()) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_input_store_name), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        }
                        if (companyConfig.getConfigInt("com_distribution_switch") == 1 && DistId.trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_select_distribution), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        }

                        //判斷是自動取得地址還是手動輸入
                        if (companyConfig.getConfigInt("com_country_switch") == 1 && !CountryId.trim().equals("0")) {
                            //地址 台灣以外的國家使用
                            StoreAddress = etAddress.getText().toString();
                            if (StoreAddress.trim().isEmpty()) {
                                AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                        getResources().getString(R.string.notify_msg_input_address), "", null,
                                        res.getString(R.string.public_confirm), null);
                                return;
                            }
                        } else {
                            address = etAddress.getText().toString().trim();
                            address_city = address_city_list.getSelectedItem().toString();                 //縣
                            address_district = address_district_list.getSelectedItem().toString();         //院鄉鎮市
                            StoreAddress = address_city + address_district + etAddress.getText().toString().trim();
                            if ((address.trim().isEmpty()) || (StoreAddress.contains(getResources().getString(R.string.notify_msg_select))
                                    || StoreAddress.contains(getString(R.string.city)) || StoreAddress.contains(getString(R.string.district)))) {
                                AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                        getResources().getString(R.string.notify_msg_input_address), "", null,
                                        res.getString(R.string.public_confirm), null);
                                return;
                            }
                        }
                    }
                    // The store picker's text must be filled even in noStore mode, where StoreName
                    // itself comes from etOtherStore.
                    if (etAddStore.getText().toString().trim().equals("")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_input_store_name_error), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    if (StoreCustomer.trim().isEmpty()) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_input_contact), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }

                    if (etAddStore.getText().toString().trim().equals("")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_no_store_name), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }

                    // Customer level is required here too, but store level is not checked in
                    // picked-channel mode.
                    if (CustLvlId.trim().equals("0")) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                getResources().getString(R.string.notify_msg_select_custlvl), "", null,
                                res.getString(R.string.public_confirm), null);
                        return;
                    }
                    if (Custom_area) {
                        if (province_id.trim().equals("0")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_province_id), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        }
                        if (city_id.trim().equals("0")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_city_id), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } if (ch_store_country.trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_ch_store_country), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } if (ch_store_identity.trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_ch_store_identity), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } if (etIdCard.getText().toString().trim().equals("")) {
                            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                                    getResources().getString(R.string.notify_msg_idCard), "", null,
                                    res.getString(R.string.public_confirm), null);
                            return;
                        } else {
                            ch_store_code = etIdCard.getText().toString();
                        }
                    }
                    if (companyConfig.getConfigInt("com_work_switch") == 1)
                        WorkUtils.InsertWork(0, "2014", 0, Integer.parseInt(UserId), "", 0, "");

                    // Makes the same choice between empty and typed extended fields as
                    // typed-channel mode, but starts the task with execute() instead of a new
                    // cached thread pool.
                    if ("完整輸入".equals(btnCustomerAddExtend.getText().toString())) {
                        //完整輸入的狀況下
                        new AddCustomerAPI(this, ComEname, UserId, ChannelId, ChannelName, StoreId, StoreName, StoreAddress
                                , StorePhone, StoreCustomer, DistId, DistSecId, ChsLvlId, CustLvlId, taskCompleteListener
                                , province_id, city_id, city_zone_id, ch_store_country, ch_store_identity, ch_store_code
                                , category_ids
                                , "", "", "", "", "", "", "", "", "", "", "")
                                .execute();
                    } else if ("快速輸入".equals(btnCustomerAddExtend.getText().toString())) {
                        //快速輸入的狀況下
                        new AddCustomerAPI(this, ComEname, UserId, ChannelId, ChannelName, StoreId, StoreName, StoreAddress
                                , StorePhone, StoreCustomer, DistId, DistSecId, ChsLvlId, CustLvlId, taskCompleteListener
                                , province_id, city_id, city_zone_id, ch_store_country, ch_store_identity, ch_store_code
                                , category_ids
                                , etExtendCustNo.getText().toString(),
                                etExtendStoreMemo.getText().toString(),
                                etExtendCustPhone.getText().toString(),
                                etExtendCustExt.getText().toString(),
                                etExtendCustMobile.getText().toString(),
                                etExtendCustLineId.getText().toString(),
                                etExtendWechatId.getText().toString(),
                                etExtendCustEmail.getText().toString(),
                                etExtendCustBirth.getText().toString(),
                                etExtendCustHobby.getText().toString(),
                                etExtendCustRemark.getText().toString())
                                .execute();
                    }
                }
                break;
            case R.id.btnCancel:
                // Cancel logs a work record under the same switch, then finishes without calling
                // setResult, so the caller gets the default canceled result.
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.add_new_customer)).setAction("click").setLabel(getString(R.string.public_cancel)).setValue(1).build());
                if (companyConfig.getConfigInt("com_work_switch") == 1)
                    WorkUtils.InsertWork(0, "2014", 0, Integer.parseInt(UserId), "", 0, "");
                finish();
                break;
            case R.id.ivGetAddress:
                // The icon is disabled for 1000 ms, so taps within one second do not start several
                // location lookups.
                ivGetAddress.setEnabled(false);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivGetAddress.setEnabled(true);
                    }
                }, 1000);
                // Location is requested only with both network and GPS on. GPSUtils is constructed
                // with this activity before initGPS is called, and the callback passed here does
                // nothing with the values it receives. Without a network the same dialog as for
                // confirm appears; with a network but GPS off nothing happens.
                runOnUiThread(() -> {
                    //確認網路是否開啟,打開才能執行
                    if (checkNetworkStatus(AddCustomerActivity.this)) {
                        if (AppUtils.isGpsOPen(AddCustomerActivity.this)) {
                            new GPSUtils(AddCustomerActivity.this);
                            GPSUtils.initGPS(new MapInterface.getGPS() {
                                @Override
                                public void get(String... s) {
                                }
                            });
                        }
                    } else {
                        showDialog(AddCustomerActivity.this);
                    }
                });
                break;
        }
    }

    //類別下拉式選單
    private void loadCategoryData() {
        listArrayList.clear();
        closeArrayList.clear();

        category_ids = "";
        Cursor cursor = DBActions.selectCategory();
        if (cursor != null && cursor.getCount() > 0 && 0 != cursor.getCount()) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String channel_category_id = cursor.getString(cursor.getColumnIndex("channel_store_category_id"));
                        String channel_category_name = cursor.getString(cursor.getColumnIndex("channel_store_category_name"));
                        // Ids are parsed with Integer.valueOf, so a non-numeric id in the table
                        // throws NumberFormatException, which the SQLiteException handler does not
                        // catch.
                        KeyPairBoolData h = new KeyPairBoolData(channel_category_name, Integer.valueOf(channel_category_id), 0, false, false, "");
                        listArrayList.add(h);
                        KeyPairBoolData hc = new KeyPairBoolData(channel_category_name, Integer.valueOf(channel_category_id), 0, false, false, "");
                        closeArrayList.add(hc);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException sqle) {
                DebugUtil.c(sqle);
                cursor.close();
            } finally {
                cursor.close();
            }
        }
//設定下拉選單資料
        etAddCategory.setItems(listArrayList, closeArrayList, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Maps the spinner's comma-joined selected names back to ids by comparing each
                // item name with each split piece. For example, ticked items A with id 3 and B
                // with id 7 give categoryList [3, 7]. Its string "[3, 7]" turns into ",3, 7," once
                // the brackets become commas, and ",3,7," once the spaces are removed.
                categoryid_list = Arrays.asList(etAddCategory.getSelectedItem().toString().split(","));
                categoryList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < categoryid_list.size(); j++) {
                        if ((items.get(i).getName().equals(categoryid_list.get(j)))) {
                            int task_cate_id = items.get(i).getTask_matter_id();
                            categoryList.add(task_cate_id);
                        }
                    }
                }
                category_ids = categoryList.toString();

                category_ids = category_ids.replace("[", ",");
                category_ids = category_ids.replace("]", ",");
                category_ids = category_ids.replaceAll(" ", "");
            }
        });
    }

    /**
     * For a new or unknown store, meaning null or "0", the phone and memo fields are cleared and
     * editable. For an existing store, the first channel_store row with that ch_store_id supplies
     * the phone and memo, which are also kept in StorePhone and StoreMemo, and both fields are
     * locked. If no row matches, the fields keep their current text and state.
     */
    private void autofillPhoneAndMemo(String store_id) {
        if (store_id == null || "0".equals(store_id)) {
            etPhone.setText("");
            etExtendStoreMemo.setText("");
            etPhone.setEnabled(true);
            etExtendStoreMemo.setEnabled(true);
        } else {
            List<channel_store> channel_Store = DataSupport.where("ch_store_id = ?", store_id).find(channel_store.class);
            if (channel_Store != null && channel_Store.size() != 0) {
                StorePhone = channel_Store.get(0).getCh_store_phone();
                StoreMemo = channel_Store.get(0).getCh_store_memo();
                etPhone.setText(StorePhone);
                etExtendStoreMemo.setText(StoreMemo);
                etPhone.setEnabled(false);
                etExtendStoreMemo.setEnabled(false);
            }
        }
    }

    /**
     * Runs only for a real store with categories enabled. It reads the store's category string,
     * strips its first and last characters and looks up the name for each id. For example, ",3,7,"
     * becomes "3,7"; names A and B are found, their list prints as "[A, B]", and the field shows
     * "A, B". Ids with no matching row are skipped. If the store row is missing, category_ids
     * stays empty as the store picker left it. The field is locked in every case.
     */
    private void autofillCategory(String store_id) {
        if (companyConfig.getConfigInt("com_use_channel_store_category") == 1
                && store_id != null && !"0".equals(store_id)) {
            List<channel_store> channel_Store = DataSupport.where("ch_store_id = ?", store_id).find(channel_store.class);
            if (channel_Store != null && channel_Store.size() != 0) {
                category_ids = channel_Store.get(0).getChannel_store_category_ids();
            }
            getcategoryList = new ArrayList<>();

            if (!category_ids.equals("")) {
                String categoryList_aa = category_ids.substring(1, category_ids.length() - 1);
                getcategoryList = Arrays.asList(categoryList_aa.split(","));
                getcategoryNameList = new ArrayList<>();
                for (int i = 0; i < getcategoryList.size(); i++) {
                    List<channel_store_category> store_category = DataSupport.where("channel_store_category_id = ?", String.valueOf(getcategoryList.get(i))).find(channel_store_category.class);
                    if (store_category != null && store_category.size() != 0) {
                        String category_name = store_category.get(0).getChannel_store_category_name();
                        getcategoryNameList.add(category_name);
                    }
                }
                List<String> list_dealCategoryList = getcategoryNameList;
                String category_names = list_dealCategoryList.toString();
                etGetCategory.setText(category_names.substring(1, category_names.length() - 1));
            }
            etGetCategory.setEnabled(false);
        }
    }

    /**
     * Attaches the channel and store pickers. The channel pick decides between typed-channel mode
     * (id "0") and picked mode. The store picker is filtered by the current ChannelId, so a
     * channel has to be chosen first.
     */
    private void initListener() {
        etAddChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelDialog = new SearchListDialog(AddCustomerActivity.this, etAddChannel, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                // A channel different from the current one invalidates everything
                                // chosen under it. Store, address, contact, distribution, levels,
                                // area ids and identity ids are cleared, the country text is reset
                                // to "臺灣" with CountryId "0", and StoreId is emptied. Picking the
                                // same channel again keeps the entries.
                                if (!ChannelId.equals(etAddChannel.getTag(R.id.tag_id))) {
                                    etAddStore.setText("");
                                    etChannel.setText("");
                                    etAddress.setText("");
                                    etStore.setText("");
                                    etChslvl.setText("");
                                    llOtherStore.setVisibility(View.GONE);
                                    etOtherStore.setText("");
                                    etContact.setText("");
                                    etPhone.setText("");
                                    etDistribution.setText("");
                                    etDistributionSec.setText("");
                                    etCustlvl.setText("");
                                    address_city_list.setSelection(0);
                                    address_district_list.setSelection(0);
                                    etProvince.setText("");
                                    etCity.setText("");
                                    etCity_zone.setText("");
                                    etIdProvince.setText("");
                                    etIdStore.setText("");
                                    etIdProvince.setEnabled(false);
                                    etIdStore.setEnabled(false);
                                    etIdCard.setText("");
                                    province_id = "0";
                                    city_id = "0";
                                    city_zone_id = "0";
                                    ch_store_country = "";
                                    ch_store_identity ="";
                                    etAddressCountry.setText("臺灣");
                                    CountryId = "0";
                                    StoreId = "";
                                    category_ids = "";
                                }

                                // ChannelId now holds the picker's tag. A non-String tag would
                                // throw ClassCastException, and a null tag fails at the equals
                                // call below.
                                ChannelId = (String) etAddChannel.getTag(R.id.tag_id);
                                // Id "0" repeats the typed-channel setup from initSelected. It
                                // also shows the channel name row unless the dyhot switch hides
                                // it, and shows the store level row according to its switch.
                                // Categories are reloaded and made editable, and phone and memo
                                // are unlocked because no existing store can supply them.
                                if (ChannelId.equals("0")) {
                                    category_ids = "";
                                    StoreId = "0";
                                    noChannel = true;
                                    if (companyConfig.getConfigInt("com_dyhot_add_customer_switch") == 1)
                                        llChannel.setVisibility(View.GONE);
                                    else
                                        llChannel.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    etStore.setVisibility(View.VISIBLE);
                                    llOtherStore.setVisibility(View.GONE);
                                    if (companyConfig.getConfigInt("com_distribution_switch") == 1) {
                                        llDistribution.setVisibility(View.VISIBLE);
                                        llDistributionSec.setVisibility(View.VISIBLE);
                                    }
                                    ChannelId = "0";
                                    DistId = "0";
                                    DistSecId = "0";
                                    //如果ch_id為0者，另外讓輸入通路名稱和店家名稱功能
                                    ChannelName = etChannel.getText().toString();
                                    if (companyConfig.getConfigInt("com_add_custmoer_store_level_switch") == 1)
                                        llChslvl.setVisibility(View.VISIBLE);
                                    else
                                        llChslvl.setVisibility(View.GONE);
                                    loadCategoryData();
                                    if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
                                        etAddCategory.setEnabled(true);
                                        llGetCategory.setVisibility(View.GONE);
                                        llAddCategory.setVisibility(View.VISIBLE);
                                    }
                                    etPhone.setEnabled(true);
                                    etExtendStoreMemo.setEnabled(true);
                                } else {
                                    category_ids = "";
                                    noChannel = false;
                                    if (!StoreId.equals("0")) {
                                        llAddress.setVisibility(View.GONE);
                                    }
                                    if (companyConfig.getConfigInt("com_distribution_switch") == 1) {
                                        llDistribution.setVisibility(View.GONE);
                                        llDistributionSec.setVisibility(View.GONE);
                                    }
                                    llChannel.setVisibility(View.GONE);
                                    etStore.setVisibility(View.GONE);
                                    llChslvl.setVisibility(View.GONE);
                                    loadCategoryData();
                                    if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
                                        etAddCategory.setEnabled(true);
                                        llGetCategory.setVisibility(View.GONE);
                                        llAddCategory.setVisibility(View.VISIBLE);
                                    }
                                    etPhone.setEnabled(true);
                                    etExtendStoreMemo.setEnabled(true);
                                }
                            }
                        });
                channelDialog.showDialog(SearchListDialog.ADDChannelAll, "");
            }
        });

        etAddStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store picking needs a channel, so a tap is ignored while ChannelId is empty.
                if (ChannelId.trim().equals(""))
                    return;
                storeDialog = new SearchListDialog(AddCustomerActivity.this, etAddStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // StoreId and StoreName come from the picker's tag and text.
                        StoreId = (String) etAddStore.getTag(R.id.tag_id);
                        StoreName = etAddStore.getText().toString().trim();
                        // Store "0" means a new store. The typed name row and the address row
                        // appear, and the distribution and store level rows follow their switches.
                        // StoreName is overwritten with etOtherStore's current text, which the
                        // confirm handler reads again from that field. Category input becomes
                        // editable, and phone and memo are cleared and unlocked.
                        if (StoreId.equals("0")) {
                            category_ids = "";
                            noStore = true;
                            llOtherStore.setVisibility(View.VISIBLE);
                            if (companyConfig.getConfigInt("com_distribution_switch") == 1) {
                                llDistribution.setVisibility(View.VISIBLE);
                                llDistributionSec.setVisibility(View.VISIBLE);
                            }
                            llAddress.setVisibility(View.VISIBLE);

                            StoreName = etOtherStore.getText().toString();

                            if (companyConfig.getConfigInt("com_add_custmoer_store_level_switch") == 1)
                                llChslvl.setVisibility(View.VISIBLE);
                            else
                                llChslvl.setVisibility(View.GONE);
                            //類別選單
                            if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
                                etAddCategory.setEnabled(true);
                                llGetCategory.setVisibility(View.GONE);
                                llAddCategory.setVisibility(View.VISIBLE);
                            }
                            autofillPhoneAndMemo(StoreId);
                        } else {
                            category_ids = "";
                            noStore = false;
                            llOtherStore.setVisibility(View.GONE);
                            if (companyConfig.getConfigInt("com_distribution_switch") == 1) {
                                llDistribution.setVisibility(View.GONE);
                                llDistributionSec.setVisibility(View.GONE);
                            }
                            llAddress.setVisibility(View.GONE);
                            DistId = "0";
                            DistSecId = "0";
                            etAddCategory.setEnabled(true);
                            llChslvl.setVisibility(View.GONE);
                            //類別選單
                            if (companyConfig.getConfigInt("com_use_channel_store_category") == 1) {
                                llGetCategory.setVisibility(View.VISIBLE);
                                llAddCategory.setVisibility(View.GONE);
                                autofillCategory(StoreId);
                            }
                            autofillPhoneAndMemo(StoreId);
                        }
                    }
                });
                storeDialog.showDialog(SearchListDialog.ADD_STORE, ChannelId);
            }
        });
    }

    /**
     * Opens one SearchListDialog per field, and each callback copies the field's R.id.tag_id tag
     * into the matching id. Dependent pickers pass the parent id as a filter: the secondary
     * distribution uses DistId, the city uses province_id and the zone uses city_id.
     */
    @OnClick({R.id.etCustlvl, R.id.etExtendCustBirth, R.id.etDistribution, R.id.etDistributionSec, R.id.etChslvl, R.id.etProvince, R.id.etCity, R.id.etCity_zone, R.id.etIdProvince, R.id.etIdStore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etChslvl:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etChslvl, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ChsLvlId = (String) etChslvl.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.ChsLvl, "");
                break;
            case R.id.etCustlvl:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etCustlvl, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        CustLvlId = (String) etCustlvl.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.CustLvl, "");
                break;
            case R.id.etDistribution:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etDistribution, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // A new primary distribution invalidates the secondary one. Its text is
                        // cleared, and its id is reset.
                        DistId = (String) etDistribution.getTag(R.id.tag_id);
                        etDistributionSec.setText("");
                        DistSecId = "0";
                    }
                });
                SearchDialog.showDialog(SearchListDialog.Distribution, "");
                break;
            case R.id.etDistributionSec:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etDistributionSec, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        DistSecId = (String) etDistributionSec.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.DistributionSec, DistId);
                break;
            case R.id.etExtendCustBirth:
                // The picker opens on today's date. onDateSet gets a zero-based month, so 1 is
                // added, and month and day are padded to two digits: month index 0 and day 5 give
                // "-01-05" after the year.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(AddCustomerActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        //i=year i1=month i2=day
                        String yearStr = i + "";
                        String monthStr = (i1 + 1) + "";
                        String dayStr = i2 + "";
                        String monthT = (i1 + 1) < 10 ? "0" + monthStr : monthStr;
                        String dayT = (i2) < 10 ? "0" + dayStr : dayStr;
                        String selectedDate = yearStr + "-" + monthT + "-" + dayT;
                        etExtendCustBirth.setText(selectedDate);
                    }
                }, year, month, day);
                dialog.show();
                break;
            case R.id.etProvince:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etProvince, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // A province change clears the city, zone and identity texts and locks the
                        // identity pickers until a city is picked. The ids are reset as well.
                        province_id = (String) etProvince.getTag(R.id.tag_id);
                        etCity.setText("");
                        etCity_zone.setText("");
                        etIdProvince.setText("");
                        etIdStore.setText("");
                        etIdProvince.setEnabled(false);
                        etIdStore.setEnabled(false);
                        city_id = "0";
                        city_zone_id = "0";
                        ch_store_country="";
                        ch_store_identity="";
                    }
                });
                SearchDialog.showDialog(SearchListDialog.PROVINCE, "");
                break;
            case R.id.etCity:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etCity, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // Choosing a city clears the zone text and enables both identity pickers.
                        // city_zone_id is reset only when province_id is "0"; otherwise the
                        // previous zone id is kept while its text is cleared.
                        city_id = (String) etCity.getTag(R.id.tag_id);
                        etCity_zone.setText("");
                        etIdProvince.setEnabled(true);
                        etIdStore.setEnabled(true);
                        if (province_id.equals("0")) {
                            city_zone_id = "0";
                        }
                    }
                });
                SearchDialog.showDialog(SearchListDialog.CITY, province_id);
                break;
            case R.id.etCity_zone:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etCity_zone, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        city_zone_id = (String) etCity_zone.getTag(R.id.tag_id);
                        if (province_id.equals("0")) {
                        }
                    }
                });
                SearchDialog.showDialog(SearchListDialog.CITY_ZONE, city_id);
                break;
            case R.id.etIdProvince:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etIdProvince, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ch_store_country = (String) etIdProvince.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.CH_COUNTRY, "");
                break;
            case R.id.etIdStore:
                SearchDialog = new SearchListDialog(AddCustomerActivity.this, etIdStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ch_store_identity = (String) etIdStore.getTag(R.id.tag_id);
                    }
                });
                SearchDialog.showDialog(SearchListDialog.CH_IDENTITY, "");

                break;

        }
    }

    /**
     * Applies the custom area and channel display switches. When channels are not shown the user
     * cannot pick one, so a channel is chosen automatically. That is the configured default id if
     * it is nonzero, looked up among the user's channels, and otherwise the first non-deleted
     * channel by ch_que. The chosen name goes into both channel text fields and its id into
     * ChannelId.
     */
    public void initCustom_location() {
        userInfo = new UserInfo(this);
        userId = userInfo.getUserInfo("user_id");
        supportId = userId;
        // default_ch is an int channel id from config, and 0 means no default.
        int default_ch = companyConfig.getConfigInt("com_default_ch_id");

        // Identity pickers start locked; picking a city unlocks them.
        etIdProvince.setEnabled(false);
        etIdStore.setEnabled(false);
        if (companyConfig.getConfigInt("com_custom_area_switch") == 1) {
            layout_custom_area.setVisibility(View.VISIBLE);
            Custom_area = true;
        } else {
            layout_custom_area.setVisibility(View.GONE);
            Custom_area = false;
        }

        if (companyConfig.getConfigInt("com_channel_show_switch") == 1) {
            llAddChannel.setVisibility(View.VISIBLE);
            if (companyConfig.getConfigInt("com_dyhot_add_customer_switch") == 1)
                llChannel.setVisibility(View.GONE);
            else
                llChannel.setVisibility(View.VISIBLE);
        } else {
            llAddChannel.setVisibility(View.GONE);
            llChannel.setVisibility(View.GONE);

            if (default_ch != 0) {
                // Rows are scanned for a ch_id equal to default_ch. If none matches, ChannelId
                // stays "0" and initSelected switches to typed-channel mode.
                Cursor cursor = DBActions.selectChannelG(false, supportId, "0");
                if (cursor != null && cursor.getCount() > 0) {
                    try {
                        do {
                            String ch_id = cursor.getString(cursor.getColumnIndex("ch_id"));
                            String ch_name = cursor.getString(cursor.getColumnIndex("ch_name"));
                            if (ch_id.equals(String.valueOf(default_ch))) {
                                etAddChannel.setText(ch_name);
                                etChannel.setText(ch_name);
                                ChannelId = ch_id;
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                    } catch (SQLiteException sqle) {
                        DebugUtil.c(sqle);
                        cursor.close();
                    } finally {
                        cursor.close();
                    }
                }
            } else {
                // The condition string carries its own ORDER BY, so the first result has the
                // lowest ch_que among non-deleted channels. Only that first row is used.
                List<channel> channelList = DataSupport.where(" ch_is_del = 0 ORDER BY ch_que ").find(channel.class);
                if (channelList != null && channelList.size() != 0) {
                    String ch_id = String.valueOf((channelList).get(0).getCh_id());
                    String ch_name = (channelList).get(0).getCh_name();
                    etAddChannel.setText(ch_name);
                    etChannel.setText(ch_name);
                    ChannelId = ch_id;
                    channelList.clear();
                }
            }
        }
    }

    @OnClick(R.id.etAddress_country)
    public void onClick() {
        countryDialog = new SearchListDialog(AddCustomerActivity.this, etAddressCountry, false, new DialogCallBack() {
            @Override
            public void getId() {
                CountryId = (String) etAddressCountry.getTag(R.id.tag_id);
                if (CountryId != null) {
                    if (CountryId.equals("0")) {
                        etAddress.setText("");
                        address_city_list.setVisibility(View.VISIBLE);
                        address_district_list.setVisibility(View.VISIBLE);
                    } else if (CountryId.equals("1")) {
                        address_city_list.setSelection(0);
                        address_district_list.setSelection(0);
                        etAddress.setText("");
                        address_city_list.setVisibility(View.GONE);
                        address_district_list.setVisibility(View.GONE);
                    }
                }
            }
        });
        countryDialog.showDialog(SearchListDialog.COUNTRY, "0");
    }

    /**
     * Keeps address_district in step with the district spinner. The confirm handler reads the
     * spinner directly in any case.
     */
    private Spinner.OnItemSelectedListener selectListener_district = new Spinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            //設定選項狀態的值
            address_district = address_district_list.getSelectedItem().toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };

    /**
     * On each city selection, the district spinner gets the array for that city position, from the
     * default list at 0 up to position 22. A position above 22 leaves the district adapter
     * unchanged. The case order must match the order of R.array.address_city, because the position
     * alone picks the array.
     */
    private Spinner.OnItemSelectedListener selectListener = new Spinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            //設定選項狀態的值
            int city_position = address_city_list.getSelectedItemPosition();
            address_city = address_city_list.getSelectedItem().toString();
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                    R.array.address_district, android.R.layout.simple_list_item_1);
            //市區選單

            switch (city_position) {
                case 0:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 1:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_KeelungCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 2:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_TaipeiCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 3:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_NewTaipeiCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 4:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_TaoyuanCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 5:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_HsinchuCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 6:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_HsinchuCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 7:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_MiaoliCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 8:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_TaichungCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 9:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_ChanghuaCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 10:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_NantouCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 11:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_YunlinCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 12:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_ChiayiCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 13:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_ChiayiCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 14:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_TainanCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 15:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_KaohsiungCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 16:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_PingtungCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 17:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_TaitungCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 18:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_HualienCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 19:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_YilanCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 20:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_PenghuCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 21:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_KinmenCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

                case 22:
                    adapter = ArrayAdapter.createFromResource(AddCustomerActivity.this,
                            R.array.address_district_LienchiangCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adapter);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;

            }
            //若 Locality 有值時要找出位置，設定 position

            String forcus_locality = Locality;
            if (forcus_locality.equals(null) || forcus_locality.trim().equals("")) {
            } else {
                int forcus_position = adapter.getPosition(forcus_locality);
                address_district_list.setSelection(forcus_position);
                Locality = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };


    /**
     * Shows the country field according to its switch, and sets its text to the R.string.tw label.
     * It may pull customer changes, then installs the city spinner adapter and selectListener.
     */
    public void initAddress() {
        if (companyConfig.getConfigInt("com_country_switch") == 1)
            etAddressCountry.setVisibility(View.VISIBLE);
        else
            etAddressCountry.setVisibility(View.GONE);

        Customer customer = new Customer(this);
        etAddressCountry.setText(getString(R.string.tw));
        //executeOnExecutor(Executors.newCachedThreadPool());為多執行緒
        if (checkNetworkStatus(this) && uploadInfo.getUpload("AutoUpload") != 1) {
            int ts = customer.getTimestamp("customer_timestamp");
            //有可能不會執行
            if (ts != 0)
                new GetAllByTimestempAPI(this, ComEname, UserId, ts).executeOnExecutor(Executors.newCachedThreadPool());
        }
        //縣市下拉選單
        address_city_adp = ArrayAdapter.createFromResource(this, R.array.address_city, android.R.layout.simple_list_item_1);
        // selectListener builds the district adapter on each city selection, so installing it here
        // is what fills the district spinner later.
        address_city_list.setAdapter(address_city_adp);
        address_city_list.setOnItemSelectedListener(selectListener);
    }

    //  自動取得地址至edittext
    ////false為國外
    // return etAddress.setText() & Locality(縣市)
    public void SetAddress(Boolean isTW, String address, String country, String postalCode,
                           String adminArea, String Locality) {
        this.Locality = Locality;
        if (isTW) {
            CountryId = "0";
            etAddressCountry.setText(getString(R.string.tw));
            address_city_list.setVisibility(View.VISIBLE);
            address_district_list.setVisibility(View.VISIBLE);
        } else {
            etAddressCountry.setText(getString(R.string.othere));
            CountryId = "1";
            address_city_list.setVisibility(View.GONE);
            address_district_list.setVisibility(View.GONE);
        }
        // With the country switch on and a CountryId other than "0", the whole address goes into
        // the text field unchanged, posted to the UI thread.
        if (companyConfig.getConfigInt("com_country_switch") == 1 && !CountryId.trim().equals("0")) {
            final String finalReturnAddress = address;
            runOnUiThread(() -> etAddress.setText(finalReturnAddress));
        } else {
            // Otherwise spaces are stripped, then the prefix of postal code, country, admin area
            // and locality is removed. For example, postal code "100", country "X", admin area
            // "A", locality "L" and address "100 X A L Road 5" become "100XALRoad5" and then
            // "Road5". If the joined prefix does not appear verbatim, the spaceless address is
            // kept whole.
            String returnAddress = address.replaceAll(" ", "");     //去除空白字元
            returnAddress = returnAddress.replace(postalCode + country + adminArea + Locality, "");//去除縣市別
            etAddress.setText(returnAddress);           //設定地址
            if (adminArea.equals(null) || adminArea.trim().equals("")) {
            } else {
                //取得縣市位置並自動選擇
                int position = address_city_adp.getPosition(adminArea);
                if (position < 0) {
                    address_city_list.setSelection(0);
                } else {
                    address_city_list.setSelection(position);
                }
                //強制先清掉mOldSelectPosition
                try {
                    Field f = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                    f.setAccessible(true);
                    f.setInt(address_city_list, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Colors the header, sub header, background, buttons and footer from the company style
     * strings. Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
     * every style key used here must hold a valid color.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llAddCustomBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            btnConfirm.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnCustomerAddExtend.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnCancel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnConfirm.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnCancel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        pbNotifyBar.setMax(0);
        pbNotifyBar.setProgress(0);
        pbNotifyBar.setVisibility(View.GONE);
        super.onStop();
    }

    /**
     * Called with the API result. Its string form becomes the data extra of a RESULT_OK result,
     * and the screen then closes, so a caller that started this screen for a result receives it.
     */
    private AddCustomerAPI.OnTaskCompleteListener taskCompleteListener = result -> {
        activity.setResult(RESULT_OK, new Intent().putExtra("data", result.toString()));
        activity.finish();
    };

    @OnClick(R.id.ivSync)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    /**
     * Holds the channel, store and customer ids of an added customer as strings. Being a
     * non-static inner class, each instance keeps a reference to its AddCustomerActivity.
     */
    public class AddedCustomerData {
        private String ch_id;
        private String ch_store_id;
        private String cust_id;

        public String getCh_id() {
            return ch_id;
        }

        public void setCh_id(String ch_id) {
            this.ch_id = ch_id;
        }

        public String getCh_store_id() {
            return ch_store_id;
        }

        public void setCh_store_id(String ch_store_id) {
            this.ch_store_id = ch_store_id;
        }

        public String getCust_id() {
            return cust_id;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }
    }
}
