/*
 * Shows a company-specific web page inside the shared frame layout, with colours and header
 * visibility taken from the stored company settings. onCreate inflates the layout, binds the
 * views, records an analytics screen view, styles the screen and then loads a WebView URL built
 * from the user's stored com_ename value. The WebView's file downloads go to the system
 * DownloadManager, and onDestroy takes the WebView apart before the activity goes away. The sync
 * icon opens the data-sync flow.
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

public class IssueActivity extends InitActivity {

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;

    @BindView(R.id.WebView)
    WebView webView;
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

    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;
    /**
     * Format template with a single %s; onCreate fills it with com_ename, and String.format
     * inserts that value as-is, so "abc" gives REPORTURL + "ubmsys_social/applists?com_name=abc".
     */
    private String IssueURL = AppUtils.REPORTURL + "ubmsys_social/applists?com_name=%s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into the inherited content_frame before binding, because the
        // binding class looks its views up in the window and throws if a required view is absent.
        getLayoutInflater().inflate(R.layout.activity_issue, content_frame);
        ButterKnife.bind(this);

        // The screen view is reported under the localized issue title, using the inherited
        // tracker.
        mTracker.setScreenName(getString(R.string.issue));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), IssueActivity.class.getName());

        // Load Company Style
        companyStyle = new CompanyStyle(this);

        // UserInfo
        userInfo = new UserInfo(this);

        config = new CompanyConfig(this);

        setMsgText(config.getConfig("com_dashBoard"), "com_instant_reply_switch", tvMsgText, getString(R.string.issue));
        ivTitleIcon.setImageResource(R.mipmap.icn_issue);
        // Must run after ButterKnife.bind, since it writes to the bound header, subheader and
        // footer views.
        changeComStyle();

        // Only the exact value 1 shows the header; any other value hides it without reserving
        // space.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        webView.requestFocus();
        webView.setWebViewClient(new MyWebView());
        // A scale of 1 percent asks for the smallest zoom; with the wide viewport and overview
        // mode below, the page opens zoomed out to fit the screen width.
        webView.setInitialScale(1);

        // Config Web Settings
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

        String ename = userInfo.getUserInfo("com_ename");

        String issueUrl = String.format(IssueURL, ename);

        webView.loadUrl(issueUrl);

        // Links that the page serves as files are handed to the system DownloadManager instead of
        // being shown in the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);
                // The file name is guessed from the URL, Content-Disposition and MIME type, and
                // the file is saved in the public Downloads directory; a notification appears when
                // it completes, but it is hidden from the Downloads app list.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The download id returned by enqueue is not kept, so nothing here follows the
                // download's progress.
                dm.enqueue(request);
            }
        });
    }

    /**
     * Returning the superclass result from shouldOverrideUrlLoading keeps link navigation inside
     * this WebView rather than handing it to another app.
     */
    private class MyWebView extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {

            // The pending handler and the inherited activity reference are passed to the shared
            // dialog helper.
            AppUtils.SSLErrorDialog(activity, handler);

            super.onReceivedSslError(view, handler, error);
        }

    }


    /**
     * Each colour string is read by key and parsed with Color.parseColor, which throws
     * IllegalArgumentException for text it cannot read as a colour; the null check covers only the
     * style object. All four footer text views share font_color_footer.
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
            // Loading blank content first stops the current page before its history is cleared.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The WebView has already been removed from its parent at this point; the field is
            // then nulled so the null check above skips a second teardown.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * The click listener for this method is set up in the generated binding class.
     */
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }
}
