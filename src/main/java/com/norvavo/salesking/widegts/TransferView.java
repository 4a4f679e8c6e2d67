/*
 * Builds one product row of a transfer form shown in a TransferFromActivity. The constructor
 * inflates the row layout, binds its fields, and then applies the company settings: whether the
 * expiration row is shown and how the expiration is entered. It also styles the delete button and
 * shows it or hides it. Tapping the product name opens a search dialog, and picking a product
 * loads its price from the database into ProductPrice. The delete button logs an analytics event
 * and asks the activity to remove this row.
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
import com.norvavo.salesking.activity.TransferFromActivity;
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

public class TransferView extends LinearLayout {

    /**
     * Typed as the concrete activity, because getApplication and delForm are called on it.
     */
    public TransferFromActivity mContext;
    public CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    @BindView(R.id.etProduct_name)
    public EditText etProductName;
    @BindView(R.id.etProduct_expiration)
    public EditText etProductExpiration;
    @BindView(R.id.etProduct_transfer_num)
    public EditText etProductTransferNum;
    @BindView(R.id.btnTransferDel)
    CustomButton btnTransferDel;
    @BindView(R.id.llProduct_expiration)
    public LinearLayout llProduct_expiration;
    public int Type; //0隱藏刪除按鈕,其他則顯示
    /**
     * Holds the price of the last product picked, 0 until then; a product with no price rows
     * leaves the previous value.
     */
    public int ProductPrice = 0;
    /** 是否已保存*/
    private boolean isSave = false;
    private SearchListDialog productDialog;
    /** 谷歌分析*/
    private Tracker mTracker;
    public UserInfo userInfo;
    /**
     * Read once in the constructor and compared against one special company code to choose how the
     * expiration is entered.
     */
    private String ComEname ;

    public TransferView(TransferFromActivity context, int Type) {
        super(context);
        mContext = context;
        this.Type = Type;
        userInfo = new UserInfo(context);
        ComEname  =  userInfo.getUserInfo("com_ename");
        // ComEname must be set before this call, because initLayout reads it.
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates straight into this LinearLayout, so the row's children become this view's
        // children.
        inflater.inflate(R.layout.item_transfer_view, this);
        // Must follow inflate, or the required-view lookups fail; this fills the @BindView fields
        // and wires the @OnClick handlers.
        ButterKnife.bind(this);

        LogUtils.SYNCLog(DateUtils.getDateTime(), "TransferView");

        SysApplication application = (SysApplication) mContext.getApplication();
        mTracker = application.getDefaultTracker();
        companyStyle = new CompanyStyle(context);
        companyConfig = new CompanyConfig(context);

        // For the special company the expiration is typed in, with the hint showing the
        // digits-only form; other companies pick it from the date dialog in onViewClicked.
        if(ComEname.trim().equals("northwind")){
            etProductExpiration.setFocusableInTouchMode(true);
            etProductExpiration.setHint("20170101");
        }
        if
            (companyConfig.getConfigInt("com_order_validity_period_show") == 1) {
            llProduct_expiration.setVisibility(View.VISIBLE);
        } else {
            llProduct_expiration.setVisibility(View.GONE);
        }


        if (Type == 0) {
            btnTransferDel.setVisibility(GONE);
        } else {
            btnTransferDel.setVisibility(View.VISIBLE);
        }

        // Depends on companyStyle, which is created a few lines above.
        setCusBtn(btnTransferDel);
    }


    @OnClick(R.id.btnTransferDel)
    public void ClickTransferDel(View view) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("調貨單").setAction("click").setLabel("刪除一筆").setValue(1)
                .build());
        // The activity owns the list of rows and removes this one.
        mContext.delForm(this);
    }


    @OnClick(R.id.etProduct_name)
    public void onClick() {
        // The dialog writes the chosen product into etProductName and puts its id in the tag_id
        // tag, which getId reads back.
        productDialog = new SearchListDialog(mContext, etProductName, false,
                new DialogCallBack() {

                    @Override
                    public void getId() {
                        // A missing or non-numeric tag makes parseInt throw here, before any
                        // database query.
                        int ProductlId = Integer.parseInt((String) etProductName
                                .getTag(R.id.tag_id));
                        DebugUtil.d("ProductlId = " + ProductlId);
                        Cursor cursor = DBActions.getProductPriceList(ProductlId);

                        if (cursor != null) {
                            if (cursor.getCount() > 0) {
                                if (cursor.moveToFirst()) {
                                    // Walks every returned row, so ProductPrice ends up with the
                                    // last row's price; a row whose read fails is logged and
                                    // skipped.
                                    do {
                                        try {
                                            ProductPrice = cursor.getInt(cursor
                                                    .getColumnIndex("product_price"));
                                        } catch (Exception e) {
                                            DebugUtil.c(e);
                                        }
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                            }
                        }

                    }
                });
        productDialog.showDialog(SearchListDialog.PRODUCT, "");

    }

    /**
     * Sets the same colour for the normal and selected states, so the button keeps its colours
     * when pressed. A style string that Color.parseColor cannot read throws here.
     */
    protected void setCusBtn(CustomButton view) {
        view.setFillet(true);
        view.setRadius(8);
        view.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        view.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        view.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        view.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }

    /**
     * Reports the saved flag that the activity set through setSave; the row itself never changes
     * it.
     */
    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }

    @OnClick(R.id.etProduct_expiration)
    public void onViewClicked() {
        // The date dialog is only used when the expiration is not typed by hand, keeping the two
        // input modes apart.
        if(!ComEname.trim().equals("northwind")){
            DialogUtil.showDateDialog(mContext, etProductExpiration, null);
        }

    }
}
