/*
 * Binds a ProductTraceabilityActivity's header and footer views, found by id in the window, into
 * its fields, and sends taps on the sync icon through a debounced listener to onSyncClicked. The
 * sync icon view is kept here only so unbind can remove its listener. unbind also clears the
 * activity's fields and throws if called a second time.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ProductTraceabilityActivity_ViewBinding implements Unbinder {
  private ProductTraceabilityActivity target;

  private View syncDataView;

  public ProductTraceabilityActivity_ViewBinding(ProductTraceabilityActivity target) {
    // Searches from the decor view, so the activity's layout must already be in the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductTraceabilityActivity_ViewBinding(final ProductTraceabilityActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException on a missing or wrongly typed view; the quoted text
    // only appears in that error. ivTitleIcon is read from the ivMsgIcon id.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    syncDataView = view;
    // The listener drops taps that arrive after a click until the re-enable it posts has run, so a
    // double tap starts one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductTraceabilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.rlHeader = null;
    target.tvHeader = null;
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;

    // Clearing the listener releases the anonymous class that holds the activity.
    syncDataView.setOnClickListener(null);
    syncDataView = null;
  }
}
