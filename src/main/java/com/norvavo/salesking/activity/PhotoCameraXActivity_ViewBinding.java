/*
 * ButterKnife binder for PhotoCameraXActivity: it finds the back, rotate, zoom-in and zoom-out
 * views in the given root and routes their clicks to the activity's matching methods through
 * debouncing listeners. The view references are kept only so that unbind can detach the listeners
 * again.
 */
package com.norvavo.salesking.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class PhotoCameraXActivity_ViewBinding implements Unbinder {
  private PhotoCameraXActivity target;

  private View cameraBackView;

  private View cameraRotateView;

  private View cameraZoomInView;

  private View cameraZoomOutView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole window
   * content.
   */
  public PhotoCameraXActivity_ViewBinding(PhotoCameraXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCameraXActivity_ViewBinding(final PhotoCameraXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the bound
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.camera_back, "method 'cameraBack'");
    cameraBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_rotate, "method 'cameraRotate'");
    cameraRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraRotate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_zoom_in, "method 'cameraZoomIn'");
    cameraZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraZoomIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_zoom_out, "method 'cameraZoomOut'");
    cameraZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraZoomOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the listener's reference to the activity before the view
    // reference itself is cleared.
    cameraBackView.setOnClickListener(null);
    cameraBackView = null;
    cameraRotateView.setOnClickListener(null);
    cameraRotateView = null;
    cameraZoomInView.setOnClickListener(null);
    cameraZoomInView = null;
    cameraZoomOutView.setOnClickListener(null);
    cameraZoomOutView = null;
  }
}
