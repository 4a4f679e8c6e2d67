/*
 * Wires a TodayTaskActivity to its layout. The constructor looks up each required view by resource
 * id and stores it in the activity's fields. It also attaches click listeners that forward to
 * methods on the activity. The four clickable views are also kept in this object's own fields so
 * unbind can detach their listeners later. Unbind clears the activity's view fields and those
 * listeners, and works only once per binding.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class TodayTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TodayTaskActivity target;

  /**
   * Kept only so unbind can remove the listener added in the constructor; the same holds for the
   * three view fields below.
   */
  private View viewIvSyncData;

  private View viewBtnDownload;

  private View viewBtnChangeMode;

  private View viewLlUp;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set or the lookups fail.
   */
  public TodayTaskActivity_ViewBinding(TodayTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayTaskActivity_ViewBinding(final TodayTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view has the wrong
    // type, and the quoted text names the field in that message. Here the field ivTitleIcon is
    // filled from the ivMsgIcon id.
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
    // For views that are both stored and clickable, the view is found once untyped, then cast for
    // the field and reused for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "field 'ivSyncData' and method 'onSearchClicked'");
    target.ivSyncData = Utils.castView(view, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    viewIvSyncData = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so onSearchClicked runs once per quick burst of taps.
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
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, downloadTask receives the clicked view as its argument.
        target.downloadTask(v);
      }
    });
    target.pbNotifyBar = Utils.findRequiredViewAsType(source, R.id.pbNotifyBar, "field 'pbNotifyBar'", ProgressBar.class);
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeMode, "field 'btnChangeMode' and method 'onChangeMode'");
    target.btnChangeMode = Utils.castView(view, R.id.btnChangeMode, "field 'btnChangeMode'", CustomButton.class);
    viewBtnChangeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeMode();
      }
    });
    target.IVArrow = Utils.findRequiredViewAsType(source, R.id.IVArrow, "field 'IVArrow'", ImageView.class);
    // llUp is not stored on the activity; only its listener is set, so this binding's own field is
    // the only reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.llUp, "method 'onViewClicked'");
    viewLlUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodayTaskActivity target = this.target;
    // Clearing target right after this check makes unbind single-use, so a second call fails here
    // instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.pbNotifyBar = null;
    target.widget = null;
    target.btnChangeMode = null;
    target.IVArrow = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so those
    // views no longer hold it.
    viewIvSyncData.setOnClickListener(null);
    viewIvSyncData = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnChangeMode.setOnClickListener(null);
    viewBtnChangeMode = null;
    viewLlUp.setOnClickListener(null);
    viewLlUp = null;
  }
}
