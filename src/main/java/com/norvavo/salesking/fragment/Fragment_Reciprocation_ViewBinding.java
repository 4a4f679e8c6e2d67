/*
 * Connects Fragment_Reciprocation's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each required view and assigns it to the fragment. It also
 * installs click listeners: the tag row calls the no-argument onClick, and both buttons call
 * onClick(View), which switches on the view id. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may be called only once.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_Reciprocation_ViewBinding implements Unbinder {
  private Fragment_Reciprocation target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View viewOpenTaskTagDialog;

  private View viewBtnCancelDone;

  private View viewBtnSaveDone;

  /**
   * Every lookup is required, so a layout missing one of these ids fails immediately with an
   * exception naming the field.
   */
  public Fragment_Reciprocation_ViewBinding(final Fragment_Reciprocation target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llRecBg = Utils.findRequiredViewAsType(source, R.id.llRecBg, "field 'llRecBg'", LinearLayout.class);
    target.etRecliprocation = Utils.findRequiredViewAsType(source, R.id.etRecliprocation, "field 'etRecliprocation'", EditText.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
    target.openTaskTagText = Utils.findRequiredViewAsType(source, R.id.openTaskTagText, "field 'openTaskTagText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openTaskTagDialog, "field 'openTaskTagDialog' and method 'onClick'");
    target.openTaskTagDialog = Utils.castView(view, R.id.openTaskTagDialog, "field 'openTaskTagDialog'", LinearLayout.class);
    viewOpenTaskTagDialog = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, before any click reaches the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTagId = Utils.findRequiredViewAsType(source, R.id.tvTagId, "field 'tvTagId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancelDone, "field 'btnCancelDone' and method 'onClick'");
    target.btnCancelDone = Utils.castView(view, R.id.btnCancelDone, "field 'btnCancelDone'", CustomButton.class);
    viewBtnCancelDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share this overload, and the fragment tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveDone, "field 'btnSaveDone' and method 'onClick'");
    target.btnSaveDone = Utils.castView(view, R.id.btnSaveDone, "field 'btnSaveDone'", CustomButton.class);
    viewBtnSaveDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Reciprocation target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llRecBg = null;
    target.etRecliprocation = null;
    target.llTag = null;
    target.openTaskTagText = null;
    target.openTaskTagDialog = null;
    target.tvTagId = null;
    target.btnCancelDone = null;
    target.btnSaveDone = null;

    viewOpenTaskTagDialog.setOnClickListener(null);
    viewOpenTaskTagDialog = null;
    viewBtnCancelDone.setOnClickListener(null);
    viewBtnCancelDone = null;
    viewBtnSaveDone.setOnClickListener(null);
    viewBtnSaveDone = null;
  }
}
