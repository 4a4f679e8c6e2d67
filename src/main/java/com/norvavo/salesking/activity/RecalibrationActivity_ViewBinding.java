/*
 * Connects RecalibrationActivity's annotated fields and handlers to its views. The constructor
 * looks up each view by id and stores it in the activity's field. It also attaches listeners that
 * forward the nine checkbox changes to onRecalReasonCheckedChanged and submit-button clicks to
 * submit. unbind reverses this by clearing the activity's view fields, detaching every listener
 * and dropping its own references. It can run only once after construction.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class RecalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RecalibrationActivity target;

  /**
   * These hold the nine reason checkboxes and the submit button only so unbind can remove their
   * listeners; the activity has no fields for them.
   */
  private View viewRbChannel;
  private View viewRbStore;
  private View viewRbContact;
  private View viewRbPhone;
  private View viewRbMobile;
  private View viewRbJob;
  private View viewRbAddress;
  private View viewRbVatNo;
  private View viewRbFax;
  private View viewBtSubmit;

  public RecalibrationActivity_ViewBinding(RecalibrationActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RecalibrationActivity_ViewBinding(final RecalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llNewTaskBg = Utils.findRequiredViewAsType(source, R.id.llNewTaskBg, "field 'llNewTaskBg'", LinearLayout.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.etRecalReason = Utils.findRequiredViewAsType(source, R.id.a_reca_etRecalReason, "field 'etRecalReason'", EditText.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // findRequiredView checks only that the view exists; the CompoundButton cast below throws
    // ClassCastException if the id belongs to another view type.
    view = Utils.findRequiredView(source, R.id.a_reca_rbChannel, "method 'onRecalReasonCheckedChanged'");
    // Stored so unbind can still reach this view after the shared local variable is reused.
    viewRbChannel = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for taps and for programmatic setChecked changes alike, so any code that sets a
        // box also edits the activity's reason id string.
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    // Same wiring as the channel box; all nine share one handler, which tells them apart by the
    // tag on buttonView.
    view = Utils.findRequiredView(source, R.id.a_reca_rbStore, "method 'onRecalReasonCheckedChanged'");
    viewRbStore = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_rbContact, "method 'onRecalReasonCheckedChanged'");
    viewRbContact = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_rbPhone, "method 'onRecalReasonCheckedChanged'");
    viewRbPhone = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_rbMobile, "method 'onRecalReasonCheckedChanged'");
    viewRbMobile = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_rbJob, "method 'onRecalReasonCheckedChanged'");
    viewRbJob = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_rbAddress, "method 'onRecalReasonCheckedChanged'");
    viewRbAddress = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_rbVatNo, "method 'onRecalReasonCheckedChanged'");
    viewRbVatNo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    // A tenth reason would need a field above, this wiring, a matching removal in unbind and its
    // id in the activity's OnCheckedChanged list.
    view = Utils.findRequiredView(source, R.id.a_reca_rbFax, "method 'onRecalReasonCheckedChanged'");
    viewRbFax = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecalReasonCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_reca_btSubmit, "method 'submit'");
    viewBtSubmit = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run, which cuts double submissions from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every accepted click goes through submit's empty-input and network checks.
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before any clearing makes a later call find null
    // and throw.
    RecalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any use of them by the activity throws
    // NullPointerException.
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llNewTaskBg = null;
    target.ivSyncData = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.etRecalReason = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;

    ((CompoundButton) viewRbChannel).setOnCheckedChangeListener(null);
    // The reference is dropped only after the listener above is removed; from here the checkbox no
    // longer calls into the activity.
    viewRbChannel = null;
    ((CompoundButton) viewRbStore).setOnCheckedChangeListener(null);
    viewRbStore = null;
    ((CompoundButton) viewRbContact).setOnCheckedChangeListener(null);
    viewRbContact = null;
    ((CompoundButton) viewRbPhone).setOnCheckedChangeListener(null);
    viewRbPhone = null;
    ((CompoundButton) viewRbMobile).setOnCheckedChangeListener(null);
    viewRbMobile = null;
    ((CompoundButton) viewRbJob).setOnCheckedChangeListener(null);
    viewRbJob = null;
    ((CompoundButton) viewRbAddress).setOnCheckedChangeListener(null);
    viewRbAddress = null;
    ((CompoundButton) viewRbVatNo).setOnCheckedChangeListener(null);
    viewRbVatNo = null;
    ((CompoundButton) viewRbFax).setOnCheckedChangeListener(null);
    viewRbFax = null;
    // The submit button is detached with setOnClickListener(null), since it holds a click listener
    // rather than a checked-change one.
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
