/*
 * Binds the fragment's layout views to its fields and routes the two button clicks to its
 * handlers. The constructor looks up each required view by id, assigns it to the fragment's fields
 * and attaches debouncing click listeners that call punchCancel and punckOk. unbind nulls those
 * fields and detaches the listeners, and it may run only once.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

/**
 * Keeps the target and both clickable views so that unbind can clear them.
 */
public class Fragment_DispatchPunch_ViewBinding implements Unbinder {
  private Fragment_DispatchPunch target;

  private View btnPunchCancelView;
  private View btnPunchOkView;

  public Fragment_DispatchPunch_ViewBinding(final Fragment_DispatchPunch target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // message names the field.
    target.rlSubHeader = Utils.findRequiredViewAsType(source,R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.llPunchContentBg = Utils.findRequiredViewAsType(source, R.id.llPunchContentBg, "field 'llPunchContentBg'", LinearLayout.class);

    target.Googlemap = Utils.findRequiredViewAsType(source,R.id.Googlemap, "field 'Googlemap'", MapView.class);
    target.mapView = Utils.findRequiredViewAsType(source,R.id.AutoNavimap, "field 'mapView'", com.amap.api.maps.MapView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.btnPunchCancel, "field 'btnPunchCancel' and method 'punchCancel'");
    target.btnPunchCancel = Utils.castView(view, R.id.btnPunchCancel, "field 'btnPunchCancel'", CustomButton.class);
    btnPunchCancelView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.punchCancel(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPunchOk, "field 'btnPunchOk' and method 'punckOk'");
    target.btnPunchOk = Utils.castView(view, R.id.btnPunchOk, "field 'btnPunchOk'", CustomButton.class);
    btnPunchOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.punckOk(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_DispatchPunch target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.ivSyncData = null;
    target.llPunchContentBg = null;

    target.Googlemap = null;
    target.mapView = null;

    target.btnPunchCancel = null;
    target.btnPunchOk = null;

    // Detaching the listeners drops the views' hold on the cleared target.
    btnPunchCancelView.setOnClickListener(null);
    btnPunchCancelView = null;
    btnPunchOkView.setOnClickListener(null);
    btnPunchOkView = null;
  }
}
