/*
 * Binds a GuidelineActivity's views to its fields and sends clicks on tvGuide to closeGuide, then
 * undoes that binding on unbind. The constructor looks up each view by id under the source view
 * and fails if a required view is missing or has the wrong type. unbind clears the target first,
 * so a second call throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class GuidelineActivity_ViewBinding implements Unbinder {
  private GuidelineActivity target;

  private View tvGuideClickView;

  public GuidelineActivity_ViewBinding(GuidelineActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuidelineActivity_ViewBinding(final GuidelineActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuideLine = Utils.findRequiredViewAsType(source, R.id.vpGuideLine, "field 'vpGuideLine'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvGuide, "field 'tvGuide' and method 'closeGuide'");
    target.tvGuide = Utils.castView(view, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    // Keeps the clicked view so unbind can still detach its listener after the target's fields
    // have been nulled.
    tvGuideClickView = view;
    // Clicks go through ButterKnife's debouncing listener before they reach closeGuide.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeGuide(v);
      }
    });
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.ivPoint1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.ivPoint2, "field 'ivPoint2'", ImageView.class);
    target.ivPoint3 = Utils.findRequiredViewAsType(source, R.id.ivPoint3, "field 'ivPoint3'", ImageView.class);
    target.ivPoint4 = Utils.findRequiredViewAsType(source, R.id.ivPoint4, "field 'ivPoint4'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuidelineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the null check above instead
    // of running again.
    this.target = null;

    target.vpGuideLine = null;
    target.tvGuide = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;
    target.ivPoint3 = null;
    target.ivPoint4 = null;

    tvGuideClickView.setOnClickListener(null);
    tvGuideClickView = null;
  }
}
