/*
 * Fills the five fields of a TaskContentAdapter.ShelvesViewHolder from an inflated row and nulls
 * them on unbind. ButterKnife.bind, run from the holder's constructor, locates this class by the
 * holder's binary class name plus _ViewBinding and passes it the row view.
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

public class TaskContentAdapter$ShelvesViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.ShelvesViewHolder target;

  /**
   * A missing or wrongly typed id throws IllegalStateException naming the field.
   */
  public TaskContentAdapter$ShelvesViewHolder_ViewBinding(TaskContentAdapter.ShelvesViewHolder target,
      View source) {
    this.target = target;

    target.llShelves = Utils.findRequiredViewAsType(source, R.id.llShelves, "field 'llShelves'", LinearLayout.class);
    target.ivShelves = Utils.findRequiredViewAsType(source, R.id.ivShelves, "field 'ivShelves'", ImageView.class);
    target.rlShelves = Utils.findRequiredViewAsType(source, R.id.rlShelves, "field 'rlShelves'", RelativeLayout.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tvShelves, "field 'tvShelves'", TextView.class);
    target.tvShelvesTitle = Utils.findRequiredViewAsType(source, R.id.tvShelvesTitle, "field 'tvShelvesTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because this.target is already null.
    TaskContentAdapter.ShelvesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShelves = null;
    target.ivShelves = null;
    target.rlShelves = null;
    target.tvShelves = null;
    target.tvShelvesTitle = null;
  }
}
