/*
 * Binds views from a PhotoSelectActivity layout to the activity's fields, routes clicks on six
 * views to three of its preview methods, and undoes all of this in unbind. The constructor must
 * run after the layout is in place, because every lookup is required. unbind may run only once; it
 * clears the target fields and listeners so the binding no longer reaches the activity or its
 * views.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class PhotoSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as spent, so a second unbind throws.
   */
  private PhotoSelectActivity target;

  /**
   * Views that received a click listener are kept here only so unbind can detach them; ivCameraX,
   * tvCameraX and tvCamera have no matching field on the activity.
   */
  private View btnDirView;
  private View ivCameraView;
  private View llSelectCountView;
  private View ivCameraXView;
  private View tvCameraXView;
  private View tvCameraView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSelectActivity_ViewBinding(final PhotoSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method in the quoted text if
    // the id is absent, so a layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.btnDir, "field 'btnDir' and method 'previewPhoto'");
    target.btnDir = Utils.castView(view, R.id.btnDir, "field 'btnDir'", Button.class);
    btnDirView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // pending one, so a quick double tap calls previewPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewPhoto(v);
      }
    });
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.llTopLayout, "field 'llTopLayout'", LinearLayout.class);
    target.gvPhotoView = Utils.findRequiredViewAsType(source, R.id.gvPhotoView, "field 'gvPhotoView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'previewPhotoOriginal'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewPhotoOriginal(v);
      }
    });
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    // btnDir and llSelectCount share previewPhoto; the handler receives the clicked view, so it
    // can still tell the two apart.
    view = Utils.findRequiredView(source, R.id.llSelectCount, "field 'llSelectCount' and method 'previewPhoto'");
    target.llSelectCount = Utils.castView(view, R.id.llSelectCount, "field 'llSelectCount'", LinearLayout.class);
    llSelectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewPhoto(v);
      }
    });
    target.rlMainPhotoLayout = Utils.findRequiredViewAsType(source, R.id.rlMainPhotoLayout, "field 'rlMainPhotoLayout'", RelativeLayout.class);
    target.btnSelectPhoto = Utils.findRequiredViewAsType(source, R.id.btnSelectPhoto, "field 'btnSelectPhoto'", CustomButton.class);
    // ivCameraX and tvCameraX both lead to previewPhotoCompatible, and only their listeners are
    // bound, with no activity field.
    view = Utils.findRequiredView(source, R.id.ivCameraX, "method 'previewPhotoCompatible'");
    ivCameraXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewPhotoCompatible(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCameraX, "method 'previewPhotoCompatible'");
    tvCameraXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewPhotoCompatible(v);
      }
    });
    // tvCamera pairs with ivCamera, since both call previewPhotoOriginal.
    view = Utils.findRequiredView(source, R.id.tvCamera, "method 'previewPhotoOriginal'");
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewPhotoOriginal(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoSelectActivity target = this.target;
    // Guards against a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDir = null;
    target.llTopLayout = null;
    target.gvPhotoView = null;
    target.ivCamera = null;
    target.tvPhotoCount = null;
    target.llSelectCount = null;
    target.rlMainPhotoLayout = null;
    target.btnSelectPhoto = null;

    // Removing the listeners drops the anonymous classes, which still capture the old activity
    // through target.
    btnDirView.setOnClickListener(null);
    btnDirView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    llSelectCountView.setOnClickListener(null);
    llSelectCountView = null;
    ivCameraXView.setOnClickListener(null);
    ivCameraXView = null;
    tvCameraXView.setOnClickListener(null);
    tvCameraXView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
  }
}
