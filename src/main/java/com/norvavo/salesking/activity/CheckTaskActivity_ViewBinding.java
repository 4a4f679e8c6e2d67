/*
 * Binds CheckTaskActivity's annotated fields to views found by id in a source view, attaches click
 * handlers, and undoes both in unbind. Each lookup is required, so a missing id or wrong view type
 * fails during construction. The three debounced click listeners forward to the activity: the
 * no-argument onClick for etProjectName, onClick(View) for the OK button and onSyncClicked for the
 * sync icon. The clicked views are kept in fields so unbind can remove their listeners.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class CheckTaskActivity_ViewBinding implements Unbinder {
  private CheckTaskActivity target;

  private View etProjectNameView;
  private View btnCheckTaskOkView;
  private View ivSyncDataView;

  /**
   * Uses the window's decor view as the source, so the layout must already be inflated, as it is
   * after onCreate's inflate call.
   */
  public CheckTaskActivity_ViewBinding(CheckTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckTaskActivity_ViewBinding(final CheckTaskActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.llCheckBackground = Utils.findRequiredViewAsType(source, R.id.llCheckBackground, "field 'llCheckBackground'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.llProject, "field 'llProject'", LinearLayout.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
    // etProjectName is bound both as a field and as a click source. The view is also kept in
    // etProjectNameView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.etProjectName, "field 'etProjectName' and method 'onClick'");
    target.etProjectName = Utils.castView(view, R.id.etProjectName, "field 'etProjectName'", EditText.class);
    etProjectNameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.openProcDatasDialog = Utils.findRequiredViewAsType(source, R.id.openProcDatasDialog, "field 'openProcDatasDialog'", MultiSpinnerSearch.class);
    target.openTag = Utils.findRequiredViewAsType(source, R.id.openTag, "field 'openTag'", MultiSpinnerSearch.class);
    view = Utils.findRequiredView(source, R.id.btnCheckTaskOk, "field 'btnCheckTaskOk' and method 'onClick'");
    target.btnCheckTaskOk = Utils.castView(view, R.id.btnCheckTaskOk, "field 'btnCheckTaskOk'", CustomButton.class);
    btnCheckTaskOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.spSeaerch_Type = Utils.findRequiredViewAsType(source, R.id.spSeaerch_Type, "field 'spSeaerch_Type'", Spinner.class);
    // The sync icon is looked up only for its click handler. No field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckTaskActivity target = this.target;
    // A second call throws, since target is set to null on the first. Afterwards the activity's
    // bound fields are null and the three listeners are removed, so code that touches those fields
    // gets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.llCheckBackground = null;
    target.llProject = null;
    target.llTag = null;
    target.etProjectName = null;
    target.openProcDatasDialog = null;
    target.openTag = null;
    target.btnCheckTaskOk = null;
    target.spSeaerch_Type = null;

    etProjectNameView.setOnClickListener(null);
    etProjectNameView = null;
    btnCheckTaskOkView.setOnClickListener(null);
    btnCheckTaskOkView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
