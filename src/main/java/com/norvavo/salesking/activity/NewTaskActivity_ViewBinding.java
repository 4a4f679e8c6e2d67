/*
 * Binds the new-task screen's views to NewTaskActivity and sends its button taps, list touches and
 * footer taps to the activity's methods. The constructor finds each view under a root, stores it,
 * and keeps the interactive ones for unbind. unbind may run once, and it clears both the
 * activity's fields and the listeners.
 */
package com.norvavo.salesking.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class NewTaskActivity_ViewBinding implements Unbinder {
  private NewTaskActivity target;

  /**
   * Only the views that got a listener are kept here, for unbind to clear.
   */
  private View btnNewTaskOkView;
  private View btnNewTaskCancelView;
  private View btnNewTaskAddView;
  private View llNewTaskView;
  private View rlFooterView;

  /**
   * Binds against the decor view, so the activity's content must be in place before this is
   * called.
   */
  public NewTaskActivity_ViewBinding(NewTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewTaskActivity_ViewBinding(final NewTaskActivity target, View source) {
    this.target = target;

    View view;
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    // The layout id ivMsgIcon fills the field ivTitleIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNewTaskOk, "field 'btnNewTaskOk' and method 'TaskOk'");
    target.btnNewTaskOk = Utils.castView(view, R.id.btnNewTaskOk, "field 'btnNewTaskOk'", CustomButton.class);
    btnNewTaskOkView = view;
    // Debounced, so a double tap on OK calls TaskOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TaskOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewTaskCancel, "field 'btnNewTaskCancel' and method 'Cancel'");
    target.btnNewTaskCancel = Utils.castView(view, R.id.btnNewTaskCancel, "field 'btnNewTaskCancel'", CustomButton.class);
    btnNewTaskCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewTaskAdd, "field 'btnNewTaskAdd' and method 'TaskAdd'");
    target.btnNewTaskAdd = Utils.castView(view, R.id.btnNewTaskAdd, "field 'btnNewTaskAdd'", CustomButton.class);
    btnNewTaskAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TaskAdd(p0);
      }
    });
    // llNewTask is both stored in a field and given a touch listener. TouchllNewTask's return
    // value decides whether the touch is consumed, and every touch event reaches it without
    // debouncing.
    view = Utils.findRequiredView(source, R.id.llNewTask, "field 'llNewTask' and method 'TouchllNewTask'");
    target.llNewTask = Utils.castView(view, R.id.llNewTask, "field 'llNewTask'", LinearLayout.class);
    llNewTaskView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.TouchllNewTask(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.llNewTaskBg = Utils.findRequiredViewAsType(source, R.id.llNewTaskBg, "field 'llNewTaskBg'", LinearLayout.class);
    // The whole footer layout is clickable, and a tap on it calls onSyncClicked.
    view = Utils.findRequiredView(source, R.id.rlFooter, "field 'rlFooter' and method 'onSyncClicked'");
    target.rlFooter = Utils.castView(view, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    rlFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClicked();
      }
    });
    target.pbNotifyBar = Utils.findRequiredViewAsType(source, R.id.pbNotifyBar, "field 'pbNotifyBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComLogo = null;
    target.ivTitleIcon = null;
    target.tvMsgText = null;
    target.btnNewTaskOk = null;
    target.btnNewTaskCancel = null;
    target.btnNewTaskAdd = null;
    target.llNewTask = null;
    target.tvHeader = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.rlHeader = null;
    target.rlSubHeader = null;
    target.llNewTaskBg = null;
    target.rlFooter = null;
    target.pbNotifyBar = null;

    // Removing the listeners drops the references they hold to the activity.
    btnNewTaskOkView.setOnClickListener(null);
    btnNewTaskOkView = null;
    btnNewTaskCancelView.setOnClickListener(null);
    btnNewTaskCancelView = null;
    btnNewTaskAddView.setOnClickListener(null);
    btnNewTaskAddView = null;
    llNewTaskView.setOnTouchListener(null);
    llNewTaskView = null;
    rlFooterView.setOnClickListener(null);
    rlFooterView = null;
  }
}
