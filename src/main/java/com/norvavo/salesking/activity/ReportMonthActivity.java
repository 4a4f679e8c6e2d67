/*
 * Shows a monthly store report web page inside the shared activity frame, built from the stored
 * company short name and user id. onCreate inflates the layout into content_frame, binds the
 * views, records a screen view and sets the subheader text. It then configures the WebView, loads
 * the report and hands any file the page offers to the system DownloadManager. Colors come from
 * CompanyStyle keys, and the header text shows only when a config switch equals 1. onDestroy
 * detaches and destroys the WebView before the base class finishes.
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

public class ReportMonthActivity extends InitActivity {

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
     * The two %s slots are filled in order by company short name, then user id, and String.format
     * inserts them unescaped. For example, "abc" and "42" give
     * ...appstorelists?com_name=abc&user_id_lv1=42.
     */
    private String URL = AppUtils.REPORTURL + "ubmsys_social/appstorelists?com_name=%s&user_id_lv1=%s";

    private UserInfo userInfo;
    private CompanyStyle companyStyle;
    private CompanyConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation must come before ButterKnife.bind, because binding looks up every id in the
        // window and throws if a required view is not there yet.
        getLayoutInflater().inflate(R.layout.activity_ubmsys, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.report_month_store));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), ReportMonthActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);

        ivTitleIcon.setImageResource(R.mipmap.icn_visit);
        setMsgText(config.getConfig("com_dashBoard"), "com_report_month_store_switch", tvMsgText, getString(R.string.report_month_store));

        // These two preference values feed only the query string built below.
        String comEname = userInfo.getUserInfo("com_ename");
        String userID = userInfo.getUserInfo("user_id");

        webView.requestFocus();
        webView.setWebViewClient(new MyWebView());
        // Together with the wide viewport and overview mode set below, scale 1 makes the page open
        // zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        String reportUrl = String.format(URL, comEname, userID);
        // The page loads asynchronously, so the download listener set next is in place before the
        // page can offer a file.
        webView.loadUrl(reportUrl);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Each download offered by the page becomes a DownloadManager request for the same
                // URL.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                request.setVisibleInDownloadsUi(false);
                // The file name is guessed from the URL, Content-Disposition and MIME type, and
                // the file is saved to the public Downloads folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The id returned by enqueue is not kept, so nothing here follows the download
                // after it starts.
                dm.enqueue(request);
            }
        });

        // This runs after binding and after companyStyle is created, so every view it colors
        // exists.
        changeComStyle();
        //根据开关决定是否显示系统信息
        if (config.getConfigInt("com_about_salesking_switch") == 1){
            tvHeader.setVisibility(View.VISIBLE);
        }
        else {
            tvHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Setting any WebViewClient keeps link navigation inside this WebView. The base
     * shouldOverrideUrlLoading returns false, so the WebView loads each link itself.
     */
    private class MyWebView extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            return super.shouldOverrideUrlLoading(view, urls);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler is passed to AppUtils.SSLErrorDialog along with the activity from the
            // base class, and the base handler is then called as well.
            AppUtils.SSLErrorDialog(activity, handler);
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized value such as "#12", so
     * every style key read here must hold a valid color. All four footer texts share the
     * font_color_footer key.
     */
    private void changeComStyle() {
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
            // Loading a blank page first stops the current page's content before history is
            // cleared and the view is detached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The WebView is removed from its parent before destroy, and the field is nulled so
            // the null check above skips a second teardown.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // A tap on the sync icon passes this activity to SyncData.SyncDataPage.
        SyncData.SyncDataPage(this);
    }
}
