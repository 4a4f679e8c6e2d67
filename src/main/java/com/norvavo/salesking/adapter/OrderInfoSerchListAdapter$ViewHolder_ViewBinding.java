/*
 * Binds the four text views of an order search row into OrderInfoSerchListAdapter.ViewHolder, and
 * unbind clears them. The ids use underscores while the fields are camel case, and error messages
 * quote the field names.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OrderInfoSerchListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private OrderInfoSerchListAdapter.ViewHolder target;


    public OrderInfoSerchListAdapter$ViewHolder_ViewBinding(OrderInfoSerchListAdapter.ViewHolder target, View source) {
        this.target = target;


        // Each required lookup fails, naming the field, if the id is missing or the view is not a
        // TextView.
        target.tvproductOrderCode = Utils.findRequiredViewAsType(source, R.id.tvproduct_order_code, "field 'tvproductOrderCode'", TextView.class);
        target.tvstore = Utils.findRequiredViewAsType(source, R.id.tvstore, "field 'tvstore'", TextView.class);
        target.tvproductOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvproduct_order_status, "field 'tvproductOrderStatus'", TextView.class);
        target.tvproductPrice = Utils.findRequiredViewAsType(source, R.id.tvproduct_price, "field 'tvproductPrice'", TextView.class);
    }


    @Override

    public void unbind() {

        OrderInfoSerchListAdapter.ViewHolder target = this.target;

        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

       this.target = null;


        target.tvproductOrderCode = null;
        target.tvstore = null;
        target.tvproductOrderStatus = null;
        target.tvproductPrice = null;
    }

}
