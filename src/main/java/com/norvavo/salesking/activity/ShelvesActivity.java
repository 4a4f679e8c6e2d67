/*
 * Edits or shows the product-shelves rows of one task step. Each row is one ShelvesView form, kept
 * both in llShelves and in ShelvesList in the same order. onCreate reads the extras, and
 * loadShelves builds the forms. newForm and delForm change both lists and renumber through
 * refreshZoom. Done checks every form, then replaces the step's stored rows with one new row per
 * form. A barcode result is routed back to the form that started the scan.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.ShelvesView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelves step of a task: one ShelvesView per product (product, count, remark, tags), saved as
 * product_shelves rows of the step. Type 0 edits; 1 (task finished) and 2 (checked online) only
 * show the stored rows.
 */
public class ShelvesActivity extends InitActivity {

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llShelves)
    LinearLayout llShelves;
    @BindView(R.id.btnShelvesCancel)
    CustomButton btnShelvesCancel;
    @BindView(R.id.btnShelvesDone)
    CustomButton btnShelvesDone;

    /**
     * taskProcDetId stays 0 when its extra is missing. ShelvesList must mirror llShelves'
     * children, because refreshZoom and saving walk only the list.
     */
    public int taskId, taskProcDetId;
    public List<ShelvesView> ShelvesList = new ArrayList<>();
    private int storeId, type;
    private CompanyConfig companyConfig;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_shelves, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.product_shelves));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), ShelvesActivity.class.getName());
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        Intent intent = getIntent();
        taskId = intent.getIntExtra("task_id", 0);
        String procDetId = intent.getStringExtra("task_proc_det_id");
        // The step id arrives as a string. Integer.parseInt throws NumberFormatException on
        // non-numeric text.
        if (procDetId != null) taskProcDetId = Integer.parseInt(procDetId);
        storeId = intent.getIntExtra("store_id", 0);
        type = intent.getIntExtra("type", 0);

        tvMsgText.setText(R.string.product_shelves);
        changeComStyle();
        // Cancel and Done are shown only for type 0. In types 1 and 2 the screen can only be left
        // with back.
        int buttons = type == 0 ? View.VISIBLE : View.GONE;
        btnShelvesCancel.setVisibility(buttons);
        btnShelvesDone.setVisibility(buttons);
        loadShelves();
    }

    /**
     * One form per stored row of the step; with none, one empty form.
     */
    private void loadShelves() {
        // Type 2 uses the two-argument query. Types 0 and 1 also pass the type.
        Cursor cursor = type == 2 ? SQLActions.selectShelves(taskId, taskProcDetId)
                : SQLActions.selectShelves(taskId, taskProcDetId, type);
        if (cursor.moveToFirst()) {
            do {
                // Each row's product_id and the screen type go into a new form.
                addForm(new ShelvesView(this, cursor.getInt(cursor.getColumnIndex("product_id")), type));
            } while (cursor.moveToNext());
        } else {
            addForm(new ShelvesView(this));
        }
        // The cursor is closed only after all forms are built, and numbering happens once at the
        // end.
        cursor.close();
        refreshZoom();
    }

    private void addForm(ShelvesView view) {
        llShelves.addView(view);
        ShelvesList.add(view);
    }

    private void refreshZoom() {
        // Numbers forms from 1 in list order. Example: delete the second of three forms, and the
        // former third is numbered 2.
        for (int i = 0; i < ShelvesList.size(); i++) {
            ShelvesList.get(i).SetZoomData(i + 1, true, type);
        }
    }

    public void newForm() {
        addForm(new ShelvesView(this));
        refreshZoom();
        AppUtils.Toast(this, getString(R.string.add_order));
    }

    public void delForm(ShelvesView view) {
        // Removes the form from both the layout and the list, so the two stay aligned.
        llShelves.removeView(view);
        ShelvesList.remove(view);
        refreshZoom();
    }

    @OnClick({R.id.btnShelvesCancel, R.id.btnShelvesDone})
    public void onClick(View view) {
        if (view.getId() == R.id.btnShelvesCancel) {
            finish();
            return;
        }
        boolean tagRequired = companyConfig.getConfigInt("com_product_shelves_tag_switch") == 1;
        // Forms are checked in order. The first failing form shows its message and stops Done, so
        // no row is deleted or written. Example: a product is set and the count is "5", but with
        // tags required the tags are ",". That form gets the tag message.
        for (ShelvesView form : ShelvesList) {
            int message = 0;
            if (form.ProductId == 0 || form.etShelvesName.getText().toString().trim().isEmpty()) {
                message = R.string.notify_msg_select_product_name;
            } else if (form.etShelvesCount.getText().toString().trim().isEmpty()) {
                message = R.string.notify_msg_input_product_num;
            } else if (tagRequired && (form.shelvesTagsIds == null || ",".equals(form.shelvesTagsIds))) {
                message = R.string.select_at_least_one_tag;
            }
            if (message != 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(message),
                        getString(R.string.public_confirm), null, "", null);
                return;
            }
        }
        // When the intent gave no store, the store is taken from the task's rows. If there are
        // several, the last one wins.
        if (storeId == 0) {
            for (task t : SQLActions.selectTask(taskId)) {
                storeId = t.getCh_store_id();
            }
        }
        String now = DateUtils.getDateTime();
        int userId = Integer.parseInt(userInfo.getUserInfo("user_id"));
        // The step's rows not yet sent are written again from the forms.
        SQLActions.deleteShelves(taskId, taskProcDetId);
        for (ShelvesView form : ShelvesList) {
            product_shelves shelves = new product_shelves();
            // Each row asks for its id when it is built, one call per form.
            shelves.setProduct_shelves_id(DAOFactory.getProductShelvesModel().getMinProductShelvesId());
            shelves.setTask_id(taskId);
            shelves.setTask_proc_det_id(taskProcDetId);
            shelves.setProduct_id(form.ProductId);
            shelves.setCh_store_id(storeId);
            shelves.setProduct_shelves_count(Integer.parseInt(form.etShelvesCount.getText().toString().trim()));
            shelves.setProduct_shelves_remark(form.etShelvesRemark.getText().toString().trim());
            shelves.setProduct_shelves_tags(form.shelvesTagsIds);
            shelves.setProduct_shelves_created_user(userId);
            shelves.setProduct_shelves_created_date(now);
            shelves.setProduct_shelves_edited_user(userId);
            shelves.setProduct_shelves_edited_date(now);
            shelves.setProduct_shelves_is_online(0);
            shelves.setProduct_shelves_is_del(0);
            shelves.setProduct_shelves_is_success(0);
            shelves.setUpload(0);
            shelves.save();
            // Each form is marked saved once its row is stored.
            form.setSave(true);
        }
        if (companyConfig.getConfigInt("com_work_switch") == 1) {
            // A work entry is logged only when the work switch is 1.
            WorkUtils.InsertWork(0, WorkUtils.Shelves, 1, userId, "", 0, "");
        }
        AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_order_ok),
                getString(R.string.public_confirm), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The screen closes only after the user confirms the success dialog.
                        finish();
                    }
                }, "", null);
    }

    /**
     * A scan started by a form (ShelvesView.onQRcodeClick) comes back with that form's
     * ProductViewId; its code, or the ProductId of a product URL, goes into that form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled or empty scan leaves every form unchanged.
        if (result == null || result.getContents() == null) return;
        String code = result.getContents().trim();
        if (code.contains("?ProductId=")) {
            // A product link keeps only the text after "?ProductId=". Example: "a/p?ProductId=42"
            // gives "42". A plain code is used as scanned, trimmed.
            code = code.split("\\?ProductId=")[1];
        }
        // Only the first form whose ProductViewId matches receives the code. With no match, the
        // result is dropped.
        int productViewId = data.getIntExtra("ProductViewId", 0);
        for (ShelvesView form : ShelvesList) {
            if (form.ProductViewId == productViewId) {
                form.SetProductCode(code);
                return;
            }
        }
    }

    /**
     * Colours the subheader and applies the company button style to both buttons, even when type
     * hides them.
     */
    private void changeComStyle() {
        CompanyStyle companyStyle = new CompanyStyle(this);
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        setCusBtn(btnShelvesCancel);
        setCusBtn(btnShelvesDone);
    }
}
