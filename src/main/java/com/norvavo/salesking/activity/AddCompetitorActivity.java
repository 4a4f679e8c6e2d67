/*
 * Screen for entering a competitor name and submitting it to the server. onCreate inflates the
 * layout into the inherited content frame and binds the views. It then logs the screen view, loads
 * company style, config and user data, and sets the header, logo and colours from that config.
 * Cancel and Confirm both go through onClick, which may record a work entry and then either closes
 * the screen or, on Confirm, validates the text and starts AddProductInfoCollectCompetitorAPI on a
 * background executor. The sync icon hands off to SyncData.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.AddProductInfoCollectCompetitorAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.concurrent.Executors;

public class AddCompetitorActivity extends InitActivity {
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
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.etAdd_collect_competitor)
    EditText etAddCollectCompetitor;
    @BindView(R.id.btnCancel)
    CustomButton btnCancel;
    @BindView(R.id.btnConfirm)
    CustomButton btnConfirm;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;
    /**
     * Both stay empty until checkUserInfo finds stored user data. When the work switch is on,
     * user_id is passed to Integer.parseInt, so it must then hold a number.
     */
    private String com_ename="", user_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into content_frame before ButterKnife.bind, because binding
        // looks up every bound id in the window and fails when one is missing.
        getLayoutInflater().inflate(R.layout.activity_add_competitor, content_frame);
        //绑定ButterKnife
        ButterKnife.bind(this);

        //Google Analytics
        mTracker.setScreenName(getString(R.string.addcompetitor));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //LogUtils
        LogUtils.SYNCLog(DateUtils.getDateTime(), AddCompetitorActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        // Runs before any click can occur, so com_ename and user_id are filled before onClick
        // reads them.
        checkUserInfo();
        //init func
        setMsgText(config.getConfig("com_dashBoard"), "com_info_collect_competitor_switch", tvMsgText, getString(R.string.addcompetitor));
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_newsupplier);
        // Only the exact value 1 shows the header; any other config value, such as 0, hides it
        // with GONE so it takes no layout space.
        if (config.getConfigInt("com_about_salesking_switch") == 1){ tvHeader.setVisibility(View.VISIBLE);}else{tvHeader.setVisibility(View.GONE);}
        changeComStyle();
    }
    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btnCancel:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.addcompetitor)).setAction("click").setLabel(getString(R.string.public_cancel)).setValue(1L).build());
                if (config.getConfigInt("com_work_switch") == 1) { WorkUtils.InsertWork(0, "2010", 0, Integer.parseInt(user_id), "", 0, ""); }
                finish();
                break;
            case R.id.btnConfirm:
                mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.add_new_customer)).setAction("click").setLabel(getString(R.string.public_confirm)).setValue(1L).build());
                // Without a network the request is never built; only the dialog is shown and the
                // screen stays open.
                if (!checkNetworkStatus(this)) {
                    showDialog(this);
                }else {
                    String competitor = etAddCollectCompetitor.getText().toString().trim();
                    // The text is already trimmed, so input of only spaces, such as "   ", becomes
                    // "" and shows the notice instead of sending a request.
                    if (competitor.trim().isEmpty()) {
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify), getResources().getString(R.string.notify_msg_input_collect_competitor), "", null, res.getString(R.string.public_confirm), null);
                    } else {
                        // The work entry is recorded before the request starts, with the user id
                        // read again from stored user info rather than from the cached field.
                        if (config.getConfigInt("com_work_switch") == 1)
                            WorkUtils.InsertWork(0, "2010", 0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                        // The API call runs off the main thread, so this method returns at once,
                        // and this method does not close the screen.
                        new AddProductInfoCollectCompetitorAPI(this, com_ename, user_id, competitor).executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
                break;
        }
    }
    private void checkUserInfo() {
        if (userInfo.checkUserInfo()) {
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
        }
    }
    private void changeComStyle() {
        //顏色設定
        if (companyStyle != null){
            // Color.parseColor throws IllegalArgumentException for any style value that is not a
            // valid colour string, so every style key read here must hold one.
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
        // Button styling is applied even when companyStyle is null, since it sits outside the
        // check.
        setCusBtn(btnConfirm);
        setCusBtn(btnCancel);
    }
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked(){
        // Delegates the whole sync flow, passing this activity as the context.
        SyncData.SyncDataPage(this);
    }
}
