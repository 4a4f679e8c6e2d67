/*
 * Shows a web page in a WebView under a styled title bar, taking the title, start address and
 * optional title icon from the launching intent's extras. Page downloads go to the system
 * DownloadManager, and a page's file-upload request opens a choice between taking a photo and
 * picking an image. The upload callback is kept in vCbFileChooser from the chrome client until
 * onActivityResult, a dialog cancel or a missing permission answers it, and each of those answers
 * sets it back to null. onDestroy blanks and detaches the WebView before destroying it.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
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

import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;

public class WebViewActivity extends InitActivity {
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
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.WebView)
    WebView webView;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.i_titl_msg_bar_ivBack)
    ImageView i_titl_msg_bar_ivBack;
    @BindView(R.id.btnReturnList)
    CustomButton btnReturnList;

    /**
     * Start address, loaded in onCreate and reloaded by the return-list button; it stays "" when
     * the intent carries no extras.
     */
    private String Url = "";
    private String Name = "";
    /**
     * Drawable resource id taken from the extras; 0 means none was passed and the layout's icon is
     * kept.
     */
    private Integer Icon = 0;
    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    /**
     * Keys of the intent extras read in onCreate: a drawable resource id, the start address and
     * the title text.
     */
    public static final String icon = "icon";
    public static final String URL = "URL";
    public static final String NAME = "name";

    /**
     * Request code sent with the camera and storage permission request in chkPrivBeforeTakePhoto.
     */
    private static final int PERMISSIONS_REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * These request codes tell onActivityResult whether a result came from the image picker (100)
     * or the camera (200).
     */
    private static final int FILECHOOSER_RESULTCODE = 100;
    private static final int TAKEPHOTO_RESULTCODE = 200;
    /**
     * Upload callback waiting for an answer, or null when no file-chooser request is pending; each
     * answer is followed by nulling it so the same callback is not answered twice.
     */
    private ValueCallback<Uri[]> vCbFileChooser;
    /**
     * Path and Uri of the file the camera is asked to write; set in chooseTakePhoto and cleared
     * once a successful shot has been delivered.
     */
    private String pathTakePhoto = "";
    private Uri uriTakePhoto = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        ivSyncData.setVisibility(View.INVISIBLE);
        i_titl_msg_bar_ivBack.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Name = bundle.getString(NAME);
            Url = bundle.getString(URL);
            // getInt returns 0 when the key is absent, so only a real id replaces the icon; the
            // assignment also records that id in Icon.
            if (bundle.getInt(icon) != 0) {
                ivTitleIcon.setImageResource(Icon = bundle.getInt(icon));
            }
        }
        tvMsgText.setText(Name);
        // The return-list button shows only for two fixed titles; INVISIBLE rather than GONE keeps
        // its layout space on other pages.
        if (Name.equals("\u5be9\u6838\u8a02\u55ae") ||
                Name.equals("\u67e5\u770b\u8a02\u55ae")) {
            btnReturnList.setVisibility(View.VISIBLE);
        } else {
            btnReturnList.setVisibility(View.INVISIBLE);
        }
        webView.requestFocus();
        webView.setWebViewClient(new MyWebView());
        // The smallest initial scale, together with the wide viewport and overview mode set below,
        // opens the page zoomed out to fit the screen width.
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
        webView.loadUrl(Url);
        // Each download becomes a DownloadManager request saved in the public Downloads directory
        // under a name guessed from the URL, content disposition and MIME type, with a
        // notification that stays after completion.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                //Creating a download request
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // These overloads carry no @Override; they are the upload entry points older WebViews
            // call, and they all end in the two-argument form below.
            public void openFileChooser(ValueCallback vc) {
                openFileChooser(vc, "");
            }

            public void openFileChooser(ValueCallback vc, String acceptType, String capture) {
                openFileChooser(vc, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCB,
                                             FileChooserParams fileChooserParams) {
                // An earlier request still pending is answered with null before being replaced, so
                // that page is not left waiting; returning true tells the WebView the callback
                // will be answered.
                if (vCbFileChooser != null) {
                    vCbFileChooser.onReceiveValue(null);
                    vCbFileChooser = null;
                }
                vCbFileChooser = filePathCB;
                selPic();
                return true;
            }

            // This path stores a callback that may expect a single Uri; onActivityResult passes
            // it one Uri on older versions.
            public void openFileChooser(ValueCallback vc, String acceptType) {
                vCbFileChooser = vc;
                selPic();
            }
        });
        changeComStyle();
    }

    @OnClick(R.id.i_titl_msg_bar_ivBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.btnReturnList)
    public void onReturnList() {
        // Reloads only when the WebView has moved away; if getUrl already equals the start address
        // nothing is loaded.
        if (!Url.equals(webView.getUrl())) {
            webView.loadUrl(Url);
        }
    }

    /**
     * shouldOverrideUrlLoading defers to the base class, which returns false, so links open inside
     * this WebView; SSL errors hand the handler to AppUtils.SSLErrorDialog.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppUtils.SSLErrorDialog(activity, handler);
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * The dialog does not answer the callback on a pick: item 0 leads to the camera path and item
     * 1 to the image picker, and those paths answer it; a cancel by back or outside touch answers
     * null so the upload ends.
     */
    protected final void selPic() {
        String[] picsDialog = new String[]{this.getString(R.string.notify_msg_one_shoot),
                this.getString(R.string.select_photo)};
        new AlertDialog.Builder(this)
                .setItems(picsDialog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                chkPrivBeforeTakePhoto();
                                break;
                            case 1:
                                choosePicFile();
                                break;
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (vCbFileChooser != null) {
                    vCbFileChooser.onReceiveValue(null);
                    vCbFileChooser = null;
                }
            }
        }).show();
    }

    private void chkPrivBeforeTakePhoto() {
        // Both camera and storage write must be granted before the camera opens.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
            chooseTakePhoto();
        } else {
            // Without them the pending upload is answered with null before the prompt, so this
            // request ends without a file whatever the user then grants.
            if (vCbFileChooser != null) {
                vCbFileChooser.onReceiveValue(null);
                vCbFileChooser = null;
            }
            new AlertDialog.Builder(this)
                    .setTitle(this.getString(R.string.notify))
                    .setMessage(this.getString(R.string.public_open_camera))
                    .setPositiveButton(this.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(WebViewActivity.this,
                                    new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    },
                                    PERMISSIONS_REQUEST_CODE_TAKE_PHOTO);
                        }
                    })
                    .show();
        }
    }

    /**
     * Builds a unique DCIM path from the current time in milliseconds, e.g.
     * .../DCIM/camera1234.jpg, making the parent folders when the file is absent or deleting an
     * old file with that name.
     */
    private void chooseTakePhoto() {
        pathTakePhoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() +
                File.separator + "camera" + System.currentTimeMillis() + ".jpg";
        File fileTakePhoto = new File(pathTakePhoto);
        if (!fileTakePhoto.exists()) {
            fileTakePhoto.getParentFile().mkdirs();
        } else if (fileTakePhoto.exists()) {
            fileTakePhoto.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uriTakePhoto = FileProvider.getUriForFile(
                    this,
                    "com.norvavo.heysong.provider_paths",
                    fileTakePhoto);
        } else {
            uriTakePhoto = Uri.fromFile(fileTakePhoto);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriTakePhoto);
        this.startActivityForResult(intent, TAKEPHOTO_RESULTCODE);
    }

    /**
     * Asks any app that can return an openable image; the result arrives under
     * FILECHOOSER_RESULTCODE.
     */
    private void choosePicFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.startActivityForResult(Intent.createChooser(intent, this.getString(R.string.select_photo)),
                FILECHOOSER_RESULTCODE);
    }

    /**
     * Routes results by request code to the pending upload callback; other codes reach only the
     * superclass.
     */
    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (Build.VERSION.SDK_INT >= 21) {
                if (vCbFileChooser == null) return;
                // parseResult returns null on a cancel or empty result, so the page is told that
                // no file was chosen.
                Uri[] results =
                        WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                vCbFileChooser.onReceiveValue(results);
                vCbFileChooser = null;
            } else {
                if (vCbFileChooser == null) return;
                // Older WebView expects one Uri; a cancel or empty result is sent as null.
                Uri[] results = new Uri[]{intent != null && resultCode == RESULT_OK ? intent.getData() : null};
                ((ValueCallback) vCbFileChooser).onReceiveValue(results[0]);
                vCbFileChooser = null;
            }
        } else if (requestCode == TAKEPHOTO_RESULTCODE) {
            // A cancelled shot is answered with null, since uriTakePhoto points at a file the
            // camera never wrote.
            if (Build.VERSION.SDK_INT >= 21) {
                if (vCbFileChooser == null) return;
                // On a successful shot the file is registered in the media store before its Uri is
                // handed to the page, and the photo fields are cleared so a later result cannot
                // reuse them.
                if (uriTakePhoto == null || resultCode != RESULT_OK) {
                    vCbFileChooser.onReceiveValue(null);
                    vCbFileChooser = null;
                    return;
                }
                addImageGallery(pathTakePhoto); //刷新相簿
                Uri[] results = new Uri[]{uriTakePhoto};
                vCbFileChooser.onReceiveValue(results);
                vCbFileChooser = null;
                uriTakePhoto = null;
                pathTakePhoto = null;
            } else {
                if (vCbFileChooser == null) return;
                if (uriTakePhoto == null || resultCode != RESULT_OK) {
                    vCbFileChooser.onReceiveValue(null);
                    vCbFileChooser = null;
                    return;
                }
                addImageGallery(pathTakePhoto); //刷新相簿
                Uri[] results = new Uri[]{uriTakePhoto};
                ((ValueCallback) vCbFileChooser).onReceiveValue(results[0]);
                vCbFileChooser = null;
                uriTakePhoto = null;
                pathTakePhoto = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Inserts a MediaStore row holding the photo's absolute path and JPEG type so gallery apps
     * list it; a null or empty argument skips the insert.
     */
    private void addImageGallery(String filePath) {
        if (filePath != null && !"".equals(filePath)) {
            File f = new File(pathTakePhoto);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Colours the header, background, footer and return button from stored style strings; the four
     * footer texts share font_color_footer, and Color.parseColor throws IllegalArgumentException
     * on a string it cannot parse.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llWebBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            setCusBtn(btnReturnList);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // An empty page stops the current content, and the view is detached from its parent
            // before destroy; nulling the field makes a second pass skip this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
