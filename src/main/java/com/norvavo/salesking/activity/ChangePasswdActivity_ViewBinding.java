/*
 * Finds the views of a ChangePasswdActivity under a root view and assigns them to the activity's
 * fields. It sends clicks on the cancel button and the title icon to back, the accept button to
 * applyPasswordChange, and the sync icon to onSyncClicked. Each view with a listener is held here
 * so unbind can detach it after clearing the activity's fields. A second call to unbind throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ChangePasswdActivity_ViewBinding implements Unbinder {
  private ChangePasswdActivity target;

  /**
   * These references let unbind detach listeners even after the activity's fields have been set to
   * null.
   */
  private View btnCancelView;
  private View btnAcceptView;
  private View ivMsgIconView;
  private View ivSyncDataView;

  @UiThread
  public ChangePasswdActivity_ViewBinding(ChangePasswdActivity target) {
    // With no explicit root, the lookup uses the window's decor view, so the activity's layout
    // must already be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswdActivity_ViewBinding(final ChangePasswdActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.chage_passwd_etAccount, "field 'etAccount'", EditText.class);
    target.etOldPasswd = Utils.findRequiredViewAsType(source, R.id.chage_passwd_etOldPasswd, "field 'etOldPasswd'", EditText.class);
    target.etNewPasswd = Utils.findRequiredViewAsType(source, R.id.chage_passwd_etNewPasswd, "field 'etNewPasswd'", EditText.class);
    target.etChkPasswd = Utils.findRequiredViewAsType(source, R.id.chage_passwd_etChkPasswd, "field 'etChkPasswd'", EditText.class);
    // The cancel button and the title icon both call back, so either one leaves the screen in the
    // same way.
    view = Utils.findRequiredView(source, R.id.chage_passwd_btnCancel, "field 'btnCancel' and method 'back'");
    target.btnCancel = Utils.castView(view, R.id.chage_passwd_btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // A debouncing listener on accept lets repeated quick taps trigger applyPasswordChange, and so
    // the password request, only once per burst.
    view = Utils.findRequiredView(source, R.id.chage_passwd_btnAccept, "field 'btnAccept' and method 'applyPasswordChange'");
    target.btnAccept = Utils.castView(view, R.id.chage_passwd_btnAccept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyPasswordChange();
      }
    });
    // The ivMsgIcon view is stored in the field ivTitleIcon, so the view id and the field name
    // differ.
    view = Utils.findRequiredView(source, R.id.ivMsgIcon, "field 'ivTitleIcon' and method 'back'");
    target.ivTitleIcon = Utils.castView(view, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    ivMsgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llMyAccountBg = Utils.findRequiredViewAsType(source, R.id.llMyAccountBg, "field 'llMyAccountBg'", LinearLayout.class);
    // The sync icon gets no field on the activity; this reference exists only so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswdActivity target = this.target;
    // Nulling the target before any cleanup makes a second call fail here rather than clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etOldPasswd = null;
    target.etNewPasswd = null;
    target.etChkPasswd = null;
    target.btnCancel = null;
    target.btnAccept = null;
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llMyAccountBg = null;

    // The listeners are removed as well as the references, so the views stop calling back into the
    // activity after unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    ivMsgIconView.setOnClickListener(null);
    ivMsgIconView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
