/*
 * Binds the views of an order-entry screen into fields of an OrderFromActivity and routes their
 * clicks to its handlers. The constructor finds each view by id under a root view and assigns it
 * to the activity field. Clickable views get a debouncing listener calling OrderAdd, OrderDone,
 * onClick(View), the no-argument onClick, onClickType or onSyncClicked, and are also kept in this
 * object's own fields. unbind, allowed once, uses those fields to detach every listener and then
 * nulls everything it set.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class OrderFromActivity_ViewBinding implements Unbinder {
  /**
   * The activity that owns the bound fields. A null value means unbind has already run.
   */
  private OrderFromActivity target;

  /**
   * Views stored here all carry a listener and are kept only so unbind can remove it. Plain
   * display or input views such as tvCustName need no stored copy.
   */
  private View orderAddView;

  private View orderDoneView;

  private View storeView;

  private View channelView;

  private View startOrderCalenderView;

  private View currencyTypeView;

  private View taxTypeView;

  private View priceTermView;

  private View paymentTermView;

  private View syncView;

  public OrderFromActivity_ViewBinding(OrderFromActivity target) {
    // The root is the window's decor view, so ids are resolved against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must be present under source with the expected class, or the required lookup throws
   * with the quoted description naming the field or method. The final target is captured by each
   * listener.
   */
  public OrderFromActivity_ViewBinding(final OrderFromActivity target, View source) {
    this.target = target;

    View view;
    // The activity field ivTitleIcon comes from the view with id ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    // Each clickable view is found as a plain View, cast for its activity field, given a listener,
    // and stored for unbind, all as the same instance.
    view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnOrderAdd' and method 'OrderAdd'");
    target.btnOrderAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnOrderAdd'", CustomButton.class);
    orderAddView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable has run, for
    // all debounced views at once, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OrderAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderDone, "field 'btnOrderDone' and method 'OrderDone'");
    target.btnOrderDone = Utils.castView(view, R.id.btnOrderDone, "field 'btnOrderDone'", CustomButton.class);
    orderDoneView = view;
    // OrderDone is called without the view, unlike OrderAdd, which receives it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OrderDone();
      }
    });
    target.llNewOrder = Utils.findRequiredViewAsType(source, R.id.llNewOrder, "field 'llNewOrder'", LinearLayout.class);
    // etStore and etChannel share onClick(View), so the activity must tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
    target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
    target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The date field calls the no-argument onClick overload, not onClick(View). Its taps therefore
    // never reach the handler used by the store and channel fields.
    view = Utils.findRequiredView(source, R.id.etStartOrderCalender, "field 'etStartOrderCalender' and method 'onClick'");
    target.etStartOrderCalender = Utils.castView(view, R.id.etStartOrderCalender, "field 'etStartOrderCalender'", EditText.class);
    startOrderCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The three customer text views are bound for display only and get no listener.
    target.tvCustName = Utils.findRequiredViewAsType(source, R.id.tvCustName, "field 'tvCustName'", TextView.class);
    target.tvCustPhone = Utils.findRequiredViewAsType(source, R.id.tvCustPhone, "field 'tvCustPhone'", TextView.class);
    target.tvCustAddress = Utils.findRequiredViewAsType(source, R.id.tvCustAddress, "field 'tvCustAddress'", TextView.class);
    // Currency, tax, price term and payment term all call onClickType. The view argument is the
    // only way to tell the four fields apart.
    view = Utils.findRequiredView(source, R.id.etCurrencyType, "field 'etCurrencyType' and method 'onClickType'");
    target.etCurrencyType = Utils.castView(view, R.id.etCurrencyType, "field 'etCurrencyType'", EditText.class);
    currencyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etTaxType, "field 'etTaxType' and method 'onClickType'");
    target.etTaxType = Utils.castView(view, R.id.etTaxType, "field 'etTaxType'", EditText.class);
    taxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPriceTerm, "field 'etPriceTerm' and method 'onClickType'");
    target.etPriceTerm = Utils.castView(view, R.id.etPriceTerm, "field 'etPriceTerm'", EditText.class);
    priceTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPaymentTerm, "field 'etPaymentTerm' and method 'onClickType'");
    target.etPaymentTerm = Utils.castView(view, R.id.etPaymentTerm, "field 'etPaymentTerm'", EditText.class);
    paymentTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    // etOtherTerm and etOrderMemo are bound without listeners, unlike the other term fields, so
    // taps on them reach no handler here.
    target.etOtherTerm = Utils.findRequiredViewAsType(source, R.id.etOtherTerm, "field 'etOtherTerm'", EditText.class);
    // The field llOrderFiltrafine is filled from the id llOrder_Filtrafine.
    target.llOrderFiltrafine = Utils.findRequiredViewAsType(source, R.id.llOrder_Filtrafine, "field 'llOrderFiltrafine'", LinearLayout.class);
    target.tvChStoreNumber = Utils.findRequiredViewAsType(source, R.id.tvChStoreNumber, "field 'tvChStoreNumber'", TextView.class);
    target.etOrderMemo = Utils.findRequiredViewAsType(source, R.id.etOrder_memo, "field 'etOrderMemo'", EditText.class);
    // The sync icon is looked up only for its click. It has no activity field and its handler gets
    // no argument.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeated unbind throw
    // IllegalStateException.
    OrderFromActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these assignments run, all twenty bound activity fields are null, so later activity
    // code must not touch them.
    target.ivTitleIcon = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.btnOrderAdd = null;
    target.btnOrderDone = null;
    target.llNewOrder = null;
    target.etStore = null;
    target.etChannel = null;
    target.etStartOrderCalender = null;
    target.tvCustName = null;
    target.tvCustPhone = null;
    target.tvCustAddress = null;
    target.etCurrencyType = null;
    target.etTaxType = null;
    target.etPriceTerm = null;
    target.etPaymentTerm = null;
    target.etOtherTerm = null;
    target.llOrderFiltrafine = null;
    target.tvChStoreNumber = null;
    target.etOrderMemo = null;

    // Removing the listeners breaks the chain from each view through its listener to the captured
    // activity. Nulling the ten stored views releases this object's own references.
    orderAddView.setOnClickListener(null);
    orderAddView = null;
    orderDoneView.setOnClickListener(null);
    orderDoneView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    startOrderCalenderView.setOnClickListener(null);
    startOrderCalenderView = null;
    currencyTypeView.setOnClickListener(null);
    currencyTypeView = null;
    taxTypeView.setOnClickListener(null);
    taxTypeView = null;
    priceTermView.setOnClickListener(null);
    priceTermView = null;
    paymentTermView.setOnClickListener(null);
    paymentTermView = null;
    syncView.setOnClickListener(null);
    syncView = null;
  }
}
