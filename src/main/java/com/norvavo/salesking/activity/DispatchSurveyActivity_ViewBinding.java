/*
 * Connects a DispatchSurveyActivity to its layout by fetching its sub-header, message, sync icon,
 * progress bar, question ViewPager, three buttons and a spacer into the activity's fields. The
 * previous, next and done buttons all route to the single target.onClick(v). onClick therefore
 * receives the clicked button itself. unbind may run once: it nulls the fields and removes the
 * three listeners, and a second call throws.
 */
package com.norvavo.salesking.activity;

import com.norvavo.salesking.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.widegts.CustomButton;

public class DispatchSurveyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DispatchSurveyActivity target;

  private View btnPrevQuestView;
  private View btnNextQuestView;
  private View btnQuestDoneView;

  public DispatchSurveyActivity_ViewBinding(DispatchSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatchSurveyActivity_ViewBinding(final DispatchSurveyActivity target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.vpQuest = Utils.findRequiredViewAsType(source, R.id.vpQuest, "field 'vpQuest'", ViewPager.class);
    // This lookup throws if btnPrevQuest is absent, so any layout used with this activity must
    // contain all three buttons.
    view = Utils.findRequiredView(source, R.id.btnPrevQuest, "field 'btnPrevQuest' and method 'onClick'");
    target.btnPrevQuest = Utils.castView(view, R.id.btnPrevQuest, "field 'btnPrevQuest'", CustomButton.class);
    btnPrevQuestView = view;
    // The clicked view is passed through unchanged to onClick, and a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextQuest, "field 'btnNextQuest' and method 'onClick'");
    target.btnNextQuest = Utils.castView(view, R.id.btnNextQuest, "field 'btnNextQuest'", CustomButton.class);
    btnNextQuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuestDone, "field 'btnQuestDone' and method 'onClick'");
    target.btnQuestDone = Utils.castView(view, R.id.btnQuestDone, "field 'btnQuestDone'", CustomButton.class);
    btnQuestDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The spacer is bound after the buttons, so if several ids are missing, the first failing
    // lookup is the one reported.
    target.spaceMiddle = Utils.findRequiredViewAsType(source, R.id.spaceMiddle, "field 'spaceMiddle'", Space.class);
  }

  @Override
  public void unbind() {
    DispatchSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.ivSyncData = null;
    target.progressBar = null;
    target.vpQuest = null;
    target.btnPrevQuest = null;
    target.btnNextQuest = null;
    target.btnQuestDone = null;
    target.spaceMiddle = null;

    // Each listener is removed before its view reference is dropped, so the buttons no longer call
    // into the released activity.
    btnPrevQuestView.setOnClickListener(null);
    btnPrevQuestView = null;
    btnNextQuestView.setOnClickListener(null);
    btnNextQuestView = null;
    btnQuestDoneView.setOnClickListener(null);
    btnQuestDoneView = null;
  }
}
