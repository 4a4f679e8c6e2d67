/*
 * Connects the five view fields of CheckContentAdapter.ShelvesViewHolder to the views of one row
 * and releases them again. The constructor finds each view by id inside source and stores it in
 * the holder. unbind nulls those fields and this binding's own reference to the holder.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckContentAdapter$ShelvesViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.ShelvesViewHolder target;

  public CheckContentAdapter$ShelvesViewHolder_ViewBinding(
      CheckContentAdapter.ShelvesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llShelves = Utils.findRequiredViewAsType(source, R.id.llShelves, "field 'llShelves'", LinearLayout.class);
    target.ivShelves = Utils.findRequiredViewAsType(source, R.id.ivShelves, "field 'ivShelves'", ImageView.class);
    target.rlShelves = Utils.findRequiredViewAsType(source, R.id.rlShelves, "field 'rlShelves'", RelativeLayout.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tvShelves, "field 'tvShelves'", TextView.class);
    target.tvShelvesTitle = Utils.findRequiredViewAsType(source, R.id.tvShelvesTitle, "field 'tvShelvesTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.ShelvesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.llShelves = null;
    target.ivShelves = null;
    target.rlShelves = null;
    target.tvShelves = null;
    target.tvShelvesTitle = null;
  }
}
