/*
 * Connects ReportActivity's view fields and click handlers to its inflated layout, and undoes this
 * on unbind. The constructor looks up each view by id in the source view, which is the window's
 * decor view by default, and stores it in the target's fields. btnReturnList and ivSyncData get
 * debouncing listeners that call onReturnList and onSyncClicked. unbind nulls the target's fields
 * and the listeners, and throws if it is called a second time.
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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View returnListView;

  private View syncDataView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated when
   * this runs.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with an exception naming the field when the id is absent or the
    // view has the wrong type.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llWebBg = Utils.findRequiredViewAsType(source, R.id.llWebBg, "field 'llWebBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    // The button view is also kept in returnListView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnReturnList, "field 'btnReturnList' and method 'onReturnList'");
    target.btnReturnList = Utils.castView(view, R.id.btnReturnList, "field 'btnReturnList'", CustomButton.class);
    returnListView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs onReturnList
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReturnList();
      }
    });
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
    // ivSyncData has no field on the target; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    syncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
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
    target.btnReturnList = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.webView = null;

    // Both listeners are removed and the view references dropped, so neither view keeps the
    // activity reachable.
    returnListView.setOnClickListener(null);
    returnListView = null;
    syncDataView.setOnClickListener(null);
    syncDataView = null;
  }
}
