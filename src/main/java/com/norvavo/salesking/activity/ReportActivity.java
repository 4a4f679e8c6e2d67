/*
 * Shows the signed-in user's daily report web page in a WebView styled with the company's colors,
 * and lets that page download files and upload images. onCreate fills REPORTURL with the user id,
 * company name and language, sets up the WebView, and installs a download listener that hands
 * files to the system DownloadManager. It also installs a chrome client that keeps the page's file
 * callback in vCbFileChooser and opens selPic. The chooser dialog leads either to the camera,
 * after a permission check, or to a content picker, both started for result. onActivityResult then
 * returns the outcome to the stored callback and clears it. onDestroy tears the WebView down
 * before the super call.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fields and helpers used here without a declaration, such as content_frame, mTracker, activity,
 * setCompLogo, setMsgText and setCusBtn, are inherited from InitActivity.
 */
public class ReportActivity extends InitActivity {

    /**
     * These view fields are filled by ReportActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are set back to null by its unbind.
     */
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
    @BindView(R.id.btnReturnList)
    CustomButton btnReturnList;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.WebView)
    WebView webView;
    /**
     * Request code for the camera and storage permission request, kept apart from the 100 and 200
     * codes used for activity results.
     */
    private static final int PERMISSIONS_REQUEST_CODE_TAKE_PHOTO = 1;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    /**
     * The three %s slots are filled in order with user id, company name and language. For example,
     * "42", "X" and "en" give ".../app_report_day/lists?user_id=42&com_name=X&language=en".
     * String.format does not URL-encode them.
     */
    private String REPORTURL = AppUtils.REPORTURL + "/app_report_day/lists?user_id=%s&com_name=%s&language=%s";
    /**
     * Group 1 captures an optional opening quote, and the backreference \1 demands the same
     * closing one; group 2 is the file name. Both `attachment; filename="r.pdf"` and
     * `attachment;filename=r.pdf` yield r.pdf.
     */
    private Pattern CONTENT_DISPOSITION_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",Pattern.CASE_INSENSITIVE);
    private String FilePath = "";
    private String filename = "";
    /**
     * Holds the formatted start URL; onReturnList compares the WebView's current URL against it.
     */
    private String report = "";
    private UserInfo userInfo;
    private final static int FILECHOOSER_RESULTCODE = 100;
    private final static int TAKEPHOTO_RESULTCODE = 200;
    /**
     * The page's pending file-input callback. At most one is held, and each path that answers it
     * also sets it to null so it is never answered twice.
     */
    private ValueCallback<Uri[]> vCbFileChooser;
    private String pathTakePhoto = "";
    /**
     * Set by chooseTakePhoto and read by onActivityResult as the photo result, because the camera
     * writes to this URI rather than returning data.
     */
    private Uri uriTakePhoto = null;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        // The layout must be inflated into content_frame before ButterKnife.bind, because the
        // binding looks the views up from the window's decor view.
        inflater.inflate(R.layout.activity_report, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.everyday_report));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), ReportActivity.class.getName());

        // 預設 CompanyStyle
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        // Report directory under the app's external files area; makeRootDirectory creates it when
        // missing.
        FilePath = SysApplication.getAppContext().getExternalFilesDir(null) + "/Salesking/report";
        FileUtils.makeRootDirectory(FilePath);

        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_dailyreport);
        setMsgText(config.getConfig("com_dashBoard"), "com_daily_report_switch", tvMsgText, getString(R.string.everyday_report));

        String strUserName = this.userInfo.getUserInfo("com_ename");
        String strUserId = this.userInfo.getUserInfo("user_id");
        String strIsoLang = LangUtils.getSysLangString(this);
        context = this;

        webView.requestFocus();
        webView.setWebViewClient(new MyWebView());
        webView.setInitialScale(1);
        //要把 setSupportZoom , BuiltInZoomControls 設定 true 在設定true之前放大縮小會失效。
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);//使網頁支援javascript
        webView.getSettings().setDomStorageEnabled(true);
        // 以下為全螢幕用
        webView.getSettings().setLoadWithOverviewMode(true);
        // 網頁圖片
        webView.getSettings().setLoadsImagesAutomatically(true);
        //支援多國語系
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //設定內建縮放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // Keeps the URL in report so the return button can reload this exact page later.
        report = String.format(REPORTURL, strUserId, strUserName, strIsoLang);
        webView.loadUrl(report);
        // Downloads bypass the WebView. Each one is queued with DownloadManager into the public
        // Downloads folder, and URLUtil guesses the file name from the URL, Content-Disposition
        // and MIME type. A notification is shown once it completes.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        // The three openFileChooser overloads carry no @Override; all of them funnel into the
        // two-argument one, which stores the callback and opens selPic just like
        // onShowFileChooser.
        webView.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback valueCallback){
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType){
                vCbFileChooser = valueCallback;
                selPic();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending earlier callback is answered with null before being replaced, so
                // the page is not left waiting on it.
                if( vCbFileChooser != null){
                    vCbFileChooser.onReceiveValue(null);
                    vCbFileChooser = null;
                }
                vCbFileChooser = filePathCallback;
                selPic();
                // Returning true tells the WebView that the app will answer filePathCallback
                // itself.
                return true;
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture){
                openFileChooser(valueCallback, acceptType);
            }
        });

        changeComStyle();

        // The header is shown only when the config value is exactly 1; any other value hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        }else{
            tvHeader.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        btnReturnList.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @OnClick(R.id.btnReturnList)
    public void onReturnList() {
        // Reloads only when the WebView has moved away from the start URL, so pressing the button
        // on the report page itself does nothing.
        if (!report.equals(webView.getUrl())) {
            webView.loadUrl(report);
        }
    }

    /**
     * Returns the file name from a Content-Disposition value (group 2 of the pattern), or null
     * when the header does not match.
     */
    private String parseContentDisposition(String contentDisposition) {
        try {
            Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
            if (m.find()) {
                return m.group(2);
            }
        } catch (IllegalStateException ex) {
            // This function is defined as returning null when it can't parse the header
        }
        return null;
    }

    private void changeComStyle() {

        // Every color comes from companyStyle through Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        if (companyStyle != null) {
            // title - header
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            // title - subheader
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llWebBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            // title - footer
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));

            // The footer font color is reused for the version text and both side labels.
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));

            setCusBtn(btnReturnList);
        }
    }


    /**
     * shouldOverrideUrlLoading defers to the base class, which returns false, so followed links
     * load inside this WebView.
     */
    private class MyWebView extends WebViewClient {
        //覆寫shouldOverrideUrlLoading实现内部显示网页
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The SSL handler goes to AppUtils.SSLErrorDialog together with this activity before
            // the base class is called.
            AppUtils.SSLErrorDialog(activity, handler);
            super.onReceivedSslError(view, handler, error);

        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets teardown run only once. The WebView is blanked and its history
        // cleared, then detached from its parent before destroy(), and the field is nulled so
        // later code sees no WebView.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The page's file input gets the picked file or the taken photo; a cancel answers null.
        if (vCbFileChooser != null && (requestCode == FILECHOOSER_RESULTCODE || requestCode == TAKEPHOTO_RESULTCODE)) {
            // parseResult turns the picker's intent into a Uri array, or null on cancel. A camera
            // result is uriTakePhoto when the result is RESULT_OK and null otherwise.
            vCbFileChooser.onReceiveValue(requestCode == FILECHOOSER_RESULTCODE
                    ? WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                    : resultCode == RESULT_OK ? new Uri[]{uriTakePhoto} : null);
            vCbFileChooser = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    /**
     * Item 0 takes a photo and item 1 picks a file. Dismissing the dialog with back or an outside
     * tap triggers onCancel, which answers the pending callback with null.
     */
    protected final void selPic(){
        String[] strSel = new String[]{getString(R.string.notify_msg_one_shoot),getString(R.string.select_photo)};
        new AlertDialog.Builder(this).setItems(strSel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:{
                        chkPrivBeforeTakePhoto();
                        break;
                    }
                    case 1:{
                        choosePicFile();
                        break;
                    }
                    default:break;
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if( vCbFileChooser != null){
                    vCbFileChooser.onReceiveValue(null);
                    vCbFileChooser = null;
                }
            }
        }).show();
    }

    private void chooseTakePhoto(){
        // Builds a unique name such as ".../DCIM/camera1700000000000.jpg" from the current
        // milliseconds. A missing parent directory is created, and an existing file of that name
        // is deleted.
        pathTakePhoto = SysApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + "camera"+ System.currentTimeMillis() +".jpg";
        File file = new File(pathTakePhoto);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uriTakePhoto = FileProvider.getUriForFile(context,"com.norvavo.heysong.provider_paths",file);
        }else{
            uriTakePhoto = Uri.fromFile(file);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,uriTakePhoto);
        this.startActivityForResult(openCameraIntent,TAKEPHOTO_RESULTCODE);
    }
    private void choosePicFile(){
        // Opens any app that can return an openable image, wrapped in a chooser titled with the
        // select_photo string; the result arrives under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i,getString(R.string.select_photo)),FILECHOOSER_RESULTCODE);
    }
    private void chkPrivBeforeTakePhoto(){
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted before the camera starts.
        if(ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ){
            chooseTakePhoto();
        }else{
            // Without both permissions, the pending callback is released with null first. This
            // branch then only asks for the permissions after the user confirms, and takes no
            // photo itself.
            if(vCbFileChooser != null){
                vCbFileChooser.onReceiveValue(null);
                vCbFileChooser = null;
            }
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.notify))
                    .setMessage(getString(R.string.public_open_camera))
                    .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ReportActivity.this, new String[]{android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE_TAKE_PHOTO);
                        }
                    })
                    .show();
        }
    }


}
