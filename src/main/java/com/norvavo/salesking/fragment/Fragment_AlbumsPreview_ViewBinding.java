/*
 * Binds the fragment's pager and uploading text from the root view, then clears them on unbind;
 * findRequiredViewAsType fails if either id is missing or has another type.
 */
package com.norvavo.salesking.fragment;

import com.norvavo.salesking.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class Fragment_AlbumsPreview_ViewBinding implements Unbinder {
  private Fragment_AlbumsPreview target;

  public Fragment_AlbumsPreview_ViewBinding(Fragment_AlbumsPreview target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_AlbumsPreview target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvUploading = null;
  }
}
