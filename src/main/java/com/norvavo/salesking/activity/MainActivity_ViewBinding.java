/*
 * Binds MainActivity's home-screen views to its fields and routes three clickable views to the
 * single onSyncClicked handler. All views are looked up under one root view, and the binding fails
 * at once on a missing id or a wrong type. The one-argument constructor uses the activity's decor
 * view as root, so the content must already be inflated. llInfoLayout and llPush are stored both
 * as fields and as listener holders. ivSyncData is looked up only for its listener and is never
 * assigned to the activity. unbind nulls every field, detaches the three listeners, and may run
 * only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.BtnLayout;
import com.norvavo.salesking.widegts.CustomButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these three views forwards its click to onSyncClicked, and each is held here so that
   * unbind can detach its listener.
   */
  private View llInfoLayoutView;
  private View llPushView;
  private View ivSyncDataView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Lookups use the layout id, which can differ from the field name. ivTitleIcon reads
    // R.id.ivMsgIcon, and later tvUserName and tvUserMail read tvHomeName and tvHomeEmail.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.svBackground = Utils.findRequiredViewAsType(source, R.id.svBackground, "field 'svBackground'", ScrollView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llInfoLayout, "field 'llInfoLayout' and method 'onSyncClicked'");
    target.llInfoLayout = Utils.castView(view, R.id.llInfoLayout, "field 'llInfoLayout'", LinearLayout.class);
    llInfoLayoutView = view;
    // The clicked view is passed through, because it is the handler's only way to tell which of
    // the three views fired. DebouncingOnClickListener drops further clicks until its posted reset
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPush, "field 'llPush' and method 'onSyncClicked'");
    target.llPush = Utils.castView(view, R.id.llPush, "field 'llPush'", LinearLayout.class);
    llPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked(clicked);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvUserName'", TextView.class);
    target.tvUserMail = Utils.findRequiredViewAsType(source, R.id.tvHomeEmail, "field 'tvUserMail'", TextView.class);
    target.rlHomeAbout = Utils.findRequiredViewAsType(source, R.id.rlHomeAbout, "field 'rlHomeAbout'", RelativeLayout.class);
    // btnAbout is bound from R.id.homeAbout and cast to the app's CustomButton, so a different
    // view class at that id makes the cast throw IllegalStateException.
    target.btnAbout = Utils.findRequiredViewAsType(source, R.id.homeAbout, "field 'btnAbout'", CustomButton.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.pbNotifyBar = Utils.findRequiredViewAsType(source, R.id.pbNotifyBar, "field 'pbNotifyBar'", ProgressBar.class);
    target.BtnLayout = Utils.findRequiredViewAsType(source, R.id.BtnLayout, "field 'BtnLayout'", BtnLayout.class);
    // No activity field receives this view, since it exists only for the click route, so unbind
    // reaches it through ivSyncDataView alone.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.svBackground = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.llInfoLayout = null;
    target.llPush = null;
    target.tvUserName = null;
    target.tvUserMail = null;
    target.rlHomeAbout = null;
    target.btnAbout = null;
    target.tvAbout = null;
    target.pbNotifyBar = null;
    target.BtnLayout = null;

    // Detaching the listeners drops the references that the anonymous classes hold to the activity
    // through target.
    llInfoLayoutView.setOnClickListener(null);
    llInfoLayoutView = null;
    llPushView.setOnClickListener(null);
    llPushView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
