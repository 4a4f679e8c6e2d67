/*
 * Binds an AddDispatchActivity to its layout by filling the activity's view fields from resource
 * ids and attaching click handlers to three buttons. The constructor runs every lookup up front,
 * so a missing or mistyped view fails at bind time rather than at first use. It keeps the raw
 * button views in its own fields, and unbind relies on them to detach the handlers. The target
 * reference is the shared state: bound at construction, cleared by unbind, and a second unbind is
 * rejected.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

/**
 * Implements Unbinder so the caller can undo every assignment and listener made by the constructor
 * through one call.
 */
public class AddDispatchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to tell that the bindings
     * were already cleared.
     */
    private AddDispatchActivity target;

    /**
     * These hold the three clickable views apart from the activity's typed fields, so unbind can
     * still remove their listeners after nulling those fields.
     */
    private View btnAddDispatchUpdateDataView;
    private View btnAddView;
    private View btnReturnView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set; otherwise the required lookups below throw.
     */
    public AddDispatchActivity_ViewBinding(AddDispatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from the source tree or the view has another
     * type. The quoted string names the field, and the method where there is one, only for that
     * error message.
     */
    public AddDispatchActivity_ViewBinding(final AddDispatchActivity target, View source) {
        this.target = target;

        View view;
        // The field is filled from the ivMsgIcon id, not from an id named after the field, so
        // renaming either side must keep this pairing.
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
        target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
        target.llAddDispatchBg = Utils.findRequiredViewAsType(source, R.id.llAddDispatchBg, "field 'llAddDispatchBg'", LinearLayout.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
        target.openDispatchStoreDialog = Utils.findRequiredViewAsType(source, R.id.openDispatchStoreDialog, "field 'openDispatchStoreDialog'", EditText.class);
        target.openMachineNameDialog = Utils.findRequiredViewAsType(source, R.id.openMachineNameDialog, "field 'openMachineNameDialog'", EditText.class);
        target.openMachineStkIdDialog = Utils.findRequiredViewAsType(source, R.id.openMachineStkIdDialog, "field 'openMachineStkIdDialog'", EditText.class);
        target.etMachineNumber = Utils.findRequiredViewAsType(source, R.id.etMachineNumber, "field 'etMachineNumber'", EditText.class);
        target.openAppointmentTypeNewDialog = Utils.findRequiredViewAsType(source, R.id.openAppointmentTypeNewDialog, "field 'openAppointmentTypeNewDialog'", MultiSpinnerSearch.class);
        target.openServiceItemDialog = Utils.findRequiredViewAsType(source, R.id.openServiceItemDialog, "field 'openServiceItemDialog'", MultiSpinnerSearch.class);
        // The button is found once as a plain View, cast for the typed field, and kept raw for
        // listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.btnAddDispatchUpdateData, "field 'btnAddDispatchUpdateData' and method 'addDispatchUpdateData'");
        target.btnAddDispatchUpdateData = Utils.castView(view, R.id.btnAddDispatchUpdateData, "field 'btnAddDispatchUpdateData'", CustomButton.class);
        btnAddDispatchUpdateDataView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap calls addDispatchUpdateData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDispatchUpdateData();
            }
        });
        // Same pattern as above: one lookup feeds the typed field, the stored view and a debounced
        // call to btnAdd.
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'btnAdd'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", CustomButton.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAdd();
            }
        });
        // Same pattern again, routing clicks to btnReturn.
        view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'btnReturn'");
        target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", CustomButton.class);
        btnReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnReturn();
            }
        });
        // The remaining bindings have no listeners and need no cleanup beyond being nulled.
        target.address_district_list = Utils.findRequiredViewAsType(source, R.id.address_district_list, "field 'address_district_list'", Spinner.class);
        target.address_city_list = Utils.findRequiredViewAsType(source, R.id.address_city_list, "field 'address_city_list'", Spinner.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
        target.etAddressCountry = Utils.findRequiredViewAsType(source, R.id.etAddress_country, "field 'etAddressCountry'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.llStoreName = Utils.findRequiredViewAsType(source, R.id.llStoreName, "field 'llStoreName'", LinearLayout.class);
        target.etAddressName = Utils.findRequiredViewAsType(source, R.id.etAddressName, "field 'etAddressName'", EditText.class);
        target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are reset.
        AddDispatchActivity target = this.target;
        // A second call finds target null and throws, so unbind must run once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails fast.
        this.target = null;

        // Drops every view reference the constructor gave the activity, so the activity no longer
        // holds the layout after unbinding.
        target.ivTitleIcon = null;
        target.ivComLogo = null;
        target.rlHeader = null;
        target.tvHeader = null;
        target.rlSubHeader = null;
        target.tvMsgText = null;
        target.llAddDispatchBg = null;
        target.rlFooter = null;
        target.tvBottom = null;
        target.tvVer = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.ivSyncData = null;
        target.openDispatchStoreDialog = null;
        target.openMachineNameDialog = null;
        target.openMachineStkIdDialog = null;
        target.etMachineNumber = null;
        target.openAppointmentTypeNewDialog = null;
        target.openServiceItemDialog = null;
        target.btnAddDispatchUpdateData = null;
        target.btnAdd = null;
        target.btnReturn = null;
        target.address_district_list = null;
        target.address_city_list = null;
        target.llAddress = null;
        target.etAddressCountry = null;
        target.etAddress = null;
        target.llStoreName = null;
        target.etAddressName = null;
        target.etStoreName = null;

        // The anonymous listeners capture target, so removing them stops the views from holding
        // the activity. Each stored view is then nulled.
        btnAddDispatchUpdateDataView.setOnClickListener(null);
        btnAddDispatchUpdateDataView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnReturnView.setOnClickListener(null);
        btnReturnView = null;
    }
}
