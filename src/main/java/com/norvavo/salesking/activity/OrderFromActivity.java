/*
 * Builds and saves one new product order from a single screen. The user picks a channel and then a
 * store, which fills the customer labels from the local database. Depending on company, the user
 * may also pick currency, tax, price and payment options, and always picks an order date and fills
 * one or more product rows held as OrderView widgets in OrderList. OrderDone checks every field
 * and row in turn, stops at the first problem with a dialog, and then checks the order total
 * against the channel quota through cal_Price. On success it saves one product_order header and
 * one product_order_detail per unsaved row, all sharing a negative product_order_id with upload
 * set to 0, and then either starts an upload sync or shows a dialog whose button closes the
 * screen.
 */
package com.norvavo.salesking.activity;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_detail;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.OrderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class OrderFromActivity extends InitActivity {

    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private CompanyConfig config;

    @BindView(R.id.ivMsgIcon)ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)TextView tvMsgText;
    @BindView(R.id.tvChStoreNumber)TextView tvChStoreNumber;
    @BindView(R.id.tvCustName)TextView tvCustName;
    @BindView(R.id.tvCustPhone)TextView tvCustPhone;
    @BindView(R.id.tvCustAddress)TextView tvCustAddress;

    @BindView(R.id.rlSubHeader)RelativeLayout rlSubHeader;
    @BindView(R.id.btnOrderDone)CustomButton btnOrderDone;
    @BindView(R.id.btnOrderAdd)CustomButton btnOrderAdd;

    @BindView(R.id.etOrder_memo)EditText etOrderMemo;
    @BindView(R.id.etStartOrderCalender)EditText etStartOrderCalender;
    @BindView(R.id.etChannel)EditText etChannel;
    @BindView(R.id.etStore)EditText etStore;
    @BindView(R.id.etCurrencyType)EditText etCurrencyType;
    @BindView(R.id.etTaxType)EditText etTaxType;
    @BindView(R.id.etPriceTerm)EditText etPriceTerm;
    @BindView(R.id.etPaymentTerm)EditText etPaymentTerm;
    @BindView(R.id.etOtherTerm)EditText etOtherTerm;

    @BindView(R.id.llOrder_Filtrafine)LinearLayout llOrderFiltrafine;
    @BindView(R.id.llNewOrder)LinearLayout llNewOrder;
    /**
     * Local id of the order being built, drawn once in onCreate as a negative number from -1 to
     * -10000 and shared by the header and every detail row that OrderDone saves.
     */
    int product_order_id = 0;
    /**
     * Product rows in screen order. initForm adds the first row, newForm appends more and delForm
     * removes one. OrderDone checks and saves from this list, so it must stay in step with the
     * views inside llNewOrder.
     */
    private List<OrderView> OrderList = new ArrayList<>();
    /**
     * Holds whichever picker dialog was opened last; every click on a picker field replaces it
     * with a new instance.
     */
    private SearchListDialog channelDialog;
    /**
     * Ids chosen in the pickers, where 0 means nothing picked. OrderDone refuses a ChannelId or
     * StoreId of 0. A new channel pick resets StoreId only when the new channel id is itself 0.
     */
    private int ChannelId = 0;
    private int StoreId = 0;
    /**
     * Customer of the picked store, set by the store picker callback and saved on the header; it
     * stays 0 when the store has no customer row.
     */
    private int CustId = 0;

    /**
     * Company short name and user id, read once in onCreate. Com_ename decides whether the option
     * fields are shown, required and saved, and both values are passed to the pickers and the sync
     * task.
     */
    private String Com_ename = "",User_id = "";

    /**
     * Ids for the four order options, set by the pickers in onClickType and written to the header
     * only for the listed company names.
     */
    private int CurrencyTypeId = 0;
    private int TaxTypeId = 0;
    private int PriceTermId = 0;
    private int PaymentTermId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds views, sends a screen view to the tracker, applies company colours, shows the
        // option block, logs a work entry, draws the order id and adds the first product row.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_from);
        ButterKnife.bind(this);

        mTracker.setScreenName(res.getString(R.string.order_from));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // set logs
        LogUtils.SYNCLog(DateUtils.getDateTime(), OrderFromActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);
        // These must be read before the option check below, because that check reads Com_ename.
        Com_ename = userInfo.getUserInfo("com_ename");
        User_id = userInfo.getUserInfo("user_id");

        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        tvMsgText.setText(res.getString(R.string.order_from));
        // The add button is shown here so the user can append more product rows through OrderAdd.
        btnOrderAdd.setVisibility(View.VISIBLE);
        changeComStyle();

        // The option block appears only when the config switch is 1 and the trimmed company name
        // is one of three fixed names; OrderDone repeats this same test before requiring the
        // options.
        if(config.getConfigInt("com_product_order_option_switch") ==1
                && ( Com_ename.trim().equals("filtrafine")
                 || Com_ename.trim().equals("norvavo")
                        || Com_ename.trim().equals("azuren"))){
            llOrderFiltrafine.setVisibility(View.VISIBLE);
        }else{
            llOrderFiltrafine.setVisibility(View.GONE);
        }

        if (config.getConfigInt("com_work_switch") == 1) {
            // Work record with flag 1 when the screen opens. OrderDone writes a second record with
            // flag 0 and the order id after saving. parseInt throws if the stored user id is not
            // numeric.
            WorkUtils.InsertWork(0, "3002", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }

        // Math.random() lies in [0,1), so the product lies in (-10001, -1], and the int cast
        // truncates toward zero to give -1 to -10000; for example 0.5 gives -5001.0 and then
        // -5001.
        product_order_id = (int) ((Math.random() * 10000 + 1)*(-1)); // random *(-1)

        initForm();
    }

    /**
     * Opens the channel or store picker. Each picker writes the chosen text into its EditText and
     * the id as a String tag under tag_id, and then calls getId.
     */
    @OnClick({R.id.etChannel, R.id.etStore})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.etChannel:
                channelDialog = new SearchListDialog(this, etChannel,false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // parseInt throws if the tag is not a numeric string. A new channel makes
                        // the earlier store choice stale, so the store text and all customer
                        // labels are cleared.
                        ChannelId = Integer.parseInt((String)etChannel.getTag(R.id.tag_id));
                        etStore.setText("");
                        tvCustName.setText("");
                        tvCustPhone.setText("");
                        tvCustAddress.setText("");
                        tvChStoreNumber.setText("");

                        if(ChannelId == 0){
                            StoreId = 0;
                        }
                    }
                });
                // The filter string is the user id, a '#', and the literal text null, because no
                // channel applies to the channel list.
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW,User_id+"#null");
                break;
            case R.id.etStore:
                channelDialog = new SearchListDialog(this, etStore,false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // The picked store fills the customer details; with several customer rows
                        // the last row wins, and if no row comes back the labels are cleared and
                        // CustId is 0.
                        StoreId = Integer.parseInt((String) etStore.getTag(R.id.tag_id));
                        // The customer lookup is limited to both the picked store and the current
                        // user.
                        int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));

                        String cust_name = "",cust_phone = "",
                                ch_store_address = "",ch_store_number = "";

                        // Reset before the lookup so that a store with no customer row does not
                        // keep the customer from an earlier pick.
                        CustId = 0;
                        Cursor c = DBActions.getCustomerDataList(StoreId,user_id);

                        if (c != null && c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                do {
                                    try {
                                        CustId = c.getInt(c.getColumnIndex("cust_id"));
                                        cust_name   = c.getString(c.getColumnIndex("cust_name"));
                                        cust_phone  = c.getString(c.getColumnIndex("cust_phone"));
                                        ch_store_address = c.getString(c.getColumnIndex("ch_store_address"));
                                        ch_store_number = c.getString(c.getColumnIndex("ch_store_number"));
                                    } catch (Exception e) {
                                        DebugUtil.d(OrderFromActivity.class.getName(), e.toString());
                                    }
                                } while (c.moveToNext());
                            }
                            c.close();
                        }
                        tvCustName.setText(cust_name);
                        tvCustPhone.setText(cust_phone);
                        tvCustAddress.setText(ch_store_address);
                        tvChStoreNumber.setText(ch_store_number);
                    }
                });
                // The store list is filtered by user id and the current ChannelId, for example
                // "12#5" for user 12 in channel 5, or "12#0" before any channel is picked.
                channelDialog.showDialog(SearchListDialog.STORE_NEW,User_id+"#"+String.valueOf(ChannelId));
                break;
        }
    }

    @OnClick({R.id.etCurrencyType, R.id.etTaxType ,R.id.etPriceTerm ,R.id.etPaymentTerm})
    public void onClickType(View view) {
        switch (view.getId()){
            case R.id.etCurrencyType:
                channelDialog = new SearchListDialog(this, etCurrencyType,false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        CurrencyTypeId = Integer.parseInt((String)etCurrencyType.getTag(R.id.tag_id));
                    }
                });
                channelDialog.showDialog(SearchListDialog.CURRENCYTYPE,"");
                break;
            case R.id.etTaxType:
                channelDialog = new SearchListDialog(this, etTaxType,false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        TaxTypeId = Integer.parseInt((String)etTaxType.getTag(R.id.tag_id));
                    }
                });
                channelDialog.showDialog(SearchListDialog.TAXTYPE,"");
                break;
            case R.id.etPriceTerm:
                channelDialog = new SearchListDialog(this, etPriceTerm,false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        PriceTermId = Integer.parseInt((String)etPriceTerm.getTag(R.id.tag_id));
                    }
                });
                channelDialog.showDialog(SearchListDialog.PRICETERM,"");
                break;
            case R.id.etPaymentTerm:
                channelDialog = new SearchListDialog(this, etPaymentTerm,false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        PaymentTermId = Integer.parseInt((String)etPaymentTerm.getTag(R.id.tag_id));
                    }
                });
                channelDialog.showDialog(SearchListDialog.PAYMENTTERM,"");
                break;
        }
    }

    @OnClick(R.id.btnOrderDone)
    public void OrderDone() {

        // button prevent double click
        btnOrderDone.setEnabled(false);
        // Re-enables the button after 1000 ms whether or not the save went ahead, so a second tap
        // within that second does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnOrderDone.setEnabled(true);
            }
        }, 1000);

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.order_from))
                .setAction("click")
                .setLabel(res.getString(R.string.public_send))
                .setValue(1)
                .build());

        // Both the text and the picked id are tested, so text without a picked id still fails.
        if(etChannel.getText().toString().trim().equals("") || ChannelId == 0){
            AppUtils.SystemDialog(OrderFromActivity.this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_order_channe),
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            return;
        }

        if(etStore.getText().toString().trim().equals("") || StoreId == 0){
            AppUtils.SystemDialog(OrderFromActivity.this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_transfer_loc),
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            return;
        }

        // Same test as in onCreate, so the four options are required only when their block is
        // shown.
        if(config.getConfigInt("com_product_order_option_switch") ==1
                && ( Com_ename.trim().equals("filtrafine")
                 || Com_ename.trim().equals("norvavo")
                        || Com_ename.trim().equals("azuren"))){
            if(etCurrencyType.getText().toString().trim().equals("") || ChannelId == 0){
                AppUtils.SystemDialog(OrderFromActivity.this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_currency_type),
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }

            if(etTaxType.getText().toString().trim().equals("") || ChannelId == 0){
                AppUtils.SystemDialog(OrderFromActivity.this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_tax_type),
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }

            if(etPriceTerm.getText().toString().trim().equals("") || ChannelId == 0){
                AppUtils.SystemDialog(OrderFromActivity.this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_price_term),
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }

            if(etPaymentTerm.getText().toString().trim().equals("") || ChannelId == 0){
                AppUtils.SystemDialog(OrderFromActivity.this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_payment_term),
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }
        }

        // The date text is saved as it stands; no format check is made on it here.
        if(etStartOrderCalender.getText().toString().trim().equals("") || etStartOrderCalender == null){
            AppUtils.SystemDialog(OrderFromActivity.this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_select_order_date),
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            return;
        }

        String ProductOrderDate = etStartOrderCalender.getText().toString().trim();
        String ProductOrderMemo = etOrderMemo.getText().toString();

        int cal_Price = 0; // cal_price
        // Each row needs a product name, a valid expiry when that config switch is 1, and a
        // quantity that is not empty, not "0", and passes StringUtils.isInt.
        for (int i = 0; i < OrderList.size(); i++) {
            OrderView ov = OrderList.get(i);

            if(ov.etProductName.getText().toString().trim().equals("")){
                AppUtils.SystemDialog(OrderFromActivity.this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_product_name),
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }

            if(config.getConfigInt("com_order_validity_period_show") == 1){
                // Dashes are removed before counting. A yyyy-MM-dd value becomes eight characters
                // and passes, an empty field passes, and seven characters fails.
                String date_time = ov.etProductExpiration.getText().toString().trim().replaceAll("-","");
                if(date_time.length() != 8 && date_time.length() != 0){
                    AppUtils.SystemDialog(OrderFromActivity.this,
                            getString(R.string.notify),
                            getString(R.string.notify_msg_date_err),
                            getString(R.string.public_confirm),
                            null,
                            "",
                            null);
                    return;
                }
            }

            if (ov.etProductOrderNum.getText().toString().trim().equals("") ||
                    ov.etProductOrderNum == null ||
                    ov.etProductOrderNum.getText().toString().equals("0") ||
                    !StringUtils.isInt(ov.etProductOrderNum.getText().toString().trim())) {
                AppUtils.SystemDialog(OrderFromActivity.this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_product_num),
                        getString(R.string.public_confirm),
                        null,
                        "",
                        null);
                return;
            }

            // cal_price
            cal_Price += ov.ProductPrice *
                    Integer.parseInt(ov.etProductOrderNum
                            .getText().toString().trim()) ;

        }

        // Stops without saving when the channel quota would be exceeded; cal_Price shows its own
        // dialog.
        if(!cal_Price(cal_Price,ChannelId)){
            return;
        }

        // One timestamp and one user id fill both the created and edited fields of the header and
        // all its details.
        String created_time = DateUtils.getDateTime();
        int created_user = Integer.parseInt(userInfo.getUserInfo("user_id"));

        product_order pro_order = new product_order();
        pro_order.setProduct_order_id(product_order_id);
        pro_order.setUser_id(created_user);
        pro_order.setProduct_order_type(1);
        pro_order.setCh_id(ChannelId);
        pro_order.setCh_store_id(StoreId);
        pro_order.setCust_id(CustId);
        pro_order.setProduct_order_date(ProductOrderDate);
        pro_order.setProduct_order_is_del(0);
        pro_order.setProduct_order_created_date(created_time);
        pro_order.setProduct_order_created_user(created_user);
        pro_order.setProduct_order_edited_date(created_time);
        pro_order.setProduct_order_edited_user(created_user);
        // The header starts with status 0 and upload 0, the same initial values the detail rows
        // get below.
        pro_order.setProduct_order_status(0);
        pro_order.setRecpt_detail_no("");
        pro_order.setProduct_order_memo(ProductOrderMemo);
        pro_order.setUpload(0);

        // Any exception thrown while setting the options is caught and ignored, and the header is
        // still saved without them.
        try{
            // The options are stored whenever the company name matches, even when the config
            // switch kept the block hidden; in that case the ids are still 0.
            if(Com_ename.trim().equals("filtrafine")
            || Com_ename.trim().equals("norvavo")
                    || Com_ename.trim().equals("azuren")){
                pro_order.setProduct_order_currency_type_id(CurrencyTypeId);
                pro_order.setProduct_order_tax_type_id(TaxTypeId);
                pro_order.setProduct_order_price_term_id(PriceTermId);
                pro_order.setProduct_order_payment_term_id(PaymentTermId);
                pro_order.setProduct_order_other_term(etOtherTerm.getText().toString());
            }
        }catch(Exception e){

        }

        // The header is saved before its details, which point back to it through product_order_id.
        pro_order.save();

        for (int i = 0; i < OrderList.size(); i++) { // DB insert order
            OrderView ov = OrderList.get(i);
            // Rows already saved are skipped, and each row is flagged once saved, so a second
            // OrderDone on this screen does not insert the same detail again.
            if (!ov.getSave()) {
                int ProductId  = Integer.parseInt((String) ov.etProductName.getTag(R.id.tag_id));
                double ProductPrice = ov.ProductPrice;
                int    ProductNum = Integer.parseInt(ov.etProductOrderNum.getText().toString().trim());
                String ProductExp = ov.etProductExpiration.getText().toString().trim();

                // For one company only, read again from user info, the expiry is turned from
                // yyyyMMdd into yyyy-MM-dd. If parsing fails, for example on an empty field, the
                // text is kept as typed. SimpleDateFormat is lenient by default, so out-of-range
                // parts roll over.
                if(userInfo.getUserInfo("com_ename").trim().equals("tico")){
                    SimpleDateFormat curFormater = new SimpleDateFormat("yyyyMMdd");
                    Date dateObj = null;
                    try {
                        dateObj = curFormater.parse(ProductExp);
                        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
                        ProductExp = postFormater.format(dateObj);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Random double in (-2147483647, -1]. Adding the row index i keeps rows from one
                // save apart before the cast truncates toward zero; for example r2 = -1000.4 with
                // i = 2 gives -998.4 and then -998.
                double r2 = (Math.random() * (Integer.MAX_VALUE - 1) + 1)*(-1); // random *(-1)
                product_order_detail d_order = new product_order_detail();
                d_order.setProduct_order_detail_id((int)(r2+i));
                d_order.setProduct_order_id(product_order_id);
                d_order.setProduct_order_status_id(0);
                d_order.setProduct_id(ProductId);
                d_order.setProduct_order_detail_num(ProductNum);
                d_order.setProduct_order_detail_price(ProductPrice);
                d_order.setProduct_order_detail_expiration(ProductExp);
                d_order.setProduct_order_detail_is_del(0);
                d_order.setProduct_order_detail_created_date(created_time);
                d_order.setProduct_order_detail_created_user(created_user);
                d_order.setProduct_order_detail_edited_date(created_time);
                d_order.setProduct_order_detail_edited_user(created_user);
                d_order.setUpload(0);
                d_order.save();

                // Marks the row so that later saves from this screen skip it.
                ov.setSave(true);
            }
        }

        // Second work record, with flag 0 this time, linked to the saved order by its id.
        if (config.getConfigInt("com_work_switch") == 1) {
            WorkUtils.InsertWork(0, "3002", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "product_order_id", product_order_id, "");
        }

        // With a network connection, the upload sync runs on a new single-thread executor and the
        // screen stays open. Without one, a dialog confirms the local save, and its button
        // finishes the activity.
        if ( checkNetworkStatus(this) ) { // sync data
            LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.notify_msg_add_order_ok));
            new SyncDataAPI(OrderFromActivity.this,Com_ename,User_id,SyncDataCfg.SYNC_DATA_UPLOAD).executeOnExecutor(Executors.newSingleThreadExecutor());
        } else {
            AppUtils.SystemDialog(OrderFromActivity.this,
                    getString(R.string.notify),
                    getString(R.string.notify_msg_add_order_ok),
                    getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    },
                    "",
                    null);
        }
    }

    /**
     * Returns false after a dialog when price plus the channel's order-detail sum plus its
     * ch_quotal_price exceeds ch_quota. All values start at 0, so a channel with no quota row has
     * ch_quota 0 and any positive price fails. With several rows, the last row wins. For example,
     * quota 1000, quota price 200, sum 500 and price 350 give 1050, which is refused, while price
     * 300 gives exactly 1000 and passes.
     */
    private boolean cal_Price(int price, int ch_id){
        int ch_quota = 0;
        int order_quota= 0;
        int detail_sum= 0;

        Cursor c = DBActions.getCh_quota(ch_id);

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    try {
                        ch_quota    = c.getInt(c.getColumnIndex("ch_quota"));
                        order_quota = c.getInt(c.getColumnIndex("ch_quotal_price"));
                    } catch (Exception e) {
                        DebugUtil.c(e);
                    }
                } while (c.moveToNext());
            }
            c.close();
        }

        Cursor d = DBActions.getCh_order_tol_price(ch_id);

        if (d != null && d.getCount() > 0) {
            if (d.moveToFirst()) {
                do {
                    try {
                        detail_sum = d.getInt(d.getColumnIndex("product_order_detail_sum"));
                    } catch (Exception e) {
                        DebugUtil.c(e);
                    }
                } while (d.moveToNext());
            }
            d.close();
        }

        if((price + detail_sum + order_quota )> ch_quota){
            AppUtils.SystemDialog(OrderFromActivity.this,
                    getString(R.string.notify),
                    res.getString(R.string.notify_msg_ch_quota),
                    getString(R.string.public_confirm),
                    null,
                    "",
                    null);
            return false;
        }

        return true;
    }

    private void initForm(){
        // The first row is built with a second argument of 0, and rows added later through newForm
        // use 1.
        OrderView ov = new OrderView(this,0);
        llNewOrder.addView(ov);
        OrderList.add(ov);
    }

    private void newForm(){
        OrderView ov = new OrderView(this,1);
        llNewOrder.addView(ov);
        OrderList.add(ov);

        AppUtils.Toast(this,getResources().getString(R.string.add_order));
    }

    /**
     * Removes the row from both the layout and OrderList, keeping the two in step, so a removed
     * row is no longer checked or saved.
     */
    public void delForm(OrderView v){
        llNewOrder.removeView(v);
        OrderList.remove(v);
    }

    @OnClick(R.id.btnOrderAdd)
    public void OrderAdd(View view) {
        // Sends a click event to the tracker before appending a blank row.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.order_from))
                .setAction("click")
                .setLabel(getString(R.string.add_order))
                .setValue(1)
                .build());
        newForm();
    }

    @OnClick(R.id.etStartOrderCalender)
    public void onClick() {
        // Opens the date dialog that writes into the order date field, the value OrderDone later
        // saves as the order date.
        DialogUtil.showOrderDateDialog(OrderFromActivity.this, etStartOrderCalender, null);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for any string it cannot read, so every
     * stored style value used here must be a valid colour string. setCusBtn runs even when
     * companyStyle is null.
     */
    private void changeComStyle() {

        if (null != companyStyle) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            btnOrderDone.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnOrderDone.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnOrderAdd.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnOrderAdd.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        }

        // set button style
        setCusBtn(btnOrderAdd);
        setCusBtn(btnOrderDone);
    }

    @OnClick(R.id.RlBtnSync)
    public void onSyncClicked() {
        // Opens the shared sync page, separate from the upload that OrderDone starts after a save.
        SyncData.SyncDataPage(this);
    }
}
