/*
 * Binds each view id in the inflated layout to the matching field of a Fragment_CheckTaskList and
 * connects the llUp click to onViewClicked. unbind undoes this by clearing every field and the
 * click listener, and may be called only once.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_CheckTaskList_ViewBinding implements Unbinder {
  private Fragment_CheckTaskList target;

  private View llUpView;

  public Fragment_CheckTaskList_ViewBinding(final Fragment_CheckTaskList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llCheckListBg = Utils.findRequiredViewAsType(source, R.id.llCheckListBg, "field 'llCheckListBg'", LinearLayout.class);
    target.tvNoCheckTask = Utils.findRequiredViewAsType(source, R.id.tvNoCheckTask, "field 'tvNoCheckTask'", TextView.class);
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    // The llUp view is looked up once and kept in llUpView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.llUp, "field 'llUp' and method 'onViewClicked'");
    target.llUp = Utils.castView(view, R.id.llUp, "field 'llUp'", LinearLayout.class);
    llUpView = view;
    // DebouncingOnClickListener drops further clicks that arrive while one click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.expCheckGroupTask = Utils.findRequiredViewAsType(source, R.id.expCheckGroupTask, "field 'expCheckGroupTask'", ExpandableListView.class);
    target.btnChangeMode = Utils.findRequiredViewAsType(source, R.id.btnChangeMode, "field 'btnChangeMode'", CustomButton.class);
    target.IVArrow = Utils.findRequiredViewAsType(source, R.id.IVArrow, "field 'IVArrow'", ImageView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_CheckTaskList target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llCheckListBg = null;
    target.tvNoCheckTask = null;
    target.widget = null;
    target.llUp = null;
    target.expCheckGroupTask = null;
    target.btnChangeMode = null;
    target.IVArrow = null;
    target.ivSyncData = null;

    // Removing the listener keeps the view from holding a reference to the fragment after
    // unbinding.
    llUpView.setOnClickListener(null);
    llUpView = null;
  }
}
