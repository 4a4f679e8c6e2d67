/*
 * Fills the fragment's seven view fields from the inflated layout by id and type, and clears them
 * again on unbind. The constructor assigns each field with findRequiredViewAsType. unbind nulls
 * the same fields and drops the target, so a second call throws.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_PunchList_ViewBinding implements Unbinder {
  private Fragment_PunchList target;

  /**
   * Each lookup requires the view to exist with the given type. The field description string is
   * used in the error when it does not.
   */
  public Fragment_PunchList_ViewBinding(Fragment_PunchList target, View source) {
    this.target = target;

    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.llPunchListBg = Utils.findRequiredViewAsType(source, R.id.llPunchListBg, "field 'llPunchListBg'", LinearLayout.class);
    target.lvPunchList = Utils.findRequiredViewAsType(source, R.id.lvPunchList, "field 'lvPunchList'", ListView.class);
    target.tvNoPunch = Utils.findRequiredViewAsType(source, R.id.tvNoPunch, "field 'tvNoPunch'", TextView.class);
    target.llLoadingPunch = Utils.findRequiredViewAsType(source, R.id.llLoadingPunch, "field 'llLoadingPunch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_PunchList target = this.target;
    // Guards against a double unbind, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.ivSyncData = null;
    target.llPunchListBg = null;
    target.lvPunchList = null;
    target.tvNoPunch = null;
    target.llLoadingPunch = null;
  }
}
