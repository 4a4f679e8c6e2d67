/*
 * Connects an OrderView to the views of its inflated layout. Each view is looked up by id, cast to
 * its field's type, and assigned to the target's field. The product name, expiration field and
 * delete button get click listeners that forward to the view's handlers. unbind reverses this
 * exactly once: it nulls the fields and detaches the listeners.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OrderView_ViewBinding implements Unbinder {
  private OrderView target;

  private View viewEtProductName;

  private View viewEtProductExpiration;

  private View viewBtnOrderDel;

  /**
   * Uses the view itself as the root to search, because its layout is inflated into it.
   */
  public OrderView_ViewBinding(OrderView target) {
    this(target, target);
  }

  public OrderView_ViewBinding(final OrderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, so a layout without one
    // of these views fails as soon as it is bound.
    view = Utils.findRequiredView(source, R.id.etProduct_name, "field 'etProductName' and method 'onClick'");
    target.etProductName = Utils.castView(view, R.id.etProduct_name, "field 'etProductName'", EditText.class);
    viewEtProductName = view;
    // DebouncingOnClickListener ignores rapid repeat taps. The clicked view is dropped here
    // because OrderView.onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etProductOrderNum = Utils.findRequiredViewAsType(source, R.id.etProduct_order_num, "field 'etProductOrderNum'", EditText.class);
    target.llProduct_expiration = Utils.findRequiredViewAsType(source, R.id.llProduct_expiration, "field 'llProduct_expiration'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etProduct_expiration, "field 'etProductExpiration' and method 'onViewClicked'");
    target.etProductExpiration = Utils.castView(view, R.id.etProduct_expiration, "field 'etProductExpiration'", EditText.class);
    viewEtProductExpiration = view;
    // Forwards taps on the expiration field to onViewClicked, which opens the date dialog unless
    // the company types the date directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderDel, "field 'btnOrderDel' and method 'ClickOrderDel'");
    target.btnOrderDel = Utils.castView(view, R.id.btnOrderDel, "field 'btnOrderDel'", CustomButton.class);
    viewBtnOrderDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickOrderDel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderView target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etProductOrderNum = null;
    target.llProduct_expiration = null;
    target.etProductExpiration = null;
    target.btnOrderDel = null;

    // The clicked views are held only so their listeners can be removed here. This keeps them from
    // reaching a released target.
    viewEtProductName.setOnClickListener(null);
    viewEtProductName = null;
    viewEtProductExpiration.setOnClickListener(null);
    viewEtProductExpiration = null;
    viewBtnOrderDel.setOnClickListener(null);
    viewBtnOrderDel = null;
  }
}
