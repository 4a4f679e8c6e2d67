/*
 * Lets the user record the parts used on one dispatch job and hands the result back to the calling
 * screen. Each entry has a customer attribute, a wage type, a charging method, and before and
 * after photos for each part. onCreate reads earlier choices and a JSON array of rows from the
 * Intent, builds one ComponentView per row and works out the two totals; choosing an attribute or
 * wage type works them out again. Photo records are JSON arrays in the shared Dispatch store,
 * keyed by dispatch id and row index, and refreshPreview, delForm and returnData all read them.
 * Confirming checks every row, then returns everything with result code 600 and closes the screen.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.google.android.gms.analytics.HitBuilders;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.dispatch_attribute;
import com.norvavo.salesking.database.table.dispatch_wage;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchContent;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.ComponentView;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 零件使用記錄表
 */
public class DispatchComponentActivity extends InitActivity {
    /**
     * Used as the log tag by the debug and sync logging calls.
     */
    final String TAG = DispatchComponentActivity.class.getName();
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private Dispatch dispatch;
    /**
     * Stays 0 when the Intent has no dispatch_id extra; photo records are matched against this
     * value turned into a string.
     */
    private int dispatchId = 0;
    /**
     * Rows in screen order; the layout llComponent and this list are kept in step by initForm,
     * addForm and delForm, and each row's ComponentViewId links it to its photo records.
     */
    public List<ComponentView> componentViewList = new ArrayList<>();
    private SearchListDialog SearchDialog;
    private List<KeyPairBoolData> listCustomerAttribute = new ArrayList<>();
    private List<KeyPairBoolData> closeCustomerAttribute = new ArrayList<>();
    private List<KeyPairBoolData> listWageType = new ArrayList<>();
    private List<KeyPairBoolData> closeWageType = new ArrayList<>();
    /**
     * onCreate overwrites these from the Intent whenever an Intent exists, and getStringExtra
     * gives null for a missing extra, so these empty defaults only hold without an Intent.
     */
    private String dispatch_attribute_id = "";//客戶屬性
    private String dispatch_wage_id = "";//人事費
    private String charging_type_id = "";//請款方式
    private String this_time_amount = "";//本次作業總金額（未稅）
    private String to_be_confirm_amount = "";//問題待確認總金額（未稅）
    private String data="";//零件JSON
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.i_titl_msg_bar_ivBack)
    protected ImageView ivBack;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.llDispatchComponentBg)
    LinearLayout llDispatchComponentBg;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.btnConfirmDone)
    CustomButton btnConfirmDone;
    @BindView(R.id.btnCancelDone)
    CustomButton btnCancelDone;
    @BindView(R.id.btnAddComponent)
    CustomButton btnAddComponent;
    @BindView(R.id.etOopenCustomerAttributeDialog)//客戶屬性
            EditText etOopenCustomerAttributeDialog;
    @BindView(R.id.etOpenWageTypeDialog)//人事費
            EditText etOpenWageTypeDialog;
    @BindView(R.id.cbCash)
    CheckBox cbCash;
    @BindView(R.id.cbMonthly)
    CheckBox cbMonthly;
    @BindView(R.id.tvThisTimeAmount)
    TextView tvThisTimeAmount;

    @BindView(R.id.tvToBeConfirmAmount)
    TextView tvToBeConfirmAmount;
    @BindView(R.id.llComponent)
    ViewGroup llComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into content_frame from InitActivity, so ButterKnife.bind must
        // come after it or the bound views would not be found.
        getLayoutInflater().inflate(R.layout.activity_dispatch_component, content_frame);
        ButterKnife.bind(this);
        // Reports this screen view to Google Analytics under the dispatch title plus a fixed
        // suffix.
        mTracker.setScreenName(getString(R.string.today_dispatch) + " - 零件更換紀錄表");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);
        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        dispatch = new Dispatch(this);
        ivTitleIcon.setImageResource(R.mipmap.icn_survey);
        ivBack.setVisibility(View.VISIBLE);
        // Needs companyStyle, which is assigned a few lines above; called any earlier, it would
        // find null and skip all styling.
        changeComStyle();
        ivSyncData.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        if (intent != null) {

            dispatchId = intent.getIntExtra("dispatch_id", 0);
            dispatch_attribute_id = intent.getStringExtra("dispatch_attribute_id");
            dispatch_wage_id = intent.getStringExtra("dispatch_wage_id");
            charging_type_id = intent.getStringExtra("charging_type_id");
            this_time_amount = intent.getStringExtra("this_time_amount");
            to_be_confirm_amount = intent.getStringExtra("to_be_confirm_amount");
            data=intent.getStringExtra("data");

        }
        // Runs after the extras are read, because it presets the checkboxes from charging_type_id.
        loadChargingType();
        // Only fills the two fields with default names; the ids used in the totals still come from
        // the Intent.
        setAttribute();


        try {
            // A null data value is not equal to the empty string, so it reaches the JSONArray
            // constructor and throws; the catch below then means no rows are built.
            if(!"".equals(data)){
                JSONArray arr = new JSONArray(data);

                for (int i = 0; i < arr.length(); i++) {
                    // Rows rebuilt from data get their position as index (0, 1, 2…), not any index
                    // they had before they were returned.
                    int index = i;
                    // Each value goes through toString then parseInt, so numbers and numeric
                    // strings both work; a missing key or non-numeric value throws, keeping the
                    // rows already added and skipping the rest.
                    int component_id = Integer.parseInt(arr.getJSONObject(i).get("component_id").toString());
                    int component_is_use = Integer.parseInt(arr.getJSONObject(i).get("component_is_use").toString());
                    int component_use_amount = Integer.parseInt(arr.getJSONObject(i).get("component_use_amount").toString());
                    addForm(index,component_id,component_use_amount,component_is_use);
                }
            }else{
                // A fresh screen starts with exactly one blank row.
                if (componentViewList.size() == 0) {
                    initForm();
                }
            }
        } catch (Exception err) {
            DebugUtil.d(TAG, err.toString());
        }
        // Runs once all rows exist; it returns without touching the totals if either id is empty.
        culComponentAmount();

    }



    @Override
    public void onStart() {
        super.onStart();
        //判斷網路狀態是否連接
        if (!checkNetworkStatus(this)) {
            ((InitActivity) this).showDialog(this);
        }
    }

    @Override
    public void onResume() {
        // Clears a static flag on DispatchActivity every time this screen comes back to the
        // foreground.
        DispatchActivity.isGetDispatchAppointmentAPI = false;
        // Reads the stored photo records again on each resume, so the indicators match the store
        // at that moment.
        refreshPreview();
        super.onResume();

    }

    /**
     * Hides every row's before and after photo indicator, then shows only the ones that have a
     * stored image record. A record is matched to the row whose index it carries; a record with
     * no such row is skipped.
     */
    private void refreshPreview() {
        try {
            for (int i = 0; i < componentViewList.size(); i++) {
                componentViewList.get(i).findViewById(R.id.ivPreviewComponentUseOldImg).setVisibility(View.INVISIBLE);
                componentViewList.get(i).findViewById(R.id.ivPreviewComponentUseNewImg).setVisibility(View.INVISIBLE);
            }
            // 故障照片(修理前)
            if (dispatch.getDispatchComponentUseOldImg() != null && !"[]".equals(dispatch.getDispatchComponentUseOldImg())) {
                JSONObject objImg;
                JSONArray jsonImgArray = new JSONArray(dispatch.getDispatchComponentUseOldImg());
                for (int i = 0; i < jsonImgArray.length(); i++) {
                    objImg = (JSONObject) jsonImgArray.get(i);
                    ComponentView row = findRow(Integer.parseInt(objImg.get("component_view_index").toString()));
                    if (row != null) row.findViewById(R.id.ivPreviewComponentUseOldImg).setVisibility(View.VISIBLE);
                }
            }
            // 故障照片(修理後)
            if (dispatch.getDispatchComponentUseNewImg() != null && !"[]".equals(dispatch.getDispatchComponentUseNewImg())) {
                JSONObject objImg;
                JSONArray jsonImgArray = new JSONArray(dispatch.getDispatchComponentUseNewImg());
                for (int i = 0; i < jsonImgArray.length(); i++) {
                    objImg = (JSONObject) jsonImgArray.get(i);
                    ComponentView row = findRow(Integer.parseInt(objImg.get("component_view_index").toString()));
                    if (row != null) row.findViewById(R.id.ivPreviewComponentUseNewImg).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            DebugUtil.d(TAG, e.toString());
        }
    }

    /** The row carrying this index, or null. */
    private ComponentView findRow(int componentViewIndex) {
        // Linear scan that returns the first row whose ComponentViewId matches.
        for (ComponentView row : componentViewList) {
            if (row.ComponentViewId == componentViewIndex) return row;
        }
        return null;
    }


    /**
     * 客戶屬性:dispatch_attribute & 人事費:dispatch_wage
     */
    private void setAttribute() {


        List<dispatch_attribute> allDispatch_attribute = DataSupport.where(" dispatch_attribute_is_del = 0 ").find(dispatch_attribute.class);
        List<dispatch_wage> allDispatch_wage = DataSupport.where(" dispatch_wage_is_del = 0 ").find(dispatch_wage.class);
        // Both tables need at least one live row; the first row of each supplies the shown name,
        // and if either table is empty neither field is filled.
        if (allDispatch_attribute.size() != 0 && allDispatch_wage.size() != 0) {
            etOopenCustomerAttributeDialog.setText(allDispatch_attribute.get(0).getDispatch_attribute_name());
            etOpenWageTypeDialog.setText(allDispatch_wage.get(0).getDispatch_wage_name());
        }
    }

    @OnClick({R.id.etOopenCustomerAttributeDialog, R.id.etOpenWageTypeDialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etOopenCustomerAttributeDialog:
                SearchDialog = new SearchListDialog(DispatchComponentActivity.this,
                        etOopenCustomerAttributeDialog, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // The callback takes the chosen id from the field's tag under R.id.tag_id
                        // and works out the totals again with it.
                        dispatch_attribute_id = (String) etOopenCustomerAttributeDialog.getTag(R.id.tag_id);
                        culComponentAmount();
                    }
                });
                SearchDialog.showDialog(SearchListDialog.ATTRIBUTE, "");
                break;
            case R.id.etOpenWageTypeDialog:
                SearchDialog = new SearchListDialog(DispatchComponentActivity.this,
                        etOpenWageTypeDialog, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        dispatch_wage_id = (String) etOpenWageTypeDialog.getTag(R.id.tag_id);
                        culComponentAmount();
                    }
                });
                SearchDialog.showDialog(SearchListDialog.WAGETYPE, "");
                break;

        }
    }

    private void loadChargingType() {
        // "1" ticks cash and "2" ticks monthly; null or any other value leaves both unticked until
        // the user chooses.
        if (!"".equals(charging_type_id)){
            if ("1".equals(charging_type_id)) {
                cbCash.setChecked(true);
            } else if ("2".equals(charging_type_id)) {
                cbMonthly.setChecked(true);
            }
        }

        // The listeners are attached after the preset, so the preset itself causes no flipping.
        // Together they keep the two boxes opposite once either is touched: unchecking one checks
        // the other. Calling setChecked on a box already in that state fires nothing, so the calls
        // do not loop.
        cbCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbCash.setChecked(true);
                    cbMonthly.setChecked(false);
                } else {
                    cbCash.setChecked(false);
                    cbMonthly.setChecked(true);
                }
            }
        });

        cbMonthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbCash.setChecked(false);
                    cbMonthly.setChecked(true);
                } else {
                    cbCash.setChecked(true);
                    cbMonthly.setChecked(false);
                }
            }
        });
    }

    /**
     * Works out both totals from the rows and writes them to the two TextViews. Rows with "use
     * now" checked count toward this job and rows marked to be determined count toward the pending
     * total. The wage is added to each total, but to the pending one only if it is nonzero, and
     * the attribute's discount percentage is applied last. Example: discount 90, wage 500, used
     * subtotals 1000 and 200, pending 300 gives (1200+500)×0.9 = 1530 and (300+500)×0.9 = 720.
     */
    public void culComponentAmount() {
        try {
            // Returns early, leaving the shown totals unchanged, until both an attribute and a
            // wage type are chosen.
            if ("".equals(dispatch_attribute_id) || "".equals(dispatch_wage_id))
                return;
            int component_amount = 0, wage_count = 0, attribute_discount = 0, component_amount_temp = 0;
            List<dispatch_attribute> attributes = DataSupport.where("dispatch_attribute_id= ? AND dispatch_attribute_is_del = 0 ", dispatch_attribute_id).find(dispatch_attribute.class);
            // get(0) throws when no live row has this id; the catch then leaves the shown totals
            // as they were.
            attribute_discount = attributes.get(0).getDispatch_attribute_discount();//折数
            List<dispatch_wage> dispatchWages = DataSupport.where("dispatch_wage_id= ? AND dispatch_wage_is_del = 0 ", dispatch_wage_id).find(dispatch_wage.class);
            wage_count = dispatchWages.get(0).getDispatch_wage_count();//人事费

            for (ComponentView componentView : componentViewList) {
                if (((CheckBox) componentView.findViewById(R.id.cbComponentNowUse)).isChecked()) {
                    // A row's subtotal text must be a plain integer, or parseInt throws and the
                    // whole calculation is abandoned.
                    component_amount += Integer.parseInt(((TextView) componentView.findViewById(R.id.tvPriceSubtotal)).getText().toString());//小计
                }else if (((CheckBox) componentView.findViewById(R.id.cbToBeDetermined)).isChecked()) {
                    component_amount_temp += Integer.parseInt(((TextView) componentView.findViewById(R.id.tvPriceSubtotal)).getText().toString());//小计
                }
            }

            component_amount = component_amount + wage_count;
            // 有待確認零件時才加上人事費
            if (component_amount_temp != 0) {
                component_amount_temp = component_amount_temp + wage_count;
            }
            double discount = (double) attribute_discount / 100;
            //计算折数
            component_amount = (int) ((double) component_amount * discount);
            component_amount_temp = (int) ((double) component_amount_temp * discount);
            tvThisTimeAmount.setText(String.valueOf(component_amount));//本次作业总金额
            tvToBeConfirmAmount.setText(String.valueOf(component_amount_temp));//问题待确认总金额

        } catch (Exception err) {
            DebugUtil.d("culComponentAmount error ", err.toString());
        }
    }

    private void initForm() {
        ComponentView componentView;
        // The blank row gets index 0, no component (0), quantity 1 and use state -1.
        componentView = new ComponentView(this, fm, bundle, dispatchId, 0, Fragment_DispatchContent.componentList, 0, 1, -1);
        llComponent.addView(componentView);
        componentViewList.add(componentView);
    }


    /**
     * Appends a row to both the layout and componentViewList, so the screen and the list stay in
     * the same order.
     */
    private void addForm(int index, int component_id, int component_use_amount, int component_is_use) {
        ComponentView componentView;

        componentView = new ComponentView(this, fm, bundle, dispatchId, index, Fragment_DispatchContent.componentList, component_id, component_use_amount, component_is_use);
        llComponent.addView(componentView);
        componentViewList.add(componentView);
    }

    /**
     * Deletes the photo files and store records tied to this dispatch and row index `id` for both
     * photo lists, then removes the row. Each list is written back to the Dispatch store after it
     * is filtered.
     */
    public void delForm(ComponentView componentView, int id) {

        Dispatch dispatch = new Dispatch(this);
        try {
            // 故障照片(修理前)圖片刪除
            JSONObject objImg;
            JSONArray jsonImgArray = new JSONArray(dispatch.getDispatchComponentUseOldImg());
            for (int i = 0; i < jsonImgArray.length(); i++) {
                objImg = (JSONObject) jsonImgArray.get(i);
                // 只針對派工單使用
                if (String.valueOf(dispatchId).equals(objImg.get("dispatch_id")) && String.valueOf(id).equals(objImg.get("component_view_index").toString())) {
                    // 刪除目標圖片
                    String deleteFilePath = objImg.get("component_use_old_img_uri").toString();

                    if (deleteFilePath != null) {
                        // The stored value is a URI string; only its path part is used to find the
                        // file on disk.
                        File file = new File(Uri.parse(deleteFilePath).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // remove(i--) cancels the loop's i++, so the element that moves into slot i is
                    // checked too; removing slot 2 of 4 moves the old slot 3 to 2, and the next
                    // pass reads slot 2 again.
                    jsonImgArray.remove(i--);
                }
            }
            dispatch.setDispatchComponentUseOldImg(jsonImgArray.toString());
            // 故障照片(修理後)圖片刪除
            JSONArray jsonNewImgArray = new JSONArray(dispatch.getDispatchComponentUseNewImg());
            for (int i = 0; i < jsonNewImgArray.length(); i++) {
                objImg = (JSONObject) jsonNewImgArray.get(i);
                // 只針對派工單使用
                if (String.valueOf(dispatchId).equals(objImg.get("dispatch_id")) && String.valueOf(id).equals(objImg.get("component_view_index").toString())) {
                    // 刪除目標圖片
                    String deleteFilePath = objImg.get("component_use_new_img_uri").toString();

                    if (deleteFilePath != null) {
                        File file = new File(Uri.parse(deleteFilePath).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    jsonNewImgArray.remove(i--);
                }
            }
            dispatch.setDispatchComponentUseNewImg(jsonNewImgArray.toString());

        } catch (Exception err) {
        }
        // These run after the try/catch, so the row leaves the list and layout even when photo
        // cleanup throws part way through.
        componentViewList.remove(componentView);
        llComponent.removeView(componentView);
    }

    @OnClick(R.id.btnAddComponent)
    public void onAddComponent(View view) {
        // The new row's index is one past the highest index among the rows shown, so it never
        // matches a surviving row's photo records. It starts with no component, quantity 1 and
        // use state 0.
        int next = 0;
        for (ComponentView row : componentViewList) {
            next = Math.max(next, row.ComponentViewId + 1);
        }
        addForm(next, 0, 1, 0);//當作下次的目標點
        AppUtils.Toast(this, getResources().getString(R.string.add_order));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Indicators are refreshed for every returning activity, whatever its request code.
        refreshPreview();
        // IntentIntegrator gives null when the request is not its scan request, so other results
        // skip the code-filling below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // A null Intent or one without extras becomes an empty Bundle, so the lookup below cannot
        // throw on null.
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (extras.get("ComponentViewId") != null) {
            // The returned extras say which row started the scan; without ComponentViewId nothing
            // is filled.
            int componentViewId = Integer.parseInt(extras.get("ComponentViewId").toString());
            if (result != null) {
                if (result.getContents() != null) {
                    if (result.getContents() == null) {
                        return;
                    } else {
                        String msg = result.getContents().trim();
                        // A web address with "?ProductId=" gives the text after that marker as the
                        // product code. For a URL ending in ?ProductId=A12 the code is A12, put
                        // into the matching row.
                        if (URLUtil.isNetworkUrl(msg)) {
                            if (msg.contains("?ProductId=")) {
                                String[] str = msg.split("\\?ProductId=");

                                for (int i = 0; i < componentViewList.size(); i++) {
                                    ComponentView componentView = componentViewList.get(i);
                                    if (componentView.ComponentViewId == componentViewId) {
                                        componentView.SetProductCode(str[1]);
                                        break;
                                    }
                                }
                            } else {
                                // Any other web address opens in QRrcodeActivity and no row is
                                // changed.
                                Intent qrIntent = new Intent(this, QRrcodeActivity.class);
                                qrIntent.putExtra("mUrl", msg);
                                startActivity(qrIntent);
                            }
                        } else {
                            // Non-URL scan text, trimmed, is the product code itself.
                            for (int i = 0; i < componentViewList.size(); i++) {
                                ComponentView componentView = componentViewList.get(i);
                                if (componentView.ComponentViewId == componentViewId) {
                                    componentView.SetProductCode(msg);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.btnCancelDone)
    void onCancelDone() {
        // Closes without setResult, so the caller gets a cancelled result with no data.
        finish();
    }

    @OnClick(R.id.btnConfirmDone)
    void onConfirmDone() {

        // Checks run in a fixed order: attribute, wage type, each row in turn, then charging
        // method. The first failure shows a dialog and stops, so at most one message is shown per
        // tap.
        if ("".equals(dispatch_attribute_id)) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_dispatch_attribute), getString(R.string.public_confirm), null, "", null);
            return;
        }
        if ("".equals(dispatch_wage_id)) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_dispatch_wage), getString(R.string.public_confirm), null, "", null);
            return;
        }

        for (int i = 0; i < componentViewList.size(); i++) {
            //检查零件名称
            if (componentViewList.get(i).ComponentId == 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_component_name), getString(R.string.public_confirm), null, "", null);
                return;
            }
            // Only an empty quantity is rejected; its content is not checked here.
            if(((EditText) componentViewList.get(i).findViewById(R.id.etComponentAmount)).getText().toString().isEmpty()){
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_component_amount), getString(R.string.public_confirm), null, "", null);
                return;
            }
            //检查零件是否使用
            if (!((CheckBox) componentViewList.get(i).findViewById(R.id.cbComponentNowUse)).isChecked() &&
                    !((CheckBox) componentViewList.get(i).findViewById(R.id.cbToBeDetermined)).isChecked()) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_component_use), getString(R.string.public_confirm), null, "", null);
                return;
            }
        }

        if (!cbCash.isChecked()&& !cbMonthly.isChecked()) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_charging_type), getString(R.string.public_confirm), null, "", null);
            return;
        }
        returnData();
    }


    /**
     * Builds the result Intent: both ids, the charging type, the two totals as shown, and a JSON
     * array with one object per row in screen order. Each object carries the row's photo metadata
     * as a JSON string.
     */
    private void returnData() {


        Intent intent = new Intent();
        intent.putExtra("dispatch_attribute_id", dispatch_attribute_id);
        intent.putExtra("dispatch_wage_id", dispatch_wage_id);

        // Gives "1" unless only monthly is checked, then "2"; onConfirmDone has already required
        // one box.
        intent.putExtra("charging_type_id", String.valueOf(cbCash.isChecked() || !cbMonthly.isChecked() ? 1 : 2));

        intent.putExtra("this_time_amount", tvThisTimeAmount.getText().toString());

        intent.putExtra("to_be_confirm_amount", tvToBeConfirmAmount.getText().toString());

        Dispatch dispatch = new Dispatch(this);


        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < componentViewList.size(); i++) {
                JSONObject object = new JSONObject();
                // Always sent empty from this screen.
                object.put("component_use_id", "");
                object.put("component_id", componentViewList.get(i).ComponentId);
                object.put("component_price", componentViewList.get(i).ComponentPrice);
                // Quantity and total are sent as the raw text in the row's fields.
                object.put("component_use_amount", ((TextView) componentViewList.get(i).findViewById(R.id.etComponentAmount)).getText().toString());
                object.put("total", ((TextView) componentViewList.get(i).findViewById(R.id.tvPriceSubtotal)).getText().toString());
                if( ((CheckBox) componentViewList.get(i).findViewById(R.id.cbComponentNowUse)).isChecked()){
                    object.put("component_is_use", 1);
                }else if( ((CheckBox) componentViewList.get(i).findViewById(R.id.cbToBeDetermined)).isChecked()){
                    object.put("component_is_use", 0);
                }
                // old
                if (dispatch.getDispatchComponentUseOldImg() != null && !"[]".equals(dispatch.getDispatchComponentUseOldImg())) {
                    JSONObject obj;
                    JSONArray jsonArr = new JSONArray(dispatch.getDispatchComponentUseOldImg());
                    JSONArray arr = new JSONArray();
                    for (int j = 0; j < jsonArr.length(); j++) {
                        obj = (JSONObject) jsonArr.get(j);
                        // optString gives "" for a missing key, so records lacking dispatch_id or
                        // component_view_index are skipped instead of throwing.
                        if (!String.valueOf(dispatchId).equals(obj.optString("dispatch_id"))
                                || !String.valueOf(componentViewList.get(i).ComponentViewId).equals(obj.optString("component_view_index"))) {
                            continue;
                        }
                        JSONObject entity = new JSONObject();
                        // get() throws for any missing metadata key; the catch below then drops
                        // the data extra completely, while the ids, charging type and totals are
                        // still returned.
                        entity.put("component_use_old_img_name", obj.get("component_use_old_img_name"));
                        entity.put("component_use_old_img_id", obj.get("component_use_old_img_id"));
                        entity.put("component_use_old_img_year", obj.get("component_use_old_img_year"));
                        entity.put("component_use_old_img_month", obj.get("component_use_old_img_month"));
                        entity.put("component_use_old_img_exif", obj.get("component_use_old_img_exif"));
                        entity.put("component_use_old_img_ext", obj.get("component_use_old_img_ext"));
                        entity.put("component_use_old_img_tag_id", obj.get("component_use_old_img_tag_id"));

                        entity.put("component_use_old_img_created_user", obj.get("component_use_old_img_created_user"));
                        entity.put("component_use_old_img_edited_user", obj.get("component_use_old_img_edited_user"));
                        entity.put("component_use_old_img_created_date", obj.get("component_use_old_img_created_date"));
                        entity.put("component_use_old_img_edited_date", obj.get("component_use_old_img_edited_date"));
                        entity.put("component_use_old_img_selected_date", obj.get("component_use_old_img_selected_date"));
                        arr.put(entity);
                    }
                    // The filtered array is stored as a string, not a nested JSON array.
                    object.put("component_use_old_img", arr.toString());
                }else{
                    object.put("component_use_old_img", "" );
                }
                // new
                if (dispatch.getDispatchComponentUseNewImg() != null && !"[]".equals(dispatch.getDispatchComponentUseNewImg())) {
                    JSONObject obj;
                    JSONArray jsonArr = new JSONArray(dispatch.getDispatchComponentUseNewImg());
                    JSONArray arr = new JSONArray();
                    for (int j = 0; j < jsonArr.length(); j++) {
                        obj = (JSONObject) jsonArr.get(j);
                        if (!String.valueOf(dispatchId).equals(obj.optString("dispatch_id"))
                                || !String.valueOf(componentViewList.get(i).ComponentViewId).equals(obj.optString("component_view_index"))) {
                            continue;
                        }
                        JSONObject entity = new JSONObject();
                        entity.put("component_use_new_img_name", obj.get("component_use_new_img_name"));
                        entity.put("component_use_new_img_id", obj.get("component_use_new_img_id"));
                        entity.put("component_use_new_img_year", obj.get("component_use_new_img_year"));
                        entity.put("component_use_new_img_month", obj.get("component_use_new_img_month"));
                        entity.put("component_use_new_img_exif", obj.get("component_use_new_img_exif"));
                        entity.put("component_use_new_img_ext", obj.get("component_use_new_img_ext"));
                        entity.put("component_use_new_img_tag_id", obj.get("component_use_new_img_tag_id"));

                        entity.put("component_use_new_img_created_user", obj.get("component_use_new_img_created_user"));
                        entity.put("component_use_new_img_edited_user", obj.get("component_use_new_img_edited_user"));
                        entity.put("component_use_new_img_created_date", obj.get("component_use_new_img_created_date"));
                        entity.put("component_use_new_img_edited_date", obj.get("component_use_new_img_edited_date"));
                        entity.put("component_use_new_img_selected_date", obj.get("component_use_new_img_selected_date"));
                        arr.put(entity);
                    }
                    object.put("component_use_new_img", arr.toString());
                }else{
                    object.put("component_use_new_img", "" );
                }

                jsonArray.put(object);
            }
            // Set only when every row is built; any exception above leaves the Intent without
            // data.
            intent.putExtra("data", new JSONArray(jsonArray.toString()).toString());
        }catch (Exception ex){
            DebugUtil.c(ex);
        }

        // 回傳
        setResult(600, intent);
        finish();

    }

    @OnClick(R.id.i_titl_msg_bar_ivBack)
    public void onBackClick() {
        // Like cancel, closes without a result.
        finish();
    }

    private void changeComStyle() {

        if (companyStyle != null) {
            // Each style value must be a colour string Color.parseColor accepts, or it throws
            // IllegalArgumentException and stops onCreate.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsgText.setText(R.string.component_use_record);
            llDispatchComponentBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // The three buttons get their look from setCusBtn, which InitActivity provides.
            setCusBtn(btnAddComponent);
            setCusBtn(btnCancelDone);
            setCusBtn(btnConfirmDone);
        }
    }
}
