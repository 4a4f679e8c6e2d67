/*
 * Connects the view fields of a customer-list child row holder to the views of an inflated row,
 * and releases them again. The constructor is reached through ButterKnife.bind in the holder's
 * constructor, which finds this class by its name. It looks up each field's view by resource id
 * and casts it to the field's type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ExpCustomerListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the holder is bound; unbind sets it to null, and that is how a second unbind is
   * caught.
   */
  private ExpCustomerListAdapter.ChildViewHolder target;

  public ExpCustomerListAdapter$ChildViewHolder_ViewBinding(ExpCustomerListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted text names the field in that error.
    target.customer = Utils.findRequiredViewAsType(source, R.id.tvTodayTaskCustomer, "field 'customer'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'address'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ivTodayTaskCheckde, "field 'image'", ImageView.class);
    target.llTaskItemMainBg = Utils.findRequiredViewAsType(source, R.id.llTaskItemMainBg, "field 'llTaskItemMainBg'", LinearLayout.class);
    target.lladdress = Utils.findRequiredViewAsType(source, R.id.lladdress, "field 'lladdress'", RelativeLayout.class);
    target.llBoardingAddress = Utils.findRequiredViewAsType(source, R.id.llBoardingAddress, "field 'llBoardingAddress'", RelativeLayout.class);
    target.tvBoardingAddress = Utils.findRequiredViewAsType(source, R.id.tvBoardingAddress, "field 'tvBoardingAddress'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
  }

  @Override
  public void unbind() {
    ExpCustomerListAdapter.ChildViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the holder.
    this.target = null;

    target.customer = null;
    target.date = null;
    target.address = null;
    target.image = null;
    target.llTaskItemMainBg = null;
    target.lladdress = null;
    target.llBoardingAddress = null;
    target.tvBoardingAddress = null;
    target.btnStatus = null;
  }
}
