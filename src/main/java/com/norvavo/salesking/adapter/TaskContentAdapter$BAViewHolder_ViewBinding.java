/*
 * Wires a TaskContentAdapter.BAViewHolder to the child views of one inflated row and clears them
 * again on unbind. ButterKnife.bind, called from the holder's constructor, finds this class by the
 * holder's binary class name plus _ViewBinding and runs this constructor.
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

public class TaskContentAdapter$BAViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.BAViewHolder target;

  /**
   * findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
   * message, when an id is missing from source or the view found there has a different type.
   */
  public TaskContentAdapter$BAViewHolder_ViewBinding(TaskContentAdapter.BAViewHolder target,
      View source) {
    this.target = target;

    target.llBA = Utils.findRequiredViewAsType(source, R.id.llBA, "field 'llBA'", LinearLayout.class);
    target.ivBA = Utils.findRequiredViewAsType(source, R.id.ivBA, "field 'ivBA'", ImageView.class);
    target.rlBA = Utils.findRequiredViewAsType(source, R.id.rlBA, "field 'rlBA'", RelativeLayout.class);
    target.tvBA = Utils.findRequiredViewAsType(source, R.id.tvBA, "field 'tvBA'", TextView.class);
    target.tvBATitle = Utils.findRequiredViewAsType(source, R.id.tvBATitle, "field 'tvBATitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskContentAdapter.BAViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBA = null;
    target.ivBA = null;
    target.rlBA = null;
    target.tvBA = null;
    target.tvBATitle = null;
  }
}
