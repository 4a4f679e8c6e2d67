/*
 * Records a stock transfer order that moves products from one channel store to another. The user
 * picks the source and destination channel and store through search dialogs. Picking a store looks
 * up its customer, fills the labels and keeps the ids in fields. Product rows are TransferView
 * widgets, held both in the layout and in TransferList. The Done button checks every selection,
 * the date and each row, then saves one product_order header and one product_order_detail per
 * unsaved row under a negative random order id. It then starts an upload sync, or, when offline,
 * shows a confirmation that closes the screen.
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
import com.norvavo.salesking.widegts.TransferView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class TransferFromActivity extends InitActivity {

    @BindView(R.id.etStartTransferCalender)
    EditText etStartTransferCalender;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.llTransferOrder_Tico)
    LinearLayout llTransferOrderTico;
    @BindView(R.id.btnOrderAdd)
    CustomButton btnOrderAdd;
    @BindView(R.id.btnTransferDone)
    CustomButton btnTransferDone;
    @BindView(R.id.etChannelFrom)
    EditText etChannelFrom;
    @BindView(R.id.etStoreFrom)
    EditText etStoreFrom;
    @BindView(R.id.etChannelTo)
    EditText etChannelTo;
    @BindView(R.id.etStoreTo)
    EditText etStoreTo;
    @BindView(R.id.etOrder_memo)
    EditText etOrderMemo;
    @BindView(R.id.etRecpt_detail_no)
    EditText etRecptDetailNo;
    @BindView(R.id.llNewTransfer)
    LinearLayout llNewTransfer;
    @BindView(R.id.tvFromCustName)
    TextView tvFromCustName;
    @BindView(R.id.tvFromCustPhone)
    TextView tvFromCustPhone;
    @BindView(R.id.tvFromCustAssress)
    TextView tvFromCustAddress;
    @BindView(R.id.tvFromChStoreNumber)
    TextView tvFromChStoreNumber;
    @BindView(R.id.tvToCustName)
    TextView tvToCustName;
    @BindView(R.id.tvToCustPhone)
    TextView tvToCustPhone;
    @BindView(R.id.tvToCustAddress)
    TextView tvToCustAddress;
    @BindView(R.id.tvToChStoreNumber)
    TextView tvToChStoreNumber;

    /**
     * Helpers built from the Activity in onCreate. Style colours, config switches and the
     * logged-in user's id and company name are read from them on demand.
     */
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    /**
     * Holds the most recently opened search dialog. Each tap on a channel or store field replaces
     * it with a new one.
     */
    private SearchListDialog channelDialog;
    private UserInfo userInfo;

    /**
     * Order id shared by the header, every detail row and the work record. onCreate sets it once,
     * so all saves from this screen use the same value.
     */
    int product_order_id = 0;

    /**
     * Kept in step with the children of llNewTransfer. Rows are added and removed from both, and
     * Done validates and saves in this list's order.
     */
    private List<TransferView> TransferList = new ArrayList<>(); // 每次新增的form
	
	/**
	 * Zero means nothing picked yet. Done refuses to save while either channel or store id is 0.
	 */
	private int FromChannelId = 0; // 通路
    private int FromStoreId = 0; // 門市
    private int FromCustId = 0; // Customer

	/**
	 * Destination ids, filled by the dialog callbacks in the same way as the source ids. Zero
	 * means none chosen.
	 */
	private int ToChannelId = 0; // 在新通路搜尋的值
    private int ToStoreId = 0; // 在新場所搜尋的值
    private int ToCustId = 0; // 存取點選到的客戶id

    /**
     * Sets up the screen, optionally logs a work record, creates the order id and adds the first
     * product row. The order matters: ButterKnife.bind must run before any bound view is touched,
     * and the preference helpers must exist before changeComStyle and the work check read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_from);
        ButterKnife.bind(this);

        //START sendScreenImageName
        mTracker.setScreenName(getString(R.string.transfer_from));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //END sendScreenImageName

        LogUtils.SYNCLog(DateUtils.getDateTime(),TransferFromActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        tvMsgText.setText(res.getString(R.string.transfer_from));
        btnOrderAdd.setVisibility(View.VISIBLE);

        changeComStyle();

        // 是否顯示工作紀錄
        if(config.getConfigInt("com_work_switch") == 1 ){
            // Runs only when the company's com_work_switch config is 1. The user id stored as text
            // is parsed to int, so a non-numeric value would throw here.
            WorkUtils.InsertWork(0, "3004", 1, Integer.parseInt(userInfo.getUserInfo("user_id")),"",0,"");
        }

        // 產生方式
        double v = (Math.random() * 100000 + 1) * -1;
        // The random value is in [1, 100001); negated it lies in (-100001, -1], and the int cast
        // truncates toward zero, giving -100000 to -1. For example, a random 0.25 gives 25001,
        // which is negated to -25001.
        int intId = (int)v;
        product_order_id = intId;

        // Starts the form with one row, so Done has at least one product to check unless that row
        // is deleted.
        initForm();
    }

	// 通路_點選通路
    @OnClick({R.id.etChannelFrom,R.id.etStoreFrom,R.id.etChannelTo,R.id.etStoreTo})
    public void onClick(View view) {

        // Each case opens a SearchListDialog bound to the tapped EditText. When the user picks an
        // entry, its callback reads the chosen id from that field's R.id.tag_id tag, which must
        // hold a numeric String.
        switch (view.getId()) {
			// 通路_點選通路
            case R.id.etChannelFrom:

                channelDialog = new SearchListDialog(this, etChannelFrom, false, new DialogCallBack() {
                    @Override
                    public void getId() {
						// A changed channel makes the earlier store and customer stale, so their
						// text is cleared. Done also checks that the store text is not empty, so
						// clearing it forces the user to pick a new store.
						FromChannelId = Integer.parseInt((String) etChannelFrom.getTag(R.id.tag_id));

                        etStoreFrom.setText("");
                        tvFromCustName.setText("");
                        tvFromCustPhone.setText("");
                        tvFromCustAddress.setText("");
                        tvFromChStoreNumber.setText("");

						// With no channel picked, the store id is reset too. Otherwise FromStoreId
						// keeps its old number until a new store is picked.
						if (FromChannelId == 0) {
							FromStoreId = 0;
						}
                    }
                });
                // Dialog type CHANNEL_NEW lists channels and takes "userId#null" as its argument, meaning
                // no parent channel.
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, userInfo.getUserInfo("user_id") + "#" + "null"); // 根據登入使用者ID, 通路=NULL, 取得對應通路

                break;



            // 門市_點選門市
            case R.id.etStoreFrom:

                // The store list depends on FromChannelId. Choosing a channel before a store
                // therefore limits the list to that channel.
                channelDialog = new SearchListDialog(this, etStoreFrom, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        FromStoreId = Integer.parseInt((String) etStoreFrom.getTag(R.id.tag_id));
                        // The customer query is filtered by both the picked store and the
                        // logged-in user.
                        int loginUserId = Integer.parseInt(userInfo.getUserInfo("user_id"));


                        String cust_name = "";
                        String cust_phone = "";
                        String cust_address = "";
                        String ch_store_number = "";

                        // Every row the cursor returns overwrites the previous values, so the
                        // customer shown and FromCustId come from the last row. If the store has
                        // no customer rows, the labels are cleared and FromCustId is left at 0.
                        FromCustId = 0;
                        // A null or empty cursor skips the loop, so the empty strings above are
                        // written to the labels.
                        Cursor CustomerData = DBActions.getCustomerDataList(FromStoreId, loginUserId);
                        if (CustomerData != null && CustomerData.getCount() > 0) {
                            if(CustomerData.moveToFirst()){
                                do {
                                    try {
                                        // A column error only skips the rest of that row's fields.
                                        // Values read earlier in the same row are kept, and the
                                        // loop goes on.
                                        FromCustId = CustomerData.getInt(CustomerData.getColumnIndex("cust_id"));
                                        cust_name = CustomerData.getString(CustomerData.getColumnIndex("cust_name"));
                                        cust_phone = CustomerData.getString(CustomerData.getColumnIndex("cust_phone"));
                                        cust_address = CustomerData.getString(CustomerData.getColumnIndex("ch_store_address"));
                                        ch_store_number = CustomerData.getString(CustomerData.getColumnIndex("ch_store_number"));
                                    } catch(Exception e){
                                        DebugUtil.c(e);
                                    }
                                } while (CustomerData.moveToNext());
                            }

                            // The cursor is closed only inside the non-empty branch. An empty
                            // cursor that is not null is not closed here.
                            CustomerData.close();
                        }
                        tvFromCustName.setText(cust_name);
                        tvFromCustPhone.setText(cust_phone);
                        tvFromCustAddress.setText(cust_address);
                        tvFromChStoreNumber.setText(ch_store_number);
                    }
                });

                // Dialog type STORE_NEW lists stores for "userId#channelId". If no channel is picked yet,
                // the id sent is 0.
                channelDialog.showDialog(SearchListDialog.STORE_NEW, userInfo.getUserInfo("user_id") + "#" + String.valueOf(FromChannelId)); // 根據登入使用者ID, FromChannelId, 取得對應門市

                break;



			// 門市_點選通路
            case R.id.etChannelTo:

                channelDialog = new SearchListDialog(this, etChannelTo, false, new DialogCallBack() {
                    @Override
                    public void getId() {
						// Mirrors the source channel callback for the destination side. It clears
						// the destination store and customer labels so a fresh store must be
						// chosen.
						ToChannelId = Integer.parseInt((String) etChannelTo.getTag(R.id.tag_id));

                        etStoreTo.setText("");
                        tvToCustName.setText("");
                        tvToCustPhone.setText("");
                        tvToCustAddress.setText("");
                        tvToChStoreNumber.setText("");

						if (ToChannelId == 0) {
							ToStoreId = 0;
						}
                    }
                });
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, userInfo.getUserInfo("user_id") + "#" + "null");

                break;


			// 門市_點選門市
            case R.id.etStoreTo:

                channelDialog = new SearchListDialog(this, etStoreTo, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // Mirrors the source store lookup for the destination side, filling
                        // ToCustId and the destination labels.
                        ToStoreId = Integer.parseInt((String) etStoreTo.getTag(R.id.tag_id));
                        int loginUserId = Integer.parseInt(userInfo.getUserInfo("user_id"));


                        String cust_name = "";
                        String cust_phone = "";
                        String cust_address = "";
                        String ch_store_number = "";

                        // Same rule as the source store: the last returned row wins. With no rows,
                        // ToCustId is left at 0 and the labels are cleared.
                        ToCustId = 0;
                        Cursor CustomerData = DBActions.getCustomerDataList(ToStoreId, loginUserId);
                        if (CustomerData != null && CustomerData.getCount() > 0) {
                            if(CustomerData.moveToFirst()){
                                do {
                                    try {
                                        ToCustId = CustomerData.getInt(CustomerData.getColumnIndex("cust_id"));
                                        cust_name = CustomerData.getString(CustomerData.getColumnIndex("cust_name"));
                                        cust_phone = CustomerData.getString(CustomerData.getColumnIndex("cust_phone"));
                                        cust_address = CustomerData.getString(CustomerData.getColumnIndex("ch_store_address"));
                                        ch_store_number = CustomerData.getString(CustomerData.getColumnIndex("ch_store_number"));
                                    } catch(Exception e){
                                        DebugUtil.c(e);
                                    }
                                } while (CustomerData.moveToNext());
                            }

                            CustomerData.close();
                        }
                        tvToCustName.setText(cust_name);
                        tvToCustPhone.setText(cust_phone);
                        tvToCustAddress.setText(cust_address);
                        tvToChStoreNumber.setText(ch_store_number);
                    }
                });

                // The store list is limited by ToChannelId. If no destination channel is chosen
                // yet, 0 is sent.
                channelDialog.showDialog(SearchListDialog.STORE_NEW, userInfo.getUserInfo("user_id") + "#" + String.valueOf(ToChannelId)); // 根據登入使用者ID, ToChannelId, 取得對應門市

                break;

            default:
                break;
        }
    }

	
	// Done點選
    @OnClick(R.id.btnTransferDone)
    public void onTransferDoneClick() {

		// 增加防連點
        btnTransferDone.setEnabled(false);
        // Re-enables the button one second later on the main thread's Handler. This blocks rapid
        // double taps, but a second tap after that delay runs the whole save again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnTransferDone.setEnabled(true);
            }
        }, 1000);

        //START sendEvent
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.transfer_from))
                .setAction("click")
                .setLabel(getString(R.string.public_send))
                .setValue(1)
                .build());
        //END sendEvent


        // 確認選單是否有選值
        if(etChannelFrom.getText().toString().trim().equals("") || FromChannelId == 0){
            // Each check below shows a dialog and returns before anything is saved. They run in
            // this order: source channel, source store, destination channel, destination store,
            // date, then every product row.
            AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_order_channe),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }

        if(etStoreFrom.getText().toString().trim().equals("") || FromStoreId == 0){
            AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_order_loc),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }



        // Read before the destination checks but used only when the header is saved. An empty
        // receipt number is allowed and stored as "".
        String ord_recpt_detail_no = etRecptDetailNo.getText().toString().trim();

        // 確認選單是否有選值
        if(etChannelTo.getText().toString().trim().equals("") || ToChannelId == 0){
            AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_order_channe),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }

        if(etStoreTo.getText().toString().trim().equals("") || ToStoreId == 0){
            AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_transfer_loc),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }


        // The date must be picked through the date dialog opened by onClick(). The trimmed text is
        // stored as the order date unchanged.
        if(etStartTransferCalender.getText().toString().trim().equals("") || etStartTransferCalender == null){
            AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_transfer_date),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }


		String order_date = etStartTransferCalender.getText().toString().trim();
		String product_order_memo = etOrderMemo.getText().toString();


        // 確認選單是否有選值
        for (int i = 0; i < TransferList.size(); i++) {
            // The first invalid row stops the whole save. Row 0 is reported before later rows.
            TransferView rowForm = TransferList.get(i);

            if (rowForm.etProductName.getText().toString().trim().equals("")) {
                AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_product_name),
                        getString(R.string.public_confirm), null, "", null);
                return;
            }


            // 有效期限
            if(config.getConfigInt("com_order_validity_period_show") == 1){
                // Dashes are stripped only for this length check. The saved text keeps them. An
                // empty date passes, while any other length than 8 digits or characters is
                // rejected.
                String check_date =  rowForm.etProductExpiration.getText().toString().trim().replaceAll("-","");
                if(check_date.length() != 8 && check_date.length() != 0){
                    AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_date_err),
                            getString(R.string.public_confirm), null, "", null);
                    return;
                }
            }



            // The check rejects an empty quantity, the literal text "0" and text that does not parse
            // as an int. Text such as "00" still passes and is saved as 0.
            if ( rowForm.etProductTransferNum.getText().toString().trim().equals("") || rowForm.etProductTransferNum == null || rowForm.etProductTransferNum.getText().toString().equals("0") || !StringUtils.isInt(rowForm.etProductTransferNum.getText().toString().trim()) )  {
                AppUtils.SystemDialog(this,getString(R.string.notify), getString(R.string.notify_msg_select_product_num),
                        getString(R.string.public_confirm), null, "", null);
                return;
            }
        }



		// 新增出貨訂單
        String currentDateTime = DateUtils.getDateTime();
        // One timestamp and one user id are shared by the header and every detail row. They all
        // get the same created and edited stamps.
        int loginUserId = Integer.parseInt(userInfo.getUserInfo("user_id"));

        //store
        product_order insertOrder = new product_order();

		// The header uses the order id made in onCreate, and the detail rows below link back to it
		// through setProduct_order_id.
		int eventId = product_order_id;

        insertOrder.setProduct_order_id(eventId);
        insertOrder.setUser_id(loginUserId);
        insertOrder.setProduct_order_type(2); //調貨訂單
        insertOrder.setCh_id(FromChannelId);
        insertOrder.setCh_store_id(FromStoreId);
        insertOrder.setCust_id(FromCustId);
        insertOrder.setCh_destination_id(ToChannelId);
        insertOrder.setCh_store_destination_id(ToStoreId);
        insertOrder.setCust_destination_id(ToCustId);
        insertOrder.setProduct_order_date(order_date);
        insertOrder.setProduct_order_is_del(0);
        insertOrder.setProduct_order_created_date(currentDateTime);
        insertOrder.setProduct_order_created_user(loginUserId);
        insertOrder.setProduct_order_edited_date(currentDateTime);
        insertOrder.setProduct_order_edited_user(loginUserId);
        insertOrder.setProduct_order_status(0);

        insertOrder.setRecpt_detail_no(ord_recpt_detail_no);
        insertOrder.setProduct_order_memo(product_order_memo);

        insertOrder.setUpload(0);

        // The header is saved before the detail rows. If a row fails to parse below, the header is
        // already stored.
        insertOrder.save();


        // 取出form input值, 儲存資料庫
        for (int i = 0; i < TransferList.size(); i++) {

            TransferView rowForm = TransferList.get(i);
            // Rows saved by an earlier Done press are skipped, so a second press does not insert
            // their details again.
            if(rowForm.getSave()){
                continue;
            }

            // The product id comes from the String tag set by the product search. A row whose
            // product was never picked from the list has no tag to parse.
            int product_id = Integer.parseInt((String) rowForm.etProductName.getTag(R.id.tag_id));  // 產品ID
            double product_order_detail_price = rowForm.ProductPrice; // 產品單價


            String pt_xx = rowForm.etProductTransferNum.getText().toString().trim();
            // Validation already ensured an int string, so "00" parses to 0 here.
            int pt_detail_num = Integer.parseInt(pt_xx);    // 產品數量


            String product_order_detail_expiration = rowForm.etProductExpiration.getText().toString().trim(); // 產品有效期限


            // 只有TICO塞!!!
            String strCurrentLine = userInfo.getUserInfo("com_ename").trim();
            // Only when the user's company name is exactly "tico" is the expiration rewritten from
            // yyyyMMdd to yyyy-MM-dd. On a parse failure the trace is printed and the text is kept
            // as typed, so an empty expiration is also stored as empty.
            if(strCurrentLine.equals("tico")){
                DateFormat readFormat = new SimpleDateFormat( "yyyyMMdd" );
                DateFormat writeFormat = new SimpleDateFormat( "yyyy-MM-dd" );

                Date date = null;

                try
                {
                    date = readFormat.parse( product_order_detail_expiration );
                    product_order_detail_expiration = writeFormat.format(date);
                }
                catch ( ParseException e )
                {
                    e.printStackTrace();
                }
            }



            // 新增訂單-細節
            double order_capital = (Math.random() * 100000 + 1) * -1;


            product_order_detail insertOrderDetail = new product_order_detail();
            // The detail id adds the row index to a fresh random value in (-100001, -1], then
            // truncates. For example, -500.7 at i = 2 gives -498.7, which is cast to -498.
            insertOrderDetail.setProduct_order_detail_id((int) (order_capital + i));
            insertOrderDetail.setProduct_order_id(product_order_id);
            insertOrderDetail.setProduct_order_status_id(0);
            insertOrderDetail.setProduct_id(product_id);
            insertOrderDetail.setProduct_order_detail_num(pt_detail_num);
            insertOrderDetail.setProduct_order_detail_price(product_order_detail_price);
            insertOrderDetail.setProduct_order_detail_expiration(product_order_detail_expiration);
            insertOrderDetail.setProduct_order_detail_is_del(0);
            insertOrderDetail.setProduct_order_detail_created_date(currentDateTime);
            insertOrderDetail.setProduct_order_detail_created_user(loginUserId);
            insertOrderDetail.setProduct_order_detail_edited_date(currentDateTime);
            insertOrderDetail.setProduct_order_detail_edited_user(loginUserId);
            insertOrderDetail.setUpload(0);

            insertOrderDetail.save();

            // The row is marked saved only after its insert, so a row that threw earlier is
            // retried on the next Done press.
            rowForm.setSave(true);
        }


        // 是否顯示工作紀錄
        if(config.getConfigInt("com_work_switch") == 1 ){
            // The second work record carries the saved order id under the key "product_order_id".
            // It is written only when com_work_switch is 1, as on opening.
            WorkUtils.InsertWork(0, "3004", 0, Integer.parseInt(userInfo.getUserInfo("user_id")),"product_order_id",product_order_id,"");
        }


        // 新增訂單 >> 上傳
        if(checkNetworkStatus(this)){
            // 紀錄同步倒數起點1
            LogUtils.SYNCLog(DateUtils.getDateTime(),getString(R.string.done));

            // With a network, an upload sync starts on a new single-thread executor and the method
            // returns without closing the screen. The offline branch instead leaves the records
            // with upload 0.
            String ComEname = this.userInfo.getUserInfo("com_ename");
            String userId = this.userInfo.getUserInfo("user_id");
            SyncDataAPI sdAPI = new SyncDataAPI(this, ComEname, userId, SyncDataCfg.SYNC_DATA_UPLOAD);
            sdAPI.executeOnExecutor(Executors.newSingleThreadExecutor());

            return;

        }else{
            // Offline, the saved order stays on the device and the dialog's confirm button
            // finishes the Activity.
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_order_ok),
                    getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, "", null);
        }

    }

    /**
     * Builds the first row with mode 0. Later rows come from newForm with mode 1.
     */
    private void initForm() {
        TransferView rowForm = new TransferView(this, 0);

        llNewTransfer.addView(rowForm);
        TransferList.add(rowForm);
    }


    /**
     * Called from the add button. It adds a row to both the layout and the list and shows a toast.
     */
    private void newForm() {
        TransferView rowForm = new TransferView(this, 1);

        llNewTransfer.addView(rowForm);
        TransferList.add(rowForm);

        AppUtils.Toast(this, getResources().getString(R.string.add_order));
    }

    /**
     * 刪除TransferView
     *
     * @param rowForm
     */
    public void delForm(TransferView rowForm) {
        // Removes the row from both the layout and TransferList, so validation and saving ignore
        // it. If every row is deleted, Done saves a header with no details.
        llNewTransfer.removeView(rowForm);
        TransferList.remove(rowForm);

    }

	// 新增訂單
    @OnClick(R.id.btnOrderAdd)
    public void TransferAdd(View view) {

        //START sendEvent
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.transfer_from))
                .setAction("click")
                .setLabel(getString(R.string.add_order))
                .setValue(1)
                .build());
        //END sendEvent

        newForm();

    }

    @OnClick(R.id.etStartTransferCalender)
    public void onClick() {
        // The picked date is written straight into etStartTransferCalender, and Done reads it from
        // there.
        DialogUtil.showOrderDateDialog(this, etStartTransferCalender, null);
    }

    private void changeComStyle() {

        if (companyStyle != null) {

            // Color.parseColor throws IllegalArgumentException if a stored style string is not a
            // valid colour.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            setCusBtn(btnOrderAdd);
            setCusBtn(btnTransferDone);

        }
    }

    @OnClick(R.id.home_page_sync)
    public void onSyncClicked() {
        // Starts the shared sync page flow. It is separate from the upload started after a save.
        SyncData.SyncDataPage(this);
    }

}
