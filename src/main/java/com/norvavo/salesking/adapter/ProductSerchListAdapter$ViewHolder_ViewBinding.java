/*
 * Wires each view field of a ProductSerchListAdapter.ViewHolder to its TextView in an inflated
 * product row, and clears those fields again. The constructor looks up all nine views in the
 * source view by resource id and stores them on the holder. unbind nulls the same nine fields and
 * drops the holder, and can succeed only once per binding.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ProductSerchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ProductSerchListAdapter.ViewHolder target;

  public ProductSerchListAdapter$ViewHolder_ViewBinding(ProductSerchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a row layout missing any of these ids cannot be bound; the quoted string names the field
    // in that error.
    target.tvproductName = Utils.findRequiredViewAsType(source, R.id.tvproduct_name, "field 'tvproductName'", TextView.class);
    target.tvproductInventory = Utils.findRequiredViewAsType(source, R.id.tvproduct_Inventory, "field 'tvproductInventory'", TextView.class);
    target.tvproductInstockProductCode = Utils.findRequiredViewAsType(source, R.id.tvproduct_instock_product_code, "field 'tvproductInstockProductCode'", TextView.class);
    target.tvproductBarCode = Utils.findRequiredViewAsType(source, R.id.tvproduct_barcode, "field 'tvproductBarCode'", TextView.class);
    target.tvproductInventoryText = Utils.findRequiredViewAsType(source, R.id.tvproduct_Inventory_text, "field 'tvproductInventoryText'", TextView.class);
    target.tvproductInstockLastQuantity = Utils.findRequiredViewAsType(source, R.id.tvproduct_instock_last_quantity, "field 'tvproductInstockLastQuantity'", TextView.class);
    target.tvproductInstockPurchase = Utils.findRequiredViewAsType(source, R.id.tvproduct_instock_purchase, "field 'tvproductInstockPurchase'", TextView.class);
    target.tvproductInstockReturn = Utils.findRequiredViewAsType(source, R.id.tvproduct_instock_return, "field 'tvproductInstockReturn'", TextView.class);
    target.tvproductInstockSale = Utils.findRequiredViewAsType(source, R.id.tvproduct_instock_sale, "field 'tvproductInstockSale'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductSerchListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvproductName = null;
    target.tvproductInventory = null;
    target.tvproductInstockProductCode = null;
    target.tvproductBarCode = null;
    target.tvproductInventoryText = null;
    target.tvproductInstockLastQuantity = null;
    target.tvproductInstockPurchase = null;
    target.tvproductInstockReturn = null;
    target.tvproductInstockSale = null;
  }
}
