package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

/**
 * ButterKnife binding: it wires the three pad buttons to signPadFunction and looks up ivDrawing.
 */
public class Fragment_DoodleView_ViewBinding implements Unbinder {
  private Fragment_DoodleView target;

  private View rlEraserView;
  private View rlRemoveView;
  private View rlSaveView;

  public Fragment_DoodleView_ViewBinding(final Fragment_DoodleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlEraser, "field 'rlEraser' and method 'signPadFunction'");
    target.rlEraser = Utils.castView(view, R.id.rlEraser, "field 'rlEraser'", RelativeLayout.class);
    rlEraserView = view;
    // Debouncing listeners drop rapid repeat clicks, so a double tap on Save does not run the save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signPadFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRemove, "field 'rlRemove' and method 'signPadFunction'");
    target.rlRemove = Utils.castView(view, R.id.rlRemove, "field 'rlRemove'", RelativeLayout.class);
    rlRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signPadFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave' and method 'signPadFunction'");
    target.rlSave = Utils.castView(view, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signPadFunction(p0);
      }
    });
    target.ivDrawing = Utils.findRequiredViewAsType(source, R.id.ivDrawing, "field 'ivDrawing'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_DoodleView target = this.target;
    // A second unbind is treated as a programming error, and target is cleared first so this check
    // stays reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEraser = null;
    target.rlRemove = null;
    target.rlSave = null;
    target.ivDrawing = null;

    // Removing the listeners drops the reference to the fragment, so the views no longer keep it
    // alive after unbind.
    rlEraserView.setOnClickListener(null);
    rlEraserView = null;
    rlRemoveView.setOnClickListener(null);
    rlRemoveView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
  }
}
