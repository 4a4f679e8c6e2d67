/*
 * Finds the PhotoView with id d_imag_pvImage in the given root and assigns it to the image
 * dialog's pvImage. unbind clears that field and throws IllegalStateException if it was already
 * cleared.
 */
package com.norvavo.salesking.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.norvavo.salesking.R;

public class Fragment_ImageDialog_ViewBinding implements Unbinder {
  private Fragment_ImageDialog target;

  public Fragment_ImageDialog_ViewBinding(Fragment_ImageDialog target, View source) {
    this.target = target;

    target.pvImage = Utils.findRequiredViewAsType(source, R.id.d_imag_pvImage, "field 'pvImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    Fragment_ImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvImage = null;
  }
}
