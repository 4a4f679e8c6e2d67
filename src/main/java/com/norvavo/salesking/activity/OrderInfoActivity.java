/*
 * Provides a screen for searching saved orders by status, channel and store, and opens the details
 * of the order the user picks. onCreate inflates the layout into content_frame, binds the views
 * and applies the company colors. When the device is online and the AutoUpload setting is not 1,
 * it also starts background refreshes of order and customer data. The status spinner and the two
 * search-list dialogs set ChannelId, StoreId and StatusId. The search button checks that enough
 * has been chosen, then loadOrderList fills the adapter from the local database. Tapping a row
 * starts OrderInfoDetActivity with that order's id, and the new-order button starts
 * OrderDataActivity.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.OrderInfoSerchListAdapter;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.GetOrderByTimestampAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.pojo.OrderInfoItem;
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

public class OrderInfoActivity extends InitActivity {

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llOrderBg)
    LinearLayout llOrderBg;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etStatus)
    Spinner etStatus;
    @BindView(R.id.listvOrderInfoList)
    ListView listvOrderInfoList;
    @BindView(R.id.btnSerch)
    CustomButton btnSerch;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.btnOrderAdd)
    CustomButton btnOrderAdd;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;
    /**
     * Current search criteria. ChannelId and StoreId use 0 for nothing chosen. StatusId uses -1,
     * which is what spinner position 0 produces.
     */
    private int ChannelId = 0, StoreId = 0, StatusId = -1;
    private ArrayAdapter Search_Status;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;
    private String user_id = "", com_ename = "";
    private UploadInfo uploadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into content_frame before ButterKnife.bind, because every
        // @BindView target lives in that layout and bind would fail without it.
        getLayoutInflater().inflate(R.layout.activity_order_info, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.Order_info));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), OrderInfoActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        uploadInfo = new UploadInfo(this);
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        setMsgText(config.getConfig("com_dashBoard"), "com_order_info_switch", tvMsgText, getString(R.string.Order_info));
        btnOrderAdd.setVisibility(View.VISIBLE);
        btnOrderAdd.setText(res.getString(R.string.New_Order));
        changeComStyle();

        // The header text is shown only when this config value is exactly 1; any other value hides
        // it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
        //更新 customer data
        if (checkNetworkStatus(this)) {
            // Refresh runs only online and when the AutoUpload setting is not 1. It also needs a
            // non-zero customer_timestamp, although the order request is sent with
            // order_timestamp.
            if (uploadInfo.getUpload("AutoUpload") != 1) {
                int timestamp = new Customer(this).getTimestamp("customer_timestamp");
                if (timestamp != 0) {
                    // Each request gets its own new cached thread pool, so the two start together
                    // instead of one waiting for the other.
                    new GetOrderByTimestampAPI(this, com_ename, user_id, new Customer(this).getTimestamp("order_timestamp")).executeOnExecutor(Executors.newCachedThreadPool());
                    new GetAllByTimestempAPI(this, com_ename, user_id, timestamp).executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        }
          /* Spinner */
        Search_Status = ArrayAdapter.createFromResource(this, R.array.Product_Order_Type, android.R.layout.simple_list_item_1);
        etStatus.setAdapter(Search_Status);
        /*建立Adapter並且绑定数据源*/
        adapter = new OrderInfoSerchListAdapter(activity, R.layout.item_orderinfo_sersch);
        listvOrderInfoList.setAdapter(adapter);
    }

    @OnItemSelected(R.id.etStatus)
    void onItemSelected(int position) {
        // Spinner position is shifted down by one, so position 0 becomes -1 and position 3 becomes
        // 2. loadOrderList reverses this with Product_order_status + 1. Any status change also
        // clears the chosen channel.
        StatusId = position - 1;
        ChannelId = 0;
        etChannel.setText("");
    }

    /**
     * A single field shared by the channel and store dialogs; it refers to whichever dialog was
     * opened last.
     */
    SearchListDialog channelDialog;

    @OnClick({R.id.etChannel, R.id.etStore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etChannel:
                // The callback assumes the dialog has stored the chosen id as a String tag under
                // R.id.tag_id on etChannel. Without it, the cast or parseInt throws.
                channelDialog = new SearchListDialog(this, etChannel, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ChannelId = Integer.parseInt((String) etChannel.getTag(R.id.tag_id));
                        // A store belongs to a channel, so picking a channel discards the earlier
                        // store choice.
                        StoreId = 0;
                        etStore.setText("");
                        if (ChannelId == 0) {
                            StoreId = 0;
                        }
                    }
                });
                // The query argument joins the user id and the literal text null with '#', for
                // example 15#null.
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, user_id + "#" + "null");
                break;
            case R.id.etStore:
                channelDialog = new SearchListDialog(this, etStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        StoreId = Integer.parseInt((String) etStore.getTag(R.id.tag_id));
                    }
                });
                // The store list is requested for the current channel, for example user 15 and
                // channel 3 give 15#3. ChannelId is 0 when no channel has been picked.
                channelDialog.showDialog(SearchListDialog.STORE_NEW, user_id + "#" + String.valueOf(ChannelId));
                break;
        }
    }


    @OnClick({R.id.btnSerch})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.btnSerch:
                //沒有選擇直接略過
                if (StatusId == -1 && (ChannelId == 0 || StoreId == 0)) {
                    AppUtils.SystemDialog(OrderInfoActivity.this, getString(R.string.notify), getString(R.string.notify_msg_select_project), getString(R.string.public_confirm), null, "", null);
                    break;
                }
                loadOrderList(ChannelId, StoreId, StatusId);
                break;
        }
    }

    private void loadOrderList(int channelId, int storeId, int statusId) {
        // Old results are cleared before the query, so a search that finds nothing leaves an empty
        // list rather than the previous results.
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        Cursor cu = DBActions.getorderlist(channelId, storeId, statusId);
        if (cu != null && cu.getCount() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            if (cu.moveToFirst()) {
                do {
                    // A row that fails to read is logged and skipped, and the remaining rows still
                    // load. A status whose label index is out of range also ends up here.
                    try {
                        int Product_order_id = cu.getInt(cu.getColumnIndex("product_order_id"));
                        int Product_order_status = cu.getInt(cu.getColumnIndex("product_order_status"));
                        String Product_order_code = cu.getString(cu.getColumnIndex("product_order_code"));
                        String Channel_name = cu.getString(cu.getColumnIndex("ch_name"));
                        String Channel_store_name = cu.getString(cu.getColumnIndex("ch_store_name"));
                        String totalprice = cu.getString(cu.getColumnIndex("totalprice"));
                        // Maps the stored status back to its spinner label at index status + 1, so
                        // status 0 shows the entry at position 1.
                        String status = String.valueOf(Search_Status.getItem(Product_order_status + 1));
                        OrderInfoItem o = new OrderInfoItem(Product_order_id, Product_order_code,
                                Channel_name + "-" + Channel_store_name
                                , status, totalprice);
                        adapter.add(o);
                    } catch (Exception ex) {
                        DebugUtil.c(ex);
                    }
                } while (cu.moveToNext());
            }
            cu.close();
        } else {
            // The adapter was emptied at the start, so the no-result label shows whenever the
            // cursor is null or has no rows.
            if (adapter.getCount() == 0)
                tvNoSearch.setVisibility(View.VISIBLE);
        }
    }

    @OnItemClick(R.id.listvOrderInfoList)
    void OnItemClick(int position) {
        // The list is disabled at once and enabled again 2000 ms later on this thread's looper. A
        // quick second tap therefore cannot open the details screen twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listvOrderInfoList.setEnabled(true);
            }
        }, 2000);
        listvOrderInfoList.setEnabled(false);
        OrderInfoItem selectedoi = (OrderInfoItem) adapter.getItem(position);
        Intent intent = new Intent();
        // The details screen receives only the order id and must load the rest itself.
        intent.putExtra("Product_order_id", selectedoi.getProduct_order_id());
        intent.setClass(OrderInfoActivity.this, OrderInfoDetActivity.class);
        startActivity(intent);
    }

    private OrderInfoSerchListAdapter adapter;

    /**
     * Every style value must be a color string that Color.parseColor accepts; otherwise it throws
     * and onCreate fails.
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
            setCusBtn(btnSerch);
            setCusBtn(btnOrderAdd);
        }
    }

    @OnClick(R.id.btnOrderAdd)
    public void OrderAdd(View v) {
        Intent intent = new Intent();
        intent.setClass(OrderInfoActivity.this, OrderDataActivity.class);
        startActivity(intent);
    }

    /**
     * Sync is started from the ivSyncData view bound in the shared layout, which has no field in
     * this activity.
     */
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }
}
