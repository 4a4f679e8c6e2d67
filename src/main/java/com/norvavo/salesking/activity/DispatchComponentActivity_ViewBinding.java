/*
 * Binds DispatchComponentActivity's views and six click handlers with ButterKnife, and reverses
 * this on unbind. The constructor fills the activity's fields from the root view. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener that
 * forwards to an activity method. Both edit texts call the same onClick(View), so the view passed
 * in is the only difference between those two calls. unbind nulls the activity fields first, then
 * detaches the six listeners through the kept views.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class DispatchComponentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which throws if it finds it already null.
   */
  private DispatchComponentActivity target;

  /**
   * Each ...ClickView field holds a clicked view so unbind can remove its listener later.
   */
  private View ivBackClickView;

  private View etOopenCustomerAttributeDialogClickView;

  private View etOpenWageTypeDialogClickView;

  private View btnAddComponentClickView;

  private View btnCancelDoneClickView;

  private View btnConfirmDoneClickView;

  public DispatchComponentActivity_ViewBinding(DispatchComponentActivity target) {
    // Binds against the decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchComponentActivity_ViewBinding(final DispatchComponentActivity target, View source) {
    this.target = target;

    View view;
    // ivTitleIcon is filled from the id ivMsgIcon. Each lookup throws if the id is missing under
    // source or the view is not of the stated class.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    // ivSyncData is bound here without a click handler.
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.llDispatchComponentBg = Utils.findRequiredViewAsType(source, R.id.llDispatchComponentBg, "field 'llDispatchComponentBg'", LinearLayout.class);
    // The id i_titl_msg_bar_ivBack is stored in the field ivBack, and its click calls onBackClick.
    view = Utils.findRequiredView(source, R.id.i_titl_msg_bar_ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.i_titl_msg_bar_ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // This EditText is clickable and passes itself to onClick, with the field name
    // etOopenCustomerAttributeDialog used as it stands.
    view = Utils.findRequiredView(source, R.id.etOopenCustomerAttributeDialog, "field 'etOopenCustomerAttributeDialog' and method 'onClick'");
    target.etOopenCustomerAttributeDialog = Utils.castView(view, R.id.etOopenCustomerAttributeDialog, "field 'etOopenCustomerAttributeDialog'", EditText.class);
    etOopenCustomerAttributeDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Uses the same onClick as the previous EditText, so onClick must check v to know which field
    // was tapped.
    view = Utils.findRequiredView(source, R.id.etOpenWageTypeDialog, "field 'etOpenWageTypeDialog' and method 'onClick'");
    target.etOpenWageTypeDialog = Utils.castView(view, R.id.etOpenWageTypeDialog, "field 'etOpenWageTypeDialog'", EditText.class);
    etOpenWageTypeDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llComponent is checked only as a ViewGroup, so any layout type under that id passes.
    target.llComponent = Utils.findRequiredViewAsType(source, R.id.llComponent, "field 'llComponent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnAddComponent, "field 'btnAddComponent' and method 'onAddComponent'");
    target.btnAddComponent = Utils.castView(view, R.id.btnAddComponent, "field 'btnAddComponent'", CustomButton.class);
    btnAddComponentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onAddComponent receives the clicked view, unlike the cancel and confirm handlers below,
        // which take no argument.
        target.onAddComponent(v);
      }
    });
    // The two checkboxes and the two amount labels are bound without listeners.
    target.cbCash = Utils.findRequiredViewAsType(source, R.id.cbCash, "field 'cbCash'", CheckBox.class);
    target.cbMonthly = Utils.findRequiredViewAsType(source, R.id.cbMonthly, "field 'cbMonthly'", CheckBox.class);
    target.tvThisTimeAmount = Utils.findRequiredViewAsType(source, R.id.tvThisTimeAmount, "field 'tvThisTimeAmount'", TextView.class);
    target.tvToBeConfirmAmount = Utils.findRequiredViewAsType(source, R.id.tvToBeConfirmAmount, "field 'tvToBeConfirmAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancelDone, "field 'btnCancelDone' and method 'onCancelDone'");
    target.btnCancelDone = Utils.castView(view, R.id.btnCancelDone, "field 'btnCancelDone'", CustomButton.class);
    btnCancelDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmDone, "field 'btnConfirmDone' and method 'onConfirmDone'");
    target.btnConfirmDone = Utils.castView(view, R.id.btnConfirmDone, "field 'btnConfirmDone'", CustomButton.class);
    btnConfirmDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmDone();
      }
    });
  }

  @Override
  public void unbind() {
    DispatchComponentActivity target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.ivSyncData = null;
    target.llDispatchComponentBg = null;
    target.ivBack = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.etOopenCustomerAttributeDialog = null;
    target.etOpenWageTypeDialog = null;
    target.llComponent = null;
    target.btnAddComponent = null;
    target.cbCash = null;
    target.cbMonthly = null;
    target.tvThisTimeAmount = null;
    target.tvToBeConfirmAmount = null;
    target.btnCancelDone = null;
    target.btnConfirmDone = null;

    // Listeners are detached through the kept views, since the activity fields above are already
    // null.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etOopenCustomerAttributeDialogClickView.setOnClickListener(null);
    etOopenCustomerAttributeDialogClickView = null;
    etOpenWageTypeDialogClickView.setOnClickListener(null);
    etOpenWageTypeDialogClickView = null;
    btnAddComponentClickView.setOnClickListener(null);
    btnAddComponentClickView = null;
    btnCancelDoneClickView.setOnClickListener(null);
    btnCancelDoneClickView = null;
    btnConfirmDoneClickView.setOnClickListener(null);
    btnConfirmDoneClickView = null;
  }
}
