/*
 * Shows a web page inside the shared activity frame, with the company's branding applied; the URL
 * comes from the launching intent's mUrl extra. onCreate inflates the page layout into
 * content_frame and binds the views. It then builds CompanyStyle and CompanyConfig and uses them
 * to set the header's visibility and colors. Last, it configures the WebView and loads the URL.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

public class QRrcodeActivity extends InitActivity
{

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
    @BindView(R.id.wv_qrcode)
    WebView wvQrcode;

    private CompanyStyle companyStyle;
    private CompanyConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflating must come before ButterKnife.bind, because binding looks each view up by id
        // and fails if any is not yet in the window.
        getLayoutInflater().inflate(R.layout.activity_qrrcode, content_frame);
        ButterKnife.bind(this);
        LogUtils.SYNCLog(DateUtils.getDateTime(), QRrcodeActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);

        ivTitleIcon.setImageResource(R.mipmap.icn_trace);
        setCompLogo(ivComLogo);
        // The header text shows only when the config value is exactly 1; any other value hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
        // Runs after companyStyle is assigned above; calling it earlier would skip all styling
        // because of its null check.
        changeComStyle();

        Intent intent = getIntent();
        String mUrl = intent.getStringExtra("mUrl");

        wvQrcode.requestFocus();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        wvQrcode.setWebViewClient(new WebViewClient());
        wvQrcode.setInitialScale(1);// 宽度填充屏幕
        wvQrcode.getSettings().setSupportZoom(true);
        wvQrcode.getSettings().setAllowFileAccess(false);
        // Together with overview mode below and the initial scale, the page is laid out at its
        // declared viewport width and then shown zoomed out to fit the screen.
        wvQrcode.getSettings().setUseWideViewPort(true);
        wvQrcode.getSettings().setJavaScriptEnabled(true);
        wvQrcode.getSettings().setLoadWithOverviewMode(true);
        wvQrcode.getSettings().setLoadsImagesAutomatically(true);
        wvQrcode.getSettings().setDefaultTextEncodingName("utf-8");
        // Pinch zoom needs both setSupportZoom and the built-in zoom controls enabled.
        wvQrcode.getSettings().setBuiltInZoomControls(true);
        wvQrcode.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        wvQrcode.loadUrl(mUrl);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, so each stored
     * style value must be a color form such as "#RRGGBB" or "#AARRGGBB". All four footer texts
     * share the one footer font color.
     */
    private void changeComStyle()
    {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

}
