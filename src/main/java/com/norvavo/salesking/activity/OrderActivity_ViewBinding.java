/*
 * Connects OrderActivity's layout to its fields and click handlers. The constructor binds
 * seventeen view fields and attaches debounced listeners to four views. The three entry rows all
 * call onClick(v) with the tapped view, and the sync icon calls onSyncClicked. unbind() runs once:
 * it nulls the activity's fields, then removes each stored listener.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Held only so unbind() can detach the listeners; ivSyncData has no matching field on the
   * activity.
   */
  private View ivSyncDataView;
  private View llOrderFromView;
  private View llReturnFromView;
  private View llTransferFromView;

  /**
   * Searches the window's decor view, so the activity's content must be in place first.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // ivTitleIcon is found under the resource id ivMsgIcon; each required lookup throws if the id
    // or the type does not match the layout.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llOrderFrom, "field 'llOrderFrom' and method 'onClick'");
    target.llOrderFrom = Utils.castView(view, R.id.llOrderFrom, "field 'llOrderFrom'", LinearLayout.class);
    llOrderFromView = view;
    // Passing v lets the shared onClick switch on the view id to pick the destination; the
    // debounced listener drops a click that arrives before clicks are re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReturnFrom, "field 'llReturnFrom' and method 'onClick'");
    target.llReturnFrom = Utils.castView(view, R.id.llReturnFrom, "field 'llReturnFrom'", LinearLayout.class);
    llReturnFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTransferFrom, "field 'llTransferFrom' and method 'onClick'");
    target.llTransferFrom = Utils.castView(view, R.id.llTransferFrom, "field 'llTransferFrom'", LinearLayout.class);
    llTransferFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    // The sync icon is looked up only for its click handler and is never stored on the activity,
    // so the message names just the method.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A cleared target marks a finished unbind, so calling this again throws instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llOrderBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.llOrderFrom = null;
    target.llReturnFrom = null;
    target.llTransferFrom = null;
    target.ll1 = null;
    target.ll2 = null;

    // Removing the listeners stops the views from holding inner classes that capture the activity;
    // then the view references themselves are dropped.
    llOrderFromView.setOnClickListener(null);
    llOrderFromView = null;
    llReturnFromView.setOnClickListener(null);
    llReturnFromView = null;
    llTransferFromView.setOnClickListener(null);
    llTransferFromView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
