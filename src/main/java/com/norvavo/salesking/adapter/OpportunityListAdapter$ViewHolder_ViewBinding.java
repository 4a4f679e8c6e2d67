/*
 * Binds the four text views of an opportunity row into OpportunityListAdapter.ViewHolder by id,
 * and unbind clears them again. The holder stays in target between the two calls, which lets
 * unbind detect a repeated call.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OpportunityListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private OpportunityListAdapter.ViewHolder target;


    public OpportunityListAdapter$ViewHolder_ViewBinding(OpportunityListAdapter.ViewHolder target, View source) {
        this.target = target;


        // Each required lookup fails, naming the quoted field, if the id is absent from source or
        // the view is not a TextView.
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvCusName = Utils.findRequiredViewAsType(source,R.id.tvCusName,"field 'tvCusName'",TextView.class);
        target.tvCusStatus = Utils.findRequiredViewAsType(source,R.id.tvCusStatus,"field 'tvCusStatus'",TextView.class);
        target.tvRecodeName = Utils.findRequiredViewAsType(source, R.id.tvRecodeName, "field 'tvRecodeName'", TextView.class);
    }


    @Override

    public void unbind() {

        OpportunityListAdapter.ViewHolder target = this.target;

        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

       this.target = null;


        target.tvStartDate = null;
        target.tvCusName = null;
        target.tvCusStatus = null;
        target.tvRecodeName = null;
    }

}
