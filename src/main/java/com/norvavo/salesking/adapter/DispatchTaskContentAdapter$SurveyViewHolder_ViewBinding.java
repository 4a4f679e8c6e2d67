/*
 * Wires the five survey-row views of a DispatchTaskContentAdapter.SurveyViewHolder from an
 * inflated row, and later clears them. The constructor finds each required view by id in the
 * source view and casts it to the field's widget type. unbind then nulls the same five fields, so
 * the holder no longer points at the row's views.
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

public class DispatchTaskContentAdapter$SurveyViewHolder_ViewBinding implements Unbinder {
    private DispatchTaskContentAdapter.SurveyViewHolder target;

    public DispatchTaskContentAdapter$SurveyViewHolder_ViewBinding(DispatchTaskContentAdapter.SurveyViewHolder target, View source) {
        this.target = target;
        target.llSurvey = Utils.findRequiredViewAsType(source, R.id.llSurvey, "field 'llSurvey'", LinearLayout.class);
        target.ivSurvey = Utils.findRequiredViewAsType(source, R.id.ivSurvey, "field 'ivSurvey'", ImageView.class);
        target.rlSurvey = Utils.findRequiredViewAsType(source, R.id.rlSurvey, "field 'rlSurvey'", RelativeLayout.class);
        target.tvSurvey = Utils.findRequiredViewAsType(source, R.id.tvSurvey, "field 'tvSurvey'", TextView.class);
        target.tvSurveyTitle = Utils.findRequiredViewAsType(source, R.id.tvSurveyTitle, "field 'tvSurveyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DispatchTaskContentAdapter.SurveyViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws here. Each binding can
        // therefore be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSurvey = null;
        target.ivSurvey = null;
        target.rlSurvey = null;
        target.tvSurvey = null;
        target.tvSurveyTitle = null;
    }
}
