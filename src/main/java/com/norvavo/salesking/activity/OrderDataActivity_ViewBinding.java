/*
 * Binds the views of an order-data screen into fields of an OrderDataActivity and routes their
 * clicks to its handler methods. The constructor looks up each view by id under a root view and
 * assigns it to the activity's field. For each clickable view it also installs a debouncing
 * listener that forwards to OrderAdd, onClick, onClickOrderDone or onSyncClicked. Those clickable
 * views are kept in this object's own fields so that unbind can later detach their listeners and
 * null every activity field it set. unbind may be called only once after construction.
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

public class OrderDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. unbind sets it to null, and that null is the only marker
   * that the bindings were already cleared.
   */
  private OrderDataActivity target;

  /**
   * Each private View field holds one view that got a click listener, kept only so unbind can
   * remove that listener. Views bound without a listener have no such field.
   */
  private View orderAddView;

  private View storeView;

  private View channelView;

  private View newTaskCancelView;

  private View newTaskOkView;

  private View returnUserView;

  private View syncView;

  public OrderDataActivity_ViewBinding(OrderDataActivity target) {
    // The window's decor view is the root, so every id is searched across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Precondition: source must contain every id below with the expected class, because each lookup
   * is required. A missing id or a wrong type makes the lookup throw, and the quoted string names
   * the field or method in that error. target is final because the anonymous listeners capture it.
   */
  public OrderDataActivity_ViewBinding(final OrderDataActivity target, View source) {
    this.target = target;

    View view;
    // The activity field ivTitleIcon is filled from the view whose id is ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // For a clickable view, the plain View is found first and then cast for the activity field.
    // That same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnOrderAdd' and method 'OrderAdd'");
    target.btnOrderAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnOrderAdd'", CustomButton.class);
    orderAddView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable has run,
    // across all debounced views, so a quick double tap calls OrderAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OrderAdd(v);
      }
    });
    target.llNewOrder = Utils.findRequiredViewAsType(source, R.id.llNewOrder, "field 'llNewOrder'", LinearLayout.class);
    // etStore, etChannel and etOrderReturnUser all forward to the same onClick, so the activity
    // must tell them apart by the View it receives.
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
    // The cancel and OK buttons both call onClickOrderDone, and the passed view is the only way to
    // know which one was tapped.
    view = Utils.findRequiredView(source, R.id.btnNewTaskCancel, "field 'btnNewTaskCancel' and method 'onClickOrderDone'");
    target.btnNewTaskCancel = Utils.castView(view, R.id.btnNewTaskCancel, "field 'btnNewTaskCancel'", CustomButton.class);
    newTaskCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderDone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewTaskOk, "field 'btnNewTaskOk' and method 'onClickOrderDone'");
    target.btnNewTaskOk = Utils.castView(view, R.id.btnNewTaskOk, "field 'btnNewTaskOk'", CustomButton.class);
    newTaskOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderDone(v);
      }
    });
    target.etOrderPayUser = Utils.findRequiredViewAsType(source, R.id.etOrder_pay_user, "field 'etOrderPayUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etOrder_return_user, "field 'etOrderReturnUser' and method 'onClick'");
    target.etOrderReturnUser = Utils.castView(view, R.id.etOrder_return_user, "field 'etOrderReturnUser'", EditText.class);
    returnUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etOrderMemo = Utils.findRequiredViewAsType(source, R.id.etOrder_memo, "field 'etOrderMemo'", EditText.class);
    // The sync icon has no activity field and is looked up only for its click. Its handler
    // receives no view argument.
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
    // Reading and clearing this.target first makes a second call throw IllegalStateException
    // rather than repeat the clearing.
    OrderDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound view fields are all null, so activity code must not
    // use them once unbind has run.
    target.ivTitleIcon = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llOrderBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.btnOrderAdd = null;
    target.llNewOrder = null;
    target.etStore = null;
    target.etChannel = null;
    target.btnNewTaskCancel = null;
    target.btnNewTaskOk = null;
    target.etOrderPayUser = null;
    target.etOrderReturnUser = null;
    target.etOrderMemo = null;

    // Removing each listener drops the view's reference to it and, through the captured target, to
    // the activity. Nulling the stored view then drops this object's own reference.
    orderAddView.setOnClickListener(null);
    orderAddView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    newTaskCancelView.setOnClickListener(null);
    newTaskCancelView = null;
    newTaskOkView.setOnClickListener(null);
    newTaskOkView = null;
    returnUserView.setOnClickListener(null);
    returnUserView = null;
    syncView.setOnClickListener(null);
    syncView = null;
  }
}
