/*
 * Connects WebViewActivity's annotated fields and click handlers to its views. The constructor
 * looks up each view by id in the source view, stores it in the activity's field, and gives the
 * back image and return-list button debouncing click listeners that call onBackClick and
 * onReturnList. unbind undoes this by clearing the fields and both listeners and may run only
 * once; a second call throws IllegalStateException. The one-argument constructor uses the window's
 * decor view as the source.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View view7f090286;

  private View view7f0900e8;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the source view
    // or its view has the wrong type.
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llWebBg = Utils.findRequiredViewAsType(source, R.id.llWebBg, "field 'llWebBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    // The back image is both a field and a click target, so it is found once, cast for the field,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.i_titl_msg_bar_ivBack, "field 'i_titl_msg_bar_ivBack' and method 'onBackClick'");
    target.i_titl_msg_bar_ivBack = Utils.castView(view, R.id.i_titl_msg_bar_ivBack, "field 'i_titl_msg_bar_ivBack'", ImageView.class);
    view7f090286 = view;
    // The debouncing listener ignores a second tap arriving right after the first, so rapid taps
    // do not call finish or reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReturnList, "field 'btnReturnList' and method 'onReturnList'");
    target.btnReturnList = Utils.castView(view, R.id.btnReturnList, "field 'btnReturnList'", CustomButton.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnList();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llWebBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.ivSyncData = null;
    target.webView = null;
    target.ivTitleIcon = null;
    target.i_titl_msg_bar_ivBack = null;
    target.btnReturnList = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
