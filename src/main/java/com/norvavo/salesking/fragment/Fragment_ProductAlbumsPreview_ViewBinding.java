/*
 * Connects a Fragment_ProductAlbumsPreview to its inflated layout. The constructor finds the view
 * pager and the uploading label under the given root view and assigns them to the fragment's
 * package-visible fields; unbind clears them.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_ProductAlbumsPreview_ViewBinding implements Unbinder {
  private Fragment_ProductAlbumsPreview target;

  public Fragment_ProductAlbumsPreview_ViewBinding(Fragment_ProductAlbumsPreview target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_ProductAlbumsPreview target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvUploading = null;
  }
}
