/*
 * Assigns the five view fields of a TaskContentAdapter.PurchaseOrderViewHolder from one row view
 * and clears them on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * class by the holder's binary class name plus _ViewBinding and runs the constructor.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$PurchaseOrderViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.PurchaseOrderViewHolder target;

  /**
   * Each lookup throws IllegalStateException, quoting the field, when its id is absent from source
   * or the view is not of the requested class.
   */
  public TaskContentAdapter$PurchaseOrderViewHolder_ViewBinding(
      TaskContentAdapter.PurchaseOrderViewHolder target, View source) {
    this.target = target;

    target.llPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.llPurchaseOrder, "field 'llPurchaseOrder'", LinearLayout.class);
    target.ivPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.ivPurchaseOrder, "field 'ivPurchaseOrder'", ImageView.class);
    target.rlPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.rlPurchaseOrder, "field 'rlPurchaseOrder'", RelativeLayout.class);
    target.tvPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tvPurchaseOrder, "field 'tvPurchaseOrder'", TextView.class);
    target.tvPurchaseOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseOrderTitle, "field 'tvPurchaseOrderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The binding can be cleared once; after this.target is nulled, a further call throws.
    TaskContentAdapter.PurchaseOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPurchaseOrder = null;
    target.ivPurchaseOrder = null;
    target.rlPurchaseOrder = null;
    target.tvPurchaseOrder = null;
    target.tvPurchaseOrderTitle = null;
  }
}
