/*
 * Binder for PhotoManagerActivity: it assigns the activity's three LinearLayout fields from the
 * given root view and wires the select and return rows to the activity's click methods through
 * debouncing listeners. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class PhotoManagerActivity_ViewBinding implements Unbinder {
  private PhotoManagerActivity target;

  private View photoSelectFromView;

  private View returnView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public PhotoManagerActivity_ViewBinding(PhotoManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoManagerActivity_ViewBinding(final PhotoManagerActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in one step; this layout gets no click handler.
    target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.llMainLayout, "field 'llMainLayout'", LinearLayout.class);
    // The row views are found first and cast separately, because the same view serves both as a
    // field and as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.llPhotoSelectFrom, "field 'llPhotoSelectFrom' and method 'onClickPhotoSelectFrom'");
    target.llPhotoSelectFrom = Utils.castView(view, R.id.llPhotoSelectFrom, "field 'llPhotoSelectFrom'", LinearLayout.class);
    photoSelectFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhotoSelectFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.llReturn, "field 'llReturn' and method 'onClickllReturn'");
    target.llReturn = Utils.castView(view, R.id.llReturn, "field 'llReturn'", LinearLayout.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllReturn();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // afterwards.
    PhotoManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainLayout = null;
    target.llPhotoSelectFrom = null;
    target.llReturn = null;

    photoSelectFromView.setOnClickListener(null);
    photoSelectFromView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
