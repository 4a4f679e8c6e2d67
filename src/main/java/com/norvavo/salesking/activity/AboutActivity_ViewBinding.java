/*
 * Binds AboutActivity's annotated fields and click handlers to views found under a source view.
 * The constructor looks up each required view, casts it to the field's type and stores it on the
 * target. It also keeps the four clickable views so unbind can detach their listeners. unbind
 * nulls every field and listener and may run only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View btnSoftInfoView;
  private View btnPrivacyView;
  private View btnServiceView;
  private View ivSyncDataView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be inflated
   * when this is constructed.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source. The description string names
    // the field or method in that error.
    View view;
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSoftInfo, "field 'btnSoftInfo' and method 'onClick'");
    target.btnSoftInfo = Utils.castView(view, R.id.btnSoftInfo, "field 'btnSoftInfo'", CustomButton.class);
    btnSoftInfoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacy, "field 'btnPrivacy' and method 'onClick'");
    target.btnPrivacy = Utils.castView(view, R.id.btnPrivacy, "field 'btnPrivacy'", CustomButton.class);
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnService, "field 'btnService' and method 'onClick'");
    target.btnService = Utils.castView(view, R.id.btnService, "field 'btnService'", CustomButton.class);
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBoard = Utils.findRequiredViewAsType(source, R.id.llBoard, "field 'llBoard'", LinearLayout.class);
    // The field name and the layout id differ here: ivTitleIcon is bound to ivMsgIcon, and tvInfo
    // below is bound to tvSoftInfo.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.showInfo = Utils.findRequiredViewAsType(source, R.id.llShowInfo, "field 'showInfo'", LinearLayout.class);
    target.showPrivacy = Utils.findRequiredViewAsType(source, R.id.llShowPrivacy, "field 'showPrivacy'", LinearLayout.class);
    target.showTerm = Utils.findRequiredViewAsType(source, R.id.llShowTerm, "field 'showTerm'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvSoftInfo, "field 'tvInfo'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvVerInfo = Utils.findRequiredViewAsType(source, R.id.tvVerInfo, "field 'tvVerInfo'", TextView.class);
    // Only a click listener is set for ivSyncData. The view is stored just so unbind can remove
    // that listener.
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
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws. Nulling it also drops this
    // binding's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.btnSoftInfo = null;
    target.btnPrivacy = null;
    target.btnService = null;
    target.llBoard = null;
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.showInfo = null;
    target.showPrivacy = null;
    target.showTerm = null;
    target.tvInfo = null;
    target.tvPrivacy = null;
    target.tvTerm = null;
    target.tvVerInfo = null;

    // Removing the listeners breaks the link from the views to the anonymous listeners, which
    // capture target.
    btnSoftInfoView.setOnClickListener(null);
    btnSoftInfoView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
