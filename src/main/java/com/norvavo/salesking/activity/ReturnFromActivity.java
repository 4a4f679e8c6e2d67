/*
 * Builds a return order (order type 3) from a header form plus one or more ReturnView item rows,
 * stores it in the local database and then starts an upload sync or shows a saved dialog. The user
 * picks a channel, then a store filtered by that channel; picking a store fills the customer
 * labels from local data. The picked ids, the temporary negative order id and the row list are
 * fields shared by the pick callbacks, the add and delete handlers and ReturnDone. ReturnDone
 * validates everything first, then saves the header, the unsaved rows and the image links, in that
 * order.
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
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_detail;
import com.norvavo.salesking.database.table.product_order_img;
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
import com.norvavo.salesking.widegts.ReturnView;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Picked ids in the fields use 0 for "nothing picked", and ReturnDone treats 0 as missing.
 */
public class ReturnFromActivity extends InitActivity {
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.btnOrderAdd)
    CustomButton btnOrderAdd;
    @BindView(R.id.btnReturnDone)
    CustomButton btnReturnDone;

    @BindView(R.id.llNewReturn)
    LinearLayout llNewReturn;

    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStartReturnCalender)
    EditText etStartReturnCalender;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etRecpt_detail_no)
    EditText etRecptDetailNo;
    @BindView(R.id.etOrder_memo)
    EditText etOrderMemo;

    @BindView(R.id.tvCustName)
    TextView tvCustName;
    @BindView(R.id.tvCustPhone)
    TextView tvCustPhone;
    @BindView(R.id.tvCustAddress)
    TextView tvCustAddress;
    @BindView(R.id.tvChStoreNumber)
    TextView tvChStoreNumber;
    @BindView(R.id.llReturnOrder_Tico)
    LinearLayout llReturnOrderTico;

    /**
     * Passed to clearPhotoLimitForTypeImage both after a submit and in onDestroy.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_ORDER";

    /**
     * Starts at 0 and gets a random negative value in onCreate: Math.random() in [0,1) times
     * 100000 plus 1, negated and truncated, gives -100000 to -1. For example 0.5 gives -50001. The
     * header and every detail row share this id.
     */
    int product_order_id = 0;
    /**
     * Gets the same kind of random negative start and is post-incremented once per added row, so
     * rows get consecutive ids such as -700, -699, -698.
     */
    int product_order_detail_id = 0;
    /**
     * Kept in step with the children of llNewReturn; initForm, newForm and delForm change both
     * together.
     */
    private List<ReturnView> ReturnList = new ArrayList<>();
    private UserInfo userInfo;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private SearchListDialog channelDialog;
    private int ChannelId = 0;
    private int StoreId = 0;
    private int CustId = 0;

    /**
     * Each tap builds a new SearchListDialog bound to the tapped EditText, and the callback reads
     * the picked id from that field's tag_id tag.
     */
    @OnClick({R.id.etChannel, R.id.etStore,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etChannel:
                channelDialog = new SearchListDialog(this, etChannel, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // A new channel empties the store text and every customer label. StoreId
                        // is reset only when the channel id is 0, but the empty store text still
                        // stops a submit at the store check in ReturnDone.
                        ChannelId = Integer.parseInt((String) etChannel.getTag(R.id.tag_id));
                        etStore.setText("");
                        tvCustName.setText("");
                        tvCustPhone.setText("");
                        tvCustAddress.setText("");
                        tvChStoreNumber.setText("");
                        if (ChannelId == 0) {
                            StoreId = 0;
                        }
                    }
                });
                // The query string is the user id, "#", then the null literal, which string
                // concatenation turns into "null", e.g. "12#null".
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, userInfo.getUserInfo("user_id") + "#" + null);
                break;
            case R.id.etStore:
                channelDialog = new SearchListDialog(this, etStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // The tag holds the id as a String, so this cast and parse throw if the
                        // dialog stored another type.
                        StoreId = Integer.parseInt((String) etStore.getTag(R.id.tag_id));
                        String Cust_name = "";
                        String Cust_phone = "";
                        String Ch_store_address = "";
                        String CH_store_number = "";
                        int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));
                        // When several customers match, each loop pass overwrites the values, so
                        // the last row wins. An empty result clears CustId and the labels.
                        CustId = 0;
                        // Looks up the customer rows linked to the picked store for the current
                        // user.
                        Cursor custCursor = DBActions.getCustomerDataList(StoreId, user_id);
                        if (custCursor != null && custCursor.getCount() > 0) {
                            if (custCursor.moveToFirst()) {
                                do {
                                    try {
                                        String _id = "cust_id";
                                        // getColumnIndex returns -1 for a missing column, and then
                                        // the getter throws. The catch logs it and the loop goes
                                        // on to the next row, keeping any values already set.
                                        int cust_id = custCursor.getInt(custCursor.getColumnIndex(_id));
                                        CustId = cust_id;
                                        String columnName = "cust_name";
                                        Cust_name = custCursor.getString(custCursor.getColumnIndex(columnName));
                                        columnName = "cust_phone";
                                        Cust_phone = custCursor.getString(custCursor.getColumnIndex(columnName));
                                        columnName = "ch_store_address";
                                        Ch_store_address = custCursor.getString(custCursor.getColumnIndex(columnName));
                                        columnName = "ch_store_number";
                                        CH_store_number = custCursor.getString(custCursor.getColumnIndex(columnName));
                                    } catch (Exception e) {
                                        DebugUtil.c(e);
                                    }
                                } while (custCursor.moveToNext());
                            }
                            custCursor.close();
                        }
                        tvCustName.setText(Cust_name);
                        tvCustPhone.setText(Cust_phone);
                        tvCustAddress.setText(Ch_store_address);
                        tvChStoreNumber.setText(CH_store_number);
                    }
                });
                // The store list is filtered by the current channel, e.g. "12#5" for user 12 and
                // channel 5, so the channel must be picked first.
                channelDialog.showDialog(SearchListDialog.STORE_NEW, userInfo.getUserInfo("user_id") + "#" + String.valueOf(ChannelId));
                break;
        }
    }

    /**
     * Validation fails fast: the first failing check shows a dialog and returns before anything is
     * written. Only after every row passes are the header, details and images saved.
     */
    @OnClick(R.id.btnReturnDone)
    public void ReturnDone() {
        // The button is off for one second to absorb double taps, and the Handler turns it back on
        // whether or not the submit succeeds.
        btnReturnDone.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnReturnDone.setEnabled(true);
            }
        }, 1000);
        // Sends an analytics click event before any validation, so rejected submits are counted
        // too.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.return_from)).setAction("click").setLabel(getString(R.string.public_send)).setValue(1L).build());
        // Both the visible text and the stored id must be set, since the text can be typed or
        // cleared apart from the id.
        if (etChannel.getText().toString().trim().equals("") || ChannelId == 0) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_order_channe), getString(R.string.public_confirm), null, "", null);
            return;
        }
        if (etStore.getText().toString().trim().equals("") || StoreId == 0) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_return_loc), getString(R.string.public_confirm), null, "", null);
            return;
        }
        String Recpt_detail_no = etRecptDetailNo.getText().toString().trim();
        if (etStartReturnCalender.getText().toString().trim().equals("") || etStartReturnCalender == null) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_return_date), getString(R.string.public_confirm), null, "", null);
            return;
        }
        String product_order_date = etStartReturnCalender.getText().toString().trim();
        String product_order_memo = etOrderMemo.getText().toString();
        ReturnView returnView;
        // Checks every row in list order, and the dialog names only the first problem found.
        for (int i = 0; i < ReturnList.size(); i++) {
            returnView = ReturnList.get(i);
            if (returnView.etProductReturnReason.getText().toString().trim().equals("")) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_return_reason), getString(R.string.public_confirm), null, "", null);
                return;
            }
            if (returnView.etProductName.getText().toString().trim().equals("")) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_name), getString(R.string.public_confirm), null, "", null);
                return;
            }
            // The expiry check runs only when this company setting is 1. Dashes are stripped
            // first, so a yyyy-MM-dd value of ten characters gives 8 digits and passes, an empty
            // field passes, and a 7-digit value fails.
            if (config.getConfigInt("com_order_validity_period_show") == 1) {
                String expireDate = returnView.etProductExpiration.getText().toString().trim().replaceAll("-", "");
                int expireDate_length = expireDate.length();
                if (expireDate_length != 8 && expireDate_length != 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_date_err), getString(R.string.public_confirm), null, "", null);
                    return;
                }
            }
            // A quantity of "0" is rejected, but "00" or " 0" with spaces passes this check.
            // Non-numeric text is rejected here as well.
            if (returnView.etProductReturnNum.getText().toString().trim().equals("") || returnView.etProductReturnNum == null || returnView.etProductReturnNum.getText().toString().equals("0") || !StringUtils.isInt(returnView.etProductReturnNum.getText().toString().trim())) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_num), getString(R.string.public_confirm), null, "", null);
                return;
            }
            // Each row needs at least one photo, going by its CheckPhotoPreview count.
            if (returnView.CheckPhotoPreview() == 0) {
                AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_photo), getString(R.string.public_confirm), null, "", null);
                return;
            }

        }
        // One timestamp is used for the created and edited dates of the header and of every detail
        // row.
        String nowDateTime = DateUtils.getDateTime();
        int product_order_created_user = Integer.parseInt(userInfo.getUserInfo("user_id"));
        // The header always uses the temporary negative order id, with status 0 and upload flag 0.
        product_order order = new product_order();
        order.setProduct_order_id(product_order_id);
        order.setUser_id(product_order_created_user);
        order.setProduct_order_type(3);
        order.setCh_id(ChannelId);
        order.setCh_store_id(StoreId);
        order.setCust_id(CustId);
        order.setProduct_order_date(product_order_date);
        order.setProduct_order_is_del(0);
        order.setProduct_order_created_date(nowDateTime);
        order.setProduct_order_created_user(product_order_created_user);
        order.setProduct_order_edited_date(nowDateTime);
        order.setProduct_order_edited_user(product_order_created_user);
        order.setProduct_order_status(0);
        order.setRecpt_detail_no(Recpt_detail_no);
        order.setProduct_order_memo(product_order_memo);
        order.setUpload(0);
        // The header is saved before the details, which carry its id as their order id.
        order.save();

        // Rows marked saved are skipped, so pressing submit again does not write their details a
        // second time.
        for (int i = 0; i < ReturnList.size(); i++) {
            returnView = ReturnList.get(i);
            if (returnView.getSave() == false) {
                // Reason and product ids come from view tags set by the pick dialogs, which
                // already parsed them when the row was picked.
                int Product_order_status_id = Integer.parseInt((String) returnView.etProductReturnReason.getTag(R.id.tag_id));
                int Product_id = Integer.parseInt((String) returnView.etProductName.getTag(R.id.tag_id));
                double Product_order_detail_price = returnView.ProductPrice;
                // Safe to parse here because the loop above already checked this text with
                // StringUtils.isInt.
                int Product_order_detail_num = Integer.parseInt(returnView.etProductReturnNum.getText().toString().trim());
                String Product_order_detail_expiration = returnView.etProductExpiration.getText().toString().trim();
                // Only when the company ename is "tico": an 8-digit yyyyMMdd expiry is rewritten
                // as yyyy-MM-dd. If parsing fails, the text is saved unchanged.
                if (userInfo.getUserInfo("com_ename").trim().equals("tico")) {
                    DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    try {
                        Date date = formatter.parse(Product_order_detail_expiration);
                        SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd");
                        Product_order_detail_expiration = formatters.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                product_order_detail detail = new product_order_detail();
                // Each row keeps the detail id it got at creation from the post-incremented
                // counter.
                detail.setProduct_order_detail_id(returnView.Product_order_detail_id);
                detail.setProduct_order_id(product_order_id);
                detail.setProduct_order_status_id(Product_order_status_id);
                detail.setProduct_id(Product_id);
                detail.setProduct_order_detail_num(Product_order_detail_num);
                detail.setProduct_order_detail_price(Product_order_detail_price);
                detail.setProduct_order_detail_expiration(Product_order_detail_expiration);
                detail.setProduct_order_detail_is_del(0);
                detail.setProduct_order_detail_created_date(nowDateTime);
                detail.setProduct_order_detail_created_user(product_order_created_user);
                detail.setProduct_order_detail_edited_date(nowDateTime);
                detail.setProduct_order_detail_edited_user(product_order_created_user);
                detail.setUpload(0);
                detail.save();
                // Marks the row saved so that later submits skip it.
                returnView.setSave(true);
            }
        }

        // Passes the temporary order id to the image handling before the cleanup below.
        DBActions.setProduct_order_img_order_id(product_order_id);
        try {
            List<product_order_img> productOrderImgs = SQLActions.selectProductOrderImg();
            if (productOrderImgs != null) {
                for (int i = 0; i < productOrderImgs.size(); i++) {
                    // Deletes the file behind every image row returned, skipping rows without a
                    // path and paths that no longer exist.
                    String filePath = productOrderImgs.get(i).getProduct_order_img_uri();
                    if (filePath == null) {
                        //Do nothing
                    } else {
                        File dyFile = new File(filePath);
                        if (dyFile.exists()) {
                            dyFile.delete();
                        }
                    }
                }
                // Only rows whose returnfrom is not '1' are removed from the table. Any exception
                // in this block is logged and the submit goes on.
                String[] wheres = {"returnfrom != '1' "};
                SQLActions.deleteAll(product_order_img.class, wheres);
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }

        // onCreate records the same work code 3003 with 1. Here it is recorded with 0, along with
        // the order id field name and value.
        if (config.getConfigInt("com_work_switch") == 1) {
            WorkUtils.InsertWork(0, "3003", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "product_order_id", product_order_id, "");
        }

        // Both branches clear the photo limit first. Online, a logged upload sync runs on a new
        // single-thread executor. Offline, a confirmation dialog is shown and the activity closes
        // when it is confirmed.
        if (checkNetworkStatus(this)) {
            LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.gcm_defaultSenderId));
            String ComeName = userInfo.getUserInfo("com_ename");
            String User = userInfo.getUserInfo("user_id");
            clearPhotoLimitForTypeImage(PHOTO_TYPE);
            new SyncDataAPI(this, ComeName, User, SyncDataCfg.SYNC_DATA_UPLOAD).executeOnExecutor(Executors.newSingleThreadExecutor());
        } else {
            clearPhotoLimitForTypeImage(PHOTO_TYPE);
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_order_ok), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            }, "", null);
        }
    }

    /**
     * Refreshes each row's photo preview icon whenever the screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        CheckItemPhotoPreview();
    }

    /**
     * The order matters: ButterKnife.bind must run before any view field is used, and the style,
     * user and config helpers must exist before changeComStyle and initForm read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_from);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.return_from));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), ReturnFromActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);
        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        tvMsgText.setText(res.getString(R.string.return_from));
        btnOrderAdd.setVisibility(View.VISIBLE);
        changeComStyle();
        // Running this at creation gives each screen instance its own temporary order id.
        product_order_id += (int) ((Math.random() * 100000 + 1) * -1); // int 負的隨機
        product_order_detail_id += (int) ((Math.random() * 100000 + 1) * -1); // int 負的隨機
        if (config.getConfigInt("com_work_switch") == 1) {
            WorkUtils.InsertWork(0, "3003", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }
        // Adds the first item row, which is created with mode 0. Rows added later by newForm use
        // mode 1.
        initForm();
    }

    @Override
    protected void onDestroy() {
        clearPhotoLimitForTypeImage(PHOTO_TYPE);
        super.onDestroy();
    }

    private void initForm() {
        // Post-increment: this row gets the current detail id and the field moves up by one for
        // the next row.
        ReturnView returnView = new ReturnView(this, 0, product_order_id, product_order_detail_id++);
        llNewReturn.addView(returnView);
        ReturnList.add(returnView);
    }

    private void newForm() {
        ReturnView returnView = new ReturnView(this, 1, product_order_id, product_order_detail_id++);
        llNewReturn.addView(returnView);
        ReturnList.add(returnView);
        // Unlike the first row, each added row shows a toast.
        AppUtils.Toast(this, getResources().getString(R.string.add_order));
    }

    /**
     * Removes the row from both the layout and ReturnList so that validation and saving ignore it,
     * then refreshes the preview icons.
     */
    public void delForm(ReturnView view) {
        llNewReturn.removeView(view);
        ReturnList.remove(view);
        CheckItemPhotoPreview();
    }

    /**
     * Logs an analytics event, then appends a new item row.
     */
    @OnClick(R.id.btnOrderAdd)
    public void ReturnAdd(View view) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.return_from)).setAction("click").setLabel(getString(R.string.add_order)).setValue(1L).build());
        newForm();
    }

    /**
     * Opens the order date picker, which writes the chosen date into the return date field.
     */
    @OnClick(R.id.etStartReturnCalender)
    public void onClick() {
        DialogUtil.showOrderDateDialog(this, etStartReturnCalender, null);
    }

    /**
     * The colors come from company style strings. Color.parseColor throws IllegalArgumentException
     * on text it cannot read.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            setCusBtn(btnOrderAdd);
            setCusBtn(btnReturnDone);
        }
    }

    /**
     * Shows a row's preview icon only when that row has at least one photo. Errors are logged, and
     * the remaining rows are then left as they were.
     */
    private void CheckItemPhotoPreview() {
        ReturnView returnView;
        try {
            for (int i = 0; i < ReturnList.size(); i++) {
                returnView = ReturnList.get(i);
                if (returnView.CheckPhotoPreview() == 0) {
                    returnView.ivReturnMultPhotoPreview.setVisibility(View.GONE);
                } else {
                    returnView.ivReturnMultPhotoPreview.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }
    }

    /**
     * The header sync icon opens the sync page without saving the form.
     */
    @OnClick(R.id.ivMsgListSync)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }
}
