/*
 * Shows a company's display report page inside a WebView and sends downloads started from that
 * page to the device's Downloads folder. onCreate inflates the layout into content_frame, binds
 * views, records the screen view and applies company colours through changeComStyle. It then
 * builds the report address from the stored company name and user id and loads it. A custom
 * WebView client keeps link navigation inside the view, and a download listener hands files to the
 * system DownloadManager. onDestroy empties and tears down the WebView before the base class
 * finishes.
 */
package com.norvavo.salesking.activity;

import android.app.DownloadManager;
import android.content.Context;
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
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

public class DisplayReportActivity extends InitActivity {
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
     * Preference readers created in onCreate; changeComStyle relies on companyStyle being assigned
     * before it runs.
     */
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private CompanyConfig config;

    /**
     * The two %s slots are filled in order, first by company name and then by user id. For
     * example, com_ename "abc" and user_id "42" give REPORTURL +
     * "/ubmsys_social/appdisplayReportList?com_name=abc&user_id=42".
     */
    private String URL = AppUtils.REPORTURL + "/ubmsys_social/appdisplayReportList?com_name=%s&user_id=%s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout goes into content_frame from the base class. It must be inflated before
        // ButterKnife.bind, which throws if a bound id is absent.
        getLayoutInflater().inflate(R.layout.activity_display_report, content_frame);

        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.display_survy_report));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), DisplayReportActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);

        setCompLogo(ivComLogo);

        ivTitleIcon.setImageResource(R.mipmap.icn_survey);
        setMsgText(config.getConfig("com_dashBoard"), "com_display_survey_report_switch", tvMsgText, getString(R.string.display_survy_report));

        changeComStyle();

        // Only a value of exactly 1 shows the header text; any other value hides it.
        int switchVisibility = config.getConfigInt("com_about_salesking_switch");
        tvHeader.setVisibility(switchVisibility == 1 ? View.VISIBLE : View.GONE);
        String comNate = userInfo.getUserInfo("com_ename");
        String userID = userInfo.getUserInfo("user_id");

        webView.requestFocus();
        webView.setWebViewClient(new MyWebView());
        //自適應螢幕
        webView.setInitialScale(1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        // A wide viewport plus overview mode, together with the smallest initial scale set above,
        // make the page open zoomed out to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        String pUrl = String.format(URL, comNate, userID);
        webView.loadUrl(pUrl);
        // Any download the page starts is queued with DownloadManager instead of being opened in
        // the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                // A system notification shows progress and stays after completion, while the item
                // is hidden from the Downloads list.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);
                // The file name is guessed from the URL, the Content-Disposition header and the
                // MIME type, and the file is saved in the public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
    }

    private void changeComStyle(){
        // companyStyle is assigned in onCreate before this call, so the branch runs there. Each
        // value passes through Color.parseColor, which throws IllegalArgumentException for text it
        // cannot read, so every style key must hold a colour string such as #336699.
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llWebBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // All four footer texts share the font_color_footer colour.
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

    @Override
    protected void onDestroy() {
        // Loading a blank page stops the report and clearing history drops its back stack. The
        // view is then detached from its parent before destroy, since a WebView should be out of
        // the view tree when destroyed.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulled so a later pass through this check skips the teardown.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * ivSyncData onClick
     */
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // Reached through the binding class's debounced listener on ivSyncData; passes this
        // activity to SyncData.SyncDataPage.
        SyncData.SyncDataPage(this);
    }

    // 需覆寫 OverrideUrl Loading
    private class MyWebView extends WebViewClient {
        /**
         * Returning the default false keeps every followed link loading inside this WebView rather
         * than handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The default handling cancels the load, so a page with a certificate error is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
