/*
 * Connects the four view fields of CheckContentAdapter.PunchViewHolder to the views of one row and
 * releases them again. The constructor finds each view by id inside source and stores it in the
 * holder, and unbind nulls them once.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckContentAdapter$PunchViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.PunchViewHolder target;

  public CheckContentAdapter$PunchViewHolder_ViewBinding(CheckContentAdapter.PunchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llPunch = Utils.findRequiredViewAsType(source, R.id.llPunch, "field 'llPunch'", LinearLayout.class);
    target.ivPunch = Utils.findRequiredViewAsType(source, R.id.ivPunch, "field 'ivPunch'", ImageView.class);
    target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tvPunch, "field 'tvPunch'", TextView.class);
    target.tvPunchTitle = Utils.findRequiredViewAsType(source, R.id.tvPunchTitle, "field 'tvPunchTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.PunchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPunch = null;
    target.ivPunch = null;
    target.tvPunch = null;
    target.tvPunchTitle = null;
  }
}
