/*
 * Shows an About screen with three collapsible text panels filled from About preferences, plus a
 * company logo and a version line. onCreate inflates the layout into the inherited content_frame,
 * binds views with ButterKnife, sends an analytics screen view, sizes the panels and applies
 * CompanyStyle colours last. onClick toggles the panels through the three open flags so that at
 * most one is shown, and the sync icon hands the activity to SyncData.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvavo.salesking.sharedpreferences.About;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

public class AboutActivity extends InitActivity {

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.btnSoftInfo)
    CustomButton btnSoftInfo;
    @BindView(R.id.btnPrivacy)
    CustomButton btnPrivacy;
    @BindView(R.id.btnService)
    CustomButton btnService;
    @BindView(R.id.llBoard)
    LinearLayout llBoard;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.llShowInfo)
    LinearLayout showInfo;
    @BindView(R.id.llShowPrivacy)
    LinearLayout showPrivacy;
    @BindView(R.id.llShowTerm)
    LinearLayout showTerm;
    @BindView(R.id.tvSoftInfo)
    TextView tvInfo;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvVerInfo)
    TextView tvVerInfo;

    /**
     * These track whether each panel is shown. All start false, so the first tap on any button
     * opens its panel.
     */
    boolean infoOpen = false;
    boolean privacyOpen = false;
    boolean termOpen = false;

    private About about;
    private CompanyStyle companyStyle;
    private CompanyConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating needs content_frame from InitActivity, so super.onCreate must run first.
        // ButterKnife.bind comes after because the bound views exist only once the layout is
        // inflated.
        getLayoutInflater().inflate(R.layout.activity_about, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.about));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), AboutActivity.class.getName());

        about = new About(this);
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);

        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_about);
        setMsgText(config.getConfig("com_dashBoard"),
                "com_about_salesking_switch", tvMsgText, getString(R.string.about));

        setCusBtn(btnSoftInfo);
        setCusBtn(btnPrivacy);
        setCusBtn(btnService);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each panel is 40% of the screen height. For example, 1920 px / 2.5 = 768.0, which is
        // cast to 768 px. The 10 px top margin is raw pixels.
        double height = dm.heightPixels / 2.5;
        // One LayoutParams object is shared by all three panels, so any later change to it affects
        // each of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        layoutParams.setMargins(0, 10, 0, 0);
        showInfo.setLayoutParams(layoutParams);
        showPrivacy.setLayoutParams(layoutParams);
        showTerm.setLayoutParams(layoutParams);

        //set tv text;
        tvInfo.setText(about.getAbout("SoftwareInfo"));
        tvPrivacy.setText(about.getAbout("Privacy"));
        tvTerm.setText(about.getAbout("ServiceProv"));
        // Four leading newlines push the version text down inside tvVerInfo. The text comes from
        // the version_name string resource, not from BuildConfig.
        StringBuilder version = new StringBuilder();
        version.append("\n\n\n\n");
        version.append(activity.getResources().getString(R.string.version_name));
        tvVerInfo.setText(version.toString());
        // Called last so these colours override anything applied during setup.
        changeComStyle();
    }

    /**
     * Each style key must hold a colour string that Color.parseColor accepts, or it throws
     * IllegalArgumentException and onCreate fails.
     */
    private void changeComStyle() {
        if (this.companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llBoard.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            btnPrivacy.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnService.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnSoftInfo.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            // The selected colour is the same as the normal one, so pressing these buttons shows
            // no colour change.
            btnPrivacy.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnService.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnSoftInfo.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        }
    }

    @SuppressWarnings("unused")
    @OnClick ({R.id.btnSoftInfo,
            R.id.btnPrivacy,
            R.id.btnService
    })
    public void onClick(View v) {
        // All three buttons share this handler and are told apart by id. Each branch logs a click
        // event, then hides its panel if it is open, or shows it while hiding and clearing the
        // other two.
        switch (v.getId()) {
            case R.id.btnSoftInfo:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.about))
                        .setAction("click")
                        .setLabel(getString(R.string.about_soft_info))
                        .setValue(1)
                        .build());
                if (infoOpen) {
                    showInfo.setVisibility(View.GONE);
                    infoOpen = false;
                } else {
                    showInfo.setVisibility(View.VISIBLE);
                    showPrivacy.setVisibility(View.GONE);
                    showTerm.setVisibility(View.GONE);
                    infoOpen = true;
                    privacyOpen = false;
                    termOpen = false;
                }
                break;
            case R.id.btnPrivacy:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.about))
                        .setAction("click")
                        .setLabel(getString(R.string.about_privacy_policy))
                        .setValue(1)
                        .build());
                // Example: the info panel is open and the user taps Privacy. privacyOpen is false,
                // so privacy is shown, info is hidden and infoOpen becomes false.
                if (privacyOpen) {
                    showPrivacy.setVisibility(View.GONE);
                    privacyOpen = false;
                } else {
                    showPrivacy.setVisibility(View.VISIBLE);
                    showInfo.setVisibility(View.GONE);
                    showTerm.setVisibility(View.GONE);
                    privacyOpen = true;
                    infoOpen = false;
                    termOpen = false;
                }
                break;
            case R.id.btnService:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.about))
                        .setAction("click")
                        .setLabel(getString(R.string.about_terms_of_services))
                        .setValue(1)
                        .build());
                if (termOpen) {
                    showTerm.setVisibility(View.GONE);
                    termOpen = false;
                } else {
                    showTerm.setVisibility(View.VISIBLE);
                    showInfo.setVisibility(View.GONE);
                    showPrivacy.setVisibility(View.GONE);
                    termOpen = true;
                    infoOpen = false;
                    privacyOpen = false;
                }
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // The click for the sync icon is wired in AboutActivity_ViewBinding; no field holds this
        // view.
        SyncData.SyncDataPage(this);
    }
}
