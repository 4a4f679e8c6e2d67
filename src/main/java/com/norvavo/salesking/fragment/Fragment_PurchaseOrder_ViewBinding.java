/*
 * Assigns Fragment_PurchaseOrder's tvQuestName and llQuestContent fields from views found by id in
 * the inflated layout, and nulls them again on unbind.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_PurchaseOrder_ViewBinding implements Unbinder {
  private Fragment_PurchaseOrder target;

  public Fragment_PurchaseOrder_ViewBinding(Fragment_PurchaseOrder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class.
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_PurchaseOrder target = this.target;
    // Unbinding works once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
