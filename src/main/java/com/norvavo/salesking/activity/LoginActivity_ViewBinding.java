/*
 * Binds LoginActivity's login-screen views to its fields and wires three of them to activity
 * methods. Every view is looked up under one root view, and the binding fails at once if an id is
 * missing or has the wrong type. The one-argument constructor uses the activity's decor view as
 * that root, so the layout must already be set. The check box calls isRemeber, and the login
 * button and llMicrosoft row call login and miscrsoftLogin. unbind clears the fields, detaches
 * those three listeners, and may run only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that carry listeners are kept as plain View references so that unbind can detach the
   * listeners after the activity fields are nulled.
   */
  private View ckRemeberView;
  private View btnLoginView;
  private View llMicrosoftView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or the view has another class. The layout id can differ from
    // the field name, as etPassword reading R.id.etPass shows.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ckRember, "field 'ckRemeber' and method 'isRemeber'");
    target.ckRemeber = Utils.castView(view, R.id.ckRember, "field 'ckRemeber'", CheckBox.class);
    ckRemeberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.isRemeber(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", CustomButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login(clicked);
      }
    });
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.llOtherLogin, "field 'llOtherLogin'", LinearLayout.class);
    target.llGoogle = Utils.findRequiredViewAsType(source, R.id.llGoogle, "field 'llGoogle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llMicrosoft, "field 'llMicrosoft' and method 'miscrsoftLogin'");
    target.llMicrosoft = Utils.castView(view, R.id.llMicrosoft, "field 'llMicrosoft'", LinearLayout.class);
    llMicrosoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.miscrsoftLogin(clicked);
      }
    });
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlbar, "field 'rlBar'", RelativeLayout.class);
    target.rlBar2 = Utils.findRequiredViewAsType(source, R.id.rlBar2, "field 'rlBar2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompany = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ckRemeber = null;
    target.btnLogin = null;
    target.llOtherLogin = null;
    target.llGoogle = null;
    target.llMicrosoft = null;
    target.tvForget = null;
    target.rlBar = null;
    target.rlBar2 = null;

    ((CompoundButton) ckRemeberView).setOnCheckedChangeListener(null);
    ckRemeberView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llMicrosoftView.setOnClickListener(null);
    llMicrosoftView = null;
  }
}
