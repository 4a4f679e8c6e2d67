/*
 * Binds a TaskContentAdapter.ShootViewHolder to four views of one row and releases them on unbind.
 * ButterKnife.bind in the holder's constructor finds this class through the holder's binary name
 * with _ViewBinding appended and calls this constructor.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$ShootViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.ShootViewHolder target;

  /**
   * The layout must hold ivShoot and ivPhotoPreview as ImageViews; a missing or mistyped id makes
   * the lookup throw IllegalStateException quoting the field.
   */
  public TaskContentAdapter$ShootViewHolder_ViewBinding(TaskContentAdapter.ShootViewHolder target,
      View source) {
    this.target = target;

    target.llShoot = Utils.findRequiredViewAsType(source, R.id.llShoot, "field 'llShoot'", LinearLayout.class);
    target.ivShoot = Utils.findRequiredViewAsType(source, R.id.ivShoot, "field 'ivShoot'", ImageView.class);
    target.ivPhotoPreview = Utils.findRequiredViewAsType(source, R.id.ivPhotoPreview, "field 'ivPhotoPreview'", ImageView.class);
    target.tvShootTitle = Utils.findRequiredViewAsType(source, R.id.tvShootTitle, "field 'tvShootTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskContentAdapter.ShootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShoot = null;
    target.ivShoot = null;
    target.ivPhotoPreview = null;
    target.tvShootTitle = null;
  }
}
