/*
 * Fills the four view fields of a PushmsgListAdapter.ViewHolder from an inflated push-message row:
 * three TextViews and one LinearLayout. unbind nulls them again. The holder is kept only until
 * unbind, and a second unbind throws.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class PushmsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PushmsgListAdapter.ViewHolder target;

  public PushmsgListAdapter$ViewHolder_ViewBinding(PushmsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvpush_cat_name = Utils.findRequiredViewAsType(source, R.id.tvpush_cat_name, "field 'tvpush_cat_name'", TextView.class);
    target.tvpush_msg_content = Utils.findRequiredViewAsType(source, R.id.tvpush_msg_content, "field 'tvpush_msg_content'", TextView.class);
    target.tvpush_msg_send_date = Utils.findRequiredViewAsType(source, R.id.tvpush_msg_send_date, "field 'tvpush_msg_send_date'", TextView.class);
    // The llpushtype view must be a LinearLayout in the row layout, or this lookup throws.
    target.llpushtype = Utils.findRequiredViewAsType(source, R.id.llpushtype, "field 'llpushtype'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushmsgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvpush_cat_name = null;
    target.tvpush_msg_content = null;
    target.tvpush_msg_send_date = null;
    target.llpushtype = null;
  }
}
