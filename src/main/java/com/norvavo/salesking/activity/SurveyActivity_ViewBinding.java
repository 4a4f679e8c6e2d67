/*
 * Binds SurveyActivity's sub-header, progress, question pager and navigation views, and routes the
 * three question buttons to one click handler. Each button is looked up once, cast to CustomButton
 * for its field and kept in a private field so unbind can remove its listener. unbind nulls every
 * activity field and listener, and throws if it is called twice.
 */
package com.norvavo.salesking.activity;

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

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  private View viewPrevQuest;

  private View viewNextQuest;

  private View viewQuestDone;

  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // Searches the whole window from the decor view, so views from the inherited frame, such as
    // the sync icon and sub-header, can be bound too.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.vpQuest = Utils.findRequiredViewAsType(source, R.id.vpQuest, "field 'vpQuest'", ViewPager.class);
    // findRequiredView runs first so one lookup serves both the field and the click listener.
    // castView then throws IllegalStateException if the view is not a CustomButton, with the
    // quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.btnPrevQuest, "field 'btnPrevQuest' and method 'onClick'");
    target.btnPrevQuest = Utils.castView(view, R.id.btnPrevQuest, "field 'btnPrevQuest'", CustomButton.class);
    viewPrevQuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Prev, Next and Done all call the same onClick(v), so the activity must tell them apart
        // by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextQuest, "field 'btnNextQuest' and method 'onClick'");
    target.btnNextQuest = Utils.castView(view, R.id.btnNextQuest, "field 'btnNextQuest'", CustomButton.class);
    viewNextQuest = view;
    // ButterKnife's debounce flag is shared by all of these listeners, so tapping Prev and then
    // Next before the reset runs delivers only the Prev click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuestDone, "field 'btnQuestDone' and method 'onClick'");
    target.btnQuestDone = Utils.castView(view, R.id.btnQuestDone, "field 'btnQuestDone'", CustomButton.class);
    viewQuestDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.spaceMiddle = Utils.findRequiredViewAsType(source, R.id.spaceMiddle, "field 'spaceMiddle'", Space.class);
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    // Reading target into a local before nulling the field allows the fields below to be cleared,
    // while a repeat call still fails here.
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

    // The listeners are removed after the fields are cleared; these view references are kept apart
    // from the activity fields, so this still works.
    viewPrevQuest.setOnClickListener(null);
    viewPrevQuest = null;
    viewNextQuest.setOnClickListener(null);
    viewNextQuest = null;
    viewQuestDone.setOnClickListener(null);
    viewQuestDone = null;
  }
}
