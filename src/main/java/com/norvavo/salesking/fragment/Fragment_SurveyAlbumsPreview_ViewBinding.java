/*
 * ButterKnife view binding that looks up the required viewPager and tvUploading views and assigns
 * them to the fragment fields; unbind nulls them and throws if it is called again.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_SurveyAlbumsPreview_ViewBinding implements Unbinder {
  private Fragment_SurveyAlbumsPreview target;

  public Fragment_SurveyAlbumsPreview_ViewBinding(Fragment_SurveyAlbumsPreview target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_SurveyAlbumsPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvUploading = null;
  }
}
