/*
 * Connects the five view fields of CheckContentAdapter.BAViewHolder to the views of one row and
 * releases them again. The constructor finds each view by id inside source and stores it in the
 * holder. unbind nulls those fields and this binding's own reference to the holder, and it can run
 * only once per binding.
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

public class CheckContentAdapter$BAViewHolder_ViewBinding implements Unbinder {
  private CheckContentAdapter.BAViewHolder target;

  public CheckContentAdapter$BAViewHolder_ViewBinding(CheckContentAdapter.BAViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class. The
    // quoted text names the field in that error.
    target.llBA = Utils.findRequiredViewAsType(source, R.id.llBA, "field 'llBA'", LinearLayout.class);
    target.ivBA = Utils.findRequiredViewAsType(source, R.id.ivBA, "field 'ivBA'", ImageView.class);
    target.rlBA = Utils.findRequiredViewAsType(source, R.id.rlBA, "field 'rlBA'", RelativeLayout.class);
    target.tvBA = Utils.findRequiredViewAsType(source, R.id.tvBA, "field 'tvBA'", TextView.class);
    target.tvBATitle = Utils.findRequiredViewAsType(source, R.id.tvBATitle, "field 'tvBATitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckContentAdapter.BAViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBA = null;
    target.ivBA = null;
    target.rlBA = null;
    target.tvBA = null;
    target.tvBATitle = null;
  }
}
