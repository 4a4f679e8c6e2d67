/*
 * Hosts a remote web page inside the app's shared frame, with the header, subheader and footer
 * colored from company style settings. onCreate inflates this screen's layout into content_frame,
 * binds the views through ButterKnife and reports a screen view to analytics. It then configures
 * and loads the WebView and restyles the frame, and those steps depend on the views being bound
 * first. Files offered by the page are handed to the system DownloadManager instead of opening in
 * the WebView. onDestroy empties and detaches the WebView before releasing it, and the sync icon
 * opens the shared data sync page.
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
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

public class SunABCMActivity extends InitActivity {

    //網址
    private String URL = "http://203.0.113.10/abcm/";

    /**
     * Style, config and user settings are created in onCreate before any use; changeComStyle still
     * checks companyStyle for null.
     */
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;//副標icon
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;//Logo圖示
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;//user標題

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;//副標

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before ButterKnife.bind, because binding looks up required views by
        // id and fails if the layout is not yet in the window.
        getLayoutInflater().inflate(R.layout.activity_sun_abcm, content_frame);
        ButterKnife.bind(this);
        // The screen name is set on the shared tracker before the hit is built, so this screen
        // view is recorded under the SunABC title.
        mTracker.setScreenName(getString(R.string.SunABCTitle));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(),SunABCMActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_dailyreport);
        setMsgText(config.getConfig("com_dashBoard"), "com_hour_report_switch", tvMsgText,getString(R.string.SunABCTitle));

        //webview
        webView.requestFocus();
        webView.setWebViewClient(new MyWebView());
        // A scale of 1 is the smallest zoom, and together with wide viewport and overview mode
        // below it makes the page open zoomed out to its full width.
        webView.setInitialScale(1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // loadUrl returns at once and the page loads later, so the download listener set next is
        // in place before the page can start a download.
        webView.loadUrl(URL);

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //for downloading directly through download manager
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                request.setVisibleInDownloadsUi(false);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });

        // Runs after binding because it calls setters on the bound views.
        changeComStyle();
        // The user header is shown only when the switch equals 1; any other value, including 0,
        // hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Each style value goes through Color.parseColor, which accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException otherwise. The one footer font color is
     * applied to all four footer texts.
     */
    private void changeComStyle() {
        //設定主色
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llWebBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty page and clearing history stops the current content before the
            // WebView is released.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    //選單-同步資料
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    /**
     * Returning the default from shouldOverrideUrlLoading lets the WebView open clicked links
     * itself, so navigation stays inside this screen.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The SSL error handler is passed to AppUtils.SSLErrorDialog with the inherited
            // activity as context.
            AppUtils.SSLErrorDialog(activity, handler);
            super.onReceivedSslError(view, handler, error);
        }
    }
}
