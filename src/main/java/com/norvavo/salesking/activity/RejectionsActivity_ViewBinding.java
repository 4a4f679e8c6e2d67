/*
 * Binds RejectionsActivity's header views and list to its fields under a root view, and unbind
 * sets them back to null. No listeners are attached, so no views are kept here. A missing or
 * wrongly typed id throws during construction.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class RejectionsActivity_ViewBinding implements Unbinder {
  private RejectionsActivity target;

  /**
   * Uses the decor view, so the layout must already be inflated.
   */
  public RejectionsActivity_ViewBinding(RejectionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RejectionsActivity_ViewBinding(RejectionsActivity target, View source) {
    this.target = target;

    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    // The id ivMsgIcon fills the field ivTitleIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.rvRejections = Utils.findRequiredViewAsType(source, R.id.rvRejections, "field 'rvRejections'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RejectionsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.tvHeader = null;
    target.ivComLogo = null;
    target.rlSubHeader = null;
    target.ivTitleIcon = null;
    target.tvMsgText = null;
    target.rvRejections = null;
  }
}
