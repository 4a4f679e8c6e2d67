/*
 * Binds and later clears the single date text view of a customer-list group header holder, found
 * by its resource id in the inflated header.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ExpCustomerListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ExpCustomerListAdapter.GroupViewHolder target;

  public ExpCustomerListAdapter$GroupViewHolder_ViewBinding(ExpCustomerListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupDate = Utils.findRequiredViewAsType(source, R.id.tvGroupDate, "field 'tvGroupDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpCustomerListAdapter.GroupViewHolder target = this.target;
    // unbind may run only once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupDate = null;
  }
}
