/*
 * Connects the five view fields of a TaskContentAdapter.SurveyViewHolder to a row view and clears
 * them on unbind. ButterKnife.bind, called in the holder's constructor, reaches this class by the
 * holder's binary class name plus _ViewBinding.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TaskContentAdapter$SurveyViewHolder_ViewBinding implements Unbinder {
  private TaskContentAdapter.SurveyViewHolder target;

  public TaskContentAdapter$SurveyViewHolder_ViewBinding(TaskContentAdapter.SurveyViewHolder target,
      View source) {
    this.target = target;

    target.llSurvey = Utils.findRequiredViewAsType(source, R.id.llSurvey, "field 'llSurvey'", LinearLayout.class);
    target.ivSurvey = Utils.findRequiredViewAsType(source, R.id.ivSurvey, "field 'ivSurvey'", ImageView.class);
    target.rlSurvey = Utils.findRequiredViewAsType(source, R.id.rlSurvey, "field 'rlSurvey'", RelativeLayout.class);
    target.tvSurvey = Utils.findRequiredViewAsType(source, R.id.tvSurvey, "field 'tvSurvey'", TextView.class);
    target.tvSurveyTitle = Utils.findRequiredViewAsType(source, R.id.tvSurveyTitle, "field 'tvSurveyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable while this.target is nulled, so the fields can
    // still be cleared and a repeated call throws IllegalStateException instead.
    TaskContentAdapter.SurveyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSurvey = null;
    target.ivSurvey = null;
    target.rlSurvey = null;
    target.tvSurvey = null;
    target.tvSurveyTitle = null;
  }
}
