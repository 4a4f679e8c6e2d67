/*
 * Binds a TaskListAdapter.ViewHolder to the customer, date and address TextViews and the check
 * ImageView of a task row, looking each one up by id. unbind nulls the four fields again. Field
 * names differ from the ids; for example, the field image is bound to ivCheckde.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.customer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'customer'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'address'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ivCheckde, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer = null;
    target.date = null;
    target.address = null;
    target.image = null;
  }
}
