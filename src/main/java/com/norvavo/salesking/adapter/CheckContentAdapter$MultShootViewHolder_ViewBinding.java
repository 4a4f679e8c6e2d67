/*
 * Connects the five view fields of CheckContentAdapter.MultShootViewHolder to the views of one row
 * and releases them again. The constructor finds each view by id inside source and stores it in
 * the holder. unbind nulls those fields and this binding's own reference to the holder.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckContentAdapter$MultShootViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.MultShootViewHolder target;

  public CheckContentAdapter$MultShootViewHolder_ViewBinding(
      CheckContentAdapter.MultShootViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llMultShoot = Utils.findRequiredViewAsType(source, R.id.llMultShoot, "field 'llMultShoot'", LinearLayout.class);
    target.ivMultShoot = Utils.findRequiredViewAsType(source, R.id.ivMultShoot, "field 'ivMultShoot'", ImageView.class);
    target.ivMultPhotoPreview = Utils.findRequiredViewAsType(source, R.id.ivMultPhotoPreview, "field 'ivMultPhotoPreview'", ImageView.class);
    target.tvMultShootTitle = Utils.findRequiredViewAsType(source, R.id.tvMultShootTitle, "field 'tvMultShootTitle'", TextView.class);
    // The single-photo holder binds this same id, tvShoot. Each holder searches only the row it
    // was given.
    target.tvShoot = Utils.findRequiredViewAsType(source, R.id.tvShoot, "field 'tvShoot'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.MultShootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMultShoot = null;
    target.ivMultShoot = null;
    target.ivMultPhotoPreview = null;
    target.tvMultShootTitle = null;
    target.tvShoot = null;
  }
}
