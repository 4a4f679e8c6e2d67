/*
 * Butter Knife binding for Fragment_DispatchSignature. The constructor finds the ivSignpad view in
 * source, stores it in the fragment's field and attaches a debouncing click listener that calls
 * callSignpad. unbind clears the field and the listener, and it throws on a second call because
 * the first call sets the target to null.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchSignature_ViewBinding implements Unbinder {
  private Fragment_DispatchSignature target;

  private View ivSignpadView;

  public Fragment_DispatchSignature_ViewBinding(final Fragment_DispatchSignature target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no ivSignpad, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivSignpad, "field 'ivSignpad' and method 'callSignpad'");
    target.ivSignpad = Utils.castView(view, R.id.ivSignpad, "field 'ivSignpad'", ImageView.class);
    ivSignpadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callSignpad(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_DispatchSignature target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignpad = null;

    ivSignpadView.setOnClickListener(null);
    ivSignpadView = null;
  }
}
