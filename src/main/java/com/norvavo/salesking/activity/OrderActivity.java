/*
 * Shows the order-management hub screen. onCreate inflates the layout into the inherited content
 * frame, binds the views, reports a screen view and colors the screen from stored company style.
 * It then shows either the return and transfer entries or the ll1 and ll2 blocks, depending on the
 * user's company code. Tapping an entry row sends an analytics event and opens the matching form
 * activity. Each resume deletes stored order image files and their rows.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.GetAllByTimestempAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

/* 訂單管理 */
public class OrderActivity extends InitActivity {

    /**
     * Preference-backed helpers created in onCreate; the colors and switches read through them
     * decide what the screen shows.
     */
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;

    /**
     * Bound by ButterKnife in onCreate; this field name differs from its resource id ivMsgIcon.
     */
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
    @BindView(R.id.llOrderFrom)
    LinearLayout llOrderFrom;
    @BindView(R.id.llReturnFrom)
    LinearLayout llReturnFrom;
    @BindView(R.id.llTransferFrom)
    LinearLayout llTransferFrom;
    /**
     * Shown only for the two company codes that hide the return and transfer entries, and hidden
     * otherwise.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    /**
     * Runs on every return to this screen, so the cleanup below repeats each time the user comes
     * back from any opened form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            List<product_order_img> productOrderImgList = SQLActions
                    .selectProductOrderImg();
            // A null list skips both the file removal and the row delete.
            if (productOrderImgList != null) {
                for (int i = 0; i < productOrderImgList.size(); i++) {
                    String imgUri = productOrderImgList.get(i)
                            .getProduct_order_img_uri();
                    // Rows without a path, or whose file no longer exists, are skipped; the
                    // boolean result of delete() is ignored.
                    if (imgUri != null) {
                        File file = new File(imgUri);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // Only rows whose returnfrom column is not '1' are removed from the table, while
                // the loop above visited every row the query returned.
                String[] name = {"returnfrom != '1' "};
                SQLActions.deleteAll(product_order_img.class, name);
            }
        } catch (Exception e) {
            // Any failure in the query or the file loop lands here and is only logged, so the
            // remaining files and the row delete are skipped.
            DebugUtil.d(OrderActivity.class.getName(), e.toString());
        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_order, content_frame);
        // Must follow the inflate call, because binding searches the views just added to
        // content_frame; every use of a bound field below depends on it.
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.order_mng));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(),
                OrderActivity.class.getName());
        userInfo = new UserInfo(this);
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        // The company code com_ename decides which entries are visible below, and together with
        // user_id it is passed to the customer update.
        String locale = userInfo.getUserInfo("com_ename");
        String user_id = userInfo.getUserInfo("user_id");
        ivTitleIcon.setImageResource(R.mipmap.icn_task);
        setMsgText(config.getConfig("com_dashBoard"), "com_order_switch",
                tvMsgText, getString(R.string.order_mng));
        setCompLogo(ivComLogo);
        changeComStyle();
        // The header text is visible only when the config value is exactly 1; any other value
        // hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // The comparison trims surrounding spaces but is case-sensitive, so only these two exact
        // codes get the reduced layout.
        if (locale.trim().equals("companyalpha") ||
                locale.trim().equals("companybeta")) {
            llReturnFrom.setVisibility(View.GONE);
            llTransferFrom.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
        } else {
            llReturnFrom.setVisibility(View.VISIBLE);
            llTransferFrom.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
        }

        if (checkNetworkStatus(this)) {
            Customer customer = new Customer(this);
            int customer_timestamp = customer.getTimestamp("customer_timestamp");
            // A zero timestamp skips the update. Any other value starts the API on a new cached
            // thread pool, so it does not queue behind other AsyncTasks on the default serial
            // executor.
            if (customer_timestamp != 0) {
                new GetAllByTimestempAPI(this, locale, user_id, customer_timestamp).executeOnExecutor(Executors.newCachedThreadPool());
            }
        }

    }

    @OnClick({R.id.llOrderFrom, R.id.llReturnFrom, R.id.llTransferFrom})
    public void onClick(View v) {
        // One handler serves three rows: the clicked view's id picks the analytics label and the
        // target activity, and an unmatched id does nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.llOrderFrom:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.order_mng))
                        .setAction("click").setLabel(getString(R.string.order_from))
                        .setValue(1).build());
                intent.setClass(this, OrderFromActivity.class);
                startActivity(intent);
                break;
            case R.id.llReturnFrom:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.order_mng))
                        .setAction("click")
                        .setLabel(getString(R.string.return_from)).setValue(1)
                        .build());
                intent.setClass(this, ReturnFromActivity.class);
                startActivity(intent);
                break;
            case R.id.llTransferFrom:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.order_mng))
                        .setAction("click")
                        .setLabel(getString(R.string.transfer_from)).setValue(1)
                        .build());
                intent.setClass(this, TransferFromActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a value it cannot parse, so every style
     * key used here must hold a valid color string such as #RRGGBB.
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

            // The version and side labels reuse the footer font color so the whole footer matches.
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

}
