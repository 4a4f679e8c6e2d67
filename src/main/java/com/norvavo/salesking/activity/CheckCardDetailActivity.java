/*
 * Shows the details of one stored business card and lets the user open a recalibration screen for
 * it. onCreate inflates the layout into the base class's content_frame, binds the views, sets the
 * header and subheader from company config, and applies company colours. onStart reads the card id
 * from the Intent and reloads the card from the local LitePal table on every start, so the screen
 * refreshes after returning from RecalibrationActivity. The lastPage extra, when it equals
 * "PushMsgActivity", changes the subheader icon and text and is passed on to
 * RecalibrationActivity.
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

import com.bumptech.glide.Glide;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.card;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.GlideUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CheckCardDetailActivity extends InitActivity {

    @BindView(R.id.ivComLogo)
    protected ImageView ivComLogo;
    @BindView(R.id.rlHeader)
    protected RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    protected TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    protected RelativeLayout rlSubHeader;
    @BindView(R.id.llNewTaskBg)
    protected LinearLayout llNewTaskBg;
    @BindView(R.id.ivSyncData)
    protected ImageView ivSyncData;
    @BindView(R.id.rlFooter)
    protected RelativeLayout rlFooter;
    @BindView(R.id.a_card_deta_tvChannel)
    protected TextView tvChannel;
    @BindView(R.id.a_card_deta_tvStore)
    protected TextView tvStore;
    @BindView(R.id.a_card_deta_tvContact)
    protected TextView tvContact;
    @BindView(R.id.a_card_deta_tvPhone)
    protected TextView tvPhone;
    @BindView(R.id.a_card_deta_tvMobile)
    protected TextView tvMobile;
    @BindView(R.id.a_card_deta_tvJob)
    protected TextView tvJob;
    @BindView(R.id.a_card_deta_tvAddress)
    protected TextView tvAddress;
    @BindView(R.id.a_card_deta_tvVatNo)
    protected TextView tvVatNo;
    @BindView(R.id.a_card_deta_tvFax)
    protected TextView tvFax;
    @BindView(R.id.a_card_deta_ivFront)
    protected ImageView ivFront;
    @BindView(R.id.a_card_deta_ivBack)
    protected ImageView ivBack;
    @BindView(R.id.ivMsgIcon)
    protected ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    protected TextView tvMsgText;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBottom)
    protected TextView tvBottom;
    /**
     * Extra key used both to read the incoming card id and to hand the same id on to
     * RecalibrationActivity.
     */
    public static final String EXT_CARD_ID = "EXT_CARD_ID";
    /**
     * Assigned in onStart, so it is still null during onCreate; the click handler and reloadData
     * read it only after onStart has run.
     */
    private String mCardId;
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    /**
     * Only the exact value "PushMsgActivity" has an effect; null or any other value gives the
     * business-card-list look and is not forwarded.
     */
    private String lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inside the window before ButterKnife.bind, because the generated
        // binding searches the decor view and throws when a required id is absent.
        getLayoutInflater().inflate(R.layout.activity_check_card_detail, content_frame);
        ButterKnife.bind(this);

        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);

        lastPage = getIntent().getStringExtra("LastPage");

        // Only a config value of exactly 1 shows the header text; 0 or any other value removes it
        // from the layout with GONE.
        if (companyConfig.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        setCompLogo(ivComLogo);

        // Calling equals on the literal means a missing "LastPage" extra (null) takes the else
        // branch rather than throwing.
        if("PushMsgActivity".equals(lastPage)){
            ivTitleIcon.setImageResource(R.mipmap.icn_pushmessage);
            setMsgText(companyConfig.getConfig("com_dashBoard"),
                    "com_push_center_switch", tvMsgText,
                    getString(R.string.push_msg_center));

        }else{
            ivTitleIcon.setImageResource(R.mipmap.btn_checkcard);
            setMsgText(companyConfig.getConfig("com_dashBoard"),
                    "com_business_card_list_switch", tvMsgText,
                    getString(R.string.check_card));
        }

        // Must run after ButterKnife.bind, since every view it colours is a bound field.
        changeComStyle();
    }

    @OnClick(R.id.a_card_deta_btRecalibration)
    public void onFrontImagePressed() {
        // No network
        if (!checkNetworkStatus(getApplicationContext())) {
            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                    res.getString(R.string.notify_msg_front_no_network),
                    res.getString(R.string.public_confirm),
                    null, "", null);
            // Returning here means an offline tap only shows the dialog and never starts
            // RecalibrationActivity.
            return;
        }

        // The origin is forwarded only for push-message navigation, so RecalibrationActivity can
        // tell the two entry paths apart in the same way this screen does.
        if("PushMsgActivity".equals(lastPage)){
            startActivity(new Intent().setClass(this, RecalibrationActivity.class)
                    .putExtra("LastPage", "PushMsgActivity")
                    .putExtra(EXT_CARD_ID, mCardId));
        }else{
            startActivity(new Intent().setClass(this, RecalibrationActivity.class)
                    .putExtra(EXT_CARD_ID, mCardId));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The id is read again on every start, not once in onCreate, and reloadData follows so
        // that edits saved elsewhere appear when the user comes back.
        mCardId = getIntent().getStringExtra(EXT_CARD_ID);
        reloadData();
    }

    /**
     * Loads the card from the local database
     */
    private void reloadData() {
        // No network
        if (!checkNetworkStatus(getApplicationContext())) {
            AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                    res.getString(R.string.notify_msg_front_no_network),
                    res.getString(R.string.public_confirm),
                    null, "", null);
            return;

        }

        // Get card data
        if (checkNetworkStatus(getApplicationContext())) {
            // Looks the card up by customer_business_card_id; if several rows match, only the
            // first is shown.
            List<card> cards = DataSupport.where(
                    "customer_business_card_id = ?", mCardId)
                    .find(card.class);
            // When no row matches, setupView is skipped and the views keep whatever text the
            // layout gave them.
            if (cards.size() > 0 && cards != null) {
                setupView(cards.get(0));
            }
        }

    }

    /**
     * Each TextView gets a localized format string filled with one card field, and the front and
     * back images load asynchronously through Glide.
     */
    private void setupView(card data)
    {
        tvChannel.setText(getString(R.string.card_detail_tv_channel,data.getCh_name()));

        tvStore.setText(getString(R.string.card_detail_tv_store,data.getCh_store_name()));

        tvContact.setText(getString(R.string.card_detail_tv_contact, data.getCust_name()));

        tvPhone.setText(getString(R.string.card_detail_tv_phone,data.getCustomer_business_card_phone()));

        tvMobile.setText(getString(R.string.card_detail_tv_mobile,data.getCustomer_business_card_mobile()));

        tvJob.setText(getString(R.string.card_detail_tv_job, data.getCustomer_business_card_job()));

        tvAddress.setText(getString(R.string.card_detail_tv_address,data.getCustomer_business_card_address()));

        tvVatNo.setText(getString(R.string.card_detail_tv_vat_no,data.getCustomer_business_card_no()));

        tvFax.setText(getString(R.string.card_detail_tv_fax,data.getCustomer_business_card_fax()));


        // Glide.with(this) ties both loads to this activity's lifecycle, so they stop when the
        // activity is destroyed.
        Glide.with(this).load(data.getImage_front()).apply(GlideUtils.defaultOptions(this))
                .into(ivFront);
        Glide.with(this).load(data.getImage_back()).apply(GlideUtils.defaultOptions(this))
                .into(ivBack);
    }

    /**
     * Setting the style for company
     */
    private void changeComStyle() {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so every style
        // key used here must hold a valid colour such as "#RRGGBB".
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llNewTaskBg.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(
                    Color.parseColor(companyStyle.getStyle("background_footer")));
            // The bottom, version, right and left footer labels all share the one
            // "font_color_footer" value.
            tvBottom.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));

            tvLeft.setTextColor(
                    Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // INVISIBLE hides the sync icon but keeps its space in the footer, unlike GONE.
            ivSyncData.setVisibility(View.INVISIBLE);
        }
    }
}
