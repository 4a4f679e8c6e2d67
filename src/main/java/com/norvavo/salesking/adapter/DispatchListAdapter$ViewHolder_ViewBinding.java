/*
 * Fills the six view fields of DispatchListAdapter.ViewHolder from a dispatch row by id and type,
 * and nulls them on unbind. No click listeners are set here, so unbind only clears fields; a
 * second call throws because target is already null.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class DispatchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DispatchListAdapter.ViewHolder target;

  public DispatchListAdapter$ViewHolder_ViewBinding(DispatchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or holds a different view type,
    // naming the field in the message.
    target.tvMLRGStkName = Utils.findRequiredViewAsType(source, R.id.tvMLRGStkName, "field 'tvMLRGStkName'", TextView.class);
    target.tvMLRGUdef1 = Utils.findRequiredViewAsType(source, R.id.tvMLRGUdef1, "field 'tvMLRGUdef1'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llCustomerMainBg = Utils.findRequiredViewAsType(source, R.id.llCustomerMainBg, "field 'llCustomerMainBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DispatchListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMLRGStkName = null;
    target.tvMLRGUdef1 = null;
    target.tvCreatedDate = null;
    target.tvUserName = null;
    target.tvReason = null;
    target.llCustomerMainBg = null;
  }
}
