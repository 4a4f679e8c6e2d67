/*
 * Connects a DisplayReportActivity to its layout. The constructor fills the activity's header,
 * footer, background and WebView fields from the given root view, and makes ivSyncData call
 * onSyncClicked. ivSyncData is wired only as a click target with no matching field, so its view is
 * held here for unbind. unbind works once: it nulls the activity's fields, including webView, and
 * detaches the sync listener; a repeated call throws.
 */
package com.norvavo.salesking.activity;

import com.norvavo.salesking.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class DisplayReportActivity_ViewBinding implements Unbinder {
  private DisplayReportActivity target;

  private View ivSyncDataView;

  /**
   * Uses the window decor view as the search root, so the activity's content must be inflated
   * before this runs.
   */
  public DisplayReportActivity_ViewBinding(DisplayReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisplayReportActivity_ViewBinding(final DisplayReportActivity target, View source) {
    this.target = target;

    View view;
    // Each view must exist and match its type, or construction throws. The ivTitleIcon field is
    // filled from id ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llWebBg = Utils.findRequiredViewAsType(source, R.id.llWebBg, "field 'llWebBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
    // The error text names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    // Quick repeated taps are dropped, so one burst of taps starts onSyncClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DisplayReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llWebBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    // If unbind runs before the activity's onDestroy, that method's null check finds webView null
    // and skips the WebView teardown.
    target.webView = null;

    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
