/*
 * Lets the user search dispatch history by machine number, customer address or both. onCreate
 * inflates the screen into the inherited content frame, binds the views and reports a screen view.
 * It also loads the company name key and user id from stored user info, applies company colours
 * and shows a dialog when offline. onResume repeats the offline check, or rereads the two ids when
 * online. A search click starts GetDispatchHistoryAPI on a thread pool, and
 * loadDispatchHistorySearch puts a JSON array into the shared bundle and loads the result
 * fragment.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.norvavo.salesking.api.GetDispatchHistoryAPI;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.concurrent.Executors;

import org.json.JSONArray;

// 調度歷史
public class DispatchHistoryActivity extends InitActivity {

    private final String TAG = DispatchHistoryActivity.class.getName();

    /*================傳遞資訊==============*/
    private UserInfo userInfo;
    /*================商業設定==============*/
    private CompanyStyle companyStyle;
    private CompanyConfig config;

    @BindView(R.id.etMachineNumber)
    EditText etMachineNumber;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llAddDispatchBg)
    LinearLayout llAddDispatchBg;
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
    @BindView(R.id.btnReturn)
    CustomButton btnReturn;
    @BindView(R.id.btnSearch)
    CustomButton btnSearch;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.etDispatchStoreAddress)
    EditText etDispatchStoreAddress;

    /**
     * com_ename and user_id start empty and are read from UserInfo in onCreate, then again in each
     * online onResume. Every search sends them to the API.
     */
    private String com_ename = "";
    private String user_id = "";
    /**
     * These hold the inputs of the last search and are set only when a search actually starts.
     */
    private String machineStkSn;
    private String storeAddress;

    private DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation into content_frame must come before ButterKnife.bind, because binding looks up
        // the @BindView ids in the view tree.
        getLayoutInflater().inflate(R.layout.activity_dispatch_history, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.today_task));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), DispatchHistoryActivity.class.getName());
        /*================傳遞資訊==============*/
        userInfo = new UserInfo(this);
        /*================商業設定==============*/
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");
        setCompLogo(ivComLogo);
        // INVISIBLE hides the sync icon but keeps its space in the layout.
        ivSyncData.setVisibility(View.INVISIBLE);
        setMsgText(config.getConfig("com_dashBoard"), "com_dispatch_history_switch", tvMsgText, getString(R.string.dispatch_history));
        changeComStyle();

        // Only the exact value 1 shows the header text; any other value hides it and removes it
        // from the layout.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
        // Being offline at creation only shows a dialog; the rest of setup has already run.
        if (!checkNetworkStatus(this)) {
            showDialog(DispatchHistoryActivity.this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, the ids are not reread, so the values from onCreate or the last online
        // resume stay in use.
        if (!checkNetworkStatus(this)) {
            showDialog(DispatchHistoryActivity.this);
        } else {
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
        }
    }


    @OnClick(R.id.btnSearch)
    void toSearch() {
        // A search needs at least one non-empty field, and whitespace counts as content. For
        // example, machine "A12" with an empty address sends ("A12", ""), and an empty machine
        // with an address sends ("", address).
        if ((etMachineNumber.getText() != null && !"".equals(etMachineNumber.getText()
                .toString())) ||
                (etDispatchStoreAddress.getText() != null && !"".equals(etDispatchStoreAddress.getText().toString()))) {

            machineStkSn = etMachineNumber.getText().toString();
            storeAddress = etDispatchStoreAddress.getText().toString();
            // Each search builds a new cached thread pool to run the task.
            new GetDispatchHistoryAPI(DispatchHistoryActivity.this, com_ename, user_id, machineStkSn, storeAddress)
                    .executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            // With both fields empty, a notice asks for a machine number or customer address, and
            // no request is sent.
            AppUtils.SystemDialog(DispatchHistoryActivity.this, getString(R.string.notify), "請輸入機號或客戶地址", getString(R.string.public_confirm), null, "", null);
        }
    }

    /**
     * Called with the search results; the JSON is passed as a string in the shared bundle to
     * fragment DISPATCH_GET_HISTORY_RESULT.
     */
    public void loadDispatchHistorySearch(JSONArray jsonArray) {
        // putString overwrites the same key, so each call replaces the previous search's array in
        // the bundle.
        bundle.putString("get_dispatch_history_jsonarray", jsonArray.toString());
        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.DISPATCH_GET_HISTORY_RESULT);
    }


    @OnClick(R.id.btnReturn)
    void toReturn() {
        // Closes this screen without clearing the inputs or results first.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissal is wrapped so that an error while closing the dialog is only printed, and
        // super.onDestroy still runs.
        try {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;
        super.onDestroy();
    }

    private void changeComStyle() {
        // Every style value goes through Color.parseColor, which throws on a string it cannot
        // parse. Each key read here must therefore hold a colour such as "#RRGGBB".
        if (companyStyle != null) {
            // header
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            // subHeader
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            // background
            llAddDispatchBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            // footer
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            // All four footer texts share the font_color_footer value.
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // tvRight
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // tvLeft
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // Both buttons go to setCusBtn after the colours above are set.
            setCusBtn(btnSearch);
            setCusBtn(btnReturn);
        }
    }
}
