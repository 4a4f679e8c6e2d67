/*
 * Lists the stored business cards of type 3 and opens AddCardActivity for the tapped one. onCreate
 * styles the header from company config and style and, when the network check passes, starts
 * GetBusinessCardListAPI on an executor. It then fills the list from the local table straight
 * away. setupView is public and builds a new adapter from the table each time it runs, so any
 * caller can refresh the list.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.CardListAdapter;
import com.norvavo.salesking.api.GetBusinessCardListAPI;
import com.norvavo.salesking.database.table.card;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/**
 * The returned business cards (type 3) with the reason and time of the return, refreshed from the
 * card list download; tapping one opens AddCardActivity to upload its photos again.
 */
public class RejectionsActivity extends InitActivity implements CardListAdapter.OnItemClickListener {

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
    @BindView(R.id.rvRejections)
    RecyclerView rvRejections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_rejections, content_frame);
        ButterKnife.bind(this);
        // Reports this screen by the rejections string to the analytics tracker.
        mTracker.setScreenName(getString(R.string.rejections));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), RejectionsActivity.class.getName());

        UserInfo userInfo = new UserInfo(this);
        CompanyConfig config = new CompanyConfig(this);
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.btn_reject);
        setMsgText(config.getConfig("com_dashBoard"), "com_business_card_reject_switch", tvMsgText, getString(R.string.rejections));
        // The header shows only when the switch value is exactly 1. Any other value hides it.
        tvHeader.setVisibility(config.getConfigInt("com_about_salesking_switch") == 1 ? View.VISIBLE : View.GONE);
        changeComStyle();
        // The layout manager is set before any adapter, because a RecyclerView lays out no items
        // without one.
        rvRejections.setLayoutManager(new LinearLayoutManager(this));

        // With no network, only the rows already stored are listed.
        if (checkNetworkStatus(this)) {
            new GetBusinessCardListAPI(this, userInfo.getUserInfo("com_ename"), userInfo.getUserInfo("user_id"))
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
        // The stored list shows until the download calls setupView again.
        setupView();
    }

    public void setupView() {
        // Every call queries the card table again, so rows stored since the previous call show up.
        // The adapter is new each time and gets the click listener before it is attached.
        CardListAdapter adapter = new CardListAdapter(
                DataSupport.where("customer_business_card_type = 3").find(card.class));
        adapter.setOnItemClickListener(this);
        rvRejections.setAdapter(adapter);
    }

    @Override
    public void onCardItemClick(CardListAdapter adapter, View v, int position, card item) {
        // The activity opened receives only the tapped card's id, under EXT_CARD_ID.
        Intent intent = new Intent(this, AddCardActivity.class);
        intent.putExtra("EXT_CARD_ID", item.getCustomer_business_card_id());
        startActivity(intent);
    }

    /**
     * Each style value goes through Color.parseColor, which throws on a value that is not a
     * colour.
     */
    private void changeComStyle() {
        CompanyStyle companyStyle = new CompanyStyle(this);
        rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
        tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
    }
}
