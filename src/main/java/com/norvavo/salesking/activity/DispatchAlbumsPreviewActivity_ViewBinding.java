/*
 * Binds DispatchAlbumsPreviewActivity's pager and upload-status text from a root view. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class DispatchAlbumsPreviewActivity_ViewBinding implements Unbinder {
  private DispatchAlbumsPreviewActivity target;

  public DispatchAlbumsPreviewActivity_ViewBinding(DispatchAlbumsPreviewActivity target) {
    // The decor view is the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchAlbumsPreviewActivity_ViewBinding(DispatchAlbumsPreviewActivity target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
  }

  @Override
  public void unbind() {
    DispatchAlbumsPreviewActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvUploading = null;
  }
}
