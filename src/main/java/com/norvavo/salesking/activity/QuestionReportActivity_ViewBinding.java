/*
 * Connects QuestionReportActivity's annotated fields and click handlers to the views under a given
 * root, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. The four clickable views also get debouncing listeners that call
 * onViewClicked, onBtnClicked or onSyncClicked. unbind clears the target's fields and listeners,
 * and it can succeed only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class QuestionReportActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as released.
     */
    private QuestionReportActivity target;

    /**
     * Clickable views kept so that unbind can remove their listeners. view7f0901ee is the question
     * type field, view7f0900b9 the cancel button, view7f0900d9 the OK button and view7f0902ee the
     * sync icon.
     */
    private View view7f0901ee;
    private View view7f0900b9;
    private View view7f0900d9;
    private View view7f0902ee;

    /**
     * Uses the window's decor view as the root, so it must be called after the activity's layout
     * has been inflated.
     */
    public QuestionReportActivity_ViewBinding(QuestionReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionReportActivity_ViewBinding(final QuestionReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has a different type.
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
        // A view with a handler is found once, cast for its field, stored for unbind, and then
        // given its listener.
        view = Utils.findRequiredView(source, R.id.etQuestionType, "field 'etQuestionType' and method 'onViewClicked'");
        target.etQuestionType = Utils.castView(view, R.id.etQuestionType, "field 'etQuestionType'", EditText.class);
        view7f0901ee = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // does not open two dialogs.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etQuestionNote = Utils.findRequiredViewAsType(source, R.id.etQuestionNote, "field 'etQuestionNote'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomButton.class);
        view7f0900b9 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons pass the clicked view, so onBtnClicked can switch on its id.
                target.onBtnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButton.class);
        view7f0900d9 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClicked(p0);
            }
        });
        // ivSyncData has no field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
        view7f0902ee = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionReportActivity target = this.target;
        // A second call throws because target has already been set to null.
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
        target.etQuestionType = null;
        target.etQuestionNote = null;
        target.btnCancel = null;
        target.btnOk = null;

        // Removing the listeners stops the views from holding the listeners, which reference the
        // activity.
        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
        view7f0902ee.setOnClickListener(null);
        view7f0902ee = null;
    }
}
