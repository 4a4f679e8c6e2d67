/*
 * Connects CustomerListAdapter.ViewHolder fields to the views of a customer row and wires the hide
 * overlay's clicks to the holder's onClick method. unbind clears every field and removes the
 * overlay's listener, and throws if it is called a second time.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.ViewHolder target;

  /**
   * Kept apart from the holder field so unbind can still remove the click listener after the
   * holder's fields are cleared.
   */
  private View hideLayout;

  public CustomerListAdapter$ViewHolder_ViewBinding(final CustomerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvProc = Utils.findRequiredViewAsType(source, R.id.tvProc, "field 'tvProc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ivCheckde, "field 'image'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.hideView, "field 'llHideView' and method 'onClick'");
    target.llHideView = view;
    hideLayout = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick; the
    // adapter's getView later replaces this listener with its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCustomerMainBg = Utils.findRequiredViewAsType(source, R.id.llCustomerMainBg, "field 'llCustomerMainBg'", LinearLayout.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);

  }

  @Override
  public void unbind() {
    CustomerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvProc = null;
    target.image = null;
    target.llHideView = null;
    target.llCustomerMainBg = null;
    target.btnStatus = null;

    hideLayout.setOnClickListener(null);
    hideLayout = null;
  }
}
