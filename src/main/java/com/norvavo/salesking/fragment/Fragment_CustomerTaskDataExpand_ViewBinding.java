/*
 * Connects Fragment_CustomerTaskDataExpand's @BindView fields and @OnClick handlers to a view
 * hierarchy, and undoes that wiring in unbind. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on the target. Views that also carry a click handler
 * are kept in private fields so unbind can detach their listeners. The collapse row calls
 * onllTaskContentUpClicked, and the three address views all call onAddressClicked with the clicked
 * view. unbind can succeed once per instance: it nulls the target's view fields, removes the four
 * click listeners and drops its own references.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_CustomerTaskDataExpand_ViewBinding implements Unbinder {
    private Fragment_CustomerTaskDataExpand target;

    /**
     * Kept here so unbind can still detach the click listener after the target's matching field
     * has been nulled.
     */
    private View viewTaskContentUp;

    private View viewAddress;

    private View viewStoreAddress;

    private View viewBoardingAddress;

    /**
     * source must contain every listed id, and a required lookup whose view is missing or of the
     * wrong type fails here with the field or method named in the message.
     */
    public Fragment_CustomerTaskDataExpand_ViewBinding(final Fragment_CustomerTaskDataExpand target,
                                                       View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llTaskContentUp, "field 'llTaskContentUp' and method 'onllTaskContentUpClicked'");
        target.llTaskContentUp = Utils.castView(view, R.id.llTaskContentUp, "field 'llTaskContentUp'", LinearLayout.class);
        viewTaskContentUp = view;
        // The listener hands each accepted tap to doClick, and ignores further taps until the main
        // thread has finished with the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onllTaskContentUpClicked();
            }
        });
        target.tvTaskVendorEx = Utils.findRequiredViewAsType(source, R.id.tvTaskVendorEx, "field 'tvTaskVendorEx'", TextView.class);
        target.tvTaskPersonEx = Utils.findRequiredViewAsType(source, R.id.tvTaskPersonEx, "field 'tvTaskPersonEx'", TextView.class);
        target.tvTaskPhoneEx = Utils.findRequiredViewAsType(source, R.id.tvTaskPhoneEx, "field 'tvTaskPhoneEx'", TextView.class);
        target.tvTaskReminder = Utils.findRequiredViewAsType(source, R.id.tvTaskReminder, "field 'tvTaskReminder'", TextView.class);
        target.tvTaskTag = Utils.findRequiredViewAsType(source, R.id.tvTaskTag, "field 'tvTaskTag'", TextView.class);
        target.tvMemberLevelName = Utils.findRequiredViewAsType(source, R.id.tvMemberLevelName, "field 'tvMemberLevelName'", TextView.class);
        target.tvCmsLevelName = Utils.findRequiredViewAsType(source, R.id.tvCmsLevelName, "field 'tvCmsLevelName'", TextView.class);
        target.tvdisabilityLevelName = Utils.findRequiredViewAsType(source, R.id.tvdisabilityLevelName, "field 'tvdisabilityLevelName'", TextView.class);
        target.tvServeAmount = Utils.findRequiredViewAsType(source, R.id.tvServeAmount, "field 'tvServeAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onAddressClicked'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        viewAddress = view;
        // The same handler is attached to the store and boarding address views below, and passing
        // clicked lets onAddressClicked tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddressClicked(clicked);
            }
        });
        // No click listener is set here for tvVehicleNumber or svCustomerEx; the fragment adds its
        // own text and focus listeners.
        target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
        target.svCustomerEx = Utils.findRequiredViewAsType(source, R.id.svCustomerEx, "field 'svCustomerEx'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress' and method 'onAddressClicked'");
        target.tvStoreAddress = Utils.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
        viewStoreAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddressClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBoardingAddress, "field 'tvBoardingAddress' and method 'onAddressClicked'");
        target.tvBoardingAddress = Utils.castView(view, R.id.tvBoardingAddress, "field 'tvBoardingAddress'", TextView.class);
        viewBoardingAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddressClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        Fragment_CustomerTaskDataExpand target = this.target;
        // A second call fails here instead of nulling everything again, because the first call
        // clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.llTaskContentUp = null;
        target.tvTaskVendorEx = null;
        target.tvTaskPersonEx = null;
        target.tvTaskPhoneEx = null;
        target.tvTaskReminder = null;
        target.tvTaskTag = null;
        target.tvMemberLevelName = null;
        target.tvCmsLevelName = null;
        target.tvdisabilityLevelName = null;
        target.tvServeAmount = null;
        target.tvAddress = null;
        target.tvVehicleNumber = null;
        target.svCustomerEx = null;
        target.tvStoreAddress = null;
        target.tvBoardingAddress = null;

        // Removing each listener breaks the link from the view back to the target, whose methods
        // the anonymous listeners call.
        viewTaskContentUp.setOnClickListener(null);
        viewTaskContentUp = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewStoreAddress.setOnClickListener(null);
        viewStoreAddress = null;
        viewBoardingAddress.setOnClickListener(null);
        viewBoardingAddress = null;
    }
}
