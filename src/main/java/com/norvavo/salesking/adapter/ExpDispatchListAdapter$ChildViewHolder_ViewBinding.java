/*
 * Connects the five view fields of a dispatch-list child row holder to the inflated row's views by
 * resource id, and nulls them again on unbind. The constructor is reached through ButterKnife.bind
 * in the holder, and findRequiredViewAsType throws if an id is absent or the view has a different
 * type. unbind clears target first and throws if it is called a second time.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ExpDispatchListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ExpDispatchListAdapter.ChildViewHolder target;

  public ExpDispatchListAdapter$ChildViewHolder_ViewBinding(ExpDispatchListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivTodayTaskCheckde, "field 'image'", ImageView.class);
    target.llTaskItemMainBg = Utils.findRequiredViewAsType(source, R.id.llTaskItemMainBg, "field 'llTaskItemMainBg'", LinearLayout.class);
    // The customer view uses its own id in this layout, while the other ids match those of the
    // task row.
    target.customer = Utils.findRequiredViewAsType(source, R.id.tvTodayDispatchCustomer, "field 'customer'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpDispatchListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.llTaskItemMainBg = null;
    target.customer = null;
    target.date = null;
    target.address = null;
  }
}
