/*
 * Shows the products of one order, read from the local database by the order id passed in the
 * launching Intent. The screen also shows the store name, order status and total price, and for
 * some statuses a button that opens a signature fragment. Views and order state live in static
 * fields so the static loadProductList and onActivityResult can refresh the screen without an
 * instance; those fields point at the most recently created activity. onCreate must fill them
 * before any load runs, and onResume reloads each time the screen returns.
 */
package com.norvavo.salesking.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.ProductSerchListAdapter;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.fragment.Fragment_DoodleView;
import com.norvavo.salesking.pojo.ProductSerchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

public class OrderInfoDetActivity extends InitActivity {

    /**
     * Intent extra key for the order id. A missing extra reads as 0, which this class treats as no
     * order to load.
     */
    static final String ProductOrderId = "Product_order_id";

    private  static CustomButton btnConfirm;

    private static ProductSerchListAdapter adapter;

    /**
     * Order id taken from the launch Intent; 0 makes onCreate and onResume skip loading.
     */
    private  static int Product_order_id;

    /**
     * Status of the loaded order, taken from the last cursor row read. It drives the status label,
     * the confirm button and the fragment arguments in onClick.
     */
    private static int OrderStatus;


    /**
     * Status labels from R.array.Product_Order_Type, indexed at OrderStatus + 1.
     */
    private static ArrayAdapter Search_Status;

    private CompanyConfig config;
    private  CompanyStyle companyStyle;



    @BindView(R.id.ivComLogo) ImageView ivComLogo;
    @BindView(R.id.rlHeader) RelativeLayout rlHeader;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.rlSubHeader) RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText) TextView tvMsgText;
    @BindView(R.id.ivMsgIcon) ImageView ivTitleIcon;
    @BindView(R.id.llOrderBg) LinearLayout llOrderBg;
    @BindView(R.id.rlFooter) RelativeLayout rlFooter;
    @BindView(R.id.tvBottom) TextView tvBottom;
    @BindView(R.id.tvVer) TextView tvVer;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.tvLeft) TextView tvLeft;

    @BindView(R.id.lvOrderInfoDetList) ListView lvOrderInfoDetList;

    /**
     * Static so loadProductList can update them. They are set by findViewById in onCreate, because
     * ButterKnife cannot bind static fields.
     */
    private static TextView tvOrderStatus;
    private static TextView tvOrderTolprice;
    private static TextView tvOrderStore;


    /**
     * Static entry point that reloads the current order's products. It acts only when requestCode
     * equals Activity.RESULT_CANCELED, which is 0, and data is non-null; any other call does
     * nothing.
     */
    public static void onActivityResult(int requestCode, Intent data) {

        if (requestCode == Activity.RESULT_CANCELED && data != null) {

            loadProductList(Product_order_id);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_det);
        ButterKnife.bind(this);

        btnConfirm = (CustomButton) findViewById(R.id.btnConfirm);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvOrderTolprice = (TextView) findViewById(R.id.tv_order_tolprice);
        tvOrderStore = (TextView) findViewById(R.id.tvOrderStore);

        // Sends a screen-view hit to Google Analytics under the Order_info screen name.
        mTracker.setScreenName(res.getString(R.string.Order_info));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), OrderInfoDetActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);

        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        tvMsgText.setText(res.getString(R.string.Order_info));

        setCompLogo(ivComLogo);
        changeComStyle();

        // The header text is shown only when this config value is exactly 1.
        if(config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        }else{
            tvHeader.setVisibility(View.GONE);
        }

        Search_Status = ArrayAdapter.createFromResource(this, R.array.Product_Order_Type, android.R.layout.simple_list_item_1);


        // A new adapter replaces the static one on each create, so loads fill the current
        // activity's ListView.
        adapter = new ProductSerchListAdapter(activity,R.layout.item_productserch);
        lvOrderInfoDetList.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            Product_order_id = intent.getIntExtra(ProductOrderId, 0);

            if (Product_order_id != 0) {

                loadProductList(Product_order_id);

            }

        }

    }


    /**
     * Rebuilds the product list and the labels for one order. Each cursor row overwrites
     * OrderStatus and the channel and store names, so the last row decides them, while totalPrice
     * is summed over every row. For example, rows priced 120 and 30 show 150. If the cursor is
     * null or empty, the list stays cleared and the labels and button keep their previous values.
     */
    private static void loadProductList (int product_order_id)
    {

        // Clearing first stops a reload from appending duplicate rows.
        adapter.removeAll();
        adapter.notifyDataSetChanged();

        int total = 0;
        Cursor cur = DBActions.getOrderProductlist(product_order_id);
        if(cur != null && cur.getCount() > 0) {
            String ch_name = "";
            String ch_store_name = "";

            if (cur.moveToFirst()) {
                do {

                    try {

                        OrderStatus = cur.getInt(cur.getColumnIndex("product_order_status"));

                        ch_name = cur.getString(cur.getColumnIndex("ch_name"));
                        ch_store_name = cur.getString(cur.getColumnIndex("ch_store_name"));
                        String product_name = cur.getString(cur.getColumnIndex("product_name"));
                        int product_quantity = cur.getInt(cur.getColumnIndex("product_order_detail_num"));
                        String product_code = cur.getString(cur.getColumnIndex("product_code"));
                        int type = cur.getInt(cur.getColumnIndex("product_order_detail_type"));
                        // The price is added before the type check, so rows whose type is neither
                        // 0 nor 1 still count toward the total but are not listed.
                        total += cur.getInt(cur.getColumnIndex("totalPrice"));

                        // Type 0 rows are listed by name; type 1 rows get the Given string
                        // appended to the name.
                        if(type == 0) {

                            ProductSerchItem item = new ProductSerchItem(product_name, product_quantity, product_code);
                            adapter.add(item);

                        }else if(type == 1) {

                            ProductSerchItem item = new ProductSerchItem(product_name + res.getString(R.string.Given), product_quantity, product_code);
                            adapter.add(item);

                        }

                    } catch (Exception e) {
                        // A failure while reading one row is logged and that row is skipped.
                        // Values already taken from that row, such as its status or price, still
                        // stand.
                        DebugUtil.c(e);
                    }
                } while (cur.moveToNext());

            }

            cur.close();

            tvOrderStore.setText(ch_name + " " + ch_store_name + " " + res.getString(R.string.Order_info_List));
            // For example, OrderStatus 2 shows array item 3. The array must hold at least
            // OrderStatus + 2 items.
            tvOrderStatus.setText(String.valueOf(Search_Status.getItem(OrderStatus + 1)));
            // Total is shown as a plain integer with no formatting.
            tvOrderTolprice.setText((total + ""));

            // Only statuses 2 and 4 show the confirm button, each with its own label. These are
            // the same two statuses onClick acts on.
            if(OrderStatus == 2) {

                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(res.getString(R.string.OrderStatus2));

            }else if(OrderStatus == 4) {

                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(res.getString(R.string.OrderStatus4));

            }else{

                btnConfirm.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Opens the signature fragment in flOrderSignature for the loaded order. It passes isCheck 0,
     * the order id, OrderSignature true and the current status as the signature image type. The
     * transaction is added to the back stack so Back removes it. Any status other than 2 or 4 does
     * nothing, which matches the hidden button.
     */
    @OnClick(R.id.btnConfirm)
    public void onClick() {

        FragmentTransaction ft = fm.beginTransaction();
        Fragment_DoodleView leftFragment = new Fragment_DoodleView();
        Bundle bundle = new Bundle();
        bundle.putInt("isCheck", 0);
        bundle.putInt("product_order_id", Product_order_id);
        bundle.putBoolean("OrderSignature", true);

        if(OrderStatus == 2){

            bundle.putInt("product_order_signature_image_type",OrderStatus);
            leftFragment.setArguments(bundle);
            ft.addToBackStack(null);
            ft.replace(R.id.flOrderSignature, leftFragment).commit();

        }else if(OrderStatus == 4){

            bundle.putInt("product_order_signature_image_type",OrderStatus);
            leftFragment.setArguments(bundle);
            ft.addToBackStack(null);
            ft.replace(R.id.flOrderSignature, leftFragment).commit();

        }

    }

    @Override
    protected void onResume() {
        // Reloads on every resume so data changed while the screen was away appears. On first
        // start this repeats the load already done in onCreate.
        super.onResume();

        if (Product_order_id != 0) {

            loadProductList(Product_order_id);

        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(OrderInfoDetActivity.this);
    }

    /**
     * Applies the company colour scheme. Each style value goes through Color.parseColor, which
     * throws IllegalArgumentException for a string it cannot parse, so every key used here must
     * hold a colour such as #RRGGBB. The confirm button is styled even when there is no style
     * object.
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

        }

        setCusBtn(btnConfirm);

    }

}
