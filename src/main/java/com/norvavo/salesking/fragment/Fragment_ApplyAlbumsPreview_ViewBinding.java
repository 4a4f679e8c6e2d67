/*
 * Fills the fragment's viewPager and tvUploading fields from views found by id in a source view,
 * and unbind sets them back to null.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_ApplyAlbumsPreview_ViewBinding implements Unbinder {
    private Fragment_ApplyAlbumsPreview target;

    @UiThread
    public Fragment_ApplyAlbumsPreview_ViewBinding(Fragment_ApplyAlbumsPreview target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given type,
        // naming the field in its message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
    }

    @Override
    public void unbind() {
        Fragment_ApplyAlbumsPreview target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvUploading = null;
    }
}
