/*
 * Wires a NewOpportunityView to its child views: the constructor finds each child by resource id
 * in the source view, stores it in the target's fields, and gives three of them click listeners
 * that forward to the target's onClick or ClickNewTaskDel handler. unbind reverses this by nulling
 * the target's view fields and detaching those listeners. It can run only once per binding,
 * because it clears the stored target first and a second call finds it null and throws.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class NewOpportunityView_ViewBinding implements Unbinder {
  private NewOpportunityView target;

  /**
   * Kept apart from the target's fields so unbind can still reach the three clickable views and
   * remove their listeners after it has nulled those fields.
   */
  private View viewEtProduct;
  private View viewEtCusModel;
  private View viewBtnModelDel;

  /**
   * Searches within the target view itself, so its children must already be inflated when this
   * constructor runs.
   */
  public NewOpportunityView_ViewBinding(NewOpportunityView target) {
    this(target, target);
  }

  public NewOpportunityView_ViewBinding(final NewOpportunityView target, View source) {
    this.target = target;

    View view;
    target.llPart2 = Utils.findRequiredViewAsType(source, R.id.llPart2, "field 'llPart2'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
    // Fetched as a plain View first so that one reference can be cast for the field and also kept
    // for listener removal; if the id is missing, the lookup throws and its message includes the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.etProduct, "field 'etProduct' and method 'onClick'");
    target.etProduct = Utils.castView(view, R.id.etProduct, "field 'etProduct'", EditText.class);
    viewEtProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCusModel, "field 'etCusModel' and method 'onClick'");
    target.etCusModel = Utils.castView(view, R.id.etCusModel, "field 'etCusModel'", EditText.class);
    viewEtCusModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCusAmount = Utils.findRequiredViewAsType(source, R.id.etCusAmount, "field 'etCusAmount'", EditText.class);
    target.etOppPrice = Utils.findRequiredViewAsType(source, R.id.etOppPrice, "field 'etOppPrice'", EditText.class);
    target.etCusPrice = Utils.findRequiredViewAsType(source, R.id.etCusPrice, "field 'etCusPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnModelDel, "field 'btnModelDel' and method 'ClickNewTaskDel'");
    target.btnModelDel = Utils.castView(view, R.id.btnModelDel, "field 'btnModelDel'", CustomButton.class);
    viewBtnModelDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNewTaskDel(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewOpportunityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPart2 = null;
    target.llProduct = null;
    target.etProduct = null;
    target.etCusModel = null;
    target.etCusAmount = null;
    target.etOppPrice = null;
    target.etCusPrice = null;
    target.btnModelDel = null;

    viewEtProduct.setOnClickListener(null);
    viewEtProduct = null;
    viewEtCusModel.setOnClickListener(null);
    viewEtCusModel = null;
    viewBtnModelDel.setOnClickListener(null);
    viewBtnModelDel = null;
  }
}
