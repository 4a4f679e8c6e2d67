/*
 * Looks up three views in the BAActivity layout and assigns them to its fields, then clears those
 * fields on unbind, which may run only once per binding.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class BAActivity_ViewBinding implements Unbinder {
  private BAActivity target;

  public BAActivity_ViewBinding(BAActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BAActivity_ViewBinding(BAActivity target, View source) {
    this.target = target;

    target.ivMsgIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivMsgIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
  }

  @Override
  public void unbind() {
    BAActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgIcon = null;
    target.tvMsgText = null;
    target.ivSyncData = null;
  }
}
