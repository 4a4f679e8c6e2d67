/*
 * Connects the four fields of a TaskContentAdapter.PunchViewHolder to a row view and later nulls
 * them. ButterKnife.bind in the holder's constructor reaches this class by the holder's binary
 * name with _ViewBinding appended.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$PunchViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.PunchViewHolder target;

  public TaskContentAdapter$PunchViewHolder_ViewBinding(TaskContentAdapter.PunchViewHolder target,
      View source) {
    this.target = target;

    target.llPunch = Utils.findRequiredViewAsType(source, R.id.llPunch, "field 'llPunch'", LinearLayout.class);
    target.ivPunch = Utils.findRequiredViewAsType(source, R.id.ivPunch, "field 'ivPunch'", ImageView.class);
    target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tvPunch, "field 'tvPunch'", TextView.class);
    target.tvPunchTitle = Utils.findRequiredViewAsType(source, R.id.tvPunchTitle, "field 'tvPunchTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a repeated unbind throw
    // IllegalStateException rather than run again.
    TaskContentAdapter.PunchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPunch = null;
    target.ivPunch = null;
    target.tvPunch = null;
    target.tvPunchTitle = null;
  }
}
