/*
 * Lets a sales user build one product order on the device: pick a channel, store and customer
 * through search dialogs, add product rows, tick annex and invoice boxes, and save. Each dialog
 * callback reads the chosen id from its field's tag and clears the fields that depend on it, so
 * choosing channel, then store, then customer is the working order. OrderDone validates every row,
 * asks for confirmation, then writes one product_order header and one product_order_detail per
 * unsaved row, all sharing the random negative product_order_id drawn in onCreate. After saving it
 * starts an upload sync when the network is up, or shows a notice that closes the screen. Scan
 * results come back through onActivityResult and fill the product code of the row whose
 * ProductViewId matches.
 */
package com.norvavo.salesking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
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
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.OrderGutcView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Builds on InitActivity, which supplies mTracker, res, checkNetworkStatus and setCusBtn used
 * throughout this class.
 */
public class OrderFromGutcActivity extends InitActivity {

    @BindView(R.id.llNewOrder)LinearLayout llNewOrder;
    @BindView(R.id.llOrder_Phone)LinearLayout llOrderPhone;
    @BindView(R.id.llOrder_Address)LinearLayout llOrderAddress;
    @BindView(R.id.llOrder_Invoice)LinearLayout llOrderInvoice;
    @BindView(R.id.llOrder_Annex)LinearLayout llOrderAnnex;
    @BindView(R.id.llOrder_Remark)LinearLayout llOrder_Remark;
    @BindView(R.id.List_Order)LinearLayout List_Order;
    @BindView(R.id.etChannel)EditText etChannel;
    @BindView(R.id.etStore)EditText etStore;
    @BindView(R.id.etCustName)EditText etCustName;
    @BindView(R.id.tvCustPhone)TextView tvCustPhone;
    @BindView(R.id.tvChStoreNumber)TextView tvChStoreNumber;
    @BindView(R.id.tvCustAddress)TextView tvCustAddress;
    @BindView(R.id.Purchase_Order)CheckBox Purchase_Order;//採購單
    @BindView(R.id.Return_Order)CheckBox Return_Order;//回郵
    @BindView(R.id.Discount_Order)CheckBox Discount_Order;//折讓單
    @BindView(R.id.etOrder_memo)EditText etOrderMemo;
    @BindView(R.id.invoiceCheckBox)CheckBox invoiceCheckBox;
    @BindView(R.id.laChannel) LinearLayout laChannel;
    @BindView(R.id.btnOrderAdd)CustomButton btnOrderAdd;
    @BindView(R.id.btnOrderDoneGutc)CustomButton btnOrderDoneGutc;
    @BindView(R.id.rlSubHeader)RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText) TextView tvMsgText;
    @BindView(R.id.ivMsgIcon)ImageView ivTitleIcon;
    @BindView(R.id.tvCustName)TextView tvCustName;

    /**
     * Order id shared by the header and every detail row; it stays 0 until onCreate replaces it
     * with a random negative value, and it is never redrawn while the screen is open.
     */
    int product_order_id = 0;
    /**
     * Row views in the order they were added; initForm, newForm and delForm keep this list in step
     * with the children of llNewOrder, and validation, saving and scan handling all walk it.
     */
    private List<OrderGutcView> OrderList = new ArrayList<OrderGutcView>();
    /**
     * Holds whichever search dialog was opened last; each click on a picker field replaces it.
     */
    private SearchListDialog channelDialog;
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private CompanyConfig config;
    /**
     * Ids chosen through the search dialogs, where 0 means nothing chosen yet; PriceTermId is not
     * reassigned in this class and is copied into the header only for certain company names.
     */
    private int ChannelId = 0 , StoreId = 0, CustId = 0 , PriceTermId = 0 ;
    private String Com_ename="" ,User_id = "" ;
    private int PaymentTermId = 0;
    /**
     * 1 while invoiceCheckBox is checked, otherwise 0; copied into the header's is_invoice.
     */
    private int invoice = 0;
    /**
     * Scratch values for one detail row at a time; each is set again for every row before it is
     * saved.
     */
    private int ProductOrderUnitPrice=0, ProductOrderNum=0, ProductOrderAddnum=0 , ProductAmount=0;
    /**
     * Order is the comma-separated annex text built in OrderDone; first tells whether a label has
     * been appended yet, so no leading comma appears.
     */
    String Order="";
    boolean order_purchase=false , order_return=false , order_discount=false ;
    boolean first = true ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_from_gutc);
        // Binding must run before any @BindView field is touched below.
        ButterKnife.bind(this);

        //goolgle analyze
        mTracker.setScreenName(res.getString(R.string.order_from));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), OrderFromGutcActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);

        this.Com_ename = userInfo.getUserInfo("com_ename");
        this.User_id = userInfo.getUserInfo("user_id");

        // The same switch also makes the store and each row's amount mandatory in OrderDone.
        if (config.getConfigInt("com_order_form_switch") == 1) {
            llOrderPhone.setVisibility(View.VISIBLE);
            llOrderAddress.setVisibility(View.VISIBLE);
        }else{
            llOrderPhone.setVisibility(View.GONE);
            llOrderAddress.setVisibility(View.GONE);
        }

        if (config.getConfigInt("com_order_form_invoice_switch") == 1) {
            llOrderInvoice.setVisibility(View.VISIBLE);
            llOrderAnnex.setVisibility(View.VISIBLE);
        }else{
            llOrderInvoice.setVisibility(View.GONE);
            llOrderAnnex.setVisibility(View.GONE);
        }

        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        tvMsgText.setText(res.getString(R.string.order_from));
        btnOrderAdd.setVisibility(View.VISIBLE);
        changeComStyle();
        // Records a work entry with flag 1 when the screen opens; the save path records another
        // with flag 0 and the order id.
        if (config.getConfigInt("com_work_switch") == 1 ) {
            WorkUtils.InsertWork(0, "3002", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }

        // Math.random() is in [0,1), so the value before the cast lies in (-10001, -1] and
        // truncation toward zero gives -10000 to -1; for example 0.25 gives 2501 negated, so
        // -2501.
        product_order_id = (int) (((Math.random() * 10000) + 1) * -1);

        // Starts with one empty product row so the form is never shown without rows.
        initForm();
        if (config.getConfigInt("com_channel_show_switch")==1) {
            this.laChannel.setVisibility(View.VISIBLE);
        } else {
            // With the channel picker hidden, ChannelId comes from config and 0 is replaced by 1,
            // so the store search sends a nonzero channel.
            this.laChannel.setVisibility(View.GONE);
            ChannelId = config.getConfigInt("com_default_ch_id");
            if(ChannelId == 0){
                ChannelId = 1;
            }
        }
    }

    /**
     * Each picker opens SearchListDialog with a filter string of user id, '#', then the parent:
     * "null" for channels, ChannelId for stores, StoreId for customers; user 12 under channel 3
     * sends "12#3".
     */
    @OnClick({R.id.etChannel,R.id.etStore,R.id.etCustName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etChannel:
                this.channelDialog = (new SearchListDialog(this, this.etChannel, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                // Choosing a channel clears store, customer and their details,
                                // because they belong to the previous channel. The store and
                                // customer ids are reset as well.
                                OrderFromGutcActivity.this.ChannelId = Integer.parseInt((String) OrderFromGutcActivity.this.etChannel.getTag(R.id.tag_id));
                                OrderFromGutcActivity.this.etStore.setText("");
                                OrderFromGutcActivity.this.etCustName.setText("");
                                OrderFromGutcActivity.this.tvCustPhone.setText("");
                                OrderFromGutcActivity.this.tvCustAddress.setText("");
                                OrderFromGutcActivity.this.tvChStoreNumber.setText("");
                                OrderFromGutcActivity.this.StoreId = 0 ;
                                OrderFromGutcActivity.this.CustId = 0 ;
                                if(OrderFromGutcActivity.this.ChannelId == 0){
                                    OrderFromGutcActivity.this.StoreId = 0 ;
                                    OrderFromGutcActivity.this.CustId = 0 ;
                                }

                            }
                        }));
                this.channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, User_id+"#null");
                break;
            case R.id.etStore:
                this.channelDialog = (new SearchListDialog(this, this.etStore, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                String ch_store_number= "";
                                // The id is read from the String tag on etStore; a missing or
                                // non-numeric tag throws NumberFormatException here.
                                OrderFromGutcActivity.this.StoreId = Integer.parseInt((String) OrderFromGutcActivity.this.etStore.getTag(R.id.tag_id));
                                OrderFromGutcActivity.this.CustId = 0 ;
                                etCustName.setText("");
                                tvCustPhone.setText("");
                                tvCustAddress.setText("");
                                tvChStoreNumber.setText("");
                                // Looks up the rows for the newly chosen store and the current
                                // user.
                                int user_id = Integer.parseInt(OrderFromGutcActivity.this.userInfo.getUserInfo("user_id"));
                                Cursor c = DBActions.getCustomerDataList(StoreId, user_id);
                                if (c != null && c.getCount() > 0) {
                                    if (c.moveToFirst()) {
                                        // Every row overwrites ch_store_number, so when several
                                        // rows come back the last row's number is the one shown.
                                        do {
                                            try {
                                                c.getString(c.getColumnIndex("ch_store_address"));
                                                ch_store_number = c.getString(c.getColumnIndex("ch_store_number"));
                                                etCustName.setText("");
                                                tvCustPhone.setText("");

                                            } catch (Exception e) {
                                                DebugUtil.d(OrderFromGutcActivity.class.getName(), e.toString());
                                            }
                                        } while (c.moveToNext());
                                    }
                                    c.close();
                                    tvCustAddress.setText("");
                                    tvChStoreNumber.setText(ch_store_number);
                                }
                            }
                        }));
                this.channelDialog.showDialog(SearchListDialog.STORE_NEW, User_id+"#"+java.lang.String.valueOf(ChannelId));
                break;
            case R.id.etCustName:
                this.channelDialog = (new SearchListDialog(this, this.etCustName, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                String custPhone ="", ch_store_number= "", store_address= "";
                                // The customer id is taken from the tag on etCustName, but the
                                // lookup below is keyed by StoreId and user id, so the store
                                // should be chosen first.
                                OrderFromGutcActivity.this.CustId = Integer.parseInt((String) OrderFromGutcActivity.this.etCustName.getTag(R.id.tag_id));
                                int user_id = Integer.parseInt(OrderFromGutcActivity.this.userInfo.getUserInfo("user_id"));
                                Cursor c = DBActions.getCustomerDataList(StoreId, user_id);
                                if (c != null && c.getCount() > 0) {
                                    if (c.moveToFirst()) {
                                        // Each row overwrites phone, store number and address; the
                                        // values shown are those of the last row returned.
                                        do {
                                            try {
                                                custPhone = c.getString(c.getColumnIndex("cust_phone"));
                                                ch_store_number = c.getString(c.getColumnIndex("ch_store_number"));
                                                store_address = c.getString(c.getColumnIndex("ch_store_address"));

                                            } catch (Exception e) {
                                                DebugUtil.d(OrderFromGutcActivity.class.getName(), e.toString());
                                            }
                                        } while (c.moveToNext());
                                    }
                                    c.close();
                                    // The three fields are updated only when the cursor has rows;
                                    // otherwise they keep their previous text.
                                    tvCustPhone.setText(custPhone);
                                    tvChStoreNumber.setText(ch_store_number);
                                    tvCustAddress.setText(store_address);
                                }
                            }
                        }));
                this.channelDialog.showDialog(SearchListDialog.CONTACT_NEW, User_id+"#"+java.lang.String.valueOf(StoreId));
                break;



        }
    }
    @OnClick(R.id.invoiceCheckBox)
    public void onCheckedChanged(CompoundButton buttonView){
        // Mirrors the checkbox state into invoice, which the header picks up on save.
        if(buttonView.isChecked()){
            invoice = 1;
        }else{
            invoice = 0;
        }
    }

    @OnClick({R.id.Purchase_Order,R.id.Return_Order,R.id.Discount_Order})
    public void onCheckBoxCheck(CheckBox chb){
        boolean checked = false;
        checked = chb.isChecked();
        switch (chb.getId()){
            case R.id.Purchase_Order:
                if(checked){
                    order_purchase = true;
                }else{
                    order_purchase = false;
                }
                break;
            case R.id.Return_Order:
                if(checked){
                    order_return = true;
                }else{
                    order_return = false;
                }
                break;
            case R.id.Discount_Order:
                if(checked){
                    order_discount = true;
                }else{
                    order_discount = false;
                }
                break;
        }
    }

    @OnClick(R.id.btnOrderDoneGutc)
    public void OrderDone(){

        //avoid double click
        btnOrderDoneGutc.setEnabled(false);
        // The button comes back after 1000 ms through a Handler on the main thread, whether or not
        // validation below passes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                btnOrderDoneGutc.setEnabled(true);
            }
        }, 1000L);
        //send
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.order_from))
                .setAction("click")
                .setLabel(res.getString(R.string.public_send))
                .setValue(1)
                .build());

        // rebuild the annex text on every attempt
        Order = "";
        // Rebuilt from scratch on every attempt; with the purchase and discount boxes checked the
        // text becomes the purchase label, a comma, then the discount label.
        first = true;
        if(order_purchase){
            if(first){
                Order += "採購單";
                first = false ;
            }else{
                Order += ",採購單";
            }
        }
        if(order_return){
            if(first){
                Order += "回郵";
                first = false ;
            }else{
                Order += ",回郵";
            }

        }
        if(order_discount){
            if(first){
                Order += "折讓單";
                first = false ;
            }else{
                Order += ",折讓單";
            }
        }

        // When the order-form switch is on, a store is required; StoreId is 0 after a channel
        // change clears it, so a stale store name alone does not pass.
        if(config.getConfigInt("com_order_form_switch") == 1){
            if( etStore.getText().toString().trim().equals("") || StoreId == 0){
                AppUtils.SystemDialog(this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_transfer_loc),
                        getString(R.string.public_confirm),
                        null,"",null);
                return;
            }
        }

        // Rows are checked in list order; the first failing check shows one dialog and returns, so
        // nothing at all is saved.
        for (int i= 0; i !=OrderList.size() ; i++){
            OrderGutcView orderView = OrderList.get(i);
            if(orderView.etProductName.getText().toString().trim().equals("")) {
                AppUtils.SystemDialog(this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_product_name),
                        getString(R.string.public_confirm),
                        null,"",null);
                return;
            }
            if(orderView.etProductOrderUnitPrice.getText().toString().trim().equals("") || orderView.etProductOrderUnitPrice == null){
                AppUtils.SystemDialog(this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_product_unit_price),
                        getString(R.string.public_confirm),
                        null,"",null);
                return;
            }
            // Only the literal text "0" is rejected. Other zero spellings such as "00" pass and are
            // saved as 0.
            if(orderView.etProductOrderNum.getText().toString().trim().equals("") || orderView.etProductOrderNum == null || orderView.etProductOrderNum.getText().toString().equals("0")){
                AppUtils.SystemDialog(this,
                        getString(R.string.notify),
                        getString(R.string.notify_msg_select_product_num),
                        getString(R.string.public_confirm),
                        null,"",null);
                return;
            }
            // Price, quantity, extra quantity and amount are parsed as int after the header is
            // saved, so each must be empty or parse as an int.
            for (EditText number : new EditText[]{orderView.etProductOrderUnitPrice, orderView.etProductOrderNum,
                    orderView.etProductOrderAddnum, orderView.etProductAmount}) {
                if (!number.getText().toString().trim().equals("") && !StringUtils.isInt(number.getText().toString().trim())) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_num),
                            getString(R.string.public_confirm), null, "", null);
                    return;
                }
            }
            // The per-row amount is mandatory only under the order-form switch; otherwise a blank
            // amount is saved as 0.
            if(config.getConfigInt("com_order_form_switch") == 1){
                if(orderView.etProductAmount.getText().toString().trim().equals("") || orderView.etProductAmount == null){
                    AppUtils.SystemDialog(this,
                            getString(R.string.notify),
                            getString(R.string.notify_msg_select_product_amount),
                            getString(R.string.public_confirm),
                            null,"",null);
                    return;
                }
            }
        }

        // Saving happens only in the positive button's handler; the negative button just closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("確認送出");
        builder.setPositiveButton("送出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Com_ename.trim().equals("filtrafine") || Com_ename.trim().equals("norvavo")) {

                } else if (Com_ename.trim().equals("azuren")) {

                } else {

                }


                String mEditText = etOrderMemo.getText().toString();

                // One timestamp is used for created and edited dates of the header and all rows.
                String datetime = DateUtils.getDateTime();
                int current_user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));

                // The header starts as type 1, status 0, not deleted and upload 0, with empty
                // recpt_detail_no.
                product_order u = new product_order();
                u.setProduct_order_id(product_order_id);
                u.setUser_id(current_user_id);
                u.setProduct_order_type(1);
                u.setCh_id(ChannelId);
                u.setCh_store_id(StoreId);
                u.setCust_id(CustId);
                u.setProduct_order_is_del(0);
                u.setProduct_order_created_date(datetime);
                u.setProduct_order_created_user(current_user_id);
                u.setProduct_order_edited_date(datetime);
                u.setProduct_order_edited_user(current_user_id);
                u.setProduct_order_status(0);
                u.setRecpt_detail_no("");
                u.setIs_invoice(invoice);
                u.setProduct_order_annex(Order);
                u.setProduct_order_memo(mEditText);
                u.setUpload(0);

                try {
                    // Term ids are set only for the listed company names; for other companies they
                    // are left as the product_order object sets them.
                    if (Com_ename.trim().equals("filtrafine")
                            || Com_ename.trim().equals("norvavo")) {

                        u.setProduct_order_price_term_id(PriceTermId);
                        u.setProduct_order_payment_term_id(PaymentTermId);

                    } else if (Com_ename.trim().equals("azuren")) {

                        u.setProduct_order_price_term_id(PriceTermId);
                        u.setProduct_order_payment_term_id(PaymentTermId);
                    }
                } catch (Exception e) {

                }
                // The header is saved on every confirmation, each time with the same
                // product_order_id.
                u.save();

                for (int i= 0; i !=OrderList.size() ; i++) {
                    int product_id;
                    OrderGutcView orderView = OrderList.get(i);
                    // Rows already flagged by setSave(true) are skipped, so confirming a second
                    // time adds only rows added since.
                    if(orderView.getSave() == false) {
                        // Each row must carry a product id tag on its name field by now;
                        // validation only checked that the name text was not blank.
                        product_id = Integer.parseInt(String.valueOf(orderView.etProductName.getTag(R.id.tag_id)));
                        // Blank numeric fields become 0; a blank extra quantity, for example, is
                        // saved as given_num 0.
                        if(!orderView.etProductOrderUnitPrice.getText().toString().trim().equals("")){
                            // Text fields are parsed as int; the validation above has already
                            // checked that they parse.
                            ProductOrderUnitPrice = Integer.parseInt(orderView.etProductOrderUnitPrice.getText().toString().trim());
                        }else{
                            ProductOrderUnitPrice = 0;
                        }
                        if(!orderView.etProductOrderNum.getText().toString().trim().equals("")){
                            ProductOrderNum = Integer.parseInt(orderView.etProductOrderNum.getText().toString().trim());
                        }else{
                            ProductOrderNum = 0;
                        }
                        if(!orderView.etProductOrderAddnum.getText().toString().trim().equals("")){
                            ProductOrderAddnum = Integer.parseInt(orderView.etProductOrderAddnum.getText().toString().trim());
                        }else{
                            ProductOrderAddnum = 0;
                        }

                        if(!orderView.etProductAmount.getText().toString().trim().equals("")){
                            ProductAmount = Integer.parseInt(orderView.etProductAmount.getText().toString().trim());
                        }else{
                            ProductAmount = 0;
                        }
                        //distinct order_detail_id
                        int detailId = (int) ((((Math.random() * (Integer.MAX_VALUE - 1)) + 1) * -1) + i);

                        product_order_detail u1 = new product_order_detail();
                        u1.setProduct_order_detail_id(detailId);
                        // Links the detail row to the header saved above.
                        u1.setProduct_order_id(product_order_id);
                        u1.setProduct_order_status_id(0);
                        u1.setProduct_id(product_id);
                        u1.setProduct_order_detail_unit_price(ProductOrderUnitPrice);
                        u1.setProduct_order_detail_num(ProductOrderNum);
                        u1.setgiven_num(ProductOrderAddnum);
                        u1.setProduct_order_detail_is_del(0);
                        u1.setProduct_order_detail_created_date(datetime);
                        u1.setProduct_order_detail_created_user(current_user_id);
                        u1.setProduct_order_detail_edited_date(datetime);
                        u1.setProduct_order_detail_edited_user(current_user_id);
                        u1.setProduct_order_detail_total_price(ProductAmount);
                        u1.setUpload(0);
                        u1.save();

                        // Flags the row so a later confirmation does not insert it again.
                        orderView.setSave(true);
                    }
                }




                // Closes the work record opened in onCreate, now tagged with product_order_id.
                if (config.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "3002", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "product_order_id", product_order_id, "");
                }

                // Online, the upload sync runs on a new single-thread executor and the screen
                // stays open; offline, the rows keep upload 0 and the notice's confirm button
                // finishes the activity.
                if (checkNetworkStatus(OrderFromGutcActivity.this)) {

                    LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.notify_msg_add_order_ok));

                    new SyncDataAPI(OrderFromGutcActivity.this, Com_ename, User_id, SyncDataCfg.SYNC_DATA_UPLOAD)
                            .executeOnExecutor(Executors.newSingleThreadExecutor());

                }else{
                    AppUtils.SystemDialog(OrderFromGutcActivity.this,
                            getString(R.string.notify),
                            getString(R.string.notify_msg_add_order_ok),
                            getString(R.string.public_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            } ,"",null);
                }
             }
            });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();

    }

    /**
     * Adds the first row with flag 0 and no toast, unlike newForm.
     */
    private void initForm() {
        OrderGutcView item;
        item = new OrderGutcView(this, 0);
        llNewOrder.addView(item);
        OrderList.add(item);
    }
    /**
     * Adds a further row with flag 1 and shows a toast; the row joins both the layout and
     * OrderList so validation and saving see it.
     */
    private void newForm() {
        OrderGutcView item;
        item = new OrderGutcView(this, 1);
        llNewOrder.addView(item);
        OrderList.add(item);
        AppUtils.Toast(this, getResources().getString(R.string.add_order));
    }

    /**
     * Removes the row from both the layout and OrderList, so it is neither validated nor saved.
     */
    public void delForm(OrderGutcView t) {
        llNewOrder.removeView(t);
        OrderList.remove(t);
    }

    @OnClick(R.id.btnOrderAdd)
    public void OrderAdd(View view) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.order_from))
                .setAction("click")
                .setLabel(res.getString(R.string.add_order))
                .setValue(1)
                .build());
        newForm();
    }

    @OnClick(2131297006)
    public void onSyncClicked() {
        SyncData.SyncDataPage(OrderFromGutcActivity.this);
    }
    
    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string, so each style
     * value read here must be a valid color string.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            btnOrderDoneGutc.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnOrderDoneGutc.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));

            btnOrderAdd.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnOrderAdd.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        }

        // Runs whether or not companyStyle was set, so both buttons always get the common button
        // setup.
        setCusBtn(btnOrderAdd);
        setCusBtn(btnOrderDoneGutc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Returns null when the result did not come from the scanner, which the check below
        // handles.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, intent);

        int productViewId ;
        // A null intent or null extras fall back to an empty Bundle, so the lookup below finds no
        // ProductViewId and the result is ignored.
        Bundle moreInfo = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if(moreInfo.get("ProductViewId") != null){
            // ProductViewId picks which row receives the scanned code.
            productViewId = Integer.parseInt(moreInfo.get("ProductViewId").toString());

            if (scanningResult != null && scanningResult.getContents() != null) {
                //we have a result
                if (scanningResult.getContents() == null) {
                    return;
                }
                String pCode = scanningResult.getContents().trim();

                // Text that is not a network URL is taken as a barcode and passed to the row
                // unchanged.
                if (!URLUtil.isNetworkUrl(pCode)) {
                    /// 如果不是網址，表示是 barcode
                    for (int i= 0; i !=OrderList.size() ; i++){
                        OrderGutcView orderView = OrderList.get(i);
                        if(orderView.ProductViewId != productViewId) continue;
                        orderView.SetProductCode(pCode);
                        return;
                    }
                }else{
                    // The text after the marker becomes the code; a scan ending in "?ProductId=57"
                    // gives "57".
                    if (pCode.contains("?ProductId=")){
                        /// 如果是帶 ProductId 參數的 QR Code ，擷取之後的數字
                        String[] qrcode = pCode.split("\\?ProductId=");
                        for (int i= 0; i !=OrderList.size() ; i++){
                            OrderGutcView orderView = OrderList.get(i);
                            if(orderView.ProductViewId != productViewId) continue;
                            orderView.SetProductCode(qrcode[1]);
                            return;
                        }
                    }else if (pCode.contains("http://catalog.example/")){
                        /// 如果是此網域的 QR Code ，擷取之後的數字，並將 "/" 替換掉
                        String[] qrcode = pCode.split("http://catalog.example/");

                        qrcode[1] = qrcode[1].replace("/","");

                        for (int i= 0; i !=OrderList.size() ; i++){
                            OrderGutcView orderView = OrderList.get(i);
                            if(orderView.ProductViewId != productViewId) continue;
                            orderView.SetProductCode(qrcode[1]);
                            return;
                        }
                    }else{
                        /// 其他網址的 QR Code 交由 QRrcodeActivity 開啟
                        Intent qrIntent = new Intent(this, QRrcodeActivity.class);
                        qrIntent.putExtra("mUrl", pCode);
                        startActivity(qrIntent);
                    }
                }


            }
        }
    }
}
