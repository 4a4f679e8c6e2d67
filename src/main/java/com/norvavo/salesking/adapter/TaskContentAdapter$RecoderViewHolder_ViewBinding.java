/*
 * Looks up the four views of a TaskContentAdapter.RecoderViewHolder in a row and releases them on
 * unbind; unlike most holders here it has no LinearLayout. ButterKnife.bind in the holder's
 * constructor reaches this class by the holder's binary name plus _ViewBinding.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$RecoderViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.RecoderViewHolder target;

  /**
   * If the row lacks any of the four ids, or one has another widget type, the lookup throws
   * IllegalStateException naming that field.
   */
  public TaskContentAdapter$RecoderViewHolder_ViewBinding(
      TaskContentAdapter.RecoderViewHolder target, View source) {
    this.target = target;

    target.ivRecoder = Utils.findRequiredViewAsType(source, R.id.ivRecoder, "field 'ivRecoder'", ImageView.class);
    target.rlRecoder = Utils.findRequiredViewAsType(source, R.id.rlRecoder, "field 'rlRecoder'", RelativeLayout.class);
    target.tvRecoder = Utils.findRequiredViewAsType(source, R.id.tvRecoder, "field 'tvRecoder'", TextView.class);
    target.tvRecoderTitle = Utils.findRequiredViewAsType(source, R.id.tvRecoderTitle, "field 'tvRecoderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskContentAdapter.RecoderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecoder = null;
    target.rlRecoder = null;
    target.tvRecoder = null;
    target.tvRecoderTitle = null;
  }
}
