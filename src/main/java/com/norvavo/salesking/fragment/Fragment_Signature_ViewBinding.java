/*
 * ButterKnife view binding: finds the required ivSignpad view, assigns it to the fragment field
 * and attaches a debounced click listener that calls callSignpad. unbind clears the field and the
 * listener, and a second unbind throws.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_Signature_ViewBinding implements Unbinder {
  private Fragment_Signature target;

  private View ivSignpadView;

  public Fragment_Signature_ViewBinding(final Fragment_Signature target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivSignpad, "field 'ivSignpad' and method 'callSignpad'");
    target.ivSignpad = Utils.castView(view, R.id.ivSignpad, "field 'ivSignpad'", ImageView.class);

    ivSignpadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSignpad(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Signature target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignpad = null;

    ivSignpadView.setOnClickListener(null);
    ivSignpadView = null;
  }
}
