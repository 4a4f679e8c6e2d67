/*
 * Binds MyAccountActivity's account-screen views to its @BindView fields and routes four clickable
 * views to its @OnClick methods. Everything is looked up under one root view, and the binding
 * throws when an id is missing or has the wrong type. ButterKnife.bind in onCreate reaches this
 * class through the two-argument constructor with the decor view as root, which is why that call
 * must follow the layout inflation. Each listener calls back into target, so unbind clears the
 * fields and detaches the listeners, and it may run only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * Views that carry listeners are held here so that unbind can detach them. ivSyncDataView has no
   * matching activity field.
   */
  private View btnChangePasswdView;
  private View btnCheckNewVersionView;
  private View btnUpgradeView;
  private View ivSyncDataView;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.myaccount_btnChangePasswd, "field 'btnChangePasswd' and method 'onChangePasswdClick'");
    target.btnChangePasswd = Utils.castView(view, R.id.myaccount_btnChangePasswd, "field 'btnChangePasswd'", Button.class);
    btnChangePasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes a Button, so Utils.castParam casts the clicked view and throws
        // IllegalStateException when it is not one. The method names and positions given to it
        // only feed that error message.
        target.onChangePasswdClick(Utils.castParam(clicked, "doClick", 0, "onChangePasswdClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.myaccount_btnCheckNewVersion, "field 'btnCheckNewVersion' and method 'onCheckNewVersion'");
    target.btnCheckNewVersion = Utils.castView(view, R.id.myaccount_btnCheckNewVersion, "field 'btnCheckNewVersion'", Button.class);
    btnCheckNewVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onCheckNewVersion takes no argument, so the clicked view is dropped, and the debouncing
        // listener ignores a second tap until its posted reset runs.
        target.onCheckNewVersion();
      }
    });
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llMyAccountBg = Utils.findRequiredViewAsType(source, R.id.llMyAccountBg, "field 'llMyAccountBg'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tvExpire, "field 'tvExpire'", TextView.class);
    target.tvAccnType = Utils.findRequiredViewAsType(source, R.id.tvAccnType, "field 'tvAccnType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onClick'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", CustomButton.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The field is cast to CustomButton, while the click goes to the activity's onClick(View),
        // which opens the stored upgrade link.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This calls the no-argument onSyncClicked, unlike the home screen's binding, which passes
        // the clicked view.
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangePasswd = null;
    target.btnCheckNewVersion = null;
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llMyAccountBg = null;
    target.tvCompany = null;
    target.tvAccount = null;
    target.tvExpire = null;
    target.tvAccnType = null;
    target.btnUpgrade = null;

    // The fields are cleared first, and then each listener is removed so that the views stop
    // holding anonymous classes that reference the activity.
    btnChangePasswdView.setOnClickListener(null);
    btnChangePasswdView = null;
    btnCheckNewVersionView.setOnClickListener(null);
    btnCheckNewVersionView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
