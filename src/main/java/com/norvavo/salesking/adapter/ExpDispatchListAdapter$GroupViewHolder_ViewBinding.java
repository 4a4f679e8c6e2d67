/*
 * Binds and later clears the date text view of a dispatch-list group header holder, found by
 * resource id in the inflated header view.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ExpDispatchListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ExpDispatchListAdapter.GroupViewHolder target;

  public ExpDispatchListAdapter$GroupViewHolder_ViewBinding(ExpDispatchListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupDate = Utils.findRequiredViewAsType(source, R.id.tvGroupDate, "field 'tvGroupDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpDispatchListAdapter.GroupViewHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupDate = null;
  }
}
