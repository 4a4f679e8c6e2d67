/*
 * Binds the four TextView fields of ComponentSerchListAdapter.ViewHolder to views found by id
 * inside an inflated row, and clears them again on unbind. The constructor runs when the holder
 * calls ButterKnife.bind, and unbind may run only once.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ComponentSerchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ComponentSerchListAdapter.ViewHolder target;

  public ComponentSerchListAdapter$ViewHolder_ViewBinding(ComponentSerchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks that id or the view there is
    // not a TextView.
    target.tvComponentName = Utils.findRequiredViewAsType(source, R.id.tvComponentName, "field 'tvComponentName'", TextView.class);
    target.tvComponentNum = Utils.findRequiredViewAsType(source, R.id.tvComponentNum, "field 'tvComponentNum'", TextView.class);
    target.tvWareName = Utils.findRequiredViewAsType(source, R.id.tvWareName, "field 'tvWareName'", TextView.class);
    target.tvComponentCode = Utils.findRequiredViewAsType(source, R.id.tvComponentCode, "field 'tvComponentCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ComponentSerchListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComponentName = null;
    target.tvComponentNum = null;
    target.tvWareName = null;
    target.tvComponentCode = null;
  }
}
