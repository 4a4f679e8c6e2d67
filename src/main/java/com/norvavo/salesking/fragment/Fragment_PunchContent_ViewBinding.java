/*
 * Connects a Fragment_PunchContent to its layout: the constructor finds header, text, image,
 * background, both map views and the two punch buttons under the root view and assigns them to the
 * fragment. It also routes the cancel and confirm clicks to punchCancel and punckOk. unbind nulls
 * every field and removes both click listeners.
 */
package com.norvavo.salesking.fragment;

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

public class Fragment_PunchContent_ViewBinding implements Unbinder {
  private Fragment_PunchContent target;

  /**
   * The button views are kept here as well as on the fragment, so unbind can still remove their
   * listeners after it clears the fragment's fields.
   */
  private View btnPunchCancelView;

  private View btnPunchOkView;

  public Fragment_PunchContent_ViewBinding(final Fragment_PunchContent target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.llPunchContentBg = Utils.findRequiredViewAsType(source, R.id.llPunchContentBg, "field 'llPunchContentBg'", LinearLayout.class);
    target.Googlemap = Utils.findRequiredViewAsType(source, R.id.Googlemap, "field 'Googlemap'", MapView.class);
    // Two MapView types are bound: Googlemap uses the imported Google Maps class, while mapView
    // uses the fully qualified com.amap class on the AutoNavimap view.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.AutoNavimap, "field 'mapView'", com.amap.api.maps.MapView.class);
    // The description string names both field and method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btnPunchCancel, "field 'btnPunchCancel' and method 'punchCancel'");
    target.btnPunchCancel = Utils.castView(view, R.id.btnPunchCancel, "field 'btnPunchCancel'", CustomButton.class);
    btnPunchCancelView = view;
    // DebouncingOnClickListener hands clicks to doClick and drops repeated taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.punchCancel(v);
      }
    });
    // The confirm handler is named punckOk exactly as the fragment declares it.
    view = Utils.findRequiredView(source, R.id.btnPunchOk, "field 'btnPunchOk' and method 'punckOk'");
    target.btnPunchOk = Utils.castView(view, R.id.btnPunchOk, "field 'btnPunchOk'", CustomButton.class);
    btnPunchOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.punckOk(v);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_PunchContent target = this.target;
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

    // Removing the listeners stops the anonymous handlers, which hold the fragment, from outliving
    // the binding.
    btnPunchCancelView.setOnClickListener(null);
    btnPunchCancelView = null;
    btnPunchOkView.setOnClickListener(null);
    btnPunchOkView = null;
  }
}
