/*
 * Shows the delivery routes stored for a chosen weekday. onCreate inflates the screen into the
 * base layout's content frame, binds views, reports a screen view, applies company config and
 * colors, and fills the week spinner. Picking a spinner entry reaches onItemSelected through the
 * binding's listener, which queries the local database for that day and rebuilds the list adapter.
 * The sync icon hands off to SyncData.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.ArrayListAdapter;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.delivery_route;
import com.norvavo.salesking.pojo.StringItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDeliverActivity extends InitActivity {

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

    /**
     * Backed by the R.array.Week resource; its entry order decides which day number each position
     * queries.
     */
    private ArrayAdapter search_week;
    @BindView(R.id.spWeek)
    Spinner spWeek;
    @BindView(R.id.lVDeliverList)
    ListView lVDeliverList;


    /**
     * Replaced with a new instance on every selection rather than updated in place.
     */
    private ArrayListAdapter adapter;

    //data shared preferences
    private CompanyConfig config;
    /**
     * Read in changeComStyle; while null, the layout's own colors stay.
     */
    private CompanyStyle companyStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation has to come before ButterKnife.bind, because binding requires each bound id to
        // exist in the window.
        getLayoutInflater().inflate(R.layout.activity_product_deliver, content_frame);

        ButterKnife.bind(this);

        // [START screen_view_hit]
        mTracker.setScreenName(getString(R.string.product_deliver));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]

        LogUtils.SYNCLog(DateUtils.getDateTime(), ProductDeliverActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);

        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_deliver);
        setMsgText(config.getConfig("com_dashBoard"), "com_route_switch", tvMsgText, getString(R.string.product_deliver));
        // Header text shows only when the switch is exactly 1; any other value, including 0, hides
        // it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // set style for company
        changeComStyle();

        // spinner week
        search_week = ArrayAdapter.createFromResource(this, R.array.Week, android.R.layout.simple_list_item_1);
        // Setting the adapter makes the spinner select its first entry, which usually fires
        // onItemSelected and loads day 1 without user input.
        spWeek.setAdapter(search_week);
        // Disabled before any adapter exists; loadDeliverList later sets new adapters without
        // re-enabling the list.
        lVDeliverList.setEnabled(false);
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // Passes this activity as the context the sync flow runs with.
        SyncData.SyncDataPage(ProductDeliverActivity.this);
    }

    /**
     * Spinner positions start at 0 while the query takes a 1-based day number, so position 0 loads
     * day 1 and position 2 loads day 3.
     */
    void onItemSelected(int position) {
        loadDeliverList(position + 1);
    }

    /**
     * The parameter is the 1-based day value passed to SQLActions.selectDelivery. Each row becomes
     * a StringItem keyed by the route id as text and labelled with a running number; for example,
     * a second row with site "North" reads "2. North". A null or empty result gives an empty list,
     * which clears what the previous day showed.
     */
    private void loadDeliverList(int position) {
        ArrayList<StringItem> items = new ArrayList<>();
        items.clear();
        List<delivery_route> list = SQLActions.selectDelivery(position);
        if (list != null && list.size() > 0) {
            for (int x = 0; x < list.size(); x++) {
                items.add(new StringItem(list.get(x).getDelivery_route_id() + "", (x + 1) + ". " + list.get(x).getDelivery_route_site()));
            }
        }

        adapter = new ArrayListAdapter(this, items);
        //set adapter
        lVDeliverList.setAdapter(adapter);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each style
     * key must hold a valid color such as "#FF0000". The footer color is reused for all four
     * footer texts.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }
}
