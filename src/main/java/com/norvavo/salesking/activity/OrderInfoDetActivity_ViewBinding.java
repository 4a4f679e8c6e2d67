/*
 * Fills OrderInfoDetActivity's non-static view fields from its layout and wires its two clickable
 * views, the confirm button and the sync icon, to the activity's handlers. The confirm button is
 * looked up only for its listener, since the activity reads that view into its own static field
 * separately. unbind should run exactly once; it detaches both listeners through the references
 * kept here.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OrderInfoDetActivity_ViewBinding implements Unbinder {
    private OrderInfoDetActivity target;

    private View viewBtnConfirm;

    private View viewIvSyncData;

    /**
     * Looks up views under the window's decor view, so the activity's content view must already be
     * set.
     */
    public OrderInfoDetActivity_ViewBinding(OrderInfoDetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field or method if the id is missing or
     * the view has another class, so layout changes show up at bind time.
     */
    public OrderInfoDetActivity_ViewBinding(final OrderInfoDetActivity target, View source) {
        this.target = target;

        View view;
        target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
        // The field ivTitleIcon is filled from id ivMsgIcon.
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
        target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.lvOrderInfoDetList = Utils.findRequiredViewAsType(source, R.id.lvOrderInfoDetList, "field 'lvOrderInfoDetList'", ListView.class);
        // Clicks go through the debouncing listener, so a fast double tap on confirm runs onClick
        // once.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
        viewIvSyncData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncClicked();
            }
        });
    }

    /**
     * A second call throws because target is already null. The views kept in this class let both
     * listeners be removed after the activity's fields are cleared.
     */
    @Override
    public void unbind() {
        OrderInfoDetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivComLogo = null;
        target.rlHeader = null;
        target.tvHeader = null;
        target.rlSubHeader = null;
        target.tvMsgText = null;
        target.ivTitleIcon = null;
        target.llOrderBg = null;
        target.rlFooter = null;
        target.tvBottom = null;
        target.tvVer = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.lvOrderInfoDetList = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewIvSyncData.setOnClickListener(null);
        viewIvSyncData = null;
    }
}
