/*
 * Connects an order-entry activity's fields to the views in its layout and sends clicks on those
 * views to the activity's handler methods. The constructor looks up each view by id and casts it
 * to the declared widget type. It assigns the view to the matching activity field and, for
 * clickable views, installs a debouncing click listener that calls the activity. The clickable
 * views are also kept in this object so that unbind can detach their listeners later. unbind then
 * clears every field it assigned, and a second call to it throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

/**
 * Kept alive only so that unbind can undo the work of the constructor. Between construction and
 * unbind it holds a reference to the activity.
 */
public class OrderFromGutcActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null after that. unbind uses null to detect a
     * second call.
     */
    private OrderFromGutcActivity target;

    /**
     * The raw views that received click listeners, kept so unbind can remove those listeners.
     * ivSyncData has no activity field, so this object is the only place its view is kept.
     */
    private View btnOrderAddView;
    private View btnOrderDoneGutcView;
    private View etStoreView;
    private View etChannelView;
    private View etCustNameView;
    private View invoiceCheckBoxView;
    private View Purchase_OrderView;
    private View Return_OrderView;
    private View Discount_OrderView;
    private View ivSyncDataView;

    /**
     * Uses the activity window's decor view as the root for the lookups. The activity's content
     * must already be in place, or the required lookups below throw.
     */
    public OrderFromGutcActivity_ViewBinding(OrderFromGutcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are looked up in a fixed order. A missing id or a wrong widget type throws
     * IllegalStateException, and the message is built from the description string. If that
     * happens, fields assigned before the failure stay set.
     */
    public OrderFromGutcActivity_ViewBinding(final OrderFromGutcActivity target, View source) {
        this.target = target;

        View view;
        // The activity field ivTitleIcon is bound to the view with id ivMsgIcon. The description
        // string names the field, not the id, so error messages refer to the field.
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
        // The view is found and cast in two separate steps because the uncast View is also kept
        // for unbind. The description names both the field and the handler, so a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnOrderAdd' and method 'OrderAdd'");
        target.btnOrderAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnOrderAdd'", CustomButton.class);
        btnOrderAddView = view;
        // The debouncing listener drops a click that arrives while an earlier click from this
        // listener set is still being handled. This stops a rapid double tap from adding twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OrderAdd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOrderDoneGutc, "field 'btnOrderDoneGutc' and method 'OrderDone'");
        target.btnOrderDoneGutc = Utils.castView(view, R.id.btnOrderDoneGutc, "field 'btnOrderDoneGutc'", CustomButton.class);
        btnOrderDoneGutcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike OrderAdd, this handler takes no argument, so the clicked view is
                // discarded.
                target.OrderDone();
            }
        });
        target.llNewOrder = Utils.findRequiredViewAsType(source, R.id.llNewOrder, "field 'llNewOrder'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
        target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
        etStoreView = view;
        // etStore, etChannel and etCustName all call the same onClick(View). The activity tells
        // them apart by the id of the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
        target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
        etChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCustName = Utils.findRequiredViewAsType(source, R.id.tvCustName, "field 'tvCustName'", TextView.class);
        target.llOrderPhone = Utils.findRequiredViewAsType(source, R.id.llOrder_Phone, "field 'llOrderPhone'", LinearLayout.class);
        target.tvCustPhone = Utils.findRequiredViewAsType(source, R.id.tvCustPhone, "field 'tvCustPhone'", TextView.class);
        target.llOrderAddress = Utils.findRequiredViewAsType(source, R.id.llOrder_Address, "field 'llOrderAddress'", LinearLayout.class);
        target.tvCustAddress = Utils.findRequiredViewAsType(source, R.id.tvCustAddress, "field 'tvCustAddress'", TextView.class);
        target.tvChStoreNumber = Utils.findRequiredViewAsType(source, R.id.tvChStoreNumber, "field 'tvChStoreNumber'", TextView.class);
        target.etOrderMemo = Utils.findRequiredViewAsType(source, R.id.etOrder_memo, "field 'etOrderMemo'", EditText.class);
        target.laChannel = Utils.findRequiredViewAsType(source, R.id.laChannel, "field 'laChannel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etCustName, "field 'etCustName' and method 'onClick'");
        target.etCustName = Utils.castView(view, R.id.etCustName, "field 'etCustName'", EditText.class);
        etCustNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoiceCheckBox, "field 'invoiceCheckBox' and method 'onCheckedChanged'");
        target.invoiceCheckBox = Utils.castView(view, R.id.invoiceCheckBox, "field 'invoiceCheckBox'", CheckBox.class);
        invoiceCheckBoxView = view;
        // The checkbox is wired through a click listener, not a checked-change listener.
        // CompoundButton toggles its checked state before the click listener runs, so the handler
        // sees the new value. Changing the state with code does not reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is a CompoundButton and throws
                // IllegalStateException otherwise.
                target.onCheckedChanged(Utils.castParam(p0, "doClick", 0, "onCheckedChanged", 0, CompoundButton.class));
            }
        });
        target.llOrderInvoice = Utils.findRequiredViewAsType(source, R.id.llOrder_Invoice, "field 'llOrderInvoice'", LinearLayout.class);
        target.llOrderAnnex = Utils.findRequiredViewAsType(source, R.id.llOrder_Annex, "field 'llOrderAnnex'", LinearLayout.class);
        target.List_Order = Utils.findRequiredViewAsType(source, R.id.List_Order, "field 'List_Order'", LinearLayout.class);
        // Purchase_Order, Return_Order and Discount_Order share onCheckBoxCheck, which receives
        // the box that was tapped.
        view = Utils.findRequiredView(source, R.id.Purchase_Order, "field 'Purchase_Order' and method 'onCheckBoxCheck'");
        target.Purchase_Order = Utils.castView(view, R.id.Purchase_Order, "field 'Purchase_Order'", CheckBox.class);
        Purchase_OrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckBoxCheck(Utils.castParam(p0, "doClick", 0, "onCheckBoxCheck", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.Return_Order, "field 'Return_Order' and method 'onCheckBoxCheck'");
        target.Return_Order = Utils.castView(view, R.id.Return_Order, "field 'Return_Order'", CheckBox.class);
        Return_OrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckBoxCheck(Utils.castParam(p0, "doClick", 0, "onCheckBoxCheck", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.Discount_Order, "field 'Discount_Order' and method 'onCheckBoxCheck'");
        target.Discount_Order = Utils.castView(view, R.id.Discount_Order, "field 'Discount_Order'", CheckBox.class);
        Discount_OrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckBoxCheck(Utils.castParam(p0, "doClick", 0, "onCheckBoxCheck", 0, CheckBox.class));
            }
        });
        target.llOrder_Remark = Utils.findRequiredViewAsType(source, R.id.llOrder_Remark, "field 'llOrder_Remark'", LinearLayout.class);
        // Only a handler is bound here, with no activity field. The description therefore mentions
        // only the method.
        view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
        ivSyncDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before any other work, so a repeated or re-entrant call fails the
        // null check instead of clearing twice.
        OrderFromGutcActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views of a layout it no longer uses.
        target.ivTitleIcon = null;
        target.rlSubHeader = null;
        target.tvMsgText = null;
        target.btnOrderAdd = null;
        target.btnOrderDoneGutc = null;
        target.llNewOrder = null;
        target.etStore = null;
        target.etChannel = null;
        target.tvCustName = null;
        target.llOrderPhone = null;
        target.tvCustPhone = null;
        target.llOrderAddress = null;
        target.tvCustAddress = null;
        target.tvChStoreNumber = null;
        target.etOrderMemo = null;
        target.laChannel = null;
        target.etCustName = null;
        target.invoiceCheckBox = null;
        target.llOrderInvoice = null;
        target.llOrderAnnex = null;
        target.List_Order = null;
        target.Purchase_Order = null;
        target.Return_Order = null;
        target.Discount_Order = null;
        target.llOrder_Remark = null;

        // Removing each listener drops the anonymous listener objects, which capture target. Each
        // saved view is non-null only if the constructor finished; after a partial binding these
        // calls would throw NullPointerException.
        btnOrderAddView.setOnClickListener(null);
        btnOrderAddView = null;
        btnOrderDoneGutcView.setOnClickListener(null);
        btnOrderDoneGutcView = null;
        etStoreView.setOnClickListener(null);
        etStoreView = null;
        etChannelView.setOnClickListener(null);
        etChannelView = null;
        etCustNameView.setOnClickListener(null);
        etCustNameView = null;
        invoiceCheckBoxView.setOnClickListener(null);
        invoiceCheckBoxView = null;
        Purchase_OrderView.setOnClickListener(null);
        Purchase_OrderView = null;
        Return_OrderView.setOnClickListener(null);
        Return_OrderView = null;
        Discount_OrderView.setOnClickListener(null);
        Discount_OrderView = null;
        ivSyncDataView.setOnClickListener(null);
        ivSyncDataView = null;
    }
}
