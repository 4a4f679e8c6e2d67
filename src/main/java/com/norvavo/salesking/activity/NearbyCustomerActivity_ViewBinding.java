/*
 * Binds NearbyCustomerActivity's annotated view fields and two click handlers to views found under
 * a root view, and clears them again on unbind.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.SaleskingButton;

public class NearbyCustomerActivity_ViewBinding implements Unbinder {
    private NearbyCustomerActivity target;

    private View sbAddCustomerView;
    private View ivBackView;

    public NearbyCustomerActivity_ViewBinding(NearbyCustomerActivity target) {
        // The one-argument form searches the activity window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public NearbyCustomerActivity_ViewBinding(final NearbyCustomerActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout change fails fast at bind time.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.a_near_cust_includedToolbar, "field 'rlHeader'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.a_near_cust_clSubHeader, "field 'rlSubHeader'", ConstraintLayout.class);
        target.ivSubHeaderIcon = Utils.findRequiredViewAsType(source, R.id.v_subh_ivSubHeaderIcon, "field 'ivSubHeaderIcon'", ImageView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.v_subh_tvSubHeader, "field 'tvSubHeader'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.v_subh_sbAddCustomer, "field 'sbAddCustomer' and method 'dispatchIntentAddCustomer'");
        target.sbAddCustomer = Utils.castView(view, R.id.v_subh_sbAddCustomer, "field 'sbAddCustomer'", SaleskingButton.class);
        sbAddCustomerView = view;
        // The debouncing listener drops repeat clicks that arrive too close together, which stops
        // a double tap from starting the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dispatchIntentAddCustomer();
            }
        });

        view = Utils.findRequiredView(source, R.id.v_subh_ivBack, "method 'onBackPressed'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        NearbyCustomerActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlHeader = null;
        target.tvHeader = null;
        target.rlSubHeader = null;
        target.ivSubHeaderIcon = null;
        target.tvSubHeader = null;
        target.sbAddCustomer = null;

        // The listeners are removed so the views no longer hold a reference back to the activity.
        sbAddCustomerView.setOnClickListener(null);
        sbAddCustomerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
