/*
 * Assigns StoreListFragment's rvStoreList from the inflated layout and clears it on unbind. A
 * missing or mistyped view makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.norvavo.salesking.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.f_stor_list_rvStoreList, "field 'rvStoreList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreList = null;
  }
}
