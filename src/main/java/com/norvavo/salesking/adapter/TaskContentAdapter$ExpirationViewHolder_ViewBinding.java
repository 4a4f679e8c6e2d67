/*
 * Fills the five view fields of a TaskContentAdapter.ExpirationViewHolder from one row view and
 * releases them on unbind. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name with _ViewBinding appended and calls the constructor. unbind may succeed
 * only once.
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

public class TaskContentAdapter$ExpirationViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.ExpirationViewHolder target;

  /**
   * The row layout must contain all five ids with these widget types; otherwise the first failing
   * lookup throws IllegalStateException naming the field.
   */
  public TaskContentAdapter$ExpirationViewHolder_ViewBinding(
      TaskContentAdapter.ExpirationViewHolder target, View source) {
    this.target = target;

    target.llExpiration = Utils.findRequiredViewAsType(source, R.id.llExpiration, "field 'llExpiration'", LinearLayout.class);
    target.ivExpiration = Utils.findRequiredViewAsType(source, R.id.ivExpiration, "field 'ivExpiration'", ImageView.class);
    target.rlExpiration = Utils.findRequiredViewAsType(source, R.id.rlExpiration, "field 'rlExpiration'", RelativeLayout.class);
    target.tvExpiration = Utils.findRequiredViewAsType(source, R.id.tvExpiration, "field 'tvExpiration'", TextView.class);
    target.tvExpirationTitle = Utils.findRequiredViewAsType(source, R.id.tvExpirationTitle, "field 'tvExpirationTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and this.target nulled first, so a second unbind throws instead of
    // silently succeeding.
    TaskContentAdapter.ExpirationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExpiration = null;
    target.ivExpiration = null;
    target.rlExpiration = null;
    target.tvExpiration = null;
    target.tvExpirationTitle = null;
  }
}
