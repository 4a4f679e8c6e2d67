/*
 * Builds one product row of an order form as a LinearLayout: it inflates a row layout, binds its
 * fields, and shapes them by company settings from CompanyConfig and CompanyStyle. A product is
 * picked either through a SearchListDialog on the name field, whose callback fills barcode and
 * price from DBActions, or by a barcode handed to SetProductCode, which looks it up with LitePal.
 * When the auto-price and form switches are both on, text watchers recompute the amount as unit
 * price times quantity. The owning OrderFromGutcActivity removes the row through delForm and can
 * keep a saved flag through getSave and setSave.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norvavo.salesking.activity.OrderFromGutcActivity;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.product;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class OrderGutcView extends LinearLayout {
    /**
     * A value of 0 hides the delete button for this row; any other value shows it.
     */
    public int Type;
    /**
     * Random negative id assigned at the end of initLayout and sent with the scan request as an
     * extra.
     */
    public int ProductViewId;
    public OrderFromGutcActivity mContext;
    public CompanyStyle companyStyle;
    /**
     * Only read and written through getSave and setSave.
     */
    private boolean isSave=false;
    private Tracker mTracker;
    public UserInfo userInfo;
    private String ComEname;
    private CompanyConfig companyConfig;


    @BindView(R.id.etProduct_name)
    public EditText etProductName;
    @BindView(R.id.etProduct_order_unit_price)
    public EditText etProductOrderUnitPrice;
    @BindView(R.id.etProduct_order_num)
    public EditText etProductOrderNum;
    @BindView(R.id.etProduct_order_addnum)
    public EditText etProductOrderAddnum;
    @BindView(R.id.llOrder_TotalPrice)
    public LinearLayout llOrder_TotalPrice;
    @BindView(R.id.etProduct_amount)
    public EditText etProductAmount;
    @BindView(R.id.btnOrderDel)
    CustomButton btnOrderDel;
    @BindView(R.id.etProductCode)
    public EditText etProductCode;
    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.llProduct_addnum)
    public LinearLayout llProduct_addnum;
    @BindView(R.id.llProductCode)
    public LinearLayout llProductCode;


    /**
     * mContext and Type must be set before initLayout, because it reads both for the tracker and
     * the delete button.
     */
    public OrderGutcView(OrderFromGutcActivity context, int Type) {
        super(context);
        mContext = context;
        this.Type = Type;
        userInfo = new UserInfo(context);
        ComEname = userInfo.getUserInfo("com_ename");
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_order_gutc_view, this);
        // Fills every @BindView field and click handler below; each field use in initLayout
        // depends on this running after the inflate into this view.
        ButterKnife.bind(this);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "OrderView");

        // Obtain the shared Tracker instance.
        SysApplication application = (SysApplication) mContext.getApplication();
        mTracker = application.getDefaultTracker();

        //取得style
        companyStyle = new CompanyStyle(context);
        //取得相關設定
        companyConfig = new CompanyConfig(context);

        //取得欄位設定
        if (companyConfig.getConfigInt("com_order_form_switch") == 1) {
            llOrder_TotalPrice.setVisibility(VISIBLE);
        } else {
            llOrder_TotalPrice.setVisibility(GONE);
        }

        //判斷是主訂單 還是child
        if (Type == 0) {
            btnOrderDel.setVisibility(GONE);
        } else {
            btnOrderDel.setVisibility(VISIBLE);
        }
        // The button is styled even when Type 0 has hidden it.
        setCusBtn(btnOrderDel);

        //數量 依照設定做代入
        etProductOrderNum.setText(String.valueOf(companyConfig.getConfigInt("com_product_default_value")));

        //如果products同步同時帶入價格
        if (companyConfig.getConfigInt("com_product_auto_price_switch") == 1 && companyConfig.getConfigInt("com_order_form_switch") == 1) {

            // The unit price field is restyled only when com_product_price_switch is not 1. It is
            // focusable but not focusable in touch mode.
            if (companyConfig.getConfigInt("com_product_price_switch") != 1) {
                etProductOrderUnitPrice.setBackground(getContext().getResources().getDrawable(R.drawable.style_board_text));
                etProductOrderUnitPrice.setHint("");
                etProductOrderUnitPrice.setFocusable(true);
                etProductOrderUnitPrice.setFocusableInTouchMode(false);
            }
            //顯示訂貨單金額
            llOrder_TotalPrice.setVisibility(VISIBLE);
            etProductAmount.setBackground(getContext().getResources().getDrawable(R.drawable.style_board_text));
            etProductAmount.setHint("");
            // The amount field takes no focus, so it only shows what calculationAmount or the
            // product callback writes.
            etProductAmount.setFocusable(false);
            etProductAmount.setFocusableInTouchMode(false);

            //計算金額
            setTextChangeListener();

        }

        //如果products同步同時帶入價格 且 不顯示訂貨金額
        if (companyConfig.getConfigInt("com_product_auto_price_switch") == 1 && companyConfig.getConfigInt("com_order_form_switch") == 0) {
            etProductOrderUnitPrice.setBackground(getContext().getResources().getDrawable(R.drawable.style_board_text));
            etProductOrderUnitPrice.setHint("");
            etProductOrderUnitPrice.setFocusable(true);
            etProductOrderUnitPrice.setFocusableInTouchMode(false);

            llOrder_TotalPrice.setVisibility(GONE);

        }

        //Set temp pruduct ID
        ProductViewId = (int) ((Math.random() * 100000 + 1) * -1);

    }


    /**
     * Sends one analytics click event, then asks the activity to remove this row.
     */
    @OnClick(R.id.btnOrderDel)
    public void ClickOrderDel(View v) {

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("訂貨單")
                .setAction("click")
                .setLabel("刪除一筆")
                .setValue(1)
                .build());


        mContext.delForm(this);
    }


    private SearchListDialog productDialog;


    @OnClick(R.id.etProduct_name)
    public void onClick() {
        // getId runs after the dialog makes a selection. It expects the name field's tag under
        // R.id.tag_id to hold the product id as a String.
        productDialog = new SearchListDialog(mContext, etProductName, false, new DialogCallBack() {
            @Override
            public void getId() {
                int PId = Integer.parseInt((String) etProductName.getTag(R.id.tag_id));
                DebugUtil.d("ProductlId = " + PId);
                Cursor priceCursor = DBActions.getProductPriceList(PId);
                if (priceCursor != null && priceCursor.getCount() > 0) {
                    if (priceCursor.moveToFirst()) {

                        // Every price row is visited and each one overwrites the barcode and price
                        // fields, so the last row's values remain; for example, prices of 100 then
                        // 120 leave 120.
                        do {
                            try {

                                String ProductPrice = Integer.toString(priceCursor.getInt(priceCursor.getColumnIndex("product_price")));
                                String ProductCode = priceCursor.getString(priceCursor.getColumnIndex("product_barcode"));
                                etProductCode.setText(ProductCode);

                                if (companyConfig.getConfigInt("com_product_auto_price_switch") == 1) {

                                    //如果products同步同時帶入價格
                                    etProductOrderUnitPrice.setText(ProductPrice);
                                    // The amount is written only when quantity is not empty; for
                                    // example, price 50 and quantity 3 give 150. Parse errors fall
                                    // to the catch and are passed to DebugUtil.c.
                                    if (!etProductOrderNum.getText().toString().equals("")){
                                        int mAmount = (Integer.valueOf(ProductPrice) * Integer.valueOf(etProductOrderNum.getText().toString()));
                                        etProductAmount.setText(Integer.toString(mAmount));
                                    }
                                    //計算單品金額

                                }



                            } catch (Exception ex) {
                                DebugUtil.c(ex);
                            }
                        }
                        while (priceCursor.moveToNext());
                    }

                    priceCursor.close();
                }
            }
        });

        // PRODUCT and the empty string are passed through to SearchListDialog as given.
        productDialog.showDialog(SearchListDialog.PRODUCT, "");


    }

    @OnClick(R.id.ivQRcode)
    public void onQRcodeClick() {

        // Starts a zxing scan with ProductTraceabilityActivity as the capture screen and carries
        // this row's ProductViewId as an extra.
        IntentIntegrator integrator = new IntentIntegrator(mContext); // `mContext` is the current Activity
        integrator.setOrientationLocked(false); // optional
        integrator.setCaptureActivity(ProductTraceabilityActivity.class);
        integrator.addExtra("ProductViewId", ProductViewId);
        integrator.initiateScan();

    }


    /**
     * Holds the id of the last product matched in SetProductCode.
     */
    public int ProductId;

    /**
     * Blank input or no match opens a system dialog. Trimming is used only for the blank test; the
     * query uses the code as given.
     */
    public void SetProductCode(String productCode) {

        String product_name = "";
        int Price = 0;
        if (!productCode.trim().equals("")) {

            // Matches the barcode exactly and excludes rows marked deleted.
            String stProduct_id = "product_barcode= ? AND product_is_del = 0 ";
            List<product> products = DataSupport.where(stProduct_id, productCode).find(product.class);
            if (products != null) {
                int i = 0;
                // Each match overwrites name, id and price, so with several products on one
                // barcode, the last one returned fills the row.
                while (i < products.size()) {
                    product_name = products.get(i).getProduct_name();
                    ProductId = products.get(i).getProduct_id();
                    Price = products.get(i).getProduct_price();
                    i++;
                }
                if (products.size() != 0) {
                    etProductName.setText(product_name);
                    // The tag is stored as an Integer here.
                    etProductName.setTag(R.id.tag_id, Integer.valueOf(ProductId));
                    etProductCode.setText(productCode);
                    etProductOrderUnitPrice.setText(String.valueOf(Price));
                    // Called directly because the text watchers exist only under one settings
                    // combination.
                    calculationAmount();
                } else {
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.product_Expiration),
                            productCode + mContext.getResources().getString(R.string.No_product_code), mContext.getResources().getString(R.string.public_confirm), null, "", null);
                }
            }
        } else {
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.product_Expiration),
                    productCode + mContext.getResources().getString(R.string.No_product_code), mContext.getResources().getString(R.string.public_confirm), null, "", null);
        }


    }


    /**
     * Gives the button an 8 radius and the same colors when selected and unselected.
     * Color.parseColor throws IllegalArgumentException if a style value cannot be parsed.
     */
    protected void setCusBtn(CustomButton btn) {
        btn.setFillet(true);
        btn.setRadius(8);
        btn.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btn.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));

        btn.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        btn.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));

    }


    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }


    /**
     * amount計算 (單價 x 數量)
     */
    private void calculationAmount() {
        //計算amount
        try {
            // For example, price "12" and quantity "3" give 36. An empty or non-numeric field
            // throws NumberFormatException, which the empty catch swallows, leaving the amount as
            // it was.
            int mAmount = Integer.parseInt(etProductOrderUnitPrice.getText().toString()) * Integer.parseInt(etProductOrderNum.getText().toString());

            etProductAmount.setText(Integer.toString(mAmount));
        } catch (Exception ex) {
        }
    }

    /**
     * Called once from initLayout. Each further call would add another pair of watchers, and each
     * pair would recompute the amount.
     */
    public void setTextChangeListener() {

        etProductOrderUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field skips recalculation, so the previous amount stays shown.
                if (s.length() != 0) {
                    calculationAmount();
                }
            }
        });

        etProductOrderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the price watcher: an empty quantity keeps the last amount.
                if (s.length() != 0)
                    calculationAmount();

            }
        });
    }
}
