/*
 * ButterKnife view binding for WorkActivity. The constructor looks up each view by id in the
 * source view and stores it in the matching package-visible field of WorkActivity. It also
 * connects the ivSyncData view to onSyncClicked through a DebouncingOnClickListener. unbind
 * reverses this by clearing every field and the click listener. A second unbind throws, because
 * the target reference is cleared on the first call.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class WorkActivity_ViewBinding implements Unbinder {
    private WorkActivity target;

    private View ivSyncDataView;

    public WorkActivity_ViewBinding(WorkActivity target) {
        // Uses the window's decor view as the source, so the layout must already be inflated
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public WorkActivity_ViewBinding(final WorkActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes these lookups throw, and the message
        // names the field it was meant for.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
        target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
        // The sync view is kept so unbind can remove its listener later.
        ivSyncDataView = view;
        // The debouncing listener lets nearby repeated taps trigger onSyncClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSyncClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WorkActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHeader = null;
        target.tvHeader = null;
        target.rlSubHeader = null;
        target.tvMsgText = null;
        target.rlFooter = null;
        target.tvBottom = null;
        target.tvVer = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.ivTitleIcon = null;
        target.ivComLogo = null;

        // Removing the listener stops the view from calling back into the activity after unbind.
        ivSyncDataView.setOnClickListener(null);
        ivSyncDataView = null;
    }
}
