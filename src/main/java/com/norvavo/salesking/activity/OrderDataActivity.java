/*
 * Runs the screen for entering one sales order and storing it in the local database. Search
 * dialogs opened from the channel, store and visitor fields fill ChannelId, StoreId and
 * ReturnUserId. Picking a channel clears the store and visitor, and picking a store fills the
 * visitor from the database. Each product row is an OrderInfoView kept both in llNewOrder and in
 * OrderInfoList, and a store or channel change resets every row's promotion and price. Confirm
 * checks the header fields and every row before writing, then saves one product_order and its
 * product_order_detail rows under the product_order_id drawn in onCreate. It then starts an upload
 * sync when the network is up, or otherwise shows a notice whose button closes the screen.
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
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.OrderInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * mTracker, res, checkNetworkStatus and setCusBtn are not declared here, so they come from
 * InitActivity or one of its ancestors.
 */
public class OrderDataActivity extends InitActivity {

    /**
     * The ButterKnife fields below stay null until ButterKnife.bind runs in onCreate, so no method
     * may touch them before that call.
     */
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.llOrderBg)
    LinearLayout llOrderBg;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etOrder_return_user)
    EditText etOrderReturnUser;
    @BindView(R.id.etOrder_pay_user)
    EditText etOrderPayUser;
    @BindView(R.id.etOrder_memo)
    EditText etOrderMemo;
    @BindView(R.id.btnNewTaskOk)
    CustomButton btnNewTaskOk;
    @BindView(R.id.btnNewTaskCancel)
    CustomButton btnNewTaskCancel;
    @BindView(R.id.btnOrderAdd)
    CustomButton btnOrderAdd;
    @BindView(R.id.llNewOrder)
    LinearLayout llNewOrder;
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private CompanyConfig config;
    /**
     * Holds only the search dialog opened most recently; each tap on a picker field replaces it
     * with a new dialog.
     */
    private SearchListDialog channelDialog;

    /**
     * Set once in onCreate to a negative value from -10000 to -1. The header and every detail row
     * saved on confirm share it.
     */
    int product_order_id = 0;
    /**
     * Mirrors the row views added to llNewOrder, in display order. Both are always changed
     * together, and confirm uses the position plus one as the row number in its messages.
     */
    private List<OrderInfoView> OrderInfoList = new ArrayList<>();
    /**
     * ChannelId, StoreId and ReturnUserId use 0 to mean not chosen, and confirm refuses to save
     * while any of them is 0.
     */
    private int ChannelId = 0;
    private int StoreId = 0;
    private int ReturnUserId = 0;
    /**
     * Read once in onCreate and reused as the sync parameters and as the prefix of the
     * search-dialog query strings.
     */
    private String Com_ename = "";
    private String User_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_data);
        ButterKnife.bind(this);

        // Sends an analytics screen view named after the order-info title each time the screen is
        // created.
        mTracker.setScreenName("" + getString(R.string.Order_info));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), OrderDataActivity.class.getName());

        companyStyle = new CompanyStyle(OrderDataActivity.this);
        userInfo = new UserInfo(OrderDataActivity.this);
        config = new CompanyConfig(OrderDataActivity.this);

        Com_ename = userInfo.getUserInfo("com_ename");
        User_id = userInfo.getUserInfo("user_id");

        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        tvMsgText.setText(res.getString(R.string.Order_info));
        btnOrderAdd.setVisibility(View.VISIBLE);
        // Must run after ButterKnife.bind, because it recolours the bound header, footer and
        // buttons.
        changeComStyle();

        //工作紀錄傳送
        if (config.getConfigInt("com_work_switch") == 1) {
            // Sends a work entry with flag 1 when the screen opens. The cancel and confirm paths
            // send the same code with flag 0. Integer.parseInt throws if the stored user_id is not
            // numeric.
            WorkUtils.InsertWork(0, "3002", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }

        //單號
        Double d = (Math.random() * 10000 + 1) * -1;
        // Math.random() is in [0,1), so the value before the sign flip is in [1,10001), and
        // intValue truncates toward zero. For example, 0.25 gives 2501.0, then -2501.0, then
        // -2501.
        product_order_id = d.intValue();

        // Prefills the payer field with the signed-in user's name. It is not checked or saved on
        // confirm.
        etOrderPayUser.setText(userInfo.getUserInfo("user_name"));

        // Adds the first product row, so the form never opens with an empty row list.
        initForm();
    }

    private void initForm() {
        // The first row is built with 0 and 0, while rows added later by newForm get 1 and the
        // StoreId current at that moment.
        OrderInfoView OrderInfo = new OrderInfoView(OrderDataActivity.this, 0, 0);
        llNewOrder.addView(OrderInfo);
        OrderInfoList.add(OrderInfo);
    }

    //add form
    private void newForm() {
        // Rows added after a store is chosen start with that StoreId. Later store changes reach
        // them through the loop in the store callback.
        OrderInfoView OrderInfo = new OrderInfoView(OrderDataActivity.this, 1, StoreId);
        llNewOrder.addView(OrderInfo);
        OrderInfoList.add(OrderInfo);
        AppUtils.Toast(OrderDataActivity.this, getResources().getString(R.string.add_order));
    }

    //del form
    public void delForm(OrderInfoView OrderInfo) {
        llNewOrder.removeView(OrderInfo);
        OrderInfoList.remove(OrderInfo);
    }


    //設定樣式
    private void changeComStyle() {
        // Only a null CompanyStyle is guarded. Color.parseColor throws IllegalArgumentException
        // for any stored value it cannot parse.
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llOrderBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // The three buttons get their look from the inherited setCusBtn helper.
            setCusBtn(btnNewTaskOk);
            setCusBtn(btnNewTaskCancel);
            setCusBtn(btnOrderAdd);
        }
    }

    @OnClick({R.id.etChannel, R.id.etStore, R.id.etOrder_return_user})
    public void onClick(View view) {
        // Each case opens a SearchListDialog tied to one EditText. Its callback reads the chosen
        // id back from that field's R.id.tag_id tag, so the tag must hold a numeric String when
        // getId is invoked.
        switch (view.getId()) {
            //門市
            case R.id.etStore: {
                channelDialog = new SearchListDialog(this, etStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // Integer.parseInt of the tag throws if the tag is missing or not numeric.
                        StoreId = Integer.parseInt((String) etStore.getTag(com.norvavo.salesking.R.id.tag_id));
                        //重置促銷與價格
                        for (int i = 0; i < OrderInfoList.size(); i++) {
                            OrderInfoView orderInfoView = OrderInfoList.get(i);
                            orderInfoView.reSetPromotion();
                            orderInfoView.culPrice();
                            orderInfoView.StoreId = StoreId;
                        }
                        //重置拜訪者
                        Cursor cursor = DBActions.getReturnUser(StoreId);
                        // On a null or empty cursor, the visitor field and ReturnUserId keep
                        // whatever value they had before.
                        if (cursor != null && cursor.getCount() > 0) {
                            String ChannelReturnUser = "";
                            if (cursor.moveToFirst()) {
                                do {
                                    try {
                                        ChannelReturnUser = cursor.getString(cursor.getColumnIndex("user_name"));
                                        ReturnUserId = cursor.getInt(cursor.getColumnIndex("ch_store_return_user_id"));
                                    } catch (Exception ex) {
                                        DebugUtil.c(ex);
                                    }
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            etOrderReturnUser.setText(ChannelReturnUser);
                        }
                    }
                });
                // The query string joins the user id and the current channel, for example "17#4".
                // Before any channel is picked it becomes "17#0".
                channelDialog.showDialog(SearchListDialog.STORE_NEW, User_id + "#" + String.valueOf(ChannelId));
                break;
            }
            //通路
            case R.id.etChannel: {
                channelDialog = new SearchListDialog(this, etChannel, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // Changing the channel invalidates the store and visitor, so both fields
                        // and their ids are cleared and confirm will demand a new pick.
                        ChannelId = Integer.parseInt((String) etChannel.getTag(com.norvavo.salesking.R.id.tag_id));   //讀取通路id
                        etStore.setText("");
                        etOrderReturnUser.setText("");
                        StoreId = 0;
                        ReturnUserId = 0;

                        //重置促銷與價格
                        for (int i = 0; i < OrderInfoList.size(); i++) {
                            OrderInfoView orderInfoView = OrderInfoList.get(i);
                            orderInfoView.reSetPromotion();
                            orderInfoView.culPrice();
                            // Rows are detached from any store, matching StoreId being reset to 0
                            // above.
                            orderInfoView.StoreId = 0;
                        }
                    }
                });
                // The second part is the literal text "null", for example "17#null", because no
                // channel filter applies yet.
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, User_id + "#null");
                break;
            }
            //尋訪者
            case R.id.etOrder_return_user: {
                channelDialog = new SearchListDialog(this, etOrderReturnUser, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // A manual pick replaces any visitor id that the store callback filled in
                        // automatically.
                        ReturnUserId = Integer.parseInt((String) etOrderReturnUser.getTag(com.norvavo.salesking.R.id.tag_id));
                    }
                });
                channelDialog.showDialog(SearchListDialog.ReturnUser, "");
                break;
            }
        }
    }

    @OnClick({R.id.btnNewTaskOk, R.id.btnNewTaskCancel})
    public void onClickOrderDone(View view) {

        switch (view.getId()) {
            // 確認新增
            case R.id.btnNewTaskOk: {
                // Blocks double taps for one second. The Handler re-enables the button even when a
                // check below returns early.
                btnNewTaskOk.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //允許點擊
                        btnNewTaskOk.setEnabled(true);
                    }
                }, 1000);
                //通路
                if (etChannel.getText().toString().trim().equals("") || ChannelId == 0) {
                    // Each failed check shows a one-button notice and returns before any write, so
                    // a rejected tap saves nothing.
                    AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_select_channel), getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                    return;
                }
                //門市
                if (etStore.getText().toString().trim().equals("") || StoreId == 0) {
                    AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_select_store), getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                    return;
                }
                //訂單尋訪者
                if (etOrderReturnUser.getText().toString().trim().equals("") || ReturnUserId == 0) {
                    AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_select_Order_return_user), getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                    return;
                }
                //備註
                String OrderMemo = etOrderMemo.getText().toString();

                //產品明細
                for (int i = 0; i < OrderInfoList.size(); i++) {
                    // Every row is checked before anything is saved, and the first failing row
                    // stops the whole confirm.
                    OrderInfoView orderInfoView = OrderInfoList.get(i);
                    //產品
                    if (orderInfoView.etProductName.getText().toString().trim().equals("")) {
                        AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_select_product_name), getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                        return;
                    }
                    //數量
                    if (orderInfoView.etProductOrderNum.getText().toString().trim().equals("") || orderInfoView.etProductOrderNum == null || orderInfoView.etProductOrderNum.getText().toString().equals("0")) {
                        AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_select_product_num), getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                        return;
                    }
                    // Past the checks above, the trimmed quantity text is parsed as the ordered
                    // count. It is both compared with the promotion threshold and used in the gift
                    // limit.
                    int OrderNum = Integer.parseInt(orderInfoView.etProductOrderNum.getText().toString().trim());
                    //如果有促銷
                    if (orderInfoView.PromotionId != 0){
                        //mode 1 or 2
                        if(orderInfoView.PromotionMode == 1 || orderInfoView.PromotionMode == 2){
                            // Modes 1 and 2 both require the ordered count to reach the row's
                            // PromotionNum threshold. The message is formatted with a 1-based row
                            // number, so the third row reports 3. Any other mode gets no extra
                            // checks.
                            if (OrderNum < orderInfoView.PromotionNum) {
                                int msg_order = i + 1;
                                String notifyText = String.format(getString(R.string.notify_msg_PromotionNum), msg_order);
                                AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), notifyText, getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                                return;
                            }

                            if(orderInfoView.PromotionMode == 1){
                                //贈送數量
                                if (orderInfoView.etPromotionNum.getText().toString().trim().equals("") || orderInfoView.etPromotionNum == null || orderInfoView.etPromotionNum.getText().toString().equals("0")) {
                                    // In mode 1, the gift-quantity field must hold a number other
                                    // than 0.
                                    AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_select_PromotionNum), getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                                    return;
                                }

                                //贈送數量不能大於 下單數量 / 計量 * 給予數量
                                int PromotionNum = Integer.parseInt(orderInfoView.etPromotionNum.getText().toString().trim());
                                // The gift limit uses integer division. With 25 ordered, a
                                // threshold of 10 and GivenNum 2, the limit is (25 / 10) * 2 = 4,
                                // so 4 passes and 5 is rejected.
                                if (PromotionNum > (OrderNum / orderInfoView.PromotionNum) * orderInfoView.GivenNum) {
                                    int msg_order = i + 1;
                                    String notifyText = String.format(getString(R.string.notify_msg_GivenNum), msg_order);
                                    AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), notifyText, getString(com.norvavo.salesking.R.string.public_confirm), null, "", null);
                                    return;
                                }
                            }

                        }
                    }
                }

                //櫟存資料
                String cur_date = DateUtils.getDateTime();
                // The same timestamp and user id are written to the header and to every detail row
                // saved by this tap.
                int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));

                //addd product_order
                product_order Order = new product_order();
                // The header reuses the id drawn in onCreate. It is saved with type 1, not
                // deleted, and upload set to 0, before the upload sync at the end is started.
                Order.setProduct_order_id(product_order_id);
                Order.setProduct_order_type(1);
                Order.setUser_id(user_id);
                Order.setCh_id(ChannelId);
                Order.setCh_store_id(StoreId);
                Order.setProduct_order_is_del(0);
                Order.setProduct_order_created_date(cur_date);
                Order.setProduct_order_created_user(user_id);
                Order.setProduct_order_edited_date(cur_date);
                Order.setProduct_order_edited_user(user_id);
                Order.setProduct_order_return_user_id(ReturnUserId);
                Order.setProduct_order_memo(OrderMemo);
                Order.setUpload(0);
                // A later successful tap, possible on the online path where the screen stays open,
                // saves the header again with the same id and the current form values. Rows
                // already saved are skipped below.
                Order.save();

                for (int i = 0; i < OrderInfoList.size(); i++) {
                    OrderInfoView orderInfoView = OrderInfoList.get(i);
                    //是否已存過
                    if (!orderInfoView.getSave()) {
                        // The product id comes from the tag the product search put on
                        // etProductName.
                        int ProductId = Integer.parseInt((String) orderInfoView.etProductName.getTag(com.norvavo.salesking.R.id.tag_id));    //etProductName

                        //如果有促銷
                        int PromotionNum = 0;
                        Double Price = 0d;
                        // Mode 2 stores the promotion's PromotionPrice. Mode 1 stores the typed
                        // price plus the gift count. Rows without a promotion store the typed
                        // price. A promotion with any other mode leaves Price and PromotionNum at
                        // 0.
                        if (orderInfoView.PromotionId != 0){
                            //mode整件回饋
                            if (orderInfoView.PromotionMode == 2) {
                                //單價
                                Price = orderInfoView.PromotionPrice;
                            }  else if (orderInfoView.PromotionMode == 1) {
                            //mode給與商品
                                //單價
                                Price = Double.valueOf(orderInfoView.etproductPrice.getText().toString().trim());
                                PromotionNum = Integer.parseInt(orderInfoView.etPromotionNum.getText().toString().trim());
                            }
                        } else {
                            //單價
                            Price = Double.valueOf(orderInfoView.etproductPrice.getText().toString().trim());
                        }

                        //促銷
                        int PromotionId = orderInfoView.PromotionId;

                        //數量
                        int product_order_detail_num = Integer.parseInt(orderInfoView.etProductOrderNum.getText().toString().trim());

                        //addd 產品明細
                        Double order_put = Math.random() * 10000 + 1;
                        order_put = order_put * -1;
                        int product_order_detail_id = (int) (order_put + i);

                        product_order_detail Order_Detail = new product_order_detail();
                        Order_Detail.setProduct_order_detail_id(product_order_detail_id);
                        Order_Detail.setProduct_order_id(product_order_id);
                        Order_Detail.setProduct_order_status_id(0);
                        Order_Detail.setProduct_id(ProductId);
                        Order_Detail.setProduct_order_detail_num(product_order_detail_num);
                        Order_Detail.setProduct_order_detail_price(Price);
                        Order_Detail.setPromotion_id(PromotionId);
                        // Type 0 marks the bought line, and its subid is its own id. The gift line
                        // below uses type 1, and its subid points back to this id.
                        Order_Detail.setProduct_order_detail_type(0);
                        Order_Detail.setProduct_order_detail_subid(product_order_detail_id);
                        Order_Detail.setProduct_order_detail_is_del(0);
                        Order_Detail.setProduct_order_detail_created_date(cur_date);
                        Order_Detail.setProduct_order_detail_created_user(user_id);
                        Order_Detail.setProduct_order_detail_edited_date(cur_date);
                        Order_Detail.setProduct_order_detail_edited_user(user_id);
                        Order_Detail.setUpload(0);
                        Order_Detail.save();

                        //如果有促銷→mode給與商品
                        if (orderInfoView.PromotionMode == 1) {
                            //add 贈送明細
                            order_put = Math.random() * 10000 + 1;
                            order_put = order_put * -1;
                            int product_order_detail_id1 = (int) (order_put + i);
                            int GivenId = orderInfoView.GivenId;

                            product_order_detail Order_Detail1 = new product_order_detail();
                            Order_Detail1.setProduct_order_detail_id(product_order_detail_id1);
                            Order_Detail1.setProduct_order_id(product_order_id);
                            Order_Detail1.setProduct_order_status_id(0);
                            Order_Detail1.setProduct_id(GivenId);
                            Order_Detail1.setProduct_order_detail_num(PromotionNum);

                            Order_Detail1.setProduct_order_detail_price(0d);
                            Order_Detail1.setPromotion_id(PromotionId);
                            Order_Detail1.setProduct_order_detail_type(1);
                            Order_Detail1.setProduct_order_detail_subid(product_order_detail_id);
                            Order_Detail1.setProduct_order_detail_is_del(0);
                            Order_Detail1.setProduct_order_detail_created_date(cur_date);
                            Order_Detail1.setProduct_order_detail_created_user(user_id);
                            Order_Detail1.setProduct_order_detail_edited_date(cur_date);
                            Order_Detail1.setProduct_order_detail_edited_user(user_id);
                            Order_Detail1.setUpload(0);
                            Order_Detail1.save();
                        }


                        // Marked only after both detail lines are saved, so a repeat tap cannot
                        // write this row twice.
                        orderInfoView.setSave(true);
                    }
                }

                //工作紀錄傳送
                if (config.getConfigInt("com_work_switch") == 1) {
                    // This work entry uses flag 0 and passes the new order's id, unlike the one
                    // sent when the screen opened.
                    WorkUtils.InsertWork(0, "3002", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "product_order_id", product_order_id, "");
                }


                //資料上傳
                if (checkNetworkStatus(OrderDataActivity.this)) {
                    SyncDataAPI mTask = new SyncDataAPI(OrderDataActivity.this, Com_ename, User_id, SyncDataCfg.SYNC_DATA_UPLOAD);
                    mTask.executeOnExecutor(Executors
                            .newSingleThreadExecutor(), new String[]{});
                } else {
                    AppUtils.SystemDialog(OrderDataActivity.this, getString(com.norvavo.salesking.R.string.notify), getString(R.string.notify_msg_add_order_ok), getString(com.norvavo.salesking.R.string.public_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OrderDataActivity.this.finish();
                                }
                            }
                            , "", null);
                }

                break;
            }
            // 取消新增
            case R.id.btnNewTaskCancel: {
                //工作紀錄傳送
                if (config.getConfigInt("com_work_switch") == 1) {
                    // Cancel writes no order data. Rows saved by an earlier confirm tap are not
                    // removed.
                    WorkUtils.InsertWork(0, "3002", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }

                OrderDataActivity.this.finish();
                break;
            }
        }
    }

    @OnClick(R.id.btnOrderAdd)
    public void OrderAdd(View view) {
        // Logs an analytics click event labelled add with value 1 before appending the new row.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("" + getString(R.string.Order_info))
                .setAction("click")
                .setLabel("add")
                .setValue(1)
                .build());
        newForm();
    }

    @OnClick(R.id.btnSync)
    public void onSyncClicked() {
        // The sync button hands this screen to SyncData.SyncDataPage and does not check the form
        // state.
        SyncData.SyncDataPage(OrderDataActivity.this);
    }

}
