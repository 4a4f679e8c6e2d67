/*
 * Shows one dispatch record from the local database and lets the user fill in its closing details
 * before finishing or cancelling it. onCreateView reads the dispatch_id argument, fills the
 * header, device fields and visible sections from that row, and builds the malfunction,
 * service-type and service-form multi-selects. Their listeners write the comma-joined id strings
 * malfunctionTypeId, serviceTypeId and appointmentSurvIds. punckOk later checks those strings, the
 * payment choice, the text fields and the values returned by the component screen against
 * itemSwitch, then sends them with the survey-answer JSON. Local survey answers for the dispatch
 * are marked, sent or pruned across the close, cancel and destroy paths.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.BaseActivity;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchAlbumsPreviewActivity;
import com.norvavo.salesking.activity.DispatchComponentActivity;
import com.norvavo.salesking.activity.DispatchSurveyActivity;
import com.norvavo.salesking.activity.InitActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.WebViewActivity;
import com.norvavo.salesking.adapter.DispatchTaskContentAdapter;
import com.norvavo.salesking.api.AddDispatchAPI;
import com.norvavo.salesking.api.GetDispatchAppointmentAPI;
import com.norvavo.salesking.api.GetDispatchComponentZipAPI;
import com.norvavo.salesking.api.SyncDispatchAPI;
import com.norvavo.salesking.api.UpdateDispatchAPI;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.appointment_survey;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.database.table.appointment_survey_question;
import com.norvavo.salesking.database.table.component;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.database.table.malfunction_type;
import com.norvavo.salesking.database.table.service_type;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.pojo.DispatchTaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.NonScrollListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Fragment_DispatchContent extends BaseFragment {

    /**
     * Used as the log tag by the DebugUtil calls in this class and in the sync log written from
     * onCreateView.
     */
    final String TAG = Fragment_DispatchContent.class.getName();

    //============== view ================
    @BindView(R.id.llDispatchContentBg)
    LinearLayout llDispatchContentBg;

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;

    @BindView(R.id.tvText1)
    TextView tvMsg1;

    @BindView(R.id.tvText2)
    TextView tvMsg2;

    //===set color===
    private CompanyStyle companyStyle;

    //==dialog==
    @BindView(R.id.openServiceFormDialog)
    MultiSpinnerSearch openServiceFormDialog;

    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;

    //==machine info
    @BindView(R.id.tvDeviceCategory)
    TextView tvDeviceCategory;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvDeviceModel)
    TextView tvDeviceModel;
    @BindView(R.id.tvMachineNumber)
    TextView tvMachineNumber;
    @BindView(R.id.tvPropertyNumber)
    TextView tvPropertyNumber;
    @BindView(R.id.tvSaleDate)
    TextView tvSaleDate;
    @BindView(R.id.tvWarrantyExpireDate)
    TextView tvWarrantyExpireDate;

    //==flag
    @BindView(R.id.item_switch_1)
    LinearLayout llItemSwitch1;
    @BindView(R.id.item_switch_2)
    LinearLayout llItemSwitch2;
    @BindView(R.id.item_switch_3)
    LinearLayout llItemSwitch3;
    @BindView(R.id.item_switch_4)
    LinearLayout llItemSwitch4;
    @BindView(R.id.item_switch_5)
    LinearLayout llItemSwitch5;
    @BindView(R.id.item_switch_6)
    LinearLayout llItemSwitch6;

    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.ivAttachPic)
    CustomButton ivAttachPic;

    @BindView(R.id.ivAttachVideo)
    CustomButton ivAttachVideo;


    //==task content
    @BindView(R.id.lvTaskContent)
    NonScrollListView lvTaskContent;

    //==message
    @BindView(R.id.openMalfunctionTypeDialog)
    MultiSpinnerSearch openMalfunctionTypeDialog;

    @BindView(R.id.etMalfunctionReason)
    EditText etMalfunctionReason;

    @BindView(R.id.openServiceTypeDialog)
    MultiSpinnerSearch openServiceTypeDialog;

    @BindView(R.id.etServiceContent)
    EditText etServiceContent;

    @BindView(R.id.btnUseComponent)
    CustomButton btnUseComponent;

    @BindView(R.id.ivComponentRecord)
    ImageView ivComponentRecord;

    //=====環境照片用=====
    @BindView(R.id.ivEnvPic)
    ImageView ivEnvPic;
    @BindView(R.id.ivPreviewEnvPic)
    ImageView ivPreviewEnvPic;

    //=====機器舊件照片用=====
    @BindView(R.id.ivPreviewMachineOldPic)
    ImageView ivPreviewMachineOldPic;

    //=====機器新件照片用=====
    @BindView(R.id.ivPreviewMachineNewPic)
    ImageView ivPreviewMachineNewPic;

    //===payment===
    @BindView(R.id.btnNeedPayment)
    CustomButton btnNeedPayment;
    @BindView(R.id.btnNotPayment)
    CustomButton btnNotPayment;

    @BindView(R.id.chargeNote)
    EditText chargeNote;

    //==remark
    @BindView(R.id.dispatchRemark)
    EditText dispatchRemark;
    //===buttom==
    @BindView(R.id.btnCancelDone)
    CustomButton btnCancelDone;
    @BindView(R.id.btnConfirmDone)
    CustomButton btnConfirmDone;

    //============global variable ============

    private int dispatchId = 0;

    /**
     * Static, so it is shared by every instance and outlives the fragment. onCreateView fills it
     * with undeleted components. toComponentRecord refuses to open the component screen while it
     * is null or empty.
     */
    public static List<component> componentList;

    private String com_ename = "";
    private String user_id = "";
    private UserInfo userInfo;

    //==往調查表帶參數
    private String appointmentSurvIds = "";

    /**
     * Each multi-select gets two lists built from the same database rows, but as separate
     * KeyPairBoolData objects. Each load method clears both lists and then refills them together,
     * so the two lists always have the same length and order.
     */
    private List<KeyPairBoolData> listMalfunctionType = new ArrayList<>();
    private List<KeyPairBoolData> closeMalfunctionType = new ArrayList<>();
    private List<KeyPairBoolData> listServiceType = new ArrayList<>();
    private List<KeyPairBoolData> closeServiceType = new ArrayList<>();
    private List<KeyPairBoolData> listServiceForm = new ArrayList<>();
    private List<KeyPairBoolData> closeServiceForm = new ArrayList<>();


    /**
     * Created at the end of onCreateView. loadServiceContent and isProcessExist both depend on it,
     * which is why onResume checks it for null before use.
     */
    private DispatchTaskContentAdapter dispatchTaskContentAdapter;


    /**
     * Scratch buffers shared by the three preview handlers. Each handler clears all three before
     * filling them, so the uri, note and tag at the same index always come from the same JSON
     * entry.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();
    private ArrayList<String> MultTagItems = new ArrayList<>();

    /**
     * Holds the survey-answer JSON text built when the user confirms closing. It is passed to
     * UpdateDispatchAPI as the last argument.
     */
    private String mSurvey;

    /**
     * Static comma-separated list of section numbers from the dispatch row, for example "1,4,5".
     * loadDispatchView uses it to pick which sections are visible, and punckOk uses it to decide
     * which inputs are required.
     */
    public static String itemSwitch = "";
    /**
     * Copied from the dispatch row in loadDispatchContent and sent as a string in the close
     * request.
     */
    private int main;
    /**
     * Comma-joined ids of the selected malfunction types, for example "3,8". An empty string means
     * nothing is selected, which blocks closing while itemSwitch contains "1".
     */
    private String malfunctionTypeId = "";
    private String serviceTypeId = "";
    /**
     * "1" means payment is needed and "0" means no payment. It starts at "1", matching
     * changeComStyle, which draws btnNeedPayment as the selected button.
     */
    private String isChargeable = "1";

    /**
     * These six values are set only from the component screen's result in onActivityResult. They
     * are passed back unchanged each time that screen is opened again, and they are sent with the
     * close request.
     */
    private String dispatch_attribute_id = "";
    private String dispatch_wage_id = "";
    private String charging_type_id = "";
    private String this_time_amount = "";
    private String to_be_confirm_amount = "";
    private String mData = "";

    /**
     * onActivityResult reads component results only for this request code. Every other screen
     * started from here uses request code 1.
     */
    public static final int COMPONENT_REQUEST_CODE = 600;


    /**
     * Filled into GET_DISPATCH_ATTACHMENT_WEB together with dispatchId. This picks the image or
     * the video attachment page.
     */
    private static final String ATTACHMENT_TYPE_PIC = "dispatchImg";
    private static final String ATTACHMENT_TYPE_VDO = "dispatchVdo";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dispatchcontent, container, false);
        // Binding must happen before changeComStyle and the load calls below, because they all
        // write into the bound views.
        ButterKnife.bind(this, view);

        // Reports an analytics screen view for this content page.
        mTracker.setScreenName(getString(R.string.today_dispatch) + " - 內容頁");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        companyStyle = new CompanyStyle(getActivity());

        userInfo = new UserInfo(getActivity());
        // The company name and user id read here are passed to every API task this fragment
        // starts.
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");

        changeComStyle();

        // The sync icon stays hidden on this page. onStart runs the sync itself, without user
        // action.
        ivSyncData.setVisibility(View.INVISIBLE);

        // Without arguments, dispatchId stays 0, and every query below then looks for dispatch_id
        // 0.
        bundle = getArguments();
        if (bundle != null) {
            dispatchId = bundle.getInt("dispatch_id");
        }

        // Only undeleted components are loaded. This list is not reloaded anywhere else in this
        // class, including after getComponent downloads new data.
        componentList = DataSupport.where(" component_is_del = 0 ").find(component.class);

        // loadDispatchContent must run before the other loads. It sets itemSwitch, the visible
        // sections and main, and the later loads depend on dispatchId already being set.
        loadDispatchContent(dispatchId);
        loadMalfunctionType();
        loadServiceType();
        loadServiceForm();

        // The adapter is created after the loads. The first call to loadServiceContent therefore
        // happens in onResume or in editProc, both of which run after this point.
        dispatchTaskContentAdapter = new DispatchTaskContentAdapter(getActivity(), fm);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        ((InitActivity) getActivity()).stop();
        // When offline, a dialog is shown and the sync below is skipped entirely.
        if (!checkNetworkStatus(getActivity())) {
            ((BaseActivity) getActivity()).showDialog(getActivity());
            return;
        }
        Dispatch dispatch = new Dispatch(getActivity());
        // Rebuilds the stored comma strings into id lists and drops empty pieces. For example,
        // "12,,15," splits into ["12","","15"], because Java's split drops trailing empty strings,
        // and the filter then leaves ["12","15"].
        if (dispatch.getDispatch() != null) {
            //push零件明細
            String[] componentUseIds = dispatch.getComponentUseIds().split(",");
            List<String> cUseIds = new ArrayList<>();
            for (int i = 0; i < componentUseIds.length; i++) {
                if (!"".equals(componentUseIds[i])) {
                    cUseIds.add(componentUseIds[i]);
                }
            }

            //push表單
            String[] appointmentSurveyAnswerIds = dispatch.getAppointmentSurvAnsIds().split(",");
            List<String> appointmentSurvAnswerIds = new ArrayList<>();
            for (int i = 0; i < appointmentSurveyAnswerIds.length; i++) {
                if (!"".equals(appointmentSurveyAnswerIds[i])) {
                    appointmentSurvAnswerIds.add(appointmentSurveyAnswerIds[i]);
                }
            }

            // Each API task in this class runs on a newly created cached thread pool. It therefore
            // does not wait behind other tasks on a shared executor.
            new SyncDispatchAPI(getActivity(), com_ename, user_id, dispatch.getDispatch(), cUseIds, appointmentSurvAnswerIds, false)
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onResume() {
        // Set to false while this screen is in front. onDestroyView sets it back to true.
        DispatchActivity.isGetDispatchAppointmentAPI = false;

        // Rebuilds the task list from appointmentSurvIds on every return, so changes made on the
        // survey screen appear. Before any form is selected, the string is empty and the list
        // stays empty.
        if (dispatchTaskContentAdapter != null) {
            dispatchTaskContentAdapter.removeAll();
            dispatchTaskContentAdapter.notifyDataSetChanged();
            loadServiceContent(appointmentSurvIds); // 每次回來都更新內容
        }

        Dispatch dispatch = new Dispatch(getActivity());

        //預覽拍照資料
        try {

            // Each preview icon is hidden first. It becomes visible only if the stored JSON array
            // has an entry whose dispatch_id equals this id as a String. For example, with
            // dispatchId 57, the entry {"dispatch_id":"57"} matches, but {"dispatch_id":57} does
            // not, because the stored value is then an Integer.
            ivPreviewEnvPic.setVisibility(View.INVISIBLE);
            // A null value or the literal "[]" skips parsing and leaves the icon hidden.
            if (dispatch.getDispatchEnvironmentImg() != null && !"[]".equals(dispatch.getDispatchEnvironmentImg())) {
                JSONArray jsonArray = new JSONArray(dispatch.getDispatchEnvironmentImg());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    //判斷目前這張派工單是否有拍照
                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                        ivPreviewEnvPic.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivPreviewEnvPic.setVisibility(View.INVISIBLE);
            }

            ivPreviewMachineOldPic.setVisibility(View.INVISIBLE);
            if (dispatch.getDispatchMachineOldImg() != null && !"[]".equals(dispatch.getDispatchMachineOldImg())) {
                JSONArray jsonArray = new JSONArray(dispatch.getDispatchMachineOldImg());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    //判斷目前這張派工單是否有拍照
                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                        ivPreviewMachineOldPic.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivPreviewMachineOldPic.setVisibility(View.INVISIBLE);
            }

            ivPreviewMachineNewPic.setVisibility(View.INVISIBLE);
            if (dispatch.getDispatchMachineNewImg() != null && !"[]".equals(dispatch.getDispatchMachineNewImg())) {
                JSONArray jsonArray = new JSONArray(dispatch.getDispatchMachineNewImg());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    //判斷目前這張派工單是否有拍照
                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                        ivPreviewMachineNewPic.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivPreviewMachineNewPic.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            DebugUtil.d(TAG, e.toString());
        }


        super.onResume();
    }

    private void loadDispatchContent(int id) {
        // Normally matches one row. If several rows match, each one overwrites the views in turn,
        // so the last row's values remain.
        List<dispatch> dispatches = DataSupport.where(" dispatch_is_del = 0 and dispatch_id = ?", String.valueOf(id)).find(dispatch.class);
        if (dispatches != null && dispatches.size() > 0) {
            for (dispatch _dispatch : dispatches) {
                // Each row has its own try block. An exception skips only the remaining fields of
                // that row, so itemSwitch or main can be left unset.
                try {

                    tvMsg1.setText(_dispatch.getDispatch_arrival_date());
                    tvMsg2.setText(_dispatch.getD_appointment_store_name());

                    tvDeviceCategory.setText(""); //TODO
                    tvDeviceName.setText(_dispatch.getD_appointment_MLRGStkName());
                    tvDeviceModel.setText(_dispatch.getD_appointment_MLRGUdef1());
                    tvMachineNumber.setText(_dispatch.getD_appointment_MLRGStkSN());
                    tvPropertyNumber.setText(""); //TODO
                    tvSaleDate.setText(_dispatch.getD_appointment_MLRGSaleDate());
                    tvWarrantyExpireDate.setText(_dispatch.getMachine_warranty_date());

                    tvReason.setText(_dispatch.getD_appointment_reason());
                    // The attachment counts are shown as the buttons' text. attachmentPic and
                    // attachmentVideo read this text back to decide whether there is anything to
                    // open.
                    ivAttachPic.setText(String.valueOf(_dispatch.getCount_img()));
                    ivAttachVideo.setText(String.valueOf(_dispatch.getCount_vdo()));
                    // itemSwitch is set before loadDispatchView uses it. punckOk reads the same
                    // static value later.
                    itemSwitch = _dispatch.getItem_switch();
                    loadDispatchView(itemSwitch);
                    main = _dispatch.getMain();


                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        }
    }

    public void loadDispatchView(String item_switch) {
        // All six sections are hidden first, then each section whose number appears in the list is
        // shown. For example, "1,4" shows sections 1 and 4. A token that is not exactly "1" to
        // "6", such as "7" or " 2" with a space, is ignored. A null or empty value leaves all six
        // hidden.
        llItemSwitch1.setVisibility(View.GONE);
        llItemSwitch2.setVisibility(View.GONE);
        llItemSwitch3.setVisibility(View.GONE);
        llItemSwitch4.setVisibility(View.GONE);
        llItemSwitch5.setVisibility(View.GONE);
        llItemSwitch6.setVisibility(View.GONE);
        if (null != item_switch && !"".equals(item_switch)) {
            String[] isArray = item_switch.split(",");
            for (int i = 0; i < isArray.length; i++) {
                switch (isArray[i]) {
                    case "1":
                        llItemSwitch1.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        llItemSwitch2.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        llItemSwitch3.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        llItemSwitch4.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        llItemSwitch5.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        llItemSwitch6.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void loadMalfunctionType() {
        // Both lists are cleared first, so calling this method again does not add duplicate
        // entries.
        listMalfunctionType.clear();
        closeMalfunctionType.clear();
        List<malfunction_type> malfunction_types = DataSupport.where(" malfunction_type_is_del = 0 ").find(malfunction_type.class);
        if (malfunction_types != null && malfunction_types.size() > 0) {
            for (malfunction_type _malfunction_type : malfunction_types) {
                try {
                    KeyPairBoolData keyPairBoolData = new KeyPairBoolData(_malfunction_type.getMalfunction_type_name(), 0, 0, false, false, "");
                    keyPairBoolData.setMalfunction_type_id(_malfunction_type.getMalfunction_type_id());
                    listMalfunctionType.add(keyPairBoolData);

                    KeyPairBoolData keyPairBoolDataClose = new KeyPairBoolData(_malfunction_type.getMalfunction_type_name(), 0, 0, false, false, "");
                    keyPairBoolDataClose.setMalfunction_type_id(_malfunction_type.getMalfunction_type_id());
                    closeMalfunctionType.add(keyPairBoolDataClose);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        }

        // The listener rebuilds malfunctionTypeId from scratch from the selected items each time.
        // For example, selected ids 3 and 8 give "3,8", and no selection gives "".
        openMalfunctionTypeDialog.setItems(listMalfunctionType, closeMalfunctionType, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                malfunctionTypeId = "";
                for (KeyPairBoolData data : items) {
                    if (data.isSelected()) {
                        if ("".equals(malfunctionTypeId)) {
                            malfunctionTypeId += String.valueOf(data.getMalfunction_type_id());
                        } else {
                            malfunctionTypeId += ("," + String.valueOf(data.getMalfunction_type_id()));
                        }
                    }
                }
            }
        });
    }

    private void loadServiceType() {
        // Follows the same pattern as loadMalfunctionType, but over undeleted service types, and
        // writes serviceTypeId.
        listServiceType.clear();
        closeServiceType.clear();
        List<service_type> service_types = DataSupport.where(" service_type_is_del = 0 ").find(service_type.class);
        if (service_types != null && service_types.size() > 0) {
            for (service_type _service_type : service_types) {
                try {
                    KeyPairBoolData keyPairBoolData = new KeyPairBoolData(_service_type.getService_type_name(), 0, 0, false, false, "");
                    keyPairBoolData.setService_type_id(_service_type.getService_type_id());
                    listServiceType.add(keyPairBoolData);

                    KeyPairBoolData keyPairBoolDataClose = new KeyPairBoolData(_service_type.getService_type_name(), 0, 0, false, false, "");
                    keyPairBoolDataClose.setService_type_id(_service_type.getService_type_id());
                    closeServiceType.add(keyPairBoolDataClose);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        }
        // Selected ids 2 and 5 give serviceTypeId "2,5". An empty result blocks closing while
        // section 1 is shown.
        openServiceTypeDialog.setItems(listServiceType, closeServiceType, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                serviceTypeId = "";
                for (KeyPairBoolData data : items) {
                    if (data.isSelected()) {
                        if ("".equals(serviceTypeId)) {
                            serviceTypeId += String.valueOf(data.getService_type_id());
                        } else {
                            serviceTypeId += ("," + String.valueOf(data.getService_type_id()));
                        }
                    }
                }
            }
        });
    }

    private void loadServiceForm() {
        listServiceForm.clear();
        closeServiceForm.clear();
        // The form choices come only from the survey ids stored on this dispatch row, not from
        // every survey in the database.
        List<dispatch> dispatches = DataSupport.where(" dispatch_is_del = 0 AND dispatch_id = ?", String.valueOf(dispatchId)).find(dispatch.class);
        if (dispatches != null && dispatches.size() > 0) {
            for (dispatch _dispatch : dispatches) {
                if (_dispatch.getAppointment_surv_id() != null && !"".equals(_dispatch.getAppointment_surv_id())) {
                    // A single try block covers the whole id loop. An exception stops the
                    // remaining ids of that row.
                    try {
                        String[] appointment_surv_id = (_dispatch.getAppointment_surv_id()).split(",");
                        for (int i=0; i<appointment_surv_id.length;i++) {
                            if (!"".equals(appointment_surv_id[i])) {
                               // Empty pieces and ids with no undeleted survey are skipped. Only
                               // the first matching survey is used for each id.
                               List<appointment_survey> appointment_surveys = DataSupport.where("appointment_surv_is_del = 0 AND appointment_surv_id = ?",appointment_surv_id[i]).find(appointment_survey.class);
                                if (appointment_surveys != null && appointment_surveys.size() > 0) {
                                    // Built with 4, 4 as the numeric arguments. editProc clears
                                    // answers only for items whose task matter type id is 4.
                                    KeyPairBoolData dialogParam = new KeyPairBoolData(appointment_surveys.get(0).getAppointment_surv_name(), 4, 4, false, false, "");
                                    dialogParam.setAppointment_surv_id(appointment_surveys.get(0).getAppointment_surv_id());
                                    listServiceForm.add(dialogParam);

                                    KeyPairBoolData dialogParamClose = new KeyPairBoolData(appointment_surveys.get(0).getAppointment_surv_name(), 4, 4, false, false, "");
                                    dialogParamClose.setAppointment_surv_id(appointment_surveys.get(0).getAppointment_surv_id());
                                    closeServiceForm.add(dialogParamClose);
                                }
                            }
                        }
                    } catch (Exception e) {
                        DebugUtil.d(TAG, e.toString());
                    }
                }
            }
        }

        openServiceFormDialog.setItems(listServiceForm, closeServiceForm, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Every change to the form selection is handled by editProc.
                editProc(items);
            }
        });
    }

    private void editProc(List<KeyPairBoolData> items) {
        // For each item that is deselected but still in the task list, that is, a form the user
        // just unticked, this deletes this dispatch's local answers to every question of that
        // survey. The answers' image and file rows are deleted with them. The order matters:
        // isProcessExist reads the adapter before loadServiceContent rebuilds it at the end.
        appointmentSurvIds = "";
        for (KeyPairBoolData data : items) {
            String survId = String.valueOf(data.getAppointment_surv_id());
            if (isProcessExist(dispatchTaskContentAdapter.getItems(), survId) && !data.isSelected() && data.getTask_matter_type_id() == 4) {
                List<appointment_survey_question> questions = DataSupport.where("appointment_surv_id = ?", survId).find(appointment_survey_question.class);
                List<appointment_survey_answer> answers = new ArrayList<>();
                for (appointment_survey_question question : questions) {
                    // For each question, the answer rows are read first, because they hold the
                    // file id and answer id needed to delete the child file and image rows. The
                    // answers themselves are deleted afterwards.
                    answers = DataSupport.where("dispatch_id = ? AND surv_q_id=?", String.valueOf(dispatchId),
                            String.valueOf(question.getAppointment_surv_q_id())).find(appointment_survey_answer.class);
                    for (int i = 0; i < answers.size(); i++) {
                        SQLActions.deleteAll(appointment_survey_answer_file.class, "surv_ans_file_id=?",
                                String.valueOf(answers.get(i).getSurv_ans_file_id()));
                        SQLActions.deleteAll(appointment_survey_answer_image.class, "surv_ans_id=?",
                                String.valueOf(answers.get(i).getSurv_ans_id()));
                    }
                    SQLActions.deleteAll(appointment_survey_answer.class, "dispatch_id = ? AND surv_q_id=?", String.valueOf(dispatchId), String.valueOf(question.getAppointment_surv_q_id()));
                }
            }
            // Rebuilds the selected id list. For example, items for surveys 5, 9 and 12 with 5 and
            // 12 selected give "5,12".
            if (data.isSelected()) {
                if ("".equals(appointmentSurvIds)) {
                    appointmentSurvIds += String.valueOf(data.getAppointment_surv_id());
                } else {
                    appointmentSurvIds += ("," + String.valueOf(data.getAppointment_surv_id()));
                }
            }
        }
        // The updated item list is handed back to the selector.
        openServiceFormDialog.updateItems(items);

        //更新內容
        loadServiceContent(appointmentSurvIds);
    }

    private boolean isProcessExist(List<DispatchTaskContentItem> items, String id) {
        // Exact string match against each list item's survey id. loadServiceContent stores those
        // ids with String.valueOf, the same format that editProc builds.
        for (DispatchTaskContentItem item : items) {
            if (item.getSurvId().equals(id)) return true;
        }
        return false;
    }

    private void loadServiceContent(String surv_id) {//接收外面傳來的調查表
        // Clears the adapter and rebuilds it from the comma list. For example, "5,,12" looks up
        // surveys 5 and 12. Empty pieces and ids with no undeleted survey add nothing.
        dispatchTaskContentAdapter.removeAll();
        //解析出單號
        String[] serviceForms = surv_id.split(",");
        for (int i = 0; i < serviceForms.length; i++) {
            if (!"".equals(serviceForms[i])) {
                List<appointment_survey> appointment_surveys = DataSupport.where("appointment_surv_is_del = 0 AND appointment_surv_id = ?", serviceForms[i])
                        .find(appointment_survey.class);
                if (appointment_surveys != null && appointment_surveys.size() > 0) {
                    for (appointment_survey _appointment_survey : appointment_surveys) {
                        String survId = String.valueOf(_appointment_survey.getAppointment_surv_id());
                        String survName = _appointment_survey.getAppointment_surv_name();
                        // Every item gets "4" as its task matter type. This is the only value
                        // OnItemClick opens.
                        DispatchTaskContentItem dispatchTaskContentItem = new DispatchTaskContentItem(String.valueOf(dispatchId), "4", "4", survId, survName, "");
                        dispatchTaskContentAdapter.add(dispatchTaskContentItem);
                    }
                }
            }
        }
        // The adapter is attached again on every rebuild. It is the same adapter object, so its
        // list is refreshed in place.
        lvTaskContent.setAdapter(dispatchTaskContentAdapter);
        dispatchTaskContentAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lvTaskContent)
    void OnItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The list is disabled for 800 ms, so a quick second tap cannot open the survey screen
        // twice.
        lvTaskContent.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvTaskContent.setEnabled(true);
            }
        }, 800);
        final DispatchTaskContentItem dispatchTaskContentItem = (DispatchTaskContentItem) dispatchTaskContentAdapter.getItem(position);
        //======調查表======
        if (Integer.parseInt(dispatchTaskContentItem.getTaskMatterTypeId()) == 4) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.today_task))
                    .setAction("click")
                    .setLabel("派工單 - 服務表單 - 問卷")
                    .setValue(1)
                    .build());
            Intent intent = new Intent();

            if (dispatchTaskContentItem.getSurvId() != null) {
                // The survey id is sent as an int and dispatchId as an int. The survey screen
                // therefore receives both as integer extras.
                int surv_id = Integer.parseInt(dispatchTaskContentItem.getSurvId());
                String surv_name = dispatchTaskContentItem.getSurvName();
                intent.setClass(activity, DispatchSurveyActivity.class);

                intent.putExtra("dispatch_id", dispatchId);
                intent.putExtra("surv_id", surv_id);
                intent.putExtra("surv_name", surv_name);
                startActivity(intent);
            }
        }

    }

    /**
     * 客訴附件
     */
    @OnClick(R.id.ivAttachPic)
    void attachmentPic(View view) {
        // Empty text or "0", as set from the row's count in loadDispatchContent, shows a no-file
        // notice. Otherwise the attachment page opens in a web view.
        if (StringUtils.nullIfEmpty(ivAttachPic.getText().toString()) == null || "0".equals(ivAttachPic.getText().toString())) {
            AppUtils.ConfirmDialog(getActivity(), getString(R.string.notify), "沒有檔案", getString(R.string.public_confirm));
        } else {
            String url = String.format(ApiUtils.GET_DISPATCH_ATTACHMENT_WEB, ATTACHMENT_TYPE_PIC, dispatchId);
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            bundle.putString("name", "查看附件");
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 派工單附件
     */
    @OnClick(R.id.ivAttachVideo)
    void attachmentVideo(View view) {
        // Same check as attachmentPic, but on the video button's count and with the video
        // attachment type.
        if (StringUtils.nullIfEmpty(ivAttachVideo.getText().toString()) == null || "0".equals(ivAttachVideo.getText().toString())) {
            AppUtils.ConfirmDialog(getActivity(), getString(R.string.notify), "沒有檔案", getString(R.string.public_confirm));
        } else {
            String url = String.format(ApiUtils.GET_DISPATCH_ATTACHMENT_WEB, ATTACHMENT_TYPE_VDO, dispatchId);
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            bundle.putString("name", "查看附件");
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 拍攝環境照片
     */
    @OnClick(R.id.ivEnvPic)
    void takeEnvPic(View view) {
        Intent intent2 = new Intent();
        intent2.setClass(getActivity(), PhotoManagerActivity.class);
        // The task-form flags are set before the photo screen starts. The three capture handlers
        // differ only in the DISTAPCH_IMG_TYPE value, and each allows up to 5 photos.
        FormUtil.setTaskForm("multshoot", "true");
        FormUtil.setTaskForm("take_photo", "dispatch");

        intent2.putExtra("limit", 5);
        intent2.putExtra("dispatch_id", String.valueOf(dispatchId));
        intent2.putExtra("DISTAPCH_IMG_TYPE", "environment_img");
        intent2.putExtra("PHOTO_TYPE", "PHOTO_TYPE_DISPATCH");
        startActivityForResult(intent2, 1);
    }

    @OnClick(R.id.ivPreviewEnvPic)
    void takePreviewEnvPic(View view) {

        // The shared buffers are cleared, so no entries remain from an earlier preview.
        MultPhotoItems.clear();
        MultNoteItems.clear();
        MultTagItems.clear();

        Dispatch dispatch = new Dispatch(getActivity());

        //記得這邊是預覽資料拿出來
        try {
            // A null stored value makes this constructor throw. The outer catch then logs the
            // error and no preview opens.
            JSONArray jsonArray = new JSONArray(dispatch.getDispatchEnvironmentImg());

            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed entry is logged and skipped, and the rest of the entries are still
                // collected.
                try {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    //判斷目前這張派工單是否有拍照
                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                        MultPhotoItems.add(jsonObject.get("environment_img_uri").toString());
                        MultNoteItems.add(jsonObject.get("environment_img_explan").toString());
                        MultTagItems.add(jsonObject.get("environment_img_tag_id").toString());
                    }

                } catch (Exception ex) {
                    DebugUtil.d("ivPreviewEnvPic error ", ex.toString());
                }
            }

            Intent intent = new Intent();
            intent.setClass(getActivity(), DispatchAlbumsPreviewActivity.class);
            // Preview type 0 is the environment photos. The machine old and new previews use 3 and
            // 4.
            intent.putExtra("dispatch_preview_type", 0);
            intent.putExtra("uri", MultPhotoItems);
            intent.putExtra("note", MultNoteItems);
            intent.putExtra("tag", MultTagItems);
            // Started through the activity, so the result with request code 1 goes to the
            // activity's onActivityResult and not to this fragment's.
            getActivity().startActivityForResult(intent, 1);
            return;

        } catch (Exception ex) {
            DebugUtil.d("takePreviewEnvPic error ", ex.toString());
        }
    }

    /**
     * 拍攝機器照片
     */
    @OnClick(R.id.ivMachineOldPic)
    void takeMachineOldPic(View view) {
        Intent intent2 = new Intent();
        intent2.setClass(getActivity(), PhotoManagerActivity.class);
        FormUtil.setTaskForm("multshoot", "true");
        FormUtil.setTaskForm("take_photo", "dispatch");

        intent2.putExtra("limit", 5);
        intent2.putExtra("dispatch_id", String.valueOf(dispatchId));
        // Same as takeEnvPic, except that the photos are tagged as machine_old_img.
        intent2.putExtra("DISTAPCH_IMG_TYPE", "machine_old_img");
        intent2.putExtra("PHOTO_TYPE", "PHOTO_TYPE_DISPATCH");
        startActivityForResult(intent2, 1);
    }

    @OnClick(R.id.ivPreviewMachineOldPic)
    void takePreviewMachineOldPic(View view) {

        MultPhotoItems.clear();
        MultNoteItems.clear();
        MultTagItems.clear();

        Dispatch dispatch = new Dispatch(getActivity());

        //記得這邊是預覽資料拿出來
        try {
            // Reads the old-machine photo array. The JSON keys use the machine_old_img_ prefix.
            JSONArray jsonArray = new JSONArray(dispatch.getDispatchMachineOldImg());

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    //判斷目前這張派工單是否有拍照
                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                        MultPhotoItems.add(jsonObject.get("machine_old_img_uri").toString());
                        MultNoteItems.add(jsonObject.get("machine_old_img_explan").toString());
                        MultTagItems.add(jsonObject.get("machine_old_img_tag_id").toString());
                    }

                } catch (Exception ex) {
                    DebugUtil.d("ivPreviewEnvPic error ", ex.toString());
                }
            }

            Intent intent = new Intent();
            intent.setClass(getActivity(), DispatchAlbumsPreviewActivity.class);
            intent.putExtra("dispatch_preview_type", 3);
            intent.putExtra("uri", MultPhotoItems);
            intent.putExtra("note", MultNoteItems);
            intent.putExtra("tag", MultTagItems);
            getActivity().startActivityForResult(intent, 1);
            return;

        } catch (Exception ex) {
            DebugUtil.d("takePreviewEnvPic error ", ex.toString());
        }
    }

    @OnClick(R.id.ivMachineNewPic)
    void takeMachineNewPic(View view) {
        Intent intent2 = new Intent();
        intent2.setClass(getActivity(), PhotoManagerActivity.class);
        FormUtil.setTaskForm("multshoot", "true");
        FormUtil.setTaskForm("take_photo", "dispatch");

        intent2.putExtra("limit", 5);
        intent2.putExtra("dispatch_id", String.valueOf(dispatchId));
        // Same as takeEnvPic, except that the photos are tagged as machine_new_img.
        intent2.putExtra("DISTAPCH_IMG_TYPE", "machine_new_img");
        intent2.putExtra("PHOTO_TYPE", "PHOTO_TYPE_DISPATCH");
        startActivityForResult(intent2, 1);
    }

    @OnClick(R.id.ivPreviewMachineNewPic)
    void takePreviewMachineNewPic(View view) {

        MultPhotoItems.clear();
        MultNoteItems.clear();
        MultTagItems.clear();

        Dispatch dispatch = new Dispatch(getActivity());

        //記得這邊是預覽資料拿出來
        try {
            // Reads the new-machine photo array. The JSON keys use the machine_new_img_ prefix.
            JSONArray jsonArray = new JSONArray(dispatch.getDispatchMachineNewImg());

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    //判斷目前這張派工單是否有拍照
                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                        MultPhotoItems.add(jsonObject.get("machine_new_img_uri").toString());
                        MultNoteItems.add(jsonObject.get("machine_new_img_explan").toString());
                        MultTagItems.add(jsonObject.get("machine_new_img_tag_id").toString());
                    }

                } catch (Exception ex) {
                    DebugUtil.d("ivPreviewEnvPic error ", ex.toString());
                }
            }

            Intent intent = new Intent();
            intent.setClass(getActivity(), DispatchAlbumsPreviewActivity.class);
            intent.putExtra("dispatch_preview_type", 4);
            intent.putExtra("uri", MultPhotoItems);
            intent.putExtra("note", MultNoteItems);
            intent.putExtra("tag", MultTagItems);
            getActivity().startActivityForResult(intent, 1);
            return;

        } catch (Exception ex) {
            DebugUtil.d("takePreviewEnvPic error ", ex.toString());
        }

    }

    /**
     * 收款記錄
     */
    @OnClick({R.id.btnNeedPayment, R.id.btnNotPayment})
    void payment(View view) {
        // Styles the tapped button as selected and resets the other one to white with black text.
        // It also changes the note hint and sets isChargeable. For example, tapping btnNotPayment
        // sets "0", which removes the required-amount check in punckOk.
        switch (view.getId()) {
            case R.id.btnNeedPayment:
                setCusBtn(btnNeedPayment);
                btnNotPayment.setBackgroundColor(Color.WHITE);
                btnNotPayment.setTextColor(Color.BLACK);
                chargeNote.setHint("請輸入金額");
                isChargeable = "1";
                break;
            case R.id.btnNotPayment:
                setCusBtn(btnNotPayment);
                btnNeedPayment.setBackgroundColor(Color.WHITE);
                btnNeedPayment.setTextColor(Color.BLACK);
                chargeNote.setHint("填寫備註");
                isChargeable = "0";
                break;
        }
    }

    /**
     * 零件明細
     */
    @OnClick(R.id.ivComponentRecord)
    void toComponentRecord(View view) {

        // Checks the static list loaded in onCreateView. When it is empty, the user is asked to
        // update components first.
        if (componentList == null || componentList.size() == 0) {
            AppUtils.ConfirmDialog(getActivity(), getString(R.string.notify), "請先更新零件", getString(R.string.public_confirm));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DispatchComponentActivity.class);
            // Sends back the values from the last component result, so the component screen
            // receives what it returned before.
            intent.putExtra("dispatch_id", dispatchId);
            intent.putExtra("dispatch_attribute_id", dispatch_attribute_id);
            intent.putExtra("dispatch_wage_id", dispatch_wage_id);
            intent.putExtra("charging_type_id", charging_type_id);
            intent.putExtra("this_time_amount", this_time_amount);
            intent.putExtra("to_be_confirm_amount", to_be_confirm_amount);
            intent.putExtra("data", mData);
            startActivityForResult(intent, COMPONENT_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked. Any non-null result for this request overwrites all six
        // values. getStringExtra returns null for a missing key, so such a field becomes null.
        if (requestCode == COMPONENT_REQUEST_CODE && intent != null) {
            dispatch_attribute_id = intent.getStringExtra("dispatch_attribute_id");
            dispatch_wage_id = intent.getStringExtra("dispatch_wage_id");
            charging_type_id = intent.getStringExtra("charging_type_id");
            this_time_amount = intent.getStringExtra("this_time_amount");
            to_be_confirm_amount = intent.getStringExtra("to_be_confirm_amount");
            mData = intent.getStringExtra("data");

        }
    }

    /**
     * 更新零件
     */
    @OnClick(R.id.btnUseComponent)
    void getComponent(View view) {
        // Starts the component download. Its result is not read back into componentList here.
        new GetDispatchComponentZipAPI(getActivity(), com_ename, user_id)
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 取消結案
     */
    @OnClick(R.id.btnCancelDone)
    void onCancelDone(View view) {
        AppUtils.SystemDialog(getActivity(), res.getString(R.string.notify),
                res.getString(R.string.notify_msg_dispatch_confirm_clear), res.getString(R.string.public_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // On confirm, every answer for this dispatch is flagged as deleted.
                        // deleteAppointmentSurveyAnswer then removes those rows when the view is
                        // destroyed.
                        appointment_survey_answer aswAnswer = new appointment_survey_answer();
                        aswAnswer.setSurv_ans_is_del(1);
                        aswAnswer.updateAll("dispatch_id=" + dispatchId);

                        try {
                            Dispatch dispatch = new Dispatch(getActivity());
                            // Collects the file uris of every removed photo entry, so the files
                            // can be deleted once all three arrays are rewritten.
                            List<String> listdata = new ArrayList<>();
                            //環境照片
                            if (null != dispatch.getDispatchEnvironmentImg() && !"[]".equals(dispatch.getDispatchEnvironmentImg())) {
                                JSONArray jsonArray = new JSONArray(dispatch.getDispatchEnvironmentImg());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                                        listdata.add(jsonObject.get("environment_img_uri").toString());
                                        // remove(i--) keeps the loop on the entry that shifts into
                                        // slot i. For example, with entries [A57, B57, C12] and id
                                        // 57, A is removed, i goes back to 0, and B57 is checked
                                        // next.
                                        jsonArray.remove(i--);
                                    }
                                }
                                // The array is written back without this dispatch's entries.
                                // Entries that belong to other dispatches are kept.
                                dispatch.setDispatchEnvironmentImg(jsonArray.toString());
                            }
                            //零件舊件
                            if (null != dispatch.getDispatchComponentUseOldImg() && !"[]".equals(dispatch.getDispatchComponentUseOldImg())) {
                                JSONArray jsonArray = new JSONArray(dispatch.getDispatchComponentUseOldImg());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                                        listdata.add(jsonObject.get("component_use_old_img_uri").toString());
                                        jsonArray.remove(i--);
                                    }
                                }
                                dispatch.setDispatchComponentUseOldImg(jsonArray.toString());
                            }
                            //零件新件
                            if (null != dispatch.getDispatchComponentUseNewImg() && !"[]".equals(dispatch.getDispatchComponentUseNewImg())) {
                                JSONArray jsonArray = new JSONArray(dispatch.getDispatchComponentUseNewImg());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    if (String.valueOf(dispatchId).equals(jsonObject.get("dispatch_id"))) {
                                        listdata.add(jsonObject.get("component_use_new_img_uri").toString());
                                        jsonArray.remove(i--);
                                    }
                                }
                                dispatch.setDispatchComponentUseNewImg(jsonArray.toString());
                            }
                            //刪照片
                            String uri;
                            for (int i = 0; i < listdata.size(); i++) {
                                uri = listdata.get(i).split("//")[1];
                                if (uri != null) {
                                    File fdelete = new File(uri);
                                    if (fdelete.exists()) {
                                        fdelete.delete();
                                    }
                                }
                            }
                            dispatch.clearDispatchPunch();

                            // Refreshes the appointment list, then pops every back-stack entry. A
                            // null name with the inclusive flag pops them all.
                            new GetDispatchAppointmentAPI(getActivity(), com_ename, user_id, "")
                                    .executeOnExecutor(Executors.newCachedThreadPool());
                            fm.popBackStack(null, fm.POP_BACK_STACK_INCLUSIVE);

                        } catch (Exception ex) {
                            DebugUtil.d("takePreviewEnvPic error ", ex.toString());
                        }
                    }
                }, res.getString(R.string.public_cancel),
                null);
    }

    /**
     * 結案
     */
    @OnClick(R.id.btnConfirmDone)
    void punckOk(View view) {

        // The button is disabled while the inputs are checked. Each failed check shows a notice,
        // re-enables the button and returns.
        btnConfirmDone.setEnabled(false);

        // The checks run in order: malfunction type and then service type when section 1 is shown,
        // the amount when section 4 is shown and payment is needed, and the remark when section 5
        // is shown. For example, "1,4" with both types chosen, "1" chargeable and an empty note
        // stops at the amount check.
        if (itemSwitch.contains("1") && "".equals(malfunctionTypeId)) {
            // The label is cut at its first full-width colon "：", so only the part before it
            // follows the prefix.
            AppUtils.SystemDialog(getActivity(), getString(R.string.notify),
                    getString(R.string.notify_msg_select_project) + getString(R.string.malfunction_reason).split("：")[0],
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            btnConfirmDone.setEnabled(true);
            return;
        }
        if (itemSwitch.contains("1") && "".equals(serviceTypeId)) {
            AppUtils.SystemDialog(getActivity(), getString(R.string.notify),
                    getString(R.string.notify_msg_select_project) + getString(R.string.maintenance_status).split("：")[0],
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            btnConfirmDone.setEnabled(true);
            return;
        }
        if (itemSwitch.contains("4") && "1".equals(isChargeable) && "".equals(chargeNote.getText().toString())) {
            AppUtils.SystemDialog(getActivity(), getString(R.string.notify),
                    "收款紀錄需收款時，請輸入金額",
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            btnConfirmDone.setEnabled(true);
            return;
        }

        if (itemSwitch.contains("5") && "".equals(dispatchRemark.getText().toString())) {
            AppUtils.SystemDialog(getActivity(), getString(R.string.notify),
                    "請輸入備註說明",
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            btnConfirmDone.setEnabled(true);
            return;
        }

        AppUtils.SystemDialog(getActivity(), res.getString(R.string.notify),
                res.getString(R.string.notify_msg_dispatch_confirm_finish), res.getString(R.string.case_closed),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Marks this dispatch's answers, images and files as successful.
                        // createAppointmentSurveyAnswerJson selects only successful answers, and
                        // deleteAppointmentSurveyAnswer then keeps these rows.
                        appointment_survey_answer aswAnswer = new appointment_survey_answer();
                        aswAnswer.setSurv_ans_is_success(1);
                        aswAnswer.updateAll("dispatch_id=" + dispatchId);

                        appointment_survey_answer_image aswImgAnswer = new appointment_survey_answer_image();
                        aswImgAnswer.setSurvey_answer_image_is_success(1);
                        aswImgAnswer.updateAll("dispatch_id=" + dispatchId);

                        appointment_survey_answer_file aswFileAnswer = new appointment_survey_answer_file();
                        aswFileAnswer.setSurv_ans_file_is_success(1);
                        aswFileAnswer.updateAll("dispatch_id=" + dispatchId);

                        // The JSON is built after the success flags are set, because it selects
                        // only rows with surv_ans_is_success = 1.
                        mSurvey = createAppointmentSurveyAnswerJson(dispatchId).toString();

                        // The text fields are read at the moment of confirming, together with the
                        // selected ids, the component results and the payment choice.
                        new UpdateDispatchAPI(getActivity(), com_ename,
                                user_id, String.valueOf(dispatchId), String.valueOf(main),
                                malfunctionTypeId, serviceTypeId, etMalfunctionReason.getText().toString(), etServiceContent.getText().toString(),
                                mData, dispatch_attribute_id, dispatch_wage_id, charging_type_id, this_time_amount, to_be_confirm_amount,
                                isChargeable, chargeNote.getText().toString(), dispatchRemark.getText().toString(), mSurvey)

                                .executeOnExecutor(Executors.newCachedThreadPool());
                    }
                },
                res.getString(R.string.public_cancel), // 取消結案
                null // 取消結案
        );

        btnConfirmDone.setEnabled(true);
    }

    /**
     * 新增派工單
     */
    public void addDispatch() {
        // If the user answers yes, the arrival dialog opens to pick a new date and time. If the
        // user answers no, the appointment list is refreshed and every back-stack entry is popped.
        AppUtils.SystemDialog(getActivity(), res.getString(R.string.notify), res.getString(R.string.notify_msg_redispatch),
                res.getString(R.string.notify_msg_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dispatchArrivalDialog dialog1 = new dispatchArrivalDialog(getActivity());
                        dialog1.show();
                    }
                },
                res.getString(R.string.notify_msg_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new GetDispatchAppointmentAPI(getActivity(), com_ename, user_id, "")
                                .executeOnExecutor(Executors.newCachedThreadPool());
                        fm.popBackStack(null, fm.POP_BACK_STACK_INCLUSIVE);
                    }
                });
    }

    /**
     * 顏色
     */
    private void changeComStyle() {
        if (companyStyle != null) {

            // Color.parseColor throws IllegalArgumentException on an unparsable value, so a bad
            // style string stops onCreateView.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));


            llDispatchContentBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            setCusBtn(ivAttachPic);
            setCusBtn(ivAttachVideo);

            setCusBtn(btnUseComponent);
            // btnNeedPayment starts styled as selected and btnNotPayment as plain, which matches
            // the default isChargeable of "1".
            setCusBtn(btnNeedPayment);
            btnNotPayment.setBackgroundColor(Color.WHITE);
            btnNotPayment.setTextColor(Color.BLACK);
            setCusBtn(btnCancelDone);
            setCusBtn(btnConfirmDone);
        }
    }

    /**
     * An inner class, so it uses the fragment's dispatchId, com_ename, user_id, fm and setCusBtn.
     * Its views are bound by the generated binding class that calls onDpDate, onDpTime,
     * onCancelDone and onConfirmDone.
     */
    class dispatchArrivalDialog extends Dialog {

        public Activity mActivity;
        private String dispatch_arrival_date = "";

        //=====datePickerDialog========
        private TimePickerDialog timePickerDialog;
        private DatePickerDialog datePickerDialog;

        @BindView(R.id.dpDate)
        TextView dpDate;
        @BindView(R.id.dpTime)
        TextView dpTime;
        @BindView(R.id.btnCancelDone)
        CustomButton btnCancelDone;
        @BindView(R.id.btnConfirmDone)
        CustomButton btnConfirmDone;

        public dispatchArrivalDialog(final Activity activity) {
            super(activity);
            this.mActivity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The platform requires requestWindowFeature to be called before setContentView. The
            // binding then needs the content to be set before it looks up the views.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.item_add_dispatch);
            ButterKnife.bind(this);

            setCusBtn(btnCancelDone);
            setCusBtn(btnConfirmDone);

            calendar = Calendar.getInstance();
            // The date picker opens on the current date from the calendar.
            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The month is 0-based, so 1 is added. No zero padding is applied, so month 0
                    // and day 5 give "<year>-1-5".
                    String mDate = year + "-" + (month + 1) + "-" + day;
                    dpDate.setText(mDate);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            timePickerDialog = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                    // Pads both parts to two digits and appends ":00". For example, 9 and 5 give
                    // "09:05:00".
                    String mHour = (hourOfDay < 10) ? "0" + hourOfDay : String.valueOf(hourOfDay);
                    String mMinutes = (minutes < 10) ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
                    String mTime = mHour + ":" + mMinutes + ":00";
                    dpTime.setText(mTime);
                }
            }, 24, 0, true);

        }

        @OnClick(R.id.dpDate)
        public void onDpDate() {
            datePickerDialog.show();
        }

        @OnClick(R.id.dpTime)
        public void onDpTime() {
            timePickerDialog.show();

        }

        @OnClick(R.id.btnCancelDone)
        public void onCancelDone() {
            this.dismiss();
        }

        @OnClick(R.id.btnConfirmDone)
        public void onConfirmDone() {
            // Closing requires both labels to have changed from their initial prompt strings,
            // meaning a date and a time were both picked.
            if ("點我選擇日期".equals(dpDate.getText().toString()) || "點我選擇時間".equals(dpTime.getText().toString())) {
                AppUtils.SystemDialog(getActivity(), getString(R.string.notify),
                        "請選擇日期與時間",
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }

            // Joins the date and time with a space, for example "<date> 09:05:00".
            dispatch_arrival_date = dpDate.getText().toString() + " " + dpTime.getText().toString();

            String lang = LangUtils.getSysLangString(getActivity());
            // The request includes the system language string. The dialog is dismissed and the
            // whole back stack is popped without waiting for the result.
            new AddDispatchAPI(getActivity(), com_ename, user_id, String.valueOf(dispatchId), dispatch_arrival_date, lang)
                    .executeOnExecutor(Executors.newCachedThreadPool());

            this.dismiss();
            fm.popBackStack(null, fm.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Set back to true, reversing the false set in onResume.
        DispatchActivity.isGetDispatchAppointmentAPI = true;

        // Removes the answers that were cancelled (is_del 1) or never closed (success 0). Closed
        // answers stay for upload.
        deleteAppointmentSurveyAnswer();

        //清空圖片
        ((InitActivity) getActivity()).clearPhotoLimitForTypeImage("PHOTO_TYPE_DISPATCH");
    }

    /**
     * 刪除調查答案
     */
    private void deleteAppointmentSurveyAnswer() {

        //刪除 appointment_survey_answer  DB
        List<appointment_survey_answer> answers = DataSupport.where("dispatch_id = ? and ( surv_ans_is_del = 1 or surv_ans_is_success = 0 )", String.valueOf(dispatchId)).find(appointment_survey_answer.class);

        // For each answer, the child file rows (by surv_ans_file_id) and image rows (by
        // surv_ans_id) are deleted first. The answers matching the same condition are deleted
        // afterwards, because their keys are needed for the child deletes.
        for (int i = 0; i < answers.size(); i++) {
            SQLActions.deleteAll(appointment_survey_answer_file.class, "surv_ans_file_id=?", String.valueOf(answers.get(i).getSurv_ans_file_id()));
            SQLActions.deleteAll(appointment_survey_answer_image.class, "surv_ans_id=?", String.valueOf(answers.get(i).getSurv_ans_id()));
        }
        SQLActions.deleteAll(appointment_survey_answer.class, "dispatch_id = ? and ( surv_ans_is_del = 1 or surv_ans_is_success = 0 )", String.valueOf(dispatchId));

    }

    /**
     * 準備收出去的調查表answer的JSON
     */
    public static JSONArray createAppointmentSurveyAnswerJson(int mDispatchId) {
        // Static, so it only needs a dispatch id. Returns an empty array when no rows match or
        // when the query fails before the first row.
        JSONArray jsonArray = new JSONArray();
        try {
            // Selects only answers that are not uploaded, not online, not deleted and marked
            // successful, that have a negative surv_ans_id, and that belong to this dispatch.
            String sql = "SELECT * FROM appointment_survey_answer " +
                    "WHERE upload = 0 AND surv_ans_is_online = 0 AND surv_ans_is_del = 0" +
                    " AND surv_ans_is_success = 1" +
                    " AND surv_ans_id < 0" +
                    " AND dispatch_id = " + String.valueOf(mDispatchId);

            Cursor cursor = DataSupport.findBySQL(sql);

            LogUtils.DBLog(DateUtils.getDateTime(), sql);
            // With zero rows the loop body never runs, because getCount is 0.
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject jsonObj = new JSONObject();
                // Each row becomes one object, and the column names are given an appointment_
                // prefix. getColumnIndex returns -1 for a missing column, which makes the getter
                // throw. The catch then returns the objects collected so far.
                jsonObj.put("appointment_surv_ans_id", cursor.getInt(cursor.getColumnIndex("surv_ans_id")));
                jsonObj.put("appointment_surv_q_id", cursor.getInt(cursor.getColumnIndex("surv_q_id")));
                jsonObj.put("appointment_surv_ans_answer", cursor.getString(cursor.getColumnIndex("surv_ans_answer")));
                jsonObj.put("appointment_surv_ans_text", cursor.getString(cursor.getColumnIndex("surv_ans_text")));
                jsonObj.put("user_id", cursor.getInt(cursor.getColumnIndex("user_id")));
                jsonObj.put("dispatch_id", cursor.getInt(cursor.getColumnIndex("dispatch_id")));
                jsonObj.put("appointment_surv_ans_is_del", cursor.getInt(cursor.getColumnIndex("surv_ans_is_del")));
                jsonObj.put("appointment_surv_ans_created_date", cursor.getString(cursor.getColumnIndex("surv_ans_created_date")));
                jsonObj.put("appointment_surv_ans_created_user", cursor.getInt(cursor.getColumnIndex("surv_ans_created_user")));
                jsonObj.put("appointment_surv_ans_edited_date", cursor.getString(cursor.getColumnIndex("surv_ans_edited_date")));
                jsonObj.put("appointment_surv_ans_file_id", cursor.getInt(cursor.getColumnIndex("surv_ans_file_id")));
                jsonObj.put("appointment_surv_ans_edited_user", cursor.getInt(cursor.getColumnIndex("surv_ans_edited_user")));

                jsonArray.put(jsonObj);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }
}
