/*
 * Connects the five view fields of CheckContentAdapter.ExpirationViewHolder to the views of one
 * row and releases them again. The constructor finds each view by id inside source and stores it
 * in the holder. unbind nulls those fields and this binding's own reference to the holder.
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

public class CheckContentAdapter$ExpirationViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.ExpirationViewHolder target;

  public CheckContentAdapter$ExpirationViewHolder_ViewBinding(
      CheckContentAdapter.ExpirationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.llExpiration = Utils.findRequiredViewAsType(source, R.id.llExpiration, "field 'llExpiration'", LinearLayout.class);
    target.ivExpiration = Utils.findRequiredViewAsType(source, R.id.ivExpiration, "field 'ivExpiration'", ImageView.class);
    target.rlExpiration = Utils.findRequiredViewAsType(source, R.id.rlExpiration, "field 'rlExpiration'", RelativeLayout.class);
    target.tvExpiration = Utils.findRequiredViewAsType(source, R.id.tvExpiration, "field 'tvExpiration'", TextView.class);
    target.tvExpirationTitle = Utils.findRequiredViewAsType(source, R.id.tvExpirationTitle, "field 'tvExpirationTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.ExpirationViewHolder target = this.target;
    // A second call finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExpiration = null;
    target.ivExpiration = null;
    target.rlExpiration = null;
    target.tvExpiration = null;
    target.tvExpirationTitle = null;
  }
}
