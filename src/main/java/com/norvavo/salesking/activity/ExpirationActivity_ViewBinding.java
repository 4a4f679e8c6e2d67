/*
 * Connects the annotated fields and click handlers of ExpirationActivity to views in its layout,
 * and clears them again on unbind. The constructor finds each required view by id, casts it to the
 * field's type, and gives the three buttons DebouncingOnClickListener instances. The add button
 * calls onClick(), while cancel and done call onClick(View). The button views are kept in fields
 * so unbind can remove their listeners; unbind nulls every bound field and works only once.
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

public class ExpirationActivity_ViewBinding implements Unbinder {
  private ExpirationActivity target;

  private View viewBtnOrderAdd;

  private View viewBtnExpirationCancel;

  private View viewBtnExpirationDone;

  public ExpirationActivity_ViewBinding(ExpirationActivity target) {
    // The window's decor view is the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ExpirationActivity_ViewBinding(final ExpirationActivity target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    // The add button's id is btnOrderAdd while its field is btnExpirationAdd; the description
    // string is what the error reports if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnExpirationAdd' and method 'onClick'");
    target.btnExpirationAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnExpirationAdd'", CustomButton.class);
    viewBtnOrderAdd = view;
    // Routes to the no-argument onClick; the debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExpirationCancel, "field 'btnExpirationCancel' and method 'onClick'");
    target.btnExpirationCancel = Utils.castView(view, R.id.btnExpirationCancel, "field 'btnExpirationCancel'", CustomButton.class);
    viewBtnExpirationCancel = view;
    // Cancel and done share onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExpirationDone, "field 'btnExpirationDone' and method 'onClick'");
    target.btnExpirationDone = Utils.castView(view, R.id.btnExpirationDone, "field 'btnExpirationDone'", CustomButton.class);
    viewBtnExpirationDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llExpiration = Utils.findRequiredViewAsType(source, R.id.llExpiration, "field 'llExpiration'", LinearLayout.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpirationActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.btnExpirationAdd = null;
    target.btnExpirationCancel = null;
    target.btnExpirationDone = null;
    target.llExpiration = null;
    target.ivSyncData = null;

    // Removing the listeners stops the button views from keeping a reference to the activity.
    viewBtnOrderAdd.setOnClickListener(null);
    viewBtnOrderAdd = null;
    viewBtnExpirationCancel.setOnClickListener(null);
    viewBtnExpirationCancel = null;
    viewBtnExpirationDone.setOnClickListener(null);
    viewBtnExpirationDone = null;
  }
}
