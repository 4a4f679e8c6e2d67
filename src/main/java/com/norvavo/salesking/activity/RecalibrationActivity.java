/*
 * Lets the user send a recalibration request for one card. Nine reason checkboxes build a
 * comma-delimited id string, and a free-text field supplies a written reason. onCreate inflates
 * the layout into the inherited content frame, binds the views, reads company, user and config
 * values, and styles the screen. onStart reads the card id from the launching intent. On submit, a
 * request with neither a checked reason nor text is rejected. Otherwise the card id, reason ids
 * and text go into a RecalibrationData, which is sent with the company name and user id through
 * RecalibrationAPI, or a no-network dialog is shown instead.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.api.RecalibrationAPI;
import com.norvavo.salesking.pojo.RecalibrationData;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;

import java.util.concurrent.Executors;

/**
 * content_frame, activity, res, setCompLogo, setMsgText, normalizedInput and checkNetworkStatus
 * are not declared here; they come from InitActivity.
 */
public class RecalibrationActivity extends InitActivity {
    // Constant
    // Intent key
    public static final String EXT_CARD_ID = "EXT_CARD_ID";

    // Encapsulated checkbox value into string
    private static final String NO_CHECKED_REASON_ID = ",";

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

    @BindView(R.id.rlFooter)
    protected RelativeLayout rlFooter;

    @BindView(R.id.ivSyncData)
    protected ImageView ivSyncData;

    @BindView(R.id.ivMsgIcon)
    protected ImageView ivTitleIcon;

    @BindView(R.id.tvBottom)
    protected TextView tvBottom;

    @BindView(R.id.tvMsgText)
    protected TextView tvMsgText;

    @BindView(R.id.tvVer)
    protected TextView tvVer;

    @BindView(R.id.tvRight)
    protected TextView tvRight;

    @BindView(R.id.tvLeft)
    protected TextView tvLeft;

    // Class Object
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private UserInfo userInfo;

    /**
     * ComEname and UserId are read once in onCreate from UserInfo and passed unchanged to
     * RecalibrationAPI on every submit.
     */
    private String ComEname;
    private String UserId;
    private String lastPage;
    /**
     * Filled in onStart, so it is null until then; submit sends whatever the intent carried under
     * EXT_CARD_ID.
     */
    private String mCardId;
    /**
     * Kept starting and ending with a comma by onRecalReasonCheckedChanged, so the bare "," means
     * no reason is checked; the string is sent exactly as built.
     */
    private String checkedReasonIds = NO_CHECKED_REASON_ID;

    // Layout object
    @BindView(R.id.a_reca_etRecalReason)
    EditText etRecalReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into content_frame before ButterKnife.bind, because binding
        // looks up every annotated view and fails if one is missing.
        getLayoutInflater().inflate(R.layout.activity_recalibration, content_frame);

        ButterKnife.bind(this);

        // Keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Find object & value
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        ComEname = userInfo.getUserInfo("com_ename");
        UserId = userInfo.getUserInfo("user_id");
        // Get lastPage to see last activity
        lastPage = getIntent().getStringExtra("LastPage");

        // check about salesking config or not
        final int intSwitchOn = 1;
        // Only the value 1 shows the header text; any other value hides it with GONE, so it takes
        // no layout space.
        final int getAboutSalesKingConfig = companyConfig.getConfigInt("com_about_salesking_switch");
        if(getAboutSalesKingConfig == intSwitchOn){
            tvHeader.setVisibility(View.VISIBLE);
        }else{
            tvHeader.setVisibility(View.GONE);
        }

        // Apply company config
        setCompLogo(ivComLogo);

        // 不同活動名稱轉換Title,用於區分推播訊息和檢視已投遞
        if ("PushMsgActivity".equals(lastPage)) {
            // Only an exact "PushMsgActivity" match picks the push-message icon and title; a null
            // or any other LastPage gets the card-check variant.
            ivTitleIcon.setImageResource(R.mipmap.icn_pushmessage);
            setMsgText(companyConfig.getConfig("com_dashBoard"),"com_push_center_switch",tvMsgText,getString(R.string.push_msg_center));
        }else{
            ivTitleIcon.setImageResource(R.mipmap.btn_checkcard);
            setMsgText(companyConfig.getConfig("com_dashBoard"),"com_business_card_list_switch",tvMsgText,getString(R.string.check_card));
        }

        changeComStyle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so it is re-read from the held intent each time
        // the activity becomes visible.
        mCardId = getIntent().getStringExtra(EXT_CARD_ID);
    }

    /**
     * Adds or removes the checkbox tag in the comma-separated reason ids.
     * @param buttonView Checkbox component
     * @param isChecked whether the checkbox is checked
     */
    @OnCheckedChanged({R.id.a_reca_rbChannel, R.id.a_reca_rbStore, R.id.a_reca_rbContact, R.id.a_reca_rbPhone, R.id.a_reca_rbMobile, R.id.a_reca_rbJob, R.id.a_reca_rbAddress, R.id.a_reca_rbVatNo, R.id.a_reca_rbFax})
    public void onRecalReasonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Trace with tags 3 and 5: start ",", check 3 gives ",3,", check 5 gives ",3,5,", uncheck
        // 3 replaces ",3," with "," to give ",5,".
        if (isChecked) {
            checkedReasonIds += buttonView.getTag() + ",";
        } else {
            // Matching the tag with a comma on both sides keeps tag 1 from matching inside ",12,".
            checkedReasonIds = checkedReasonIds.replace("," + buttonView.getTag() + ",", ",");
        }
    }

    /**
     * Alert user who is submiting empty fields
     */
    public boolean showAlertEmptyFields(String inputCheckbox, String inputReason) {
        // Shows the dialog and returns true only when no reason is checked (the string is exactly
        // ",") and the text is empty; either input alone lets submit continue.
        boolean result = false;

        if (inputCheckbox.equals(NO_CHECKED_REASON_ID) && inputReason.isEmpty()) {
            result = true;

            AppUtils.SystemDialog(activity, res.getString(R.string.notify), res.getString(R.string.validation_recalibration_input), res.getString(R.string.public_confirm), null, "", null);
        }

        return result;
    }

    /**
     * @OnClick
     * Submit button.
     */
    @OnClick(R.id.a_reca_btSubmit)
    public void submit() {
        // The same normalized text is both validated and sent.
        String NormalizedReason = normalizedInput(etRecalReason);
        if(showAlertEmptyFields(checkedReasonIds, NormalizedReason)){
            return;
        }

        RecalibrationData recalibrationData = new RecalibrationData();
        recalibrationData.setCardId(mCardId);
        recalibrationData.setRecalibrationReasonIds(checkedReasonIds);
        recalibrationData.setRecalibrationReason(NormalizedReason);

        if (checkNetworkStatus(this.getApplicationContext())) {
            RecalibrationAPI recalibrationAPI = new RecalibrationAPI(this, ComEname, UserId, recalibrationData);
            // Each submit creates a new cached thread pool and runs the request on it; nothing
            // here waits for the result or disables the button.
            recalibrationAPI.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            // Nothing is kept for later; the user sees a notice and must tap submit again.
            AppUtils.SystemDialog(activity, res.getString(R.string.notify), res.getString(R.string.notify_msg_front_no_network), res.getString(R.string.public_confirm), null, "", null);
        }
    }

    /**
     * Change Company's Color.
     */
    private void changeComStyle() {
        /*
         Check the Company Style,
         if exists then Change Color, if not don't change anything.
        */
        if (companyStyle != null) {
            //Header
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse, so
            // every style key read here must hold a valid colour string.
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            //SubHeader
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            //Background
            llNewTaskBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            // Footer
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            // All four footer texts share font_color_footer; the sync button below is made
            // INVISIBLE, so it still keeps its space in the footer.
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // Hide the sync data button
            ivSyncData.setVisibility(View.INVISIBLE);
        }
    }
}
