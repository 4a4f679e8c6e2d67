/*
 * Binds the new-opportunity screen's views to fields of NewOpportunityActivity and routes taps and
 * touches to its handler methods. The constructor looks up every view under one root and writes it
 * into the activity's fields. Clickable views are also kept in fields of this class, because
 * unbind needs them later to remove their listeners. Call unbind once, after which both the
 * activity's fields and the kept views are null. Binding fails as soon as any required id is
 * missing or has the wrong type.
 */
package com.norvavo.salesking.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

/**
 * One instance serves one activity. The target field is the only state that records whether the
 * bindings are still live.
 */
public class NewOpportunityActivity_ViewBinding implements Unbinder {
  private NewOpportunityActivity target;

  /**
   * These fields exist only so unbind can remove the listeners set in the constructor.
   * llNewTaskView has no matching activity field, because that view is bound only for its touch
   * handler.
   */
  private View i_titl_msg_bar_ivBackView;
  private View ivSyncDataView;
  private View btnNewOppAddView;
  private View btnNewOpportunityOkView;
  private View btnNewOpportunityCancelView;
  private View etCusProjectView;
  private View etDialogReasonView;
  private View etDialogDateView;
  private View ivMapView;
  private View llNewTaskView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be inflated
   * when this runs. Otherwise the first required lookup throws.
   */
  public NewOpportunityActivity_ViewBinding(NewOpportunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first failure. Fields bound before a failing id stay set
   * on the target, and no listener after that point is attached.
   */
  public NewOpportunityActivity_ViewBinding(final NewOpportunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the description string
    // when the id is not found or the view is not a ProgressBar.
    target.pbNotifyBar = Utils.findRequiredViewAsType(source, R.id.pbNotifyBar, "field 'pbNotifyBar'", ProgressBar.class);
    // When a view has both a field and a handler, it is found once, cast for the field, and kept
    // in a local field for unbind. The description names both, so an error says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.i_titl_msg_bar_ivBack, "field 'i_titl_msg_bar_ivBack' and method 'onBackClick'");
    target.i_titl_msg_bar_ivBack = Utils.castView(view, R.id.i_titl_msg_bar_ivBack, "field 'i_titl_msg_bar_ivBack'", ImageView.class);
    i_titl_msg_bar_ivBackView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread re-enables it.
    // A quick double tap on back therefore calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    // The layout id ivMsgIcon is stored in the field ivTitleIcon, so code searching for either
    // name finds this line.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSyncData, "field 'ivSyncData' and method 'onSyncClicked'");
    target.ivSyncData = Utils.castView(view, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClicked();
      }
    });
    target.llNewOpportunity = Utils.findRequiredViewAsType(source, R.id.llNewOpportunity, "field 'llNewOpportunity'", LinearLayout.class);
    target.llNewTaskBg = Utils.findRequiredViewAsType(source, R.id.llNewTaskBg, "field 'llNewTaskBg'", LinearLayout.class);
    // The button with id btnNewOppAdd lands in the field btnOrderAdd, and its handler TaskAdd
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.btnNewOppAdd, "field 'btnOrderAdd' and method 'TaskAdd'");
    target.btnOrderAdd = Utils.castView(view, R.id.btnNewOppAdd, "field 'btnOrderAdd'", CustomButton.class);
    btnNewOppAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TaskAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewOpportunityOk, "field 'btnNewOpportunitysOk' and method 'TaskOk'");
    target.btnNewOpportunitysOk = Utils.castView(view, R.id.btnNewOpportunityOk, "field 'btnNewOpportunitysOk'", CustomButton.class);
    btnNewOpportunityOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TaskOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewOpportunityCancel, "field 'btnNewOpportunityCancel' and method 'Cancel'");
    target.btnNewOpportunityCancel = Utils.castView(view, R.id.btnNewOpportunityCancel, "field 'btnNewOpportunityCancel'", CustomButton.class);
    btnNewOpportunityCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cancel(p0);
      }
    });
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.etCusCode = Utils.findRequiredViewAsType(source, R.id.etCusCode, "field 'etCusCode'", EditText.class);
    target.etCusName = Utils.findRequiredViewAsType(source, R.id.etCusName, "field 'etCusName'", EditText.class);
    target.etCusLevel = Utils.findRequiredViewAsType(source, R.id.etCusLevel, "field 'etCusLevel'", EditText.class);
    target.etCusCase = Utils.findRequiredViewAsType(source, R.id.etCusCase, "field 'etCusCase'", EditText.class);
    // This EditText also takes a click handler with the same name as the field, etCusProject. The
    // handler gets the view.
    view = Utils.findRequiredView(source, R.id.etCusProject, "field 'etCusProject' and method 'etCusProject'");
    target.etCusProject = Utils.castView(view, R.id.etCusProject, "field 'etCusProject'", EditText.class);
    etCusProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etCusProject(p0);
      }
    });
    target.etCusTotalPrice = Utils.findRequiredViewAsType(source, R.id.etCusTotalPrice, "field 'etCusTotalPrice'", EditText.class);
    target.etCusContact = Utils.findRequiredViewAsType(source, R.id.etCusContact, "field 'etCusContact'", EditText.class);
    target.CusGoup = Utils.findRequiredViewAsType(source, R.id.CusGoup, "field 'CusGoup'", RadioGroup.class);
    target.CusSwitch0 = Utils.findRequiredViewAsType(source, R.id.CusSwitch0, "field 'CusSwitch0'", RadioButton.class);
    target.CusSwitch1 = Utils.findRequiredViewAsType(source, R.id.CusSwitch1, "field 'CusSwitch1'", RadioButton.class);
    target.CusSwitch2 = Utils.findRequiredViewAsType(source, R.id.CusSwitch2, "field 'CusSwitch2'", RadioButton.class);
    target.llCusStatus = Utils.findRequiredViewAsType(source, R.id.llCusStatus, "field 'llCusStatus'", LinearLayout.class);
    target.llDialogStasus = Utils.findRequiredViewAsType(source, R.id.llDialogStasus, "field 'llDialogStasus'", LinearLayout.class);
    target.tvDialogStasus = Utils.findRequiredViewAsType(source, R.id.tvDialogStasus, "field 'tvDialogStasus'", TextView.class);
    // etDialogReason and etDialogDate both call the same onClick. That method receives the tapped
    // view and has only that view to tell the two apart.
    view = Utils.findRequiredView(source, R.id.etDialogReason, "field 'etDialogReason' and method 'onClick'");
    target.etDialogReason = Utils.castView(view, R.id.etDialogReason, "field 'etDialogReason'", EditText.class);
    etDialogReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etDialogDate, "field 'etDialogDate' and method 'onClick'");
    target.etDialogDate = Utils.castView(view, R.id.etDialogDate, "field 'etDialogDate'", EditText.class);
    etDialogDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txDialogDate = Utils.findRequiredViewAsType(source, R.id.txDialogDate, "field 'txDialogDate'", TextView.class);
    target.etDialogCheck = Utils.findRequiredViewAsType(source, R.id.etDialogCheck, "field 'etDialogCheck'", CustomButton.class);
    target.etDialogCancel = Utils.findRequiredViewAsType(source, R.id.etDialogCancel, "field 'etDialogCancel'", CustomButton.class);
    target.llPart1 = Utils.findRequiredViewAsType(source, R.id.llPart1, "field 'llPart1'", LinearLayout.class);
    target.llPart3 = Utils.findRequiredViewAsType(source, R.id.llPart3, "field 'llPart3'", LinearLayout.class);
    // The ImageView ivMap calls the no-argument method ivMap on each debounced tap.
    view = Utils.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'ivMap'");
    target.ivMap = Utils.castView(view, R.id.ivMap, "field 'ivMap'", ImageView.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMap();
      }
    });
    target.llListNear = Utils.findRequiredViewAsType(source, R.id.llListNear, "field 'llListNear'", LinearLayout.class);
    target.llOpportunity = Utils.findRequiredViewAsType(source, R.id.llOpportunity, "field 'llOpportunity'", LinearLayout.class);
    // llNewTask is looked up only to attach a touch listener, so no activity field is set. Touch
    // events are not debounced.
    view = Utils.findRequiredView(source, R.id.llNewTask, "method 'TouchllNewTask'");
    llNewTaskView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The handler's boolean becomes onTouch's result, and true consumes the event.
        return target.TouchllNewTask(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewOpportunityActivity target = this.target;
    // A second call finds target already null and throws, because the line below clears it first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field written in the constructor is set back to null here, in the same order.
    target.pbNotifyBar = null;
    target.i_titl_msg_bar_ivBack = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.ivComLogo = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.ivTitleIcon = null;
    target.ivSyncData = null;
    target.llNewOpportunity = null;
    target.llNewTaskBg = null;
    target.btnOrderAdd = null;
    target.btnNewOpportunitysOk = null;
    target.btnNewOpportunityCancel = null;
    target.rlFooter = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.etCusCode = null;
    target.etCusName = null;
    target.etCusLevel = null;
    target.etCusCase = null;
    target.etCusProject = null;
    target.etCusTotalPrice = null;
    target.etCusContact = null;
    target.CusGoup = null;
    target.CusSwitch0 = null;
    target.CusSwitch1 = null;
    target.CusSwitch2 = null;
    target.llCusStatus = null;
    target.llDialogStasus = null;
    target.tvDialogStasus = null;
    target.etDialogReason = null;
    target.etDialogDate = null;
    target.txDialogDate = null;
    target.etDialogCheck = null;
    target.etDialogCancel = null;
    target.llPart1 = null;
    target.llPart3 = null;
    target.ivMap = null;
    target.llListNear = null;
    target.llOpportunity = null;

    // Each anonymous listener captured the final target. Removing it drops that reference from the
    // view. Each kept view is cleared with the same kind of listener that was set on it.
    i_titl_msg_bar_ivBackView.setOnClickListener(null);
    i_titl_msg_bar_ivBackView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
    btnNewOppAddView.setOnClickListener(null);
    btnNewOppAddView = null;
    btnNewOpportunityOkView.setOnClickListener(null);
    btnNewOpportunityOkView = null;
    btnNewOpportunityCancelView.setOnClickListener(null);
    btnNewOpportunityCancelView = null;
    etCusProjectView.setOnClickListener(null);
    etCusProjectView = null;
    etDialogReasonView.setOnClickListener(null);
    etDialogReasonView = null;
    etDialogDateView.setOnClickListener(null);
    etDialogDateView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    // llNewTask got a touch listener rather than a click listener, so that is the one removed.
    llNewTaskView.setOnTouchListener(null);
    llNewTaskView = null;
  }
}
