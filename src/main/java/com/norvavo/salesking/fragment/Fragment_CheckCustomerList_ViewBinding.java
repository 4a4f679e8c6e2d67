/*
 * Connects the customer task list layout to Fragment_CheckCustomerList. The constructor finds the
 * header, text, background and list views by id, stores them in the fragment's fields, and routes
 * list item clicks to OnItemClick(position) and sync icon clicks to onSyncClicked(). unbind()
 * nulls those fields, detaches both listeners, and throws if called a second time.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_CheckCustomerList_ViewBinding implements Unbinder {
  private Fragment_CheckCustomerList target;

  /**
   * The two listener-bearing views, kept here so their listeners can still be removed after the
   * fragment's fields are nulled.
   */
  private View lvCustomerTaskView;
  private View ivSyncDataView;

  public Fragment_CheckCustomerList_ViewBinding(final Fragment_CheckCustomerList target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type.
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
    target.llCutomerBg = Utils.findRequiredViewAsType(source, R.id.llCutomerBg, "field 'llCutomerBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lvCustomerTask, "field 'lvCustomerTask' and method 'OnItemClick'");
    target.lvCustomerTask = Utils.castView(view, R.id.lvCustomerTask, "field 'lvCustomerTask'", ListView.class);
    lvCustomerTaskView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded, since the fragment's handler takes only that argument.
        target.OnItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    // The sync icon is bound for its click alone, with no field in the fragment, and this
    // debounced listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_CheckCustomerList target = this.target;
    // A second unbind() throws here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.llCutomerBg = null;
    target.lvCustomerTask = null;

    ((AdapterView<?>) lvCustomerTaskView).setOnItemClickListener(null);
    lvCustomerTaskView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
