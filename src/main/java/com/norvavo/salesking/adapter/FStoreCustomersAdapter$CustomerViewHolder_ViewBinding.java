/*
 * Fills the view fields of an FStoreCustomersAdapter.CustomerViewHolder with child views of one
 * item root, and forwards the toggle button's checked changes to the holder's
 * onToggleExpandCheckedChanged. The constructor looks up each view by id and fails at once if a
 * view is missing or has the wrong type. unbind undoes every field assignment and removes the
 * listener. It may run only once per binding, because a second call throws.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class FStoreCustomersAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private FStoreCustomersAdapter.CustomerViewHolder target;

  /**
   * Holds the toggle so unbind can detach the listener from the same view after target.tbExpand
   * has already been nulled.
   */
  private View tbExpandView;

  public FStoreCustomersAdapter$CustomerViewHolder_ViewBinding(final FStoreCustomersAdapter.CustomerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_clContainer, "field 'clContainer'", ConstraintLayout.class);
    target.groupExpandable = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_groupExpandable, "field 'groupExpandable'", Group.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_tvPhone, "field 'tvPhone'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_tvNickName, "field 'tvNickName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_tvEmail, "field 'tvEmail'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_tvBirthDay, "field 'tvBirthDay'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.i_frag_cust_tvHobby, "field 'tvHobby'", TextView.class);
    // The toggle is fetched as a plain View first, so one reference can be cast into the field and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.i_frag_cust_tbExpand, "field 'tbExpand' and method 'onToggleExpandCheckedChanged'");
    target.tbExpand = Utils.castView(view, R.id.i_frag_cust_tbExpand, "field 'tbExpand'", ToggleButton.class);
    tbExpandView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the new checked state is passed on; the button argument is dropped.
        target.onToggleExpandCheckedChanged(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    FStoreCustomersAdapter.CustomerViewHolder target = this.target;
    // The target reference also marks the binding as live: once cleared, a second unbind sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.groupExpandable = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNickName = null;
    target.tvEmail = null;
    target.tvBirthDay = null;
    target.tvHobby = null;
    target.tbExpand = null;

    ((CompoundButton) tbExpandView).setOnCheckedChangeListener(null);
    tbExpandView = null;
  }
}
