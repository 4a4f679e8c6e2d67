/*
 * Connects a GetHistoryResultListAdapter.ViewHolder to the views of one inflated row. The
 * constructor looks up each of the eight widgets by id in the given row view and stores them in
 * the holder's fields, and unbind later clears those same fields. The holder is kept in target
 * between the two calls, so unbind can run only once per binding.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class GetHistoryResultListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields get filled; unbind sets this to null to mark the binding as cleared.
     */
    private GetHistoryResultListAdapter.ViewHolder target;


    public GetHistoryResultListAdapter$ViewHolder_ViewBinding(GetHistoryResultListAdapter.ViewHolder target, View source) {
        this.target = target;


        // Each lookup is required: if the id is missing from source, or the view is not of the
        // given class, binding fails with the quoted field name in the message instead of leaving
        // the field null.
        target.tvGetHistoryResultSort = Utils.findRequiredViewAsType(source, R.id.tvGetHistoryResultSort, "field 'tvGetHistoryResultSort'", TextView.class);
        target.tvDispatchStoreName = Utils.findRequiredViewAsType(source, R.id.tvDispatchStoreName, "field 'tvDispatchStoreName'", TextView.class);
        target.tvMachineStkName = Utils.findRequiredViewAsType(source, R.id.tvMachineStkName, "field 'tvMachineStkName'", TextView.class);
        target.tvMachineStkID = Utils.findRequiredViewAsType(source, R.id.tvMachineStkID, "field 'tvMachineStkID'", TextView.class);
        target.tvMachineStkSN = Utils.findRequiredViewAsType(source, R.id.tvMachineStkSN, "field 'tvMachineStkSN'", TextView.class);
        target.tvMachineCoutDate = Utils.findRequiredViewAsType(source, R.id.tvMachineCoutDate, "field 'tvMachineCoutDate'", TextView.class);
        target.tvMachineWarrantyDate = Utils.findRequiredViewAsType(source, R.id.tvMachineWarrantyDate, "field 'tvMachineWarrantyDate'", TextView.class);
        target.llGetHistoryResultMainBg = Utils.findRequiredViewAsType(source, R.id.llGetHistoryResultMainBg, "field 'llGetHistoryResultMainBg'", LinearLayout.class);
    }


    @Override

    public void unbind() {

        GetHistoryResultListAdapter.ViewHolder target = this.target;

        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

       this.target = null;


        // Nulling the fields drops the holder's references to the row's views.
        target.tvGetHistoryResultSort = null;
        target.tvDispatchStoreName = null;
        target.tvMachineStkName = null;
        target.tvMachineStkID = null;
        target.tvMachineStkSN = null;
        target.tvMachineCoutDate = null;
        target.tvMachineWarrantyDate = null;
        target.llGetHistoryResultMainBg = null;
    }


}
