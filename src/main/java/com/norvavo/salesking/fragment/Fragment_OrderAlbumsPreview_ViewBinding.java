/*
 * Connects a Fragment_OrderAlbumsPreview to its inflated layout. The constructor finds the view
 * pager and the uploading label under the given root view and stores them on the fragment. unbind
 * clears both fields.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_OrderAlbumsPreview_ViewBinding implements Unbinder {
  private Fragment_OrderAlbumsPreview target;

  public Fragment_OrderAlbumsPreview_ViewBinding(Fragment_OrderAlbumsPreview target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_OrderAlbumsPreview target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvUploading = null;
  }
}
