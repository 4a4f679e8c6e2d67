/*
 * Builds one product block of the expiration form: a product name and barcode pair plus a growing
 * list of ExpirationDateView rows kept both in llExpirationDate and in ExpirationDateList. The
 * short constructor inflates an empty, editable block with one row. The longer one loads a product
 * and its product_expiration records for the activity's current Task_id and Task_proc_det_id,
 * inflating the layout on the first record and appending a row for each further one. The product
 * can be set by choosing a name in a search dialog or by passing a barcode to SetProductCode, and
 * the scan button starts a barcode scan tagged with ProductViewId. Removing the whole block is
 * left to the activity's delForm, while single rows are removed through delDateForm.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.zxing.integration.android.IntentIntegrator;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.ExpirationActivity;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.product;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExpirationView extends LinearLayout {
    @BindView(R.id.etProductName)
    public EditText etProductName;
    @BindView(R.id.etProductCode)
    public EditText etProductCode;
    @BindView(R.id.btnExpirationDel)
    CustomButton btnExpirationDel;
    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.llExpirationDate)
    LinearLayout llExpirationDate;
    @BindView(R.id.ivExpirationDateAdd)
    ImageView ivExpirationDateAdd;
    public CompanyStyle companyStyle;
    /**
     * Mirrors the rows added to llExpirationDate; every add and remove in this class changes both
     * together, so callers can walk this list instead of the layout children.
     */
    public List<ExpirationDateView> ExpirationDateList = new ArrayList<ExpirationDateView>();
    private SearchListDialog productDialog;

    /**
     * Negative id drawn when the layout is set up, and sent with each scan request as the
     * ProductViewId extra.
     */
    public int ProductViewId;
    /**
     * Stays 0 until a product is loaded, picked in the dialog or matched by barcode.
     */
    public int ProductId;
    public String ProductCode;
    public String ProductName;
    /**
     * Self-reference handed to each ExpirationDateView row this block creates.
     */
    private ExpirationView mExpirationView;
    private boolean isSave = false;
    public ExpirationActivity mContext;
    /**
     * 0 hides the delete button; any other value shows it.
     */
    public int Type;
    private Tracker mTracker;

    public ExpirationView(ExpirationActivity context, int type) {
        super(context);
        mContext = context;
        Type = type;
        mExpirationView = this;
        initLayout(context);
    }

    /**
     * Rebuilds a block for product id from the local database; teack chooses which records are
     * loaded: 0 those with product_expiration_is_success = 0, 1 those with it set to 1, 2 those
     * with product_expiration_is_online = 1, and any other value none.
     */
    public ExpirationView(ExpirationActivity context, int type, int i, int id, int teack) {
        super(context);
        mContext = context;
        Type = type;
        mExpirationView = this;

        ProductId = id;

        // If several undeleted products share this id, the loop keeps the name and barcode of the
        // last one.
        List<product> ProductList = DataSupport.where("product_id = " + id + " AND product_is_del = 0 ").find(product.class);
        if (ProductList != null) {
            for (int a = 0; a < ProductList.size(); a++) {
                ProductName = ProductList.get(a).getProduct_name();
                ProductCode = ProductList.get(a).getProduct_barcode();
            }
            List<product_expiration> ExpirationTypeList = new ArrayList<>();
            if (teack == 0) {
                ExpirationTypeList = DataSupport.where("task_id = '" + context.Task_id + "' AND task_proc_det_id='" + context.Task_proc_det_id + "'  AND  Product_id = " + id + " AND product_expiration_is_del = 0 " +
                        "  AND product_expiration_is_success = 0 ").find(product_expiration.class);
            } else if (teack == 1) {
                ExpirationTypeList = DataSupport.where("task_id = '" + context.Task_id + "' AND task_proc_det_id='" + context.Task_proc_det_id + "'  AND  Product_id = " + id + " AND product_expiration_is_del = 0 " +
                        "  AND product_expiration_is_success = 1 ").find(product_expiration.class);
            } else if (teack == 2) {
                ExpirationTypeList = DataSupport.where("task_id = '" + context.Task_id + "' AND task_proc_det_id='" + context.Task_proc_det_id + "'  AND  Product_id = " + id + " AND product_expiration_is_del = 0 " +
                        "  AND product_expiration_is_online = 1 ").find(product_expiration.class);
            }
            // The first record inflates and binds the layout through initSecLayout, so the bound
            // views used below exist only from that point; each later record appends one more row.
            if (ExpirationTypeList != null) {
                for (int index = 0; index < ExpirationTypeList.size(); index++) {
                    int ProductExpirationId = ExpirationTypeList.get(index).getProduct_expiration_id();
                    if (index == 0) {
                        initSecLayout(context, ProductExpirationId, teack);
                        // teack 0 leaves the block editable with its scan, add-row and delete
                        // controls shown; any other value makes it read-only.
                        if (teack == 0) {
                            ivQRcode.setVisibility(VISIBLE);
                            ivExpirationDateAdd.setVisibility(VISIBLE);
                            btnExpirationDel.setVisibility(View.VISIBLE);
                            etProductName.setEnabled(true);
                            etProductCode.setEnabled(true);
                        } else {
                            ivQRcode.setVisibility(GONE);
                            ivExpirationDateAdd.setVisibility(GONE);
                            btnExpirationDel.setVisibility(View.GONE);
                            etProductName.setEnabled(false);
                            etProductCode.setEnabled(false);
                        }
                        etProductName.setText(ProductName);
                        etProductCode.setText(ProductCode);
                    } else {
                        // Later rows are created with mode 1 and the first with mode 0, the same
                        // split that initForm and newForm use for new blocks.
                        ExpirationDateView mfieldView = new ExpirationDateView(mContext, 1, mExpirationView, ProductExpirationId, teack);
                        llExpirationDate.addView(mfieldView);
                        ExpirationDateList.add(mfieldView);

                        // Unlike the first-record branch, this one leaves ivExpirationDateAdd as
                        // that branch set it.
                        if (teack == 0) {
                            ivQRcode.setVisibility(VISIBLE);
                            btnExpirationDel.setVisibility(View.VISIBLE);
                            etProductName.setEnabled(true);
                            etProductCode.setEnabled(true);
                        } else {
                            ivQRcode.setVisibility(GONE);
                            btnExpirationDel.setVisibility(View.GONE);
                            etProductName.setEnabled(false);
                            etProductCode.setEnabled(false);
                        }
                        etProductName.setText(ProductName);
                        etProductCode.setText(ProductCode);
                    }
                }
            }
        }
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks
     * child views up by id, and the bound fields are needed for the delete button and the first
     * row.
     */
    private void initLayout(Context context) {
        // 初始化界面
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_expiration_view, this);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "ExpirationView");
        ButterKnife.bind(this);
        SysApplication application = ((SysApplication) mContext.getApplication());
        mTracker = application.getDefaultTracker();

        // Set before setCusBtn, which reads its colours.
        companyStyle = new CompanyStyle(context);

        if (Type == 0) {
            btnExpirationDel.setVisibility(View.GONE);
        } else {
            btnExpirationDel.setVisibility(View.VISIBLE);
        }
        setCusBtn(btnExpirationDel);
        //產生產品ID
        double Rrandom = Math.random() * 100000 + 1;
        ProductViewId = (int) (Rrandom * -1);
        initForm();
    }

    /**
     * Same setup as initLayout, except that the first row is built for an existing
     * product_expiration record instead of an empty one and no sync log line is written.
     */
    private void initSecLayout(Context context, int ProductExpirationId, int teack) {
        // 初始化界面
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_expiration_view, this);
        ButterKnife.bind(this);
        SysApplication application = ((SysApplication) mContext.getApplication());
        mTracker = application.getDefaultTracker();

        companyStyle = new CompanyStyle(context);

        if (Type == 0) {
            btnExpirationDel.setVisibility(View.GONE);
        } else {
            btnExpirationDel.setVisibility(View.VISIBLE);
        }
        setCusBtn(btnExpirationDel);
        //產生產品ID
        double Rrandom = Math.random() * 100000 + 1;
        ProductViewId = (int) (Rrandom * -1);


        ExpirationDateView mfieldView = new ExpirationDateView(mContext, 0, mExpirationView, ProductExpirationId, teack);
        llExpirationDate.addView(mfieldView);
        ExpirationDateList.add(mfieldView);
    }

    /**
     * Opens the product search dialog on etProductName; when a product is chosen, the callback
     * reads its id from the R.id.tag_id tag, which must hold a numeric string, and fills
     * etProductCode from that product's barcodes.
     */
    @OnClick(R.id.etProductName)
    public void onClick() {
        productDialog = new SearchListDialog(mContext, etProductName, false, new DialogCallBack() {
            @Override
            public void getId() {
                ProductId = Integer.parseInt((String) etProductName.getTag(R.id.tag_id));
                DebugUtil.d("ProductlId = " + ProductId);
                Cursor pricecursor = DBActions.getProductCodeList(ProductId);
                if (pricecursor != null && pricecursor.getCount() > 0) {
                    if (pricecursor.moveToFirst()) {
                        // When several barcodes come back, each overwrites the previous one, so
                        // the field ends up with the last row's barcode; a failing column read is
                        // logged and the loop goes on.
                        do {
                            try {
                                ProductCode = pricecursor.getString(pricecursor
                                        .getColumnIndex("product_barcode"));
                                etProductCode.setText(ProductCode);

                            } catch (Exception e) {
                                DebugUtil.c(e);
                            }
                        } while (pricecursor.moveToNext());
                    }
                    pricecursor.close();
                }
            }
        });
        productDialog.showDialog(SearchListDialog.PRODUCT, "");
    }

    private void initForm() {
        //個別新增框格
        ExpirationDateView mfieldView = new ExpirationDateView(mContext, 0, mExpirationView);
        llExpirationDate.addView(mfieldView);
        ExpirationDateList.add(mfieldView);
    }

    /**
     * Adds one more mode 1 row, as the add icon does.
     */
    private void newForm() {
        //個別新增框格
        ExpirationDateView mfieldView = new ExpirationDateView(mContext, 1, mExpirationView);
        llExpirationDate.addView(mfieldView);
        ExpirationDateList.add(mfieldView);
    }

    /**
     * Removes the row from both the layout and ExpirationDateList so the two stay in step.
     */
    public void delDateForm(ExpirationDateView mfieldView) {
        llExpirationDate.removeView(mfieldView);
        ExpirationDateList.remove(mfieldView);
    }

    @OnClick(R.id.ivExpirationDateAdd)
    public void onExpirationDateClick() {
        newForm();
    }

    /**
     * Records a delete event with the analytics tracker, then leaves removal of this block to the
     * activity's delForm.
     */
    @OnClick(R.id.btnExpirationDel)
    public void ClickExpirationDel(View view) {
        /** 記錄屬性事件 */
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("鮮度管理")
                .setAction("click")
                .setLabel("刪除一筆")
                .setValue(1)
                .build());

        mContext.delForm(this);
    }

    /**
     * Starts a barcode scan in ProductTraceabilityActivity with rotation allowed, passing
     * ProductViewId as an extra; the scan result comes back to the activity, not to this view.
     */
    @OnClick(R.id.ivQRcode)
    public void onQRcodeClick() {
        final IntentIntegrator integrator = new IntentIntegrator(mContext);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(ProductTraceabilityActivity.class);
        integrator.addExtra("ProductViewId", ProductViewId);
        integrator.initiateScan();
    }

    /**
     * Looks up undeleted products with this barcode; on a match it fills both fields and takes
     * ProductId and the name from the last matching row, and when none match or the code is blank
     * it shows a dialog naming the code. productCode must not be null, since it is trimmed first.
     */
    public void SetProductCode(String productCode) {
        String productText = "";
        // A code of only spaces counts as blank, e.g. "  " goes straight to the not-found dialog.
        if (!productCode.trim().equals("")) {
            List<product> ProductList = DataSupport.where("product_barcode= ? AND product_is_del = 0 ", productCode).find(product.class);
            if (ProductList != null) {
                for (int a = 0; a < ProductList.size(); a++) {
                    productText = ProductList.get(a).getProduct_name();
                    ProductId = ProductList.get(a).getProduct_id();
                }

                // 表示搜尋的QR code是存在的
                if (ProductList.size() != 0) {
                    etProductName.setText(productText);
                    etProductCode.setText(productCode);
                } else {
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.product_Expiration), productCode +
                                    mContext.getResources().getString(R.string.No_product_code), mContext.getResources().getString(R.string.public_confirm),
                            null, "", null
                    );
                }
            }
        } else {
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.product_Expiration), productCode +
                            mContext.getResources().getString(R.string.No_product_code), mContext.getResources().getString(R.string.public_confirm),
                    null, "", null
            );
        }
    }

    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }

    /**
     * Button美化
     *
     * @param btn Button元件
     */
    protected void setCusBtn(CustomButton btn) {
        btn.setFillet(true);
        btn.setRadius(8);
        // Color.parseColor throws IllegalArgumentException if a stored style value is not a colour
        // string it understands.
        btn.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btn.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btn.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        btn.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }
}
