/*
 * Connects the fragment's rvStoreList field to the RecyclerView in the inflated layout, and clears
 * it again on unbind. findRequiredViewAsType throws if the id is missing or has another type.
 */
package com.norvavo.salesking.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OpportunityListFragment_ViewBinding implements Unbinder {
    private OpportunityListFragment target;

    public OpportunityListFragment_ViewBinding(OpportunityListFragment target, View source) {
        this.target = target;

        target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.f_stor_list_rvStoreList, "field 'rvStoreList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OpportunityListFragment target = this.target;
        // unbind may run once per binding; a second call throws, because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStoreList = null;
    }
}
