/*
 * Connects an OrderInfoView to the views of its inflated layout. Each view is looked up by id,
 * cast to its field's type, and assigned to the target's field. The product name, promotion name
 * and delete button get click listeners that call back into the view. unbind undoes all of this
 * once: it nulls the fields and detaches the listeners.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OrderInfoView_ViewBinding implements Unbinder {
  private OrderInfoView target;

  private View viewEtProductName;

  private View viewEtPromotionName;

  private View viewBtnOrderDel;

  /**
   * Uses the view itself as the root to search, because the layout is inflated into it.
   */
  public OrderInfoView_ViewBinding(OrderInfoView target) {
    this(target, target);
  }

  public OrderInfoView_ViewBinding(final OrderInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, so a layout missing any
    // of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.etProduct_name, "field 'etProductName' and method 'onClick'");
    target.etProductName = Utils.castView(view, R.id.etProduct_name, "field 'etProductName'", EditText.class);
    viewEtProductName = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap opens one search dialog. Both
    // name fields pass the clicked view, and onClick tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etproductPrice = Utils.findRequiredViewAsType(source, R.id.etproduct_price, "field 'etproductPrice'", EditText.class);
    target.etProductOrderNum = Utils.findRequiredViewAsType(source, R.id.etProduct_order_num, "field 'etProductOrderNum'", EditText.class);
    target.etproductSumprice = Utils.findRequiredViewAsType(source, R.id.etproduct_sumprice, "field 'etproductSumprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etPromotion_name, "field 'etPromotionName' and method 'onClick'");
    target.etPromotionName = Utils.castView(view, R.id.etPromotion_name, "field 'etPromotionName'", EditText.class);
    viewEtPromotionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPromotionMsg = Utils.findRequiredViewAsType(source, R.id.tvPromotion_Msg, "field 'tvPromotionMsg'", TextView.class);
    target.etPromotionNum = Utils.findRequiredViewAsType(source, R.id.etPromotion_Num, "field 'etPromotionNum'", EditText.class);
    target.llPromotionNum = Utils.findRequiredViewAsType(source, R.id.llPromotionNum, "field 'llPromotionNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOrderDel, "field 'btnOrderDel' and method 'ClickOrderDel'");
    target.btnOrderDel = Utils.castView(view, R.id.btnOrderDel, "field 'btnOrderDel'", CustomButton.class);
    viewBtnOrderDel = view;
    // Routes the delete tap to ClickOrderDel, which logs the event and asks the activity to remove
    // this line.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickOrderDel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoView target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etproductPrice = null;
    target.etProductOrderNum = null;
    target.etproductSumprice = null;
    target.etPromotionName = null;
    target.tvPromotionMsg = null;
    target.etPromotionNum = null;
    target.llPromotionNum = null;
    target.btnOrderDel = null;

    // The stored views are kept only so their listeners can be detached here. This stops them
    // calling back into a released target.
    viewEtProductName.setOnClickListener(null);
    viewEtProductName = null;
    viewEtPromotionName.setOnClickListener(null);
    viewEtPromotionName = null;
    viewBtnOrderDel.setOnClickListener(null);
    viewBtnOrderDel = null;
  }
}
