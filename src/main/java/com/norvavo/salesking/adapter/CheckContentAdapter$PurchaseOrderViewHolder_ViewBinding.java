/*
 * Connects the five view fields of CheckContentAdapter.PurchaseOrderViewHolder to the views of one
 * row and releases them again. The constructor finds each view by id inside source and stores it
 * in the holder. unbind nulls those fields and this binding's own reference to the holder.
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

public class CheckContentAdapter$PurchaseOrderViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.PurchaseOrderViewHolder target;

  public CheckContentAdapter$PurchaseOrderViewHolder_ViewBinding(
      CheckContentAdapter.PurchaseOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.llPurchaseOrder, "field 'llPurchaseOrder'", LinearLayout.class);
    target.ivPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.ivPurchaseOrder, "field 'ivPurchaseOrder'", ImageView.class);
    target.rlPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.rlPurchaseOrder, "field 'rlPurchaseOrder'", RelativeLayout.class);
    target.tvPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tvPurchaseOrder, "field 'tvPurchaseOrder'", TextView.class);
    target.tvPurchaseOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseOrderTitle, "field 'tvPurchaseOrderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.PurchaseOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.llPurchaseOrder = null;
    target.ivPurchaseOrder = null;
    target.rlPurchaseOrder = null;
    target.tvPurchaseOrder = null;
    target.tvPurchaseOrderTitle = null;
  }
}
