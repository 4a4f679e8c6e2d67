/*
 * Shows and saves product expiration entries for one task step. onCreate reads the task id, step
 * id and a mode from the launching Intent. LoadListFrom then either rebuilds one ExpirationView
 * per stored product row or adds one blank form. ExpirationList mirrors the forms added to
 * llExpiration and is what the Done handler walks: it validates every form and each of its date
 * rows first, then calls SQLActions.deleteTask for the task step and saves new product_expiration
 * records. After saving it ensures a leave geofence and shows a confirm dialog that closes the
 * screen. Scan results arrive in onActivityResult and fill the product code of the form whose
 * ProductViewId matches.
 */
package com.norvavo.salesking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.util.Base64Utils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.ExpirationDateView;
import com.norvavo.salesking.widegts.ExpirationView;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class ExpirationActivity extends InitActivity {
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.btnOrderAdd)
    CustomButton btnExpirationAdd;
    @BindView(R.id.btnExpirationCancel)
    CustomButton btnExpirationCancel;
    @BindView(R.id.btnExpirationDone)
    CustomButton btnExpirationDone;
    @BindView(R.id.llExpiration)
    LinearLayout llExpiration;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    private TimeWork timeWork;
    /**
     * Kept in step with the children of llExpiration, since every add and delForm changes both, so
     * the validation and save loops see exactly the forms on screen.
     */
    private List<ExpirationView> ExpirationList = new ArrayList<>();
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private UserInfo userInfo;
    /**
     * Set from the launching Intent and passed to every query, save and delete below; both stay 0
     * when the extras are absent.
     */
    public int Task_id, Task_proc_det_id;
    /**
     * Mode from the "type" extra: 0 is editable with all buttons shown and query flag 0, 1 is
     * read-only with query flag 1, 2 is read-only with the two-argument query.
     */
    private int SuccessType = 0;
    /**
     * Scratch values reused for each date row during save, so afterwards they hold only the last
     * row's values.
     */
    private int Product_expiration_count = 0, Product_id, product_expiration_id;
    private String Product_expiration_expiration_date = "";
    public int Ch_store_id;
    /**
     * Used both as the geofence_type filter when searching and inside the generated geofence id.
     */
    private String geofenceType = "leave";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_expiration, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(res.getString(R.string.product_Expiration));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), ExpirationActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        Intent intent = getIntent();
        if (intent != null) {
            int TaskIdInt = intent.getIntExtra("task_id", 0);
            // A zero extra counts as missing, so Task_id keeps its default.
            if (TaskIdInt != 0) Task_id = TaskIdInt;
            String Task_proc_det_Str = intent.getStringExtra("task_proc_det_id");
            // The step id arrives as a string; Integer.parseInt throws NumberFormatException for
            // non-numeric text.
            if (Task_proc_det_Str != null) Task_proc_det_id = Integer.parseInt(Task_proc_det_Str);
            SuccessType = intent.getIntExtra("type", 0);
        }
        tvMsgText.setText(res.getString(R.string.product_Expiration));
        changeComStyle();
        ivSyncData.setVisibility(View.GONE);
        // LoadListFrom sets this same visibility again for modes 0 to 2.
        if (SuccessType == 0) btnExpirationAdd.setVisibility(View.VISIBLE);
        else btnExpirationAdd.setVisibility(View.GONE);
        LoadListFrom();
    }

    private void LoadListFrom() {
        Cursor ExpirationCur = null;
        // Row index: only the first cursor row gets ExpirationView mode 0 and later rows mode 1,
        // matching initForm versus newForm.
        int showType = 0;
        if (SuccessType == 0) {
            btnExpirationAdd.setVisibility(View.VISIBLE);
            btnExpirationCancel.setVisibility(View.VISIBLE);
            btnExpirationDone.setVisibility(View.VISIBLE);
            ExpirationCur = SQLActions.selectExpiration(Task_id, Task_proc_det_id, 0);
        } else if (SuccessType == 1) {
            btnExpirationAdd.setVisibility(View.GONE);
            btnExpirationCancel.setVisibility(View.GONE);
            btnExpirationDone.setVisibility(View.GONE);
            ExpirationCur = SQLActions.selectExpiration(Task_id, Task_proc_det_id, 1);
        } else if (SuccessType == 2) {
            btnExpirationAdd.setVisibility(View.GONE);
            btnExpirationCancel.setVisibility(View.GONE);
            btnExpirationDone.setVisibility(View.GONE);
            ExpirationCur = SQLActions.selectExpiration(Task_id, Task_proc_det_id);
        }
        if (ExpirationCur.getCount() > 0 && ExpirationCur != null) {
            if (ExpirationCur.moveToFirst()) {
                do {
                    // Each row carries a grouped count of expiration dates and a product id; the
                    // column name must match the query's aggregate alias exactly, or
                    // getColumnIndex returns -1.
                    newReloadForm(showType, ExpirationCur.getInt(ExpirationCur.getColumnIndex("Count(product_expiration_expiration_date)")), ExpirationCur.getInt(ExpirationCur.getColumnIndex("product_id")), SuccessType);
                    showType++;
                } while (ExpirationCur.moveToNext());
            }
            ExpirationCur.close();
        } else {
            // With no stored rows the screen starts with a single blank form.
            initForm();
        }
    }

    private void initForm() {
        // Mode 0 form, the same mode the first reloaded row gets.
        ExpirationView exView = new ExpirationView(this, 0);
        llExpiration.addView(exView);
        ExpirationList.add(exView);
    }

    private void newForm() {
        // Mode 1 form, used for each form added after the first one.
        ExpirationView exView = new ExpirationView(this, 1);
        llExpiration.addView(exView);
        ExpirationList.add(exView);
        // 狀態顯示
        AppUtils.Toast(this,getResources().getString(R.string.add_order));

    }

    //查詢紀錄讀取表單
    private void newReloadForm(int newAdd, int productExpirationCount, int productId, int SuccessType) {
        // Only the first row uses mode 0; both branches otherwise pass the same arguments.
        if (newAdd == 0) {
            ExpirationView exView = new ExpirationView(this, 0, productExpirationCount, productId, SuccessType);
            llExpiration.addView(exView);
            ExpirationList.add(exView);
        } else {
            ExpirationView exView = new ExpirationView(this, 1, productExpirationCount, productId, SuccessType);
            llExpiration.addView(exView);
            ExpirationList.add(exView);
        }

    }

    /**
     * Removing from both the layout and ExpirationList keeps this form out of the validation and
     * save loops.
     */
    public void delForm(ExpirationView view) {
        llExpiration.removeView(view);
        ExpirationList.remove(view);
    }

    /**
     * Matches by reference and forwards to the owning form; a form not in the list is ignored.
     */
    public void delDateForm(ExpirationDateView ExpirationDate, ExpirationView view) {
        for (int i = 0; i < ExpirationList.size(); i++) {
            ExpirationView exView = ExpirationList.get(i);
            if (exView == view) {
                exView.delDateForm(ExpirationDate);
                break;
            }
        }
    }


    @OnClick(R.id.btnOrderAdd)
    public void onClick() {
        // Sends an analytics event before adding the new form.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.product_Expiration))
                .setAction("click")
                .setLabel("新增一筆")
                .setValue(1L)
                .build());
        newForm();
    }

    @OnClick({R.id.btnExpirationCancel, R.id.btnExpirationDone})
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.btnExpirationCancel:
                // Leaves without writing anything from the forms.
                finish();
                break;
            //確認
            case R.id.btnExpirationDone:
                // If several task rows come back, the last row's store id wins; with none,
                // Ch_store_id keeps its previous value.
                List<task> TaskList = SQLActions.selectTask(Task_id);
                if (TaskList != null) {
                    for (int i = 0; i < TaskList.size(); i++) {
                        task mTask = TaskList.get(i);
                        Ch_store_id = mTask.getCh_store_id();
                    }
                }
                // One timestamp and one user id are shared by every record saved in this pass.
                String local_edited_date = DateUtils.getDateTime();
                int local_edited_user = Integer.parseInt(userInfo.getUserInfo("user_id"));
                // All forms and date rows are checked before anything is written, so the first
                // failure shows a dialog and returns with no database change.
                ExpirationView exView = null;
                ExpirationDateView exDateView = null;
                /* 驗證通過 */
                for (int i = 0; i < ExpirationList.size(); i++) {
                    exView = ExpirationList.get(i);
                    if (exView.etProductName.getText().toString().trim().equals("")) {
                        // 警告
                        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_name),
                                getString(R.string.public_confirm), null, "", null);
                        return;
                    } else if (exView.etProductCode.getText().toString().trim().equals("")) {
                        // 警告
                        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_name),
                                getString(R.string.public_confirm), null, "", null);
                        return;
                    } else {
                        for (int j = 0; j < exView.ExpirationDateList.size(); j++) {
                            // Each date row needs a non-empty date whose text, with dashes
                            // removed, is exactly 8 characters, plus a non-empty count; both a
                            // dashed and an undashed date pass, and only the length is tested.
                            exDateView = exView.ExpirationDateList.get(j);
                            if (exDateView.etExpirationDate.getText().toString().trim().equals("") || exDateView.etExpirationDate == null) {
                                // 警告
                                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_select_product_expiration_date),
                                        getString(R.string.public_confirm), null, "", null);
                                return;
                            } else if (exDateView.etExpirationDate.getText().toString().trim().replaceAll("-", "").length() != 8) {
                                // 警告
                                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_date_err),
                                        getString(R.string.public_confirm), null, "", null);
                                return;
                            } else if (exDateView.etExpirationCount.getText().toString().trim().equals("") || exDateView.etExpirationCount == null) {
                                // 警告
                                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_product_num),
                                        getString(R.string.public_confirm), null, "", null);
                                return;
                            }
                        }
                    }
                }
                // Reached only after every form passed validation, and before any new record is
                // written.
                SQLActions.deleteTask(Task_id, Task_proc_det_id);
                for (int i = 0; i < ExpirationList.size(); i++) {
                    exView = ExpirationList.get(i);
                    Product_id = exView.ProductId;
                    for (int j = 0; j < exView.ExpirationDateList.size(); j++) {
                        exDateView = exView.ExpirationDateList.get(j);
                        Product_expiration_expiration_date = exDateView.etExpirationDate.getText().toString().trim();
                        // For one company English name only, an eight-character yyyyMMdd value is
                        // rewritten as yyyy-MM-dd; if parsing fails the text is kept as typed, and
                        // other companies store it as entered.
                        if (userInfo.getUserInfo("com_ename").trim().equals("examplecorp")) {
                            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date parsedDate = dateFormat.parse(Product_expiration_expiration_date);
                                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Product_expiration_expiration_date = dateFormat.format(parsedDate);
                            } catch (ParseException p) {
                                p.printStackTrace();
                            }
                        }
                        // Integer.parseInt throws NumberFormatException if the count text is not a
                        // whole number.
                        Product_expiration_count = Integer.parseInt(exDateView.etExpirationCount.getText().toString().trim());
                        //儲存開始
                        if (exView.getSave() == false && exDateView.getSave() == false) {
                            // Math.random() is in [0,1), so after truncation the id runs from -1
                            // to -10000; for example 0.25 gives 2501, then -2501.
                            product_expiration_id = (int) ((Math.random() * 10000 + 1) * -1);
                            product_expiration expiration = new product_expiration();
                            expiration.setProduct_expiration_id(product_expiration_id);
                            expiration.setTask_id(Task_id);
                            expiration.setTask_proc_det_id(Task_proc_det_id);
                            expiration.setProduct_id(Product_id);
                            expiration.setCh_store_id(Ch_store_id);
                            expiration.setProduct_expiration_expiration_date(Product_expiration_expiration_date);
                            expiration.setProduct_expiration_count(Product_expiration_count);
                            expiration.setProduct_expiration_created_user(local_edited_user);
                            expiration.setProduct_expiration_created_date(local_edited_date);
                            expiration.setProduct_expiration_edited_user(local_edited_user);
                            expiration.setProduct_expiration_edited_date(local_edited_date);
                            // All status flags of a new local record start at 0.
                            expiration.setProduct_expiration_is_online(0);
                            expiration.setProduct_expiration_is_del(0);
                            expiration.setProduct_expiration_is_success(0);
                            expiration.setUpload(0);
                            expiration.save();
                            exDateView.setSave(true);
                        }
                    }
                    exView.setSave(true);
                }
                // Logs a work entry with code 1006 only when the company switch equals 1.
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "1006", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }
                try {
                    // Geofence work runs only when the Play Services check passes.
                    if (AppUtils.checkPlayServices(this)) {
                        timeWork = new TimeWork(getBaseContext());
                        // Searches for an undeleted leave geofence of this task, so this screen
                        // creates at most one per task.
                        List<geofence_manager> geofenceList = DataSupport.where("geofence_is_del = 0 and task_id = ? and geofence_type = ?", String.valueOf(Task_id), geofenceType).find(geofence_manager.class);
                        boolean exist_geo = geofenceList != null && geofenceList.size() > 0;
                        if (!exist_geo) {
                            geofence_manager geofenceManger = new geofence_manager();
                            //取得geofence_id
                            geofenceManger.setGeofence_id(Base64Utils.encodeUrlSafeNoPadding((Task_id + "_" + geofenceType).getBytes(Charset.defaultCharset())));
                            geofenceManger.setGeofence_type(geofenceType);
                            geofenceManger.setTask_id(Task_id);
                            // The configured leave distance is stored as the radius.
                            geofenceManger.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                            // The centre comes from coordinates kept in TimeWork; a missing or
                            // non-numeric value throws into the catch below, which skips both the
                            // save and the service start.
                            geofenceManger.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                            geofenceManger.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                            geofenceManger.setGeofence_str_date(DateUtils.getDateTime());
                            geofenceManger.setGeofence_is_del(0);
                            geofenceManger.save();
                        }
                        // The setup service is enqueued whether or not a new geofence was saved
                        // here.
                        Intent intent = new Intent(getBaseContext(), GeofenceSetupJobIntentService.class);
                        GeofenceSetupJobIntentService.enqueueWork(getBaseContext(), intent);
                    }
                } catch (Exception e) {
                    // geofence setup failures are ignored
                }
                // The screen closes only when the dialog's confirm button is pressed.
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_order_ok),
                        getString(R.string.public_confirm), new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, "", null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //若QRCode有掃描結果，則透過IntentIntegrator.parseActivityResult解析結果
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // Falls back to an empty Bundle, so a result without a ProductViewId ends the method with
        // no change.
        Bundle moreMap = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (moreMap.get("ProductViewId") != null) {
            ExpirationView exView = null;
            // ProductViewId identifies which form started the scan.
            int ProductViewId = Integer.parseInt(moreMap.get("ProductViewId").toString());
            if (result != null && result.getContents() != null) {
                if (result.getContents() != null) {
                    String adURL = result.getContents().trim();
                    boolean isUrl = URLUtil.isNetworkUrl(adURL);
                    if (isUrl) {
                        // For a URL with a ProductId query, the text after "?ProductId=" becomes
                        // the code; for example "...?ProductId=A12" gives "A12".
                        if (adURL.contains("?ProductId=")) {
                            String[] uSpit = adURL.split("\\?ProductId=");
                            for (int i = 0; i < ExpirationList.size(); i++) {
                                exView = ExpirationList.get(i);
                                if (exView.ProductViewId == ProductViewId) {
                                    // 塞產品代碼
                                    exView.SetProductCode(uSpit[1]);
                                    return;
                                }
                            }
                        } else if (adURL.contains("http://brand.example/")) {
                            // For the fixed brand prefix, the remainder after the prefix with
                            // every slash removed becomes the code; for example the prefix plus
                            // "A12/" gives "A12".
                            String[] uSpit = adURL.split("http://brand.example/");
                            for (int i = 0; i < ExpirationList.size(); i++) {
                                exView = ExpirationList.get(i);
                                if (exView.ProductViewId == ProductViewId) {
                                    // 塞產品代碼
                                    exView.SetProductCode(uSpit[1].replace("/", ""));
                                    return;
                                }
                            }
                        } else {
                            // Any other web URL opens in QRrcodeActivity and no form changes.
                            Intent mintent = new Intent(this, QRrcodeActivity.class);
                            mintent.putExtra("mUrl", adURL);
                            startActivity(mintent);
                        }
                    } else {
                        // Scan text that is not a web URL is used, trimmed, as the product code.
                        for (int i = 0; i < ExpirationList.size(); i++) {
                            exView = ExpirationList.get(i);
                            if (exView.ProductViewId == ProductViewId) {
                                // 塞產品代碼
                                exView.SetProductCode(adURL);
                                return;
                            }
                        }
                    }
                }

            }
        }
    }

    private void changeComStyle() {
        if (companyStyle != null) {
            // The style values must be colour strings that Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            setCusBtn(btnExpirationDone);
            setCusBtn(btnExpirationCancel);
            setCusBtn(btnExpirationAdd);
        }
    }

}
