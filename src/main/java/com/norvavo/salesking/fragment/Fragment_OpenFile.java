/*
 * Displays one local file inside the app: JPG and PNG files through an HTML img tag in a WebView,
 * and PDF files through a PDFView that can ask for a password. onCreateView reads the file path,
 * type and titles from the arguments and picks the viewer in openTypeToWebView. It then sets the
 * sub-header text and applies the company colours. A cancelled or failed password prompt pops the
 * back stack, leaving the screen.
 */
package com.norvavo.salesking.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.shockwave.pdfium.PdfPasswordException;
import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.io.File;

public class Fragment_OpenFile extends BaseFragment {
	private CompanyStyle companyStyle;
	private UserInfo userInfo;
	/**
	 * All of these are filled from the arguments in onCreateView; m_Text holds the last password
	 * typed into the PDF prompt.
	 */
	private String title, openType, file, fileRealName, fileName;
	private String m_Text = "";

	@BindView(R.id.rlSubHeader)
	RelativeLayout rlSubHeader;

	@BindView(R.id.tvMsgText)
	TextView tvText1;

	@BindView(R.id.wvOpenFileView)
	WebView wvOpenFileView;

	@BindView(R.id.pvOpenFileView)
	PDFView pvOpenFileView;

	@BindView(R.id.tvOpenExcel)
	TextView tvOpenExcel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_open_file, container, false);
		ButterKnife.bind(this, view);
		//Log Store
		LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_OpenFile.class.getName());
		// Layout style
		companyStyle = new CompanyStyle(getActivity());
		// User Information
		userInfo = new UserInfo(getActivity());
		// Bundle
		this.bundle = getArguments();

		if (this.bundle != null) {
			int Type = bundle.getInt("type");
			openType = bundle.getString("open_type");
			file = bundle.getString("file");
			fileName = bundle.getString("file_name");
			title = bundle.getString("title");
			fileRealName = bundle.getString("file_real_name");

			// An open_type other than jpg, png or pdf matches no case, so neither viewer is set
			// up.
			openTypeToWebView(openType, file);

			// Type 1 shows the title alone. Otherwise the real file name is appended when present,
			// so title "Report" with file_real_name "q1.pdf" gives "Report - q1.pdf".
			if (Type == 1) {
				tvText1.setText(title);
			} else {
				if (fileRealName == null) {
					tvText1.setText(title);
				} else {
					tvText1.setText(title + " - " + fileRealName);
				}
			}
		}

		//change style
		changeComStyle();

		return view;
	}

	private void openTypeToWebView(String openType, String file) {
		File openFile = new File(file);
		String uri = openFile.getPath();
		switch (openType) {
		case "jpg":
		case "png":
			String url = "file://" + uri;
			String data = "<html><head></head><body><img src=\"" + url + "\"></body></html>";
			wvOpenFileView.setVisibility(View.VISIBLE);
			wvOpenFileView.requestFocus();
			wvOpenFileView.setInitialScale(1);
			wvOpenFileView.setWebViewClient(new MyWebView());
			wvOpenFileView.getSettings().setAllowFileAccess(true);
			wvOpenFileView.getSettings().setJavaScriptEnabled(true);
			wvOpenFileView.getSettings().setLoadWithOverviewMode(true);
			wvOpenFileView.getSettings().setUseWideViewPort(true);
			wvOpenFileView.getSettings().setBuiltInZoomControls(true);
			wvOpenFileView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			wvOpenFileView.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
			break;
		case "pdf":
			// The last path segment becomes the name shown in the password prompt, so
			// "/sdcard/docs/a.pdf" gives "a.pdf".
			String[] split = uri.split("/");
			final String filename = split[split.length - 1];

			pvOpenFileView.setVisibility(View.VISIBLE);
			pvOpenFileView
				.fromFile(openFile)
				.onError(new OnErrorListener() {
					@Override
					public void onError(Throwable t) {
						// The first load passes a null password. Only an error whose message
						// contains this text opens the password prompt; other load errors are
						// ignored.
						if (t.getMessage().contains("Password required or incorrect password")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle("「" + filename + "」文件受密碼保護。");
							// Set up the input
							final EditText input = new EditText(getActivity());
							// Combining the text class with the password variation masks the typed
							// characters.
							input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
							input.setHint("密碼");
							LinearLayout Wrapper = new LinearLayout(getActivity());
							// -1 is MATCH_PARENT in both directions. The same params object, with
							// 100 px side margins and 10 px top and bottom margins, is set on both
							// the wrapper and the input.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
							Wrapper.setLayoutParams(params);
							params.setMargins(100, 10, 100, 10);
							input.setLayoutParams(params);

							Wrapper.addView(input);
							builder.setView(Wrapper);

							// Set up the buttons
							builder.setPositiveButton("確認", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Reloads the same file with the typed password. A
									// PdfPasswordException from this second attempt shows a notice
									// whose confirm button pops the back stack, so each opening
									// allows one retry.
									m_Text = input.getText().toString();
									pvOpenFileView
										.fromFile(openFile)
										.onError(new OnErrorListener() {
											@Override
											public void onError(Throwable t) {
												if (t instanceof PdfPasswordException) {
													AppUtils.SystemDialog(getActivity(), getActivity().getResources().getString(R.string.notify), "密碼輸入錯誤,確認後將退出再請重試", getActivity().getResources().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															dialog.cancel();
															fm.popBackStack();
														}
													}, "", null);
												}
											}
										})
										.enableSwipe(true) // allows to block changing pages using swipe
										.swipeHorizontal(false)
										.enableDoubletap(true)
										.defaultPage(0)
										.enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
										.password(m_Text)
										.scrollHandle(null)
										.load();
								}
							});
							// Cancelling the prompt leaves the screen, since the PDF cannot be
							// shown without a password.
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									fm.popBackStack();
								}
							});

							builder.show();
						}
					}
				})
				.enableSwipe(true) // allows to block changing pages using swipe
				.swipeHorizontal(false)
				.enableDoubletap(true)
				.defaultPage(0)
				.enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
				.password(null)
				.scrollHandle(null)
				.load();

			break;
		}
	}

	private void changeComStyle() {
		if (companyStyle != null) {
			// The colours come from the stored company style strings, parsed by Color.parseColor.
			rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
			tvText1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
		}
	}

	/***********************
	 * SSL Error solution
	 */
	private class MyWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The SSL error handler is passed to AppUtils.SSLErrorDialog, and then the base
			// WebViewClient handling runs as well.
			AppUtils.SSLErrorDialog(activity, handler);
			super.onReceivedSslError(view, handler, error);
		}
	}
}
