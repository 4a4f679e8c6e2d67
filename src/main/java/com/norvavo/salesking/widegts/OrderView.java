/*
 * Builds one product line of an order form: a product picked through a search dialog, a quantity
 * that starts at a company-configured default, and an optional expiration date. Company config
 * decides whether the expiration row appears. The user's company short name decides whether the
 * date is typed in directly or chosen from a date dialog. Picking a product loads its price into
 * ProductPrice for the hosting activity, and deleting the line is passed to the activity through
 * delForm.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.OrderFromActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.LogUtils;

public class OrderView extends LinearLayout  {

    @BindView(R.id.etProduct_name)
    public EditText etProductName;
    @BindView(R.id.etProduct_order_num)
    public EditText etProductOrderNum;
    @BindView(R.id.etProduct_expiration)
    public EditText etProductExpiration;
    @BindView(R.id.llProduct_expiration)
    public LinearLayout llProduct_expiration;
    @BindView(R.id.btnOrderDel)
    CustomButton btnOrderDel;
    public OrderFromActivity mContext;
    public CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private SearchListDialog productDialog;
    /**
     * Type 0 hides the delete button and any other value shows it. ProductPrice is filled by the
     * product search callback.
     */
    public int Type, ProductPrice = 0;
    private boolean isSave = false;
    private Tracker mTracker;
    /**
     * Company short name read once in the constructor. initLayout and onViewClicked compare it,
     * trimmed, against the same fixed value.
     */
    private String ComEname;
    public UserInfo userInfo;


    /**
     * userInfo and ComEname must be set before initLayout, because initLayout reads ComEname.
     */
    public OrderView(OrderFromActivity context, int Type) {
        super(context);
        this.mContext = context;
        this.Type = Type;
        userInfo = new UserInfo(context);
        ComEname = userInfo.getUserInfo("com_ename");
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = layoutInflater.inflate(R.layout.item_order_view, this);
        // Must run before any bound field is touched, or those fields are still null.
        ButterKnife.bind(parent);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "OrderView");
        // Obtain the shared Tracker instance.
        SysApplication application = (SysApplication) mContext.getApplication();
        mTracker = application.getDefaultTracker();
        companyStyle = new CompanyStyle(context);
        companyConfig = new CompanyConfig(context);
        // For that one company the expiration field takes focus from touch, so the date can be
        // typed, and gets an example hint. onViewClicked skips the date dialog for the same
        // company.
        if (ComEname.trim().equals("tico")) {
            etProductExpiration.setFocusableInTouchMode(true);
            etProductExpiration.setHint("20170101");
        }
        // The expiration row is shown only when the config value is exactly 1. Any other value,
        // such as 0, hides it.
        if (companyConfig.getConfigInt("com_order_validity_period_show") == 1) {
            llProduct_expiration.setVisibility(VISIBLE);
        } else {
            llProduct_expiration.setVisibility(GONE);
        }
        if (Type == 0)
            btnOrderDel.setVisibility(GONE);
        else
            btnOrderDel.setVisibility(VISIBLE);
        // Pre-fills the quantity with the configured default, written as text, for example 1
        // becomes "1".
        etProductOrderNum.setText(String.valueOf(companyConfig
                .getConfigInt("com_product_default_value")));
        setCusBtn(btnOrderDel);
    }

    @OnClick(R.id.btnOrderDel)
    public void ClickOrderDel(View view) {
        // Records an analytics event for the delete before the activity removes this line.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("訂貨單")
                .setAction("click").setLabel("刪除一筆").setValue(1).build());
        mContext.delForm(this);
    }

    @OnClick(R.id.etProduct_name)
    public void onClick() {
        // Searches all products with an empty search string. Unlike a store-scoped search, it
        // needs no earlier selection.
        productDialog = new SearchListDialog(mContext, etProductName,
                false, new DialogCallBack() {

            @Override
            public void getId() {
                // The dialog leaves the chosen product id as a String tag on the name field. A
                // non-numeric tag makes parseInt throw NumberFormatException.
                int ProductlId = Integer.parseInt((String) etProductName
                        .getTag(R.id.tag_id));
                DebugUtil.d("ProductlId = " + ProductlId);
                Cursor mCur = DBActions.getProductPriceList(ProductlId);

                if (mCur != null && mCur.getCount() > 0) {
                    if (mCur.moveToFirst()) {
                        // Walks every returned row, so the last row's price is the one left in
                        // ProductPrice. With no rows, ProductPrice keeps its earlier value.
                        do {
                            try {
                                ProductPrice = mCur.getInt(mCur.getColumnIndex("product_price"));
                            } catch (Exception e) {
                                DebugUtil.c(e);
                            }

                        } while (mCur.moveToNext());
                    }
                    mCur.close();
                }

            }
        });
        productDialog.showDialog(SearchListDialog.PRODUCT,
                "");

    }

    /**
     * Gives the button rounded corners with radius 8, and the same company style colours in the
     * normal and selected states. Color.parseColor throws IllegalArgumentException on a value it
     * cannot parse as a colour.
     */
    protected void setCusBtn(CustomButton btn) {
        btn.setFillet(true);
        btn.setRadius(8);
        btn.setBackColor(Color.parseColor(companyStyle
                .getStyle("button_background_1")));
        btn.setBackColorSelected(Color.parseColor(companyStyle
                .getStyle("button_background_1")));
        btn.setTextColori(Color.parseColor(companyStyle
                .getStyle("button_font_color")));
        btn.setTextColorSelected(Color.parseColor(companyStyle
                .getStyle("button_font_color")));
    }


    /**
     * Only stored and returned here through setSave and getSave.
     */
    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean YN) {
        this.isSave = YN;
    }

    @OnClick(R.id.etProduct_expiration)
    public void onViewClicked() {
        // Every other company picks the date from a dialog that writes into the expiration field.
        if (!ComEname.trim().equals("tico")) {
            DialogUtil.showDateDialog(mContext, etProductExpiration, null);
        }
    }
}
