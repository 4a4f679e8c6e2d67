/*
 * Fills the view fields of a GetHistoryResultDetailListAdapter.ViewHolder with the child views of
 * one inflated history-detail row. The constructor looks each view up by id and fails at once if
 * any is missing or has the wrong type. unbind nulls every field again and, because it clears its
 * own target reference first, throws if it is called a second time.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class GetHistoryResultDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private GetHistoryResultDetailListAdapter.ViewHolder target;

  public GetHistoryResultDetailListAdapter$ViewHolder_ViewBinding(
      GetHistoryResultDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every view is required, so the row layout must contain all eight ids or binding stops here.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMalfunctionReason = Utils.findRequiredViewAsType(source, R.id.tvMalfunctionReason, "field 'tvMalfunctionReason'", TextView.class);
    target.tvMalfunctionReasonSupplement = Utils.findRequiredViewAsType(source, R.id.tvMalfunctionReasonSupplement, "field 'tvMalfunctionReasonSupplement'", TextView.class);
    target.tvServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tvServiceTypeName, "field 'tvServiceTypeName'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tvServiceContent, "field 'tvServiceContent'", TextView.class);
    target.tvComponentUse = Utils.findRequiredViewAsType(source, R.id.tvComponentUse, "field 'tvComponentUse'", TextView.class);
    target.tvDispatchThisTimeAmount = Utils.findRequiredViewAsType(source, R.id.tvDispatchThisTimeAmount, "field 'tvDispatchThisTimeAmount'", TextView.class);
    target.llGetHistoryResultMainBg = Utils.findRequiredViewAsType(source, R.id.llGetHistoryResultMainBg, "field 'llGetHistoryResultMainBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetHistoryResultDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive its row without keeping the views reachable.
    target.tvTime = null;
    target.tvMalfunctionReason = null;
    target.tvMalfunctionReasonSupplement = null;
    target.tvServiceTypeName = null;
    target.tvServiceContent = null;
    target.tvComponentUse = null;
    target.tvDispatchThisTimeAmount = null;
    target.llGetHistoryResultMainBg = null;
  }
}
