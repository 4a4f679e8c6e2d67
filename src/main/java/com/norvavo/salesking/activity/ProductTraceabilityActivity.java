/*
 * Shows a barcode scanning screen styled with per-company colors. initializeContent inflates the
 * scanner layout into content_frame and hands back its DecoratedBarcodeView. onCreate binds the
 * header and footer views, reports the screen to analytics, writes a log entry, and applies the
 * company logo and colors. A config switch decides whether the header text is visible, and the
 * sync icon starts a data sync.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

public class ProductTraceabilityActivity extends CapturesActivity {
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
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


    private CompanyStyle companyStyle;
    private CompanyConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow super.onCreate: it searches the window for each @BindView
        // id and throws if the layout is not there yet.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // initial Google analytic
        mTracker.setScreenName(getString(R.string.product_traceability));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), ProductTraceabilityActivity.class.getName());

        // companyStyle must be assigned before changeComStyle runs, because that method skips all
        // styling when it is null.
        companyStyle = new CompanyStyle(this);
        config =new CompanyConfig(this);

        setCompLogo(ivComLogo);

        ivTitleIcon.setImageResource(R.mipmap.icn_trace);
        changeComStyle();
        // Only the value 1 shows the header; any other value uses GONE, so the header text also
        // gives up its space in the layout.
        if(config.getConfigInt("com_about_salesking_switch")==1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);
    }

    private void changeComStyle() {
        if (companyStyle != null) {
            // Color.parseColor throws IllegalArgumentException for a style string it cannot parse,
            // so one bad entry stops styling at that view and fails onCreate.
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            // The single footer color is applied to all four footer text views.
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }


    @Override
    protected DecoratedBarcodeView initializeContent() {
        // Passing content_frame as the parent attaches the layout there; the returned view is null
        // if the layout lacks the scanner id.
        getLayoutInflater().inflate(R.layout.activity_product_traceability, content_frame);
        return (DecoratedBarcodeView)findViewById(R.id.zxing_barcode_scanner);
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }
}
