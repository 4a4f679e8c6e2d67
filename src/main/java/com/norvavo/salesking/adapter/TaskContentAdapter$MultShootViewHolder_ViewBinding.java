/*
 * Binds a TaskContentAdapter.MultShootViewHolder to the views of one row and drops those
 * references on unbind. ButterKnife.bind inside the holder's constructor finds this class through
 * the holder's binary name plus _ViewBinding and invokes it with the row view.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$MultShootViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.MultShootViewHolder target;

  /**
   * Two ImageViews are looked up, so the layout needs both ivMultShoot and ivMultPhotoPreview as
   * ImageViews, plus the tvShoot label; a missing or mistyped id throws IllegalStateException
   * naming the field.
   */
  public TaskContentAdapter$MultShootViewHolder_ViewBinding(
      TaskContentAdapter.MultShootViewHolder target, View source) {
    this.target = target;

    target.llMultShoot = Utils.findRequiredViewAsType(source, R.id.llMultShoot, "field 'llMultShoot'", LinearLayout.class);
    target.ivMultShoot = Utils.findRequiredViewAsType(source, R.id.ivMultShoot, "field 'ivMultShoot'", ImageView.class);
    target.ivMultPhotoPreview = Utils.findRequiredViewAsType(source, R.id.ivMultPhotoPreview, "field 'ivMultPhotoPreview'", ImageView.class);
    target.tvMultShootTitle = Utils.findRequiredViewAsType(source, R.id.tvMultShootTitle, "field 'tvMultShootTitle'", TextView.class);
    target.tvShoot = Utils.findRequiredViewAsType(source, R.id.tvShoot, "field 'tvShoot'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskContentAdapter.MultShootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMultShoot = null;
    target.ivMultShoot = null;
    target.ivMultPhotoPreview = null;
    target.tvMultShootTitle = null;
    target.tvShoot = null;
  }
}
