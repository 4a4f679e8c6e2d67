/*
 * Shows the signed-in user's company, account, subscription expiry and account type, and colours
 * the screen with stored company styles. It offers password change, version check, an upgrade link
 * and data sync. onCreate inflates the layout into the inherited content_frame before
 * ButterKnife.bind, which finds MyAccountActivity_ViewBinding and fills the @BindView fields, so
 * every use of a view comes after that call. Values come from preference wrappers created in
 * onCreate. onResume then refreshes com_ename and user_id, which setUserInfo sends together with
 * the two push flags. Clicks reach the @OnClick methods through the binding's listeners.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.GetVersionAPI;
import com.norvavo.salesking.api.SetUserInfoAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.MyAccount;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ActivityUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

public class MyAccountActivity extends InitActivity {
    private MyAccount account;
    private MemberLogin memberLogin;
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private DeviceInfo deviceInfo;
    private CompanyConfig config;
    /**
     * These start empty and change only when onResume finds stored user info, so setUserInfo sends
     * empty strings if checkUserInfo has never returned true.
     */
    private String com_ename = "";
    private String user_id = "";
    /**
     * No method in this class changes these, so setUserInfo sends 0 for both push flags.
     */
    private int user_get_ann_push = 0;
    private int user_get_task_push = 0;
    /**
     * This boxed Boolean stays null until onCreate sets it, and onCheckNewVersion unboxes it.
     */
    private Boolean isChcekNewVersion;

    @BindView(R.id.myaccount_btnChangePasswd)
    protected Button btnChangePasswd;

    @BindView(R.id.myaccount_btnCheckNewVersion)
    protected Button btnCheckNewVersion;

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

    @BindView(R.id.llMyAccountBg)
    LinearLayout llMyAccountBg;

    @BindView(R.id.tvCompany)
    TextView tvCompany;

    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.tvExpire)
    TextView tvExpire;

    @BindView(R.id.tvAccnType)
    TextView tvAccnType;

    @BindView(R.id.btnUpgrade)
    CustomButton btnUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_myaccount, content_frame);
        ButterKnife.bind(this);

        // The screen name is set on the tracker before the send, so the screen-view hit carries
        // this page's title.
        mTracker.setScreenName(getString(R.string.my_account));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // 紀錄頁面流程
        LogUtils.SYNCLog(DateUtils.getDateTime(), MyAccountActivity.class.getName());

        account = new MyAccount(this);
        memberLogin = new MemberLogin(this);
        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        deviceInfo = new DeviceInfo(this);
        config = new CompanyConfig(this);

        tvCompany.setText(memberLogin.getMemberLogin("com_ename"));
        tvAccount.setText(memberLogin.getMemberLogin("account"));

        // Expiry and account type are shown exactly as stored, with no date parsing here.
        tvExpire.setText(account.getSpMyAccount("ComlvlDeadline"));
        tvAccnType.setText(account.getSpMyAccount("ComlvlName"));
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_myaccount);

        setMsgText(config.getConfig("com_dashBoard"),"com_my_account_switch",tvMsgText,getString(R.string.my_account));

        // This runs after binding and after the wrappers are created, because it reads
        // companyStyle and colours bound views.
        changeComStyle();

        //判斷 關於 Salesking 標題 是否顯示
        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        // This flag only guards onCheckNewVersion while it starts a check; the check itself runs
        // in the background, so a second tap can start another one.
        isChcekNewVersion = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is read again on every resume, so the cached values follow the stored user
        // info each time the screen comes back.
        checkUserInfo();
    }

    private void checkUserInfo() {
        // When nothing is stored, the fields keep their previous values rather than being cleared.
        if (userInfo.checkUserInfo()) {
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
        }
    }

    public void setUserInfo() {
        // Without a network connection nothing is sent and nothing is reported.
        if (checkNetworkStatus(getApplicationContext()))
            new SetUserInfoAPI(this, com_ename, user_id, user_get_ann_push, user_get_task_push).execute();
    }


    @OnClick(R.id.btnUpgrade)
    public void onClick(View v) {
        // The link is read at tap time, so a changed ComlvlUrl takes effect without restarting the
        // screen.
        String url = account.getSpMyAccount("ComlvlUrl");

        // A parse or launch failure, such as no app being able to open the link, is caught and
        // leaves the tap without effect.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    private void changeComStyle() {
        if (companyStyle != null) {
            // Each style value must be a colour string that Color.parseColor accepts, such as
            // #1E88E5 or #801E88E5. Anything else throws IllegalArgumentException, which
            // propagates out of onCreate.
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llMyAccountBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            setCusBtn(btnUpgrade);
        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    @OnClick(R.id.myaccount_btnChangePasswd)
    protected void onChangePasswdClick(Button v) {
        ActivityUtils.gotoActivity(this, 117);
    }

    @OnClick(R.id.myaccount_btnCheckNewVersion)
    protected void onCheckNewVersion() {
        // The version request runs in the background. The flag is reset once execute returns or
        // fails, so it only guards the start of the request.
        if(!isChcekNewVersion)
        {
            isChcekNewVersion = true;
            try {
                // Company name, user id and edit date are read from UserInfo at click time, not
                // from the fields cached in onResume.
                new GetVersionAPI(this, userInfo.getUserInfo("com_ename"), deviceInfo.getDeviceInfo
                        ("ver_number"), "1", userInfo.getUserInfo("user_id"),
                        userInfo.getUserInfo("user_edited_date"), true).execute();
            }catch (Exception ex){}
            isChcekNewVersion =false;
        }

    }
}
