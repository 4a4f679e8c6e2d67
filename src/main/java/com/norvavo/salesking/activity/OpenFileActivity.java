/*
 * Opens one file whose path, kind and title arrive as intent extras. onCreate styles and fills the
 * title, then openFile picks the view by the open_type extra. Images go to a WebView page that
 * points at the file. A pdf goes through loadPdf, which on a password error calls askPassword.
 * askPassword calls loadPdf again with the typed text. Both views start hidden in the layout as
 * far as this code goes, and only the one chosen is made visible.
 */
package com.norvavo.salesking.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;

/**
 * Shows a downloaded file the way Fragment_OpenFile does: jpg and png through an HTML page in the
 * WebView, pdf in the PDF viewer, asking for the password of a protected pdf.
 */
public class OpenFileActivity extends InitActivity {

    /**
     * Only one of the two viewers is made visible per opened file.
     */
    @BindView(R.id.wvOpenFileView)
    WebView wvOpenFileView;
    @BindView(R.id.pvOpenFileView)
    PDFView pvOpenFileView;
    @BindView(R.id.tvOpenExcel)
    TextView tvOpenExcel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into content_frame before ButterKnife.bind, because bind throws
        // on any bound id it cannot find.
        getLayoutInflater().inflate(R.layout.activity_open_file, content_frame);
        ButterKnife.bind(this);
        LogUtils.SYNCLog(DateUtils.getDateTime(), OpenFileActivity.class.getName());

        CompanyStyle companyStyle = new CompanyStyle(this);
        // Color.parseColor throws IllegalArgumentException if a style value is not a colour
        // string.
        tvTitle.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvTitle.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

        Bundle extras = getIntent().getExtras();
        // Without extras the screen stays with an empty styled title and no file.
        if (extras == null) return;
        String title = extras.getString("title");
        String fileRealName = extras.getString("file_real_name");
        // Type 1 shows only the title; otherwise the real file name follows it when there is one.
        if (extras.getInt("type") == 1 || fileRealName == null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(title + " - " + fileRealName);
        }
        // The file path comes from the "file" extra. open_type chooses the viewer.
        openFile(extras.getString("open_type"), new File(extras.getString("file")));
    }

    private void openFile(String openType, File file) {
        // A value other than jpg, png or pdf matches no case, so nothing is shown.
        switch (openType) {
            case "jpg":
            case "png":
                String data = "<html><head></head><body><img src=\"file://" + file.getPath() + "\"></body></html>";
                wvOpenFileView.setVisibility(View.VISIBLE);
                // A 1 percent initial scale, with overview mode and a wide viewport, opens the
                // image zoomed out to the view's width. The built-in zoom controls then let the
                // user enlarge it.
                wvOpenFileView.setInitialScale(1);
                wvOpenFileView.setWebViewClient(new MyWebView());
                WebSettings settings = wvOpenFileView.getSettings();
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                wvOpenFileView.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
                break;
            case "pdf":
                pvOpenFileView.setVisibility(View.VISIBLE);
                loadPdf(file, null);
                break;
        }
    }

    /**
     * Loads the pdf; a file that needs a password first opens the password prompt, and a wrong
     * password (or a cancelled prompt) closes the screen.
     */
    private void loadPdf(final File file, final String password) {
        // The first call passes a null password. After the prompt, the call passes the typed text.
        pvOpenFileView.fromFile(file)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // The message check applies only while password is null, so a protected
                        // file prompts once. Example: the first load fails with that message, so
                        // the prompt opens. The user types a wrong password, the reload fails, and
                        // the PdfPasswordException branch shows the dialog. Other errors show
                        // nothing.
                        if (password == null && t.getMessage() != null
                                && t.getMessage().contains("Password required or incorrect password")) {
                            askPassword(file);
                        } else if (t instanceof PdfPasswordException) {
                            AppUtils.SystemDialog(activity, getString(R.string.notify), getString(R.string.pdf_password_wrong),
                                    getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming the wrong-password dialog closes the
                                            // screen rather than prompting again.
                                            finish();
                                        }
                                    }, "", null);
                        }
                    }
                })
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(password)
                .scrollHandle(null)
                .load();
    }

    private void askPassword(final File file) {
        final EditText input = new EditText(this);
        // The class and password variation together mask the typed characters.
        input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        input.setHint(R.string.pdf_password_hint);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.pdf_password_title, file.getName()))
                .setView(input)
                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming reloads with the typed text. An empty entry is sent as "",
                        // not null, so a failure then goes to the wrong-password branch.
                        loadPdf(file, input.getText().toString());
                    }
                })
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Cancelling the prompt closes the screen, since no pdf can be shown
                        // without the password.
                        finish();
                    }
                })
                .show();
    }

    /**
     * Set only on the image WebView. Its SSL errors are handed to AppUtils.SSLErrorDialog together
     * with the handler.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppUtils.SSLErrorDialog(activity, handler);
            super.onReceivedSslError(view, handler, error);
        }
    }
}
