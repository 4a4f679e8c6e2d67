/*
 * Binds the six views of a customer task row to the fields of CheckCustomerListAdapter.ViewHolder,
 * and clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * class. A second unbind throws because the target is nulled on the first.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckCustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckCustomerListAdapter.ViewHolder target;

  public CheckCustomerListAdapter$ViewHolder_ViewBinding(CheckCustomerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvProc = Utils.findRequiredViewAsType(source, R.id.tvProc, "field 'tvProc'", TextView.class);
    // Field names differ from ids here: image uses ivCheckde and llHideView uses hideView.
    // Renaming either side must keep this mapping.
    target.image = Utils.findRequiredViewAsType(source, R.id.ivCheckde, "field 'image'", ImageView.class);
    target.llHideView = Utils.findRequiredView(source, R.id.hideView, "field 'llHideView'");
    target.llCustomerMainBg = Utils.findRequiredViewAsType(source, R.id.llCustomerMainBg, "field 'llCustomerMainBg'", LinearLayout.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
  }

  @Override
  public void unbind() {
    CheckCustomerListAdapter.ViewHolder target = this.target;
    // The null check plus clearing target on the next line makes a repeated unbind fail instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvProc = null;
    target.image = null;
    target.llHideView = null;
    target.llCustomerMainBg = null;
    target.btnStatus = null;
  }
}
