/*
 * Connects the four view fields of CheckContentAdapter.RecoderViewHolder to the views of one row
 * and releases them again. The constructor finds each view by id inside source and stores it in
 * the holder. unbind nulls those fields and this binding's own reference to the holder, and it can
 * run only once.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckContentAdapter$RecoderViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.RecoderViewHolder target;

  public CheckContentAdapter$RecoderViewHolder_ViewBinding(
      CheckContentAdapter.RecoderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted text names the field in the error.
    target.ivRecoder = Utils.findRequiredViewAsType(source, R.id.ivRecoder, "field 'ivRecoder'", ImageView.class);
    target.rlRecoder = Utils.findRequiredViewAsType(source, R.id.rlRecoder, "field 'rlRecoder'", RelativeLayout.class);
    target.tvRecoder = Utils.findRequiredViewAsType(source, R.id.tvRecoder, "field 'tvRecoder'", TextView.class);
    target.tvRecoderTitle = Utils.findRequiredViewAsType(source, R.id.tvRecoderTitle, "field 'tvRecoderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.RecoderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecoder = null;
    target.rlRecoder = null;
    target.tvRecoder = null;
    target.tvRecoderTitle = null;
  }
}
