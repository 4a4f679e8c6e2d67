/*
 * Connects the five view fields of CheckContentAdapter.ShootViewHolder to the views of one row and
 * releases them again. The constructor finds each view by id inside source and stores it in the
 * holder. unbind nulls those fields and this binding's own reference to the holder.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckContentAdapter$ShootViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.ShootViewHolder target;

  public CheckContentAdapter$ShootViewHolder_ViewBinding(CheckContentAdapter.ShootViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llShoot = Utils.findRequiredViewAsType(source, R.id.llShoot, "field 'llShoot'", LinearLayout.class);
    target.ivShoot = Utils.findRequiredViewAsType(source, R.id.ivShoot, "field 'ivShoot'", ImageView.class);
    target.ivPhotoPreview = Utils.findRequiredViewAsType(source, R.id.ivPhotoPreview, "field 'ivPhotoPreview'", ImageView.class);
    target.tvShootTitle = Utils.findRequiredViewAsType(source, R.id.tvShootTitle, "field 'tvShootTitle'", TextView.class);
    // The multi-photo holder uses this same id, tvShoot. Each binding looks only inside its own
    // row.
    target.tvShoot = Utils.findRequiredViewAsType(source, R.id.tvShoot, "field 'tvShoot'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.ShootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShoot = null;
    target.ivShoot = null;
    target.ivPhotoPreview = null;
    target.tvShootTitle = null;
    target.tvShoot = null;
  }
}
