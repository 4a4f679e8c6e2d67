/*
 * Connects ProductDeliverActivity's annotated fields to views found by id, forwards spinner
 * selections to onItemSelected with only the position, and sends sync-icon clicks to
 * onSyncClicked. unbind reverses this once: it nulls the thirteen fields, removes both listeners,
 * and throws if it is called again.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ProductDeliverActivity_ViewBinding implements Unbinder {
  private ProductDeliverActivity target;

  /**
   * Kept only to detach listeners in unbind; the sync icon has no field on the activity.
   */
  private View spWeekView;
  private View ivSyncDataView;

  public ProductDeliverActivity_ViewBinding(ProductDeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDeliverActivity_ViewBinding(final ProductDeliverActivity target, View source) {
    this.target = target;

    View view;
    // The field name differs from the id, since ivTitleIcon is bound to R.id.ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Both the selection made when the adapter is set and later user picks reach
    // target.onItemSelected; parent, view and id are dropped.
    view = Utils.findRequiredView(source, R.id.spWeek, "field 'spWeek' and method 'onItemSelected'");
    target.spWeek = Utils.castView(view, R.id.spWeek, "field 'spWeek'", Spinner.class);
    spWeekView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(position);
      }

      // Clearing the selection does nothing, so the list keeps the last loaded day.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.lVDeliverList = Utils.findRequiredViewAsType(source, R.id.lVDeliverList, "field 'lVDeliverList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    // Debounced, so a fast double tap starts only one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDeliverActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.spWeek = null;
    target.lVDeliverList = null;

    ((AdapterView<?>) spWeekView).setOnItemSelectedListener(null);
    spWeekView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
