/*
 * Connects each view field of Fragment_GetHistoryResultDetail to its view in the inflated layout
 * by ID and routes clicks on the return button to toReturn. unbind reverses this by nulling every
 * field and removing the click listener, so the fragment no longer holds views after teardown.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_GetHistoryResultDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings that were already released.
   */
  private Fragment_GetHistoryResultDetail target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View btnReturnView;

  /**
   * source is the root view to search; each lookup throws if its ID is missing from the layout or
   * the view has the wrong type, so a layout change surfaces at bind time rather than later.
   */
  public Fragment_GetHistoryResultDetail_ViewBinding(final Fragment_GetHistoryResultDetail target,
      View source) {
    this.target = target;

    View view;
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llGetHistoryResultBg = Utils.findRequiredViewAsType(source, R.id.llGetHistoryResultBg, "field 'llGetHistoryResultBg'", LinearLayout.class);
    target.lvGetHistoryResultDetail = Utils.findRequiredViewAsType(source, R.id.lvGetHistoryResultDetail, "field 'lvGetHistoryResultDetail'", ListView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    target.tvDispatchStoreName = Utils.findRequiredViewAsType(source, R.id.tvDispatchStoreName, "field 'tvDispatchStoreName'", TextView.class);
    target.tvMachineStkName = Utils.findRequiredViewAsType(source, R.id.tvMachineStkName, "field 'tvMachineStkName'", TextView.class);
    target.tvMachineStkID = Utils.findRequiredViewAsType(source, R.id.tvMachineStkID, "field 'tvMachineStkID'", TextView.class);
    target.tvMachineStkSN = Utils.findRequiredViewAsType(source, R.id.tvMachineStkSN, "field 'tvMachineStkSN'", TextView.class);
    target.tvMachineCoutDate = Utils.findRequiredViewAsType(source, R.id.tvMachineCoutDate, "field 'tvMachineCoutDate'", TextView.class);
    target.tvMachineWarrantyDate = Utils.findRequiredViewAsType(source, R.id.tvMachineWarrantyDate, "field 'tvMachineWarrantyDate'", TextView.class);
    // The button is looked up as a plain View first so the same object can get the click listener
    // and be kept in btnReturnView.
    view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'toReturn'");
    target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", CustomButton.class);
    btnReturnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call toReturn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toReturn();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_GetHistoryResultDetail target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSyncData = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llGetHistoryResultBg = null;
    target.lvGetHistoryResultDetail = null;
    target.tvNoSearch = null;
    target.tvDispatchStoreName = null;
    target.tvMachineStkName = null;
    target.tvMachineStkID = null;
    target.tvMachineStkSN = null;
    target.tvMachineCoutDate = null;
    target.tvMachineWarrantyDate = null;
    target.btnReturn = null;

    // Removing the listener drops the anonymous class's reference to the old fragment.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
