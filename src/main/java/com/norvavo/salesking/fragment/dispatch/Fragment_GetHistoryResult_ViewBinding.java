/*
 * Binds the list screen's views to Fragment_GetHistoryResult fields by ID, forwards list item
 * clicks to OnItemClick with the tapped position, and sends debounced return-button clicks to
 * toReturn. unbind nulls every bound field and detaches both listeners; calling it twice throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_GetHistoryResult_ViewBinding implements Unbinder {
  private Fragment_GetHistoryResult target;

  /**
   * Holds the list view so unbind can detach its item click listener.
   */
  private View lvGetHistoryResultView;

  private View btnReturnView;

  public Fragment_GetHistoryResult_ViewBinding(final Fragment_GetHistoryResult target,
      View source) {
    this.target = target;

    View view;
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llGetHistoryResultBg = Utils.findRequiredViewAsType(source, R.id.llGetHistoryResultBg, "field 'llGetHistoryResultBg'", LinearLayout.class);
    // The list is fetched as a plain View and cast twice: to ListView for the field and to
    // AdapterView for the listener.
    view = Utils.findRequiredView(source, R.id.lvGetHistoryResult, "field 'lvGetHistoryResult' and method 'OnItemClick'");
    target.lvGetHistoryResult = Utils.castView(view, R.id.lvGetHistoryResult, "field 'lvGetHistoryResult'", ListView.class);
    lvGetHistoryResultView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the fragment; the row view and id are dropped, so OnItemClick
        // must index into its own data.
        target.OnItemClick(position);
      }
    });
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'toReturn'");
    target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", CustomButton.class);
    btnReturnView = view;
    // Debounced, unlike the item click listener on the list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toReturn();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_GetHistoryResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSyncData = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llGetHistoryResultBg = null;
    target.lvGetHistoryResult = null;
    target.tvNoSearch = null;
    target.btnReturn = null;

    ((AdapterView<?>) lvGetHistoryResultView).setOnItemClickListener(null);
    lvGetHistoryResultView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
