/*
 * Ties a TaskContentAdapter.ReportViewHolder to the four views of one row and clears those
 * references on unbind. ButterKnife.bind in the holder's constructor finds this class through the
 * holder's binary name with _ViewBinding appended.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.ReportViewHolder target;

  public TaskContentAdapter$ReportViewHolder_ViewBinding(TaskContentAdapter.ReportViewHolder target,
      View source) {
    this.target = target;

    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", ImageView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tvReportTitle, "field 'tvReportTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields are cleared, so only the first unbind succeeds and
    // any later call throws IllegalStateException.
    TaskContentAdapter.ReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReport = null;
    target.ivReport = null;
    target.tvReport = null;
    target.tvReportTitle = null;
  }
}
