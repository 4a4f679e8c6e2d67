/*
 * Links Fragment_DispatchList's annotated fields to views found under a given root and forwards
 * list taps to its OnItemClick with the row position. The constructor does every lookup at once;
 * unbind clears those fields and the listener and may be called only once.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchList_ViewBinding implements Unbinder {
  private Fragment_DispatchList target;

  private View lvCustomerTaskView;

  public Fragment_DispatchList_ViewBinding(final Fragment_DispatchList target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing or the view has another type.
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
    target.llCutomerBg = Utils.findRequiredViewAsType(source, R.id.llCutomerBg, "field 'llCutomerBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lvCustomerTask, "field 'lvCustomerTask' and method 'OnItemClick'");
    target.lvCustomerTask = Utils.castView(view, R.id.lvCustomerTask, "field 'lvCustomerTask'", ListView.class);
    // Kept so unbind can detach the listener after the fragment's field is cleared.
    lvCustomerTaskView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked view and row id are dropped.
        target.OnItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_DispatchList target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSyncData = null;
    target.rlSubHeader = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.llCutomerBg = null;
    target.lvCustomerTask = null;

    ((AdapterView<?>) lvCustomerTaskView).setOnItemClickListener(null);
    lvCustomerTaskView = null;
  }
}
