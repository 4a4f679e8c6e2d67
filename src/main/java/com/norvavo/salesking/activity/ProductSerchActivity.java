/*
 * Implements a product stock search screen that filters by channel, store, keyword and inventory
 * bounds. onCreate inflates the layout into content_frame, binds views, reads user and company
 * settings, applies company colours, may request timestamped updates, attaches the list adapter
 * and shows the last stock update date. The channel and store pick lists set ChannelId and StoreId
 * through dialog callbacks. A search runs only when both ids are nonzero, and loadProductList then
 * fills the adapter from a DBActions cursor. The product update button starts GetProductInstockAPI
 * and resets every filter field, both ids and the list.
 */
package com.norvavo.salesking.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.ProductSerchListAdapter;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.GetProductInstockAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.product_instock;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.pojo.ProductSerchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class ProductSerchActivity extends InitActivity {
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llOrderBg)
    LinearLayout llOrderBg;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvUpdateDate)
    TextView tvUpdateDate;
    @BindView(R.id.btnSerch)
    CustomButton btnSerch;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.etInventoryMax)
    EditText etInventoryMax;
    @BindView(R.id.etInventoryMin)
    EditText etInventoryMin;
    @BindView(R.id.listvProductList)
    ListView listvProductList;
    @BindView(R.id.btnProductUpdate)
    CustomButton btnProductUpdate;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    private UserInfo userInfo;
    private UploadInfo uploadInfo;
    private CompanyConfig config;
    private CompanyStyle companyStyle;

    private SearchListDialog channelDialog;
    private ProductSerchListAdapter adapter;

    /**
     * Picked channel and store ids, where 0 means nothing is picked. A search is refused while
     * either one is 0, and picking a new channel resets StoreId to 0.
     */
    private int ChannelId = 0;
    private int StoreId = 0;

    private String com_ename = "";
    private String user_id = "";
    /**
     * Set from com_product_permission_switch in onCreate and passed to every SearchListDialog
     * created in onClick.
     */
    private boolean showAll = false;


    /**
     * Runs each time the activity becomes visible, so the update button is shown again after
     * returning to this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //重整畫面產品更新鈕顯示
        btnProductUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into content_frame before ButterKnife.bind, because the
        // binding looks views up from the window's decor view and fails if they are absent.
        this.getLayoutInflater().inflate(R.layout.activity_product_serch, content_frame);
        ButterKnife.bind(this);
        //Google Analytics
        mTracker.setScreenName(getString(R.string.product_serch));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //Log
        LogUtils.SYNCLog(DateUtils.getDateTime(), ProductSerchActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        uploadInfo = new UploadInfo(this);
        // com_ename and user_id are reused by both API calls and by the pick list query strings
        // built in onClick.
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");

        setCompLogo(ivComLogo);

        ivTitleIcon.setImageResource(R.mipmap.icn_productinfo);
        setMsgText(config.getConfig("com_dashBoard"), "com_product_info_switch", tvMsgText, getString(R.string.product_serch));

        // Must run after binding because it colours the bound header, subheader, body and footer
        // views.
        changeComStyle();

        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        //有網路且未自動上傳時，依客戶時間戳取得更新資料
        if (checkNetworkStatus(this) && uploadInfo.getUpload("AutoUpload") != 1) {
            Customer customer = new Customer(this);
            int customerTimestamp = customer.getTimestamp("customer_timestamp");
            // A zero customer timestamp skips the timestamped update request.
            if (customerTimestamp != 0) {
                // Each call creates a new cached thread pool, so the task runs off the UI thread.
                new GetAllByTimestempAPI(this, com_ename, user_id, customerTimestamp).executeOnExecutor(Executors.newCachedThreadPool());
            }
        }

        if (config.getConfigInt("com_product_permission_switch") == 1)
            showAll = true;
        else
            showAll = false;
        // The single adapter is created here and is later emptied with removeAll rather than
        // replaced.
        adapter = new ProductSerchListAdapter(activity, R.layout.item_productserch);
        listvProductList.setAdapter(adapter);

        // Shows the date of the stored stock data, or hides the label when there is none.
        refreshUpdateDate();
    }

    /**
     * Opens a pick list for the channel or the store. The chosen id comes back through the tag
     * R.id.tag_id on the EditText.
     */
    @OnClick({R.id.etChannel, R.id.etStore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etChannel:
                channelDialog = new SearchListDialog(this, etChannel, showAll, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // The tag is cast to String and parsed, so a missing or non-numeric tag
                        // throws here instead of setting an id.
                        ChannelId = Integer.parseInt((String) etChannel.getTag(R.id.tag_id));
                        //單選通路清空店家名字與ID
                        StoreId = 0;
                        etStore.setText("");
                        if (ChannelId == 0)
                            StoreId = 0;
                    }
                });
                // Mode CHANNEL_NEW lists channels with the query argument "user_id#null". Mode STORE_NEW
                // below lists stores with "user_id#channelId", so the store list depends on ChannelId.
                // If no channel is chosen yet, it sends "#0".
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, user_id + "#" + "null");
                break;
            case R.id.etStore:
                channelDialog = new SearchListDialog(this, etStore, showAll, new DialogCallBack() {
                    @Override
                    public void getId() {
                        StoreId = Integer.parseInt((String) etStore.getTag(R.id.tag_id));
                    }
                });
                // For example, user_id "u1" with ChannelId 12 gives the query argument "u1#12".
                channelDialog.showDialog(SearchListDialog.STORE_NEW, user_id + "#" + String.valueOf(ChannelId));
                break;
        }
    }

    @OnClick({R.id.btnSerch, R.id.btnProductUpdate})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btnSerch:
                // The raw texts are passed on unvalidated, and empty strings are allowed, so
                // DBActions decides how blank bounds are treated.
                String keyword = etKeyword.getText().toString();
                String inventoryMax = etInventoryMax.getText().toString();
                String inventoryMin = etInventoryMin.getText().toString();
                //需選擇通路&店家才查詢
                if (ChannelId == 0 || StoreId == 0)
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_product_serch), getString(R.string.public_confirm), null, "", null);
                else
                    loadProductList(ChannelId, StoreId, keyword, inventoryMax, inventoryMin);
                break;
            case R.id.btnProductUpdate:
                //產品更新
                if (checkNetworkStatus(this)) {
                    // When AutoUpload is 1, nothing happens and no dialog is shown.
                    if (uploadInfo.getUpload("AutoUpload") != 1) {
                        // The task runs asynchronously, and the fields below are cleared at once
                        // without waiting for its result.
                        new GetProductInstockAPI(activity, com_ename, user_id).executeOnExecutor(Executors.newCachedThreadPool());
                        //更新產品庫存並清除所有欄位
                        etChannel.setText("");
                        ChannelId = 0;
                        etStore.setText("");
                        StoreId = 0;
                        etKeyword.setText("");
                        etInventoryMax.setText("");
                        etInventoryMin.setText("");
                        adapter.removeAll();
                        // Setting the same adapter again makes the list redraw empty. The
                        // visibility of tvNoSearch is left unchanged.
                        listvProductList.setAdapter(adapter);
                    }
                } else
                    showDialog(this);
                break;
        }
    }

    /**
     * Clears the list, queries local stock for the channel and store with the filters, and adds
     * one ProductSerchItem per cursor row. A row that throws is logged through DebugUtil and
     * skipped, so one bad row does not stop the rest.
     */
    private void loadProductList(int channelId, int storeId, String keyWord, String inventoryMax, String inventoryMin) {
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        Cursor cur = DBActions.getProductList(channelId, storeId, keyWord, inventoryMin, inventoryMax);
        // A null cursor and an empty cursor both take the else branch. The cursor is closed only
        // on this branch.
        if (cur != null && cur.getCount() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            if (cur.moveToFirst()) {
                do {
                    try {
                        // getColumnIndex returns -1 for a missing column, so the getter then
                        // throws and the catch below drops that row.
                        String productName = cur.getString(cur.getColumnIndex("product_name"));
                        int productQuantity = cur.getInt(cur.getColumnIndex("product_instock_quantity"));
                        String productCode = cur.getString(cur.getColumnIndex("product_code"));
                        String productBarcode = cur.getString(cur.getColumnIndex("product_barcode"));
                        int productLqty = cur.getInt(cur.getColumnIndex("product_instock_last_quantity"));
                        int productIp = cur.getInt(cur.getColumnIndex("product_instock_purchase"));
                        int productIr = cur.getInt(cur.getColumnIndex("product_instock_returns"));
                        int productIs = cur.getInt(cur.getColumnIndex("product_instock_sale"));

                        ProductSerchItem objData = new ProductSerchItem(productName, productQuantity,
                                productCode, productBarcode, productLqty, productIp, productIr, productIs);
                        adapter.add(objData);

                    } catch (Exception e) {
                        DebugUtil.c(e);
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        } else {
            // The adapter was cleared at the start of this method, so an empty result normally
            // shows the "no search" message.
            if (adapter.getCount() == 0)
                tvNoSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the first product_instock row through LitePal and shows only the part of its created
     * date before the first space. For example, "yyyy-MM-dd HH:mm:ss" is shown as "yyyy-MM-dd".
     * The label is hidden when no row exists or the date is null or empty.
     */
    public void refreshUpdateDate() {
        product_instock pi = DataSupport.findFirst(product_instock.class);
        if (pi != null && pi.getProduct_instock_created_date() != null && !"".equals(pi.getProduct_instock_created_date())) {
            String data[] = pi.getProduct_instock_created_date().split(" ");
            String updateDate = data[0];
            tvUpdateDate.setVisibility(View.VISIBLE);
            tvUpdateDate.setText("更新時間 : " + updateDate);
        } else {
            tvUpdateDate.setVisibility(View.GONE);
            tvUpdateDate.setText("");
        }
    }


    /**
     * Every colour comes from CompanyStyle and goes through Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse, so a bad stored value stops onCreate
     * here.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llOrderBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));

            // Both buttons are then styled through the inherited setCusBtn.
            setCusBtn(btnSerch);
            setCusBtn(btnProductUpdate);
        }
    }

    /**
     * Delegates the sync icon tap to SyncData.SyncDataPage with this activity.
     */
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }
}
