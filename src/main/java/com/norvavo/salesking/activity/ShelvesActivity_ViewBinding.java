/*
 * Looks up ShelvesActivity's sub-header, message text, shelf list and two buttons by id under the
 * given root view, stores them in the activity's fields and sends clicks on both buttons to its
 * onClick; unbind later clears those fields and detaches the listeners. The two button views are
 * also kept in this object's own fields, so their listeners can still be removed after the
 * activity's fields are nulled.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class ShelvesActivity_ViewBinding implements Unbinder {
  private ShelvesActivity target;

  private View btnShelvesCancelView;
  private View btnShelvesDoneView;

  public ShelvesActivity_ViewBinding(ShelvesActivity target) {
    // With no root given, the window's decor view is searched, so this must run after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ShelvesActivity_ViewBinding(final ShelvesActivity target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llShelves = Utils.findRequiredViewAsType(source, R.id.llShelves, "field 'llShelves'", LinearLayout.class);
    // The view is fetched untyped first because it serves both the field and the click listener; a
    // missing id throws IllegalStateException carrying the quoted description.
    view = Utils.findRequiredView(source, R.id.btnShelvesCancel, "field 'btnShelvesCancel' and method 'onClick'");
    target.btnShelvesCancel = Utils.castView(view, R.id.btnShelvesCancel, "field 'btnShelvesCancel'", CustomButton.class);
    btnShelvesCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShelvesDone, "field 'btnShelvesDone' and method 'onClick'");
    target.btnShelvesDone = Utils.castView(view, R.id.btnShelvesDone, "field 'btnShelvesDone'", CustomButton.class);
    btnShelvesDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShelvesActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llShelves = null;
    target.btnShelvesCancel = null;
    target.btnShelvesDone = null;

    btnShelvesCancelView.setOnClickListener(null);
    btnShelvesCancelView = null;
    btnShelvesDoneView.setOnClickListener(null);
    btnShelvesDoneView = null;
  }
}
