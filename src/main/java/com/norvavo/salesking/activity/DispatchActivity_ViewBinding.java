/*
 * Binds DispatchActivity's views and click handlers with ButterKnife, and undoes that binding. The
 * constructor looks up each required view under the given root and stores it in the activity's
 * fields. For four clickable views it also keeps the view in a private field and attaches a
 * debouncing listener that calls an activity method. unbind clears the activity fields, detaches
 * those four listeners and drops its own references. It may run only once per binding.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class DispatchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value here is how a repeated unbind is detected.
   */
  private DispatchActivity target;

  /**
   * Each ...ClickView field keeps a clicked view so unbind can remove its listener. llUpClickView
   * is the only reference to the llUp view, because the activity has no field for it.
   */
  private View ivSyncDataClickView;

  private View btnDownloadClickView;

  private View btnFinishDispatchListClickView;

  private View llUpClickView;

  public DispatchActivity_ViewBinding(DispatchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the id under source and checks its class, throwing if
    // the view is absent or of another type. The quoted text names the field in that error.
    // ivTitleIcon is filled from the id ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llTodayBg = Utils.findRequiredViewAsType(source, R.id.llTodayBg, "field 'llTodayBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // A view with both a field and a handler is looked up once, cast into the field, remembered
    // for unbind, then given a listener. The debouncing listener drops a click that arrives before
    // the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "field 'ivSyncData' and method 'onSearchClicked'");
    target.ivSyncData = Utils.castView(view, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    ivSyncDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    target.expGroupTask = Utils.findRequiredViewAsType(source, R.id.expGroupTask, "field 'expGroupTask'", ExpandableListView.class);
    target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'downloadTask'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", CustomButton.class);
    btnDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadTask(v);
      }
    });
    // The view with id calendarView is stored in the field named widget.
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.btnFinishDispatchList, "field 'btnFinishDispatchList' and method 'gotoFinishDispatchList'");
    target.btnFinishDispatchList = Utils.castView(view, R.id.btnFinishDispatchList, "field 'btnFinishDispatchList'", CustomButton.class);
    btnFinishDispatchListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFinishDispatchList();
      }
    });
    target.IVArrow = Utils.findRequiredViewAsType(source, R.id.IVArrow, "field 'IVArrow'", ImageView.class);
    // llUp is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.llUp, "method 'onViewClicked'");
    llUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DispatchActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llTodayBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.ivSyncData = null;
    target.expGroupTask = null;
    target.tvNoTask = null;
    target.btnDownload = null;
    target.widget = null;
    target.btnFinishDispatchList = null;
    target.IVArrow = null;

    // Listeners are removed through the stored views, because the activity fields were cleared
    // above.
    ivSyncDataClickView.setOnClickListener(null);
    ivSyncDataClickView = null;
    btnDownloadClickView.setOnClickListener(null);
    btnDownloadClickView = null;
    btnFinishDispatchListClickView.setOnClickListener(null);
    btnFinishDispatchListClickView = null;
    llUpClickView.setOnClickListener(null);
    llUpClickView = null;
  }
}
