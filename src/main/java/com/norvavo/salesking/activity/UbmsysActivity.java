/*
 * Sets the header, sub-header, page background and footer in the company's colours. It builds the
 * back-end address from the user's company name, user id and an encrypted account_info token, then
 * loads it in a web view with zoom, JavaScript and DOM storage turned on. SSL errors go to
 * AppUtils.SSLErrorDialog, and the sync icon opens the sync page. onDestroy detaches and destroys
 * the web view before the activity goes.
 */
package com.norvavo.salesking.activity;

import android.app.DownloadManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AESCryptUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.net.URLEncoder;

/**
 * The company back end (ubmsys) in a web view, opened for the logged-in user with the same
 * account_info token as the app's other ubmsys pages; files the page offers go to the download
 * manager.
 */
public class UbmsysActivity extends InitActivity {

    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llWebBg)
    LinearLayout llWebBg;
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
    @BindView(R.id.WebView)
    WebView webView;

    /**
     * Three %s slots, filled in order with com_ename, user_id and the encoded token.
     */
    private static final String URL = AppUtils.REPORTURL + "ubmsys?com_ename=%s&user_id=%s&account_info=%s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_ubmsys, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.ubmsys));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), UbmsysActivity.class.getName());

        UserInfo userInfo = new UserInfo(this);
        CompanyConfig config = new CompanyConfig(this);
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_setting);
        setMsgText(config.getConfig("com_dashBoard"), "com_back_end_link_switch", tvMsgText, getString(R.string.ubmsys));
        // The top header text shows only when com_about_salesking_switch is 1.
        tvHeader.setVisibility(config.getConfigInt("com_about_salesking_switch") == 1 ? View.VISIBLE : View.GONE);
        changeComStyle();

        String comEname = userInfo.getUserInfo("com_ename");
        String userId = userInfo.getUserInfo("user_id");
        // The token is "account!@!password!@!time", as for the other ubmsys pages.
        String secret = userInfo.getUserInfo("account") + "!@!" + new MemberLogin(this).getMemberLogin("pwd")
                + "!@!" + DateUtils.getTimestamp();
        // If encryption or encoding throws, accountInfo stays null and String.format puts the text
        // null in the token slot.
        String accountInfo = null;
        try {
            // URL-encoded so the encrypted token can stand as a single query value; comEname and
            // userId go into the URL as they are.
            accountInfo = URLEncoder.encode(AESCryptUtils.aesEnCrypt(comEname, userId, secret), "utf-8");
        } catch (Exception e) {
        }

        webView.setWebViewClient(new MyWebView());
        // Initial scale 1, together with wide viewport and overview mode, opens the page zoomed
        // out to its full width, and the zoom settings let the user zoom back in.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // These settings apply to every page the web view opens, not only the first.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The listener is set after loadUrl but before the main thread returns, so it is in place
        // before the page can start a download.
        webView.loadUrl(String.format(URL, comEname, userId, accountInfo));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // The file goes to the public Downloads folder under a name guessed from the URL,
                // Content-Disposition and MIME type, with a notification while it runs and after
                // it completes.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            }
        });
    }

    /**
     * Only SSL errors are handled here; every other navigation keeps WebViewClient's defaults, so
     * links open inside this web view.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // activity is the host the dialog is shown over, and the handler is passed along with
            // it.
            AppUtils.SSLErrorDialog(activity, handler);
            super.onReceivedSslError(view, handler, error);
        }
    }

    private void changeComStyle() {
        CompanyStyle companyStyle = new CompanyStyle(this);
        rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
        tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        llWebBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
        rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
        // One footer colour is parsed once and used for all four footer texts.
        int footer = Color.parseColor(companyStyle.getStyle("font_color_footer"));
        tvBottom.setTextColor(footer);
        tvVer.setTextColor(footer);
        tvRight.setTextColor(footer);
        tvLeft.setTextColor(footer);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // ivSyncData has no field here; it is bound only for this click.
        SyncData.SyncDataPage(this);
    }
}
