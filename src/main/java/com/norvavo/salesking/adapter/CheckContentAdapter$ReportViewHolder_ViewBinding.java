/*
 * Connects the four view fields of CheckContentAdapter.ReportViewHolder to the views of one row
 * and releases them again. The constructor finds each view by id inside source and stores it in
 * the holder. unbind nulls those fields and this binding's own reference to the holder, and it can
 * run only once.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckContentAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.ReportViewHolder target;

  public CheckContentAdapter$ReportViewHolder_ViewBinding(
      CheckContentAdapter.ReportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", ImageView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tvReportTitle, "field 'tvReportTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.ReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReport = null;
    target.ivReport = null;
    target.tvReport = null;
    target.tvReportTitle = null;
  }
}
