/*
 * Binds the preview fragment's pager and placeholder text from a root view and clears them again.
 * The constructor requires each view to exist with the given type. Unbind nulls both fields and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_AppointmentSurveyAlbumsPreview_ViewBinding implements Unbinder {
    private Fragment_AppointmentSurveyAlbumsPreview target;

    public Fragment_AppointmentSurveyAlbumsPreview_ViewBinding(Fragment_AppointmentSurveyAlbumsPreview target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
    }

    @Override
    public void unbind() {
        Fragment_AppointmentSurveyAlbumsPreview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvUploading = null;
    }
}
