/*
 * Collects a new appointment: a customer, either picked from a search dialog or typed in with an
 * address, plus machine name, model, serial number, one appointment type and one service item,
 * then submits them through CreateAppointmentAPI. onCreate applies company styling and, when
 * online, wires the address spinners and the customer picker. onResume refetches appointment types
 * on every online resume and fills both pick lists once, one second after the first online resume.
 * Shared state steers the flow: dispatchStoreId "0" means a new customer, serviceItemId is set by
 * the service spinner and cleared whenever that list is rebuilt, and btnAdd validates the fields
 * in a fixed order before sending.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.CreateAppointmentAPI;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.GetAppointmentTypeDataAPI;
import com.norvavo.salesking.api.GetMachineAndStoreZipAPI;
import com.norvavo.salesking.database.table.dispatch_store;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Uses members this class does not declare: content_frame, mTracker, activity, res, setCompLogo,
 * setMsgText, setCusBtn, checkNetworkStatus and showDialog all come from InitActivity.
 */
public class AddDispatchActivity extends InitActivity {
    private final String TAG = AddDispatchActivity.class.getName();
    private List<KeyPairBoolData> listDispatchStore = new ArrayList<>();
    private List<KeyPairBoolData> closeDispatchStore = new ArrayList<>();
    private List<KeyPairBoolData> listMachineName = new ArrayList<>();
    private List<KeyPairBoolData> closeMachineName = new ArrayList<>();

    private List<KeyPairBoolData> listMachineStkId = new ArrayList<>();
    private List<KeyPairBoolData> closeMachineStkId = new ArrayList<>();

    /**
     * Each entry is built twice in the same loop step, once per list, and the pair is passed
     * together to setItems, so both lists always have the same length and order.
     */
    private List<KeyPairBoolData> listAppointmentTypeNew = new ArrayList<>();
    private List<KeyPairBoolData> closeAppointmentTypeNew = new ArrayList<>();

    private List<KeyPairBoolData> listServiceItem = new ArrayList<>();
    private List<KeyPairBoolData> closeServiceItem = new ArrayList<>();


    /**
     * Read by loadAppointmentTypeNew and loadServiceItem but never assigned in this class; being
     * static, one value is shared by every instance and outlives any single activity.
     */
    public static JSONArray appointmentTypeNewJSONArray;
    public static JSONArray serviceItemJSONArray;

    /**
     * "0" selects new-customer mode, where the name comes from etStoreName and the address from
     * the spinners; any other value is the id stored on the picker field's R.id.tag_id tag and is
     * sent unchanged with the appointment.
     */
    private String dispatchStoreId = "0";
    private String dispatchStorName = "";

    /**
     * Lets loadData run only on the first resume that finds a network; if the first resume is
     * offline the flag stays true and a later online resume loads instead.
     */
    private boolean isFirstLoad = true;

    /**
     * Shown by loadData and dismissed either by its delayed runnable or by onDestroy; both null
     * checks exist because either side may run first.
     */
    private DialogProgress dialogProgress;

    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tvBottom)
    TextView tvBottom;

    @BindView(R.id.tvVer)
    TextView tvVer;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.etStoreName)
    EditText etStoreName;

    @BindView(R.id.llStoreName)
    LinearLayout llStoreName;

    @BindView(R.id.etMachineNumber)
    EditText etMachineNumber;

    @BindView(R.id.btnAdd)
    CustomButton btnAdd;

    @BindView(R.id.btnReturn)
    CustomButton btnReturn;

    @BindView(R.id.llAddDispatchBg)
    LinearLayout llAddDispatchBg;

    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;

    @BindView(R.id.tvMsgText)
    TextView tvMsgText;

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @BindView(R.id.openMachineStkIdDialog)
    EditText openMachineStkIdDialog;

    @BindView(R.id.openDispatchStoreDialog)
    EditText openDispatchStoreDialog;

    @BindView(R.id.openMachineNameDialog)
    EditText openMachineNameDialog;

    @BindView(R.id.openAppointmentTypeNewDialog)
    MultiSpinnerSearch openAppointmentTypeNewDialog;

    @BindView(R.id.openServiceItemDialog)
    MultiSpinnerSearch openServiceItemDialog;

    @BindView(R.id.btnAddDispatchUpdateData)
    CustomButton btnAddDispatchUpdateData;

    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;

    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private CompanyConfig config;
    private UploadInfo uploadInfo;

    private String com_ename = "";
    private String user_id = "";

    @BindView(R.id.etAddress_country)
    EditText etAddressCountry;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.address_city_list)
    Spinner address_city_list;
    @BindView(R.id.address_district_list)
    Spinner address_district_list;
    /**
     * Kept as a field so SetAddress can look up a city's position in it.
     */
    private ArrayAdapter<CharSequence> address_city_adp;
    private SearchListDialog diapatchDialog;
    /**
     * Address pieces: CountryId is "0" for Taiwan and "1" otherwise, set only by SetAddress;
     * Locality holds a district waiting to be preselected by the city listener; StoreAddress is
     * the address sent with the appointment.
     */
    private String address_city = "";
    private String address_district = "";
    private String address = "";
    private String Locality = "";
    private String CountryId = "0";
    private String StoreAddress = "";
    @BindView(R.id.llAddress)
    LinearLayout llAddress;

    @BindView(R.id.etAddressName)
    EditText etAddressName;
    /**
     * machineStkSn is copied from etMachineNumber at submit time; serviceItemId is null or ""
     * while no service item is chosen.
     */
    private String machineStkID, machineStkSn, machineStkName,serviceItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into content_frame before ButterKnife.bind, otherwise none
        // of the @BindView views exist yet.
        getLayoutInflater().inflate(R.layout.activity_add_dispatch, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.today_task));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), AddDispatchActivity.class.getName());

        userInfo = new UserInfo(AddDispatchActivity.this);
        companyStyle = new CompanyStyle(AddDispatchActivity.this);
        config = new CompanyConfig(AddDispatchActivity.this);
        com_ename = userInfo.getUserInfo("com_ename");
        // Kept in fields because every API call here takes the company name and user id; onResume
        // reads both again.
        user_id = userInfo.getUserInfo("user_id");
        uploadInfo = new UploadInfo(this);

        setCompLogo(ivComLogo);
        // This screen hides the sync icon and shows the update-data button in its place.
        ivSyncData.setVisibility(View.INVISIBLE);
        btnAddDispatchUpdateData.setVisibility(View.VISIBLE);

        setMsgText(config.getConfig("com_dashBoard"), "com_add_dispatch_switch", tvMsgText, getString(R.string.today_dispatch));
        changeComStyle();
        // Config value 1 shows the header text; any other value hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
        // When offline, only the dialog is shown: the address spinners, the customer picker's
        // click listener and the initial layout are never set up for this instance, and onResume
        // does not add them later.
        if (!checkNetworkStatus(this)) {
            showDialog(this);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            initAddress();
            initListener();
            initSelected();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the appointment type request repeats each
        // time the screen returns while online.
        if (!checkNetworkStatus(this)) {
            showDialog(this);
        } else {
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
            // Each call creates a new cached thread pool for this single task.
            new GetAppointmentTypeDataAPI(this, com_ename, user_id).executeOnExecutor(Executors.newCachedThreadPool());

            if (isFirstLoad) {
                isFirstLoad = false;
                loadData();
            }
        }
    }

    /**
     * Shows a spinner dialog, then one second later, on the main thread that created the Handler,
     * fills the appointment type list and the service items for type "0", then dismisses the
     * dialog. The static arrays are read at that moment; if still null, the outer catch in each
     * loader leaves that list empty.
     */
    public void loadData() {
        dialogProgress = new DialogProgress(this, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                loadAppointmentTypeNew();
                // Type "0" lists only service items whose appointment_type_new_id is "0", so the
                // service list can be empty until a type is picked.
                loadServiceItem("0");
                if (dialogProgress != null) {
                    if (dialogProgress.isShowing()) {
                        dialogProgress.dismiss();
                        dialogProgress = null;
                    }
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @OnClick(R.id.btnAddDispatchUpdateData)
    void addDispatchUpdateData() {

        // Starts the download in the background; nothing in this class waits for it or reloads the
        // lists afterwards.
        new GetMachineAndStoreZipAPI(this, com_ename, user_id).
                executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * The store field starts with the dispatch_name label; because dispatchStoreId starts at "0",
     * the new-customer rows are shown and the read-only address is hidden.
     */
    private void initSelected() {
        openDispatchStoreDialog.setText(getString(R.string.dispatch_name));
        if (dispatchStoreId.equals("0")) {
            llStoreName.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            etAddressName.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // A new SearchListDialog is created on each click; the getId callback reads the chosen
        // text and the R.id.tag_id tag back from openDispatchStoreDialog.
        openDispatchStoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diapatchDialog = new SearchListDialog(AddDispatchActivity.this, openDispatchStoreDialog, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // Picking a different customer clears the typed street, so a new-customer
                        // address does not carry over to another store.
                        if (!dispatchStoreId.equals(openDispatchStoreDialog.getTag(R.id.tag_id))) {
                            etAddress.setText("");
                        }
                        dispatchStoreId = (String) openDispatchStoreDialog.getTag(R.id.tag_id);
                        // LitePal query for the non-deleted store row with the chosen id; only the
                        // known-store branch below uses its address.
                        List<dispatch_store> list = DataSupport.where("dispatch_store_id= ? AND dispatch_store_is_del = 0 ", dispatchStoreId).find(dispatch_store.class);
                        // Id "0" switches back to the typed-name mode. In that mode the name is
                        // read from etStoreName now, and read again in btnAdd on every press.
                        if (dispatchStoreId.equals("0")) {
                            dispatchStorName = etStoreName.getText().toString();
                            llStoreName.setVisibility(View.VISIBLE);
                            llAddress.setVisibility(View.VISIBLE);
                            etAddressName.setVisibility(View.GONE);
                        } else {
                            // Known store: the name is the picker's text, and the address comes
                            // from the database row; if no row matches, etAddressName and
                            // StoreAddress keep their earlier values, and btnAdd then only checks
                            // that etAddressName is not empty.
                            dispatchStorName = openDispatchStoreDialog.getText().toString();
                            llStoreName.setVisibility(View.GONE);
                            llAddress.setVisibility(View.GONE);
                            etAddressName.setVisibility(View.VISIBLE);
                            if (list != null && list.size() > 0) {
                                etAddressName.setText(list.get(0).getDispatch_store_address());
                                StoreAddress = list.get(0).getDispatch_store_address();
                            }
                        }
                    }
                });
                diapatchDialog.showDialog(SearchListDialog.ADD_DISPATCH_NAME, "");
            }
        });
    }

    /**
     * Rebuilds the type pick list from the static array. An entry missing a field or with a
     * non-numeric id is logged and skipped while the loop goes on; a null array or a failing
     * getJSONObject ends the loop through the outer catch and keeps the entries already added.
     */
    public void loadAppointmentTypeNew() {
        listAppointmentTypeNew.clear();
        closeAppointmentTypeNew.clear();

        try {
            for (int i = 0; i < appointmentTypeNewJSONArray.length(); i++) {
                JSONObject jsonString = appointmentTypeNewJSONArray.getJSONObject(i);

                try {
                    KeyPairBoolData List = new KeyPairBoolData(jsonString.getString("appointment_type_new_name"), 0, 0, false, false, "");
                    List.setAppointment_type_new_id(Integer.parseInt(jsonString.getString("appointment_type_new_id")));
                    listAppointmentTypeNew.add(List);

                    KeyPairBoolData closeList = new KeyPairBoolData(jsonString.getString("appointment_type_new_name"), 0, 0, false, false, "");
                    closeList.setAppointment_type_new_id(Integer.parseInt(jsonString.getString("appointment_type_new_id")));
                    closeAppointmentTypeNew.add(closeList);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }

        // The list is rebuilt once for each selected item, so with several selected the last one
        // in iteration order wins; if nothing is selected, the service list keeps its current
        // contents.
        openAppointmentTypeNewDialog.setItems(listAppointmentTypeNew, closeAppointmentTypeNew, -1, new SpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (KeyPairBoolData data : items) {
                    if (data.isSelected()) {
                        loadServiceItem(String.valueOf(data.getAppointment_type_new_id()));
                    }
                }
            }
        });

        // Selection is capped at one item through setLimit; the callback only shows a short toast.
        openAppointmentTypeNewDialog.setLimit(1, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(activity, "限制單選", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps only service items whose appointment_type_new_id string equals the argument exactly.
     * For example, with entries of type "2", "3" and "2", passing "2" yields two items in each
     * list, and "02" would match none.
     */
    public void loadServiceItem(String appointment_type_new_id) {
        listServiceItem.clear();
        closeServiceItem.clear();

        try {
            for (int i = 0; i < serviceItemJSONArray.length(); i++) {
                JSONObject jsonString = serviceItemJSONArray.getJSONObject(i);

                try {
                    if (appointment_type_new_id.equals(jsonString.getString("appointment_type_new_id"))) {
                        KeyPairBoolData List = new KeyPairBoolData(jsonString.getString("service_item_name"), 0, 0, false, false, "");
                        List.setService_item_id(Integer.parseInt(jsonString.getString("service_item_id")));
                        listServiceItem.add(List);

                        KeyPairBoolData closeList = new KeyPairBoolData(jsonString.getString("service_item_name"), 0, 0, false, false, "");
                        closeList.setService_item_id(Integer.parseInt(jsonString.getString("service_item_id")));
                        closeServiceItem.add(closeList);
                    }
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }

        // a previously chosen service item no longer applies to the new list
        if(this.serviceItemId!=null && (!"".equals(this.serviceItemId))){
            // Clearing the id and resetting the spinner stops btnAdd from sending an item that
            // belonged to another type; a value of "" already means none, so it skips the reset.
            this.serviceItemId=null;
            openServiceItemDialog.setSelected(0);
            openServiceItemDialog.setDefaultText("");
        }

        openServiceItemDialog.setItems(listServiceItem, closeServiceItem, -1, new SpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Reset before the loop so that deselecting everything leaves no id; if several
                // items are selected, the last one wins.
                serviceItemId = "";
                for (KeyPairBoolData data : items) {

                    if (data.isSelected()) {
                        serviceItemId = String.valueOf(data.getService_item_id());
                    }
                }
            }
        });

        openServiceItemDialog.setLimit(1, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(activity, "限制單選", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order: customer name, address, machine name, model, serial,
     * appointment type, service item. The first failure shows a dialog and returns, so only a
     * fully valid form reaches CreateAppointmentAPI.
     */
    @OnClick(R.id.btnAdd)
    void btnAdd() {
        // A name set earlier by the store picker for a known store skips the name checks entirely.
        if (dispatchStorName.equals("") || dispatchStoreId.equals("0")) {
            // New customer: the typed name is copied into dispatchStorName on every press, so
            // later edits are picked up. The other branch is reached only for a known id with an
            // empty stored name, and it checks the picker's text.
            if (dispatchStoreId.equals("0")) {
                if (etStoreName.getText().toString().equals("")) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), "請輸入客戶名稱", getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    dispatchStorName = etStoreName.getText().toString();
                }
            } else {
                if (openDispatchStoreDialog.getText().toString().equals("")) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), "請選擇客戶名稱", getString(R.string.public_confirm), null, "", null);
                    return;
                }
            }
        }
        // Foreign address, with the country switch on and SetAddress having set CountryId to "1":
        // the free-text etAddress becomes the whole StoreAddress.
        if (config.getConfigInt("com_country_switch") == 1 && !(CountryId.trim().equals("0"))) {
            StoreAddress = etAddress.getText().toString();
            if (StoreAddress.trim().isEmpty()) {
                AppUtils.SystemDialog(activity, res.getString(R.string.notify), getResources().getString(R.string.notify_msg_input_address),
                        "", null, res.getString(R.string.public_confirm), null);
                return;
            }
        } else {
            // Visible address rows mean new-customer mode; hidden rows mean a known store, whose
            // address was already set by the picker and is only checked for emptiness.
            if (llAddress.getVisibility() == View.VISIBLE) {
                String cityStr = "";
                address = etAddress.getText().toString().trim();

                address_city = address_city_list.getSelectedItem().toString();
                address_district = address_district_list.getSelectedItem().toString();

                // City, district and street are joined without separators; for example, city "A",
                // district "B" and street "12 C" give "AB12 C".
                cityStr = address_city + address_district;
                StoreAddress = cityStr + etAddress.getText().toString().trim();

                // Rejects an empty street, and any composed address that still contains a
                // placeholder string (notify_msg_select, city or district), which means a spinner
                // was left on its prompt entry.
                if (address.trim().isEmpty() || StoreAddress.contains(getResources().getString(R.string.notify_msg_select))
                        || StoreAddress.contains(getString(R.string.city)) || StoreAddress.contains(getString(R.string.district))) {
                    AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                            getResources().getString(R.string.notify_msg_input_address), "", null,
                            res.getString(R.string.public_confirm), null);
                    return;
                }
            } else {
                if (etAddressName.getText().toString().equals("")) {
                    AppUtils.SystemDialog(activity, res.getString(R.string.notify), getResources().getString(R.string.notify_msg_input_address),
                            "", null, res.getString(R.string.public_confirm), null);
                    return;
                }
            }
        }

        if (openMachineNameDialog.getText().toString().equals("")) {
            AppUtils.SystemDialog(this, getString(R.string.notify), "請輸入機器名稱", getString(R.string.public_confirm), null, "", null);
            return;
        }
        if (openMachineStkIdDialog.getText().toString().equals("")) {
            AppUtils.SystemDialog(this, getString(R.string.notify), "請輸入機型", getString(R.string.public_confirm), null, "", null);
            return;
        }

        if (etMachineNumber.getText() == null || "".equals(etMachineNumber.getText().toString())) {
            AppUtils.SystemDialog(this, getString(R.string.notify), "請輸入機號", getString(R.string.public_confirm), null, "", null);
            return;
        }

        // Recorded before the type check, so it is updated even when submission stops at a later
        // check.
        this.machineStkSn = etMachineNumber.getText().toString();
        // A getSelected() result of 0 is taken to mean no appointment type is chosen.
        if (openAppointmentTypeNewDialog.getSelected() == 0) {
            AppUtils.SystemDialog(this, getString(R.string.notify), "請選擇預約類型", getString(R.string.public_confirm), null, "", null);
            return;
        }else{
            if (this.serviceItemId == null || "".equals(this.serviceItemId)) {
                AppUtils.SystemDialog(this, getString(R.string.notify), "請選擇服務項目", getString(R.string.public_confirm), null, "", null);
                return;
            }
            // StoreAddress and dispatchStorName are whatever the checks above or the customer
            // picker last left in them; the request runs on its own new cached thread pool.
            new CreateAppointmentAPI(AddDispatchActivity.this, com_ename, user_id, dispatchStoreId, StoreAddress,
                    dispatchStorName, openMachineNameDialog.getText().toString(), openMachineStkIdDialog.getText().toString(),
                    machineStkSn, serviceItemId).executeOnExecutor(Executors.newCachedThreadPool());
        }
        //新增預約
    }

    @OnClick(R.id.btnReturn)
    void btnReturn() {
        finish();
    }

    /**
     * Opens DispatchActivity with the id as the int extra "dispatch_id" and finishes this screen,
     * so Back does not return to the form; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException before anything starts.
     */
    public void loadDispatchPunch(String dispatchId) {
        startActivity(new Intent().setClass(this, DispatchActivity.class).putExtra("dispatch_id", Integer.parseInt(dispatchId)));
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Errors while dismissing are only printed; setting the field to null afterwards makes
        // loadData's pending runnable skip its own dismiss.
        try {
            if (dialogProgress != null) {
                if (dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;
        super.onDestroy();
    }

    /**
     * Every style value must be a color string that Color.parseColor accepts, such as "#RRGGBB",
     * otherwise it throws IllegalArgumentException and onCreate fails; the three buttons get the
     * shared button look from setCusBtn.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llAddDispatchBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            setCusBtn(btnAddDispatchUpdateData);
            setCusBtn(btnAdd);
            setCusBtn(btnReturn);
        }
    }

    /**
     * The country field is shown only when com_country_switch is 1 but is preset to the tw label
     * either way. The customer refresh runs only when online, AutoUpload is not 1 and a nonzero
     * customer_timestamp is stored. The city spinner's listener then fills the district spinner.
     */
    public void initAddress() {
        if (config.getConfigInt("com_country_switch") == 1) {
            etAddressCountry.setVisibility(View.VISIBLE);
        } else etAddressCountry.setVisibility(View.GONE);
        Customer customer = new Customer(this);
        final String tw = getString(R.string.tw);
        etAddressCountry.setText(tw);
        if (checkNetworkStatus(this)) {
            if (uploadInfo.getUpload("AutoUpload") != 1) {
                int timestamp = customer.getTimestamp("customer_timestamp");
                if (timestamp != 0) {
                    new GetAllByTimestempAPI(this, com_ename, user_id, timestamp).
                            executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        }

        address_city_adp = ArrayAdapter.createFromResource(
                this, R.array.address_city
                , android.R.layout.simple_list_item_1);
        address_city_list.setAdapter(address_city_adp);
        address_city_list.setOnItemSelectedListener(selectListener);

    }

    /**
     * The parameter Locality hides the field: the field receives Neighborhood for the city
     * listener to preselect a district, while every bare Locality below means the parameter.
     */
    public void SetAddress(Boolean isTw, String address, String City, String Province, String Locality, String Neighborhood) {
        this.Locality = Neighborhood;
        if (isTw) {
            CountryId = "0";
            final String tw = getString(R.string.tw);
            etAddressCountry.setText(tw);
            address_city_list.setVisibility(View.VISIBLE);
            address_district_list.setVisibility(View.VISIBLE);
        } else {
            final String othere = getString(R.string.othere);
            etAddressCountry.setText(othere);
            CountryId = "1";
            address_city_list.setVisibility(View.GONE);
            address_district_list.setVisibility(View.GONE);
        }

        final String finalAddress = address;
        // The foreign branch posts its etAddress update to the UI thread; the Taiwan branch sets
        // the text directly.
        if (config.getConfigInt("com_country_switch") == 1 && !(CountryId.trim().equals("0"))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etAddress.setText(finalAddress);
                }
            });
        } else {
            String org_address = address;
            // Removes all spaces, then the joined prefix. For example, Province "P", City "C",
            // Locality "L", Neighborhood "N" and address "P C L N 5 Rd" become "PCLN5Rd" and then
            // "5Rd"; spaces inside the street part are removed too.
            org_address = org_address.replaceAll(" ", "");
            String addressPrefix = Province + City + Locality + Neighborhood;
            org_address = org_address.replace(addressPrefix, "");
            etAddress.setText(org_address);

            if (!Locality.equals(null) && !Locality.trim().equals("")) {
                // The parameter Locality is looked up among the city names; if it is not found,
                // the first city is selected.
                int index = address_city_adp.getPosition(Locality);
                if (index < 0) {
                    address_city_list.setSelection(0);
                } else {

                    address_city_list.setSelection(index);
                }
                // reset the spinner's remembered position so the city listener fires again
                try {
                    // Uses reflection on a private AdapterView field; if it is missing, the
                    // exception is printed and the city listener may not fire again for an
                    // unchanged selection.
                    Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                    field.setAccessible(true);
                    field.setInt(address_city_list, AdapterView.INVALID_POSITION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Only records the district text; btnAdd reads both spinners again itself when building the
     * address.
     */
    private AdapterView.OnItemSelectedListener selectListener_district = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            address_district = address_district_list.getSelectedItem().toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Swaps the district spinner's adapter to match the chosen city and attaches
     * selectListener_district again. Cases 0 to 22 must follow the order of R.array.address_city;
     * a position above 22 matches no case, so the district spinner keeps its current adapter.
     */
    private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            int city = address_city_list.getSelectedItemPosition();

            ArrayAdapter<CharSequence> adp = null;
            address_city = address_city_list.getSelectedItem().toString();
            // Default adapter for the district lookup below when no case matches; it is not
            // attached to the spinner in that case.
            adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district, android.R.layout.simple_list_item_1);
            switch (city) {
                case 0:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 1:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_KeelungCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 2:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_TaipeiCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 3:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_NewTaipeiCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 4:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_TaoyuanCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 5:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_HsinchuCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 6:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_HsinchuCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 7:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_MiaoliCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 8:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_TaichungCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 9:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_ChanghuaCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 10:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_NantouCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 11:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_YunlinCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 12:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_ChiayiCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 13:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_ChiayiCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 14:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_TainanCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 15:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_KaohsiungCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 16:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_PingtungCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 17:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_TaitungCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 18:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_HualienCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 19:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_YilanCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 20:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_PenghuCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 21:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_KinmenCounty, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
                case 22:
                    adp = ArrayAdapter.createFromResource(AddDispatchActivity.this, R.array.address_district_LienchiangCity, android.R.layout.simple_list_item_1);
                    address_district_list.setAdapter(adp);
                    address_district_list.setOnItemSelectedListener(selectListener_district);
                    break;
            }
            // A district left in the field by SetAddress is applied once and then cleared, so
            // later manual city changes do not select it again.
            if (!Locality.equals(null) && !Locality.trim().equals("")) {
                int index = adp.getPosition(Locality);
                address_district_list.setSelection(index);
                Locality = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };
}
