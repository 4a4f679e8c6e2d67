/*
 * Connects OrderGutcView's fields and click handlers to views in its inflated layout through
 * ButterKnife's Utils, and undoes that wiring in unbind. Each required view is found by id and
 * cast to the field's type, and the description string names the field or method for the error
 * raised if the view is missing or of the wrong type. The three clickable views get
 * DebouncingOnClickListener wrappers that forward to onClick, ClickOrderDel and onQRcodeClick.
 * Those three views are also kept in fields so that unbind can detach their listeners.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class OrderGutcView_ViewBinding implements Unbinder {
    private OrderGutcView target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View etProductNameView;
    private View btnOrderDelView;
    private View ivQRcodeView;

    public OrderGutcView_ViewBinding(OrderGutcView target) {
        // The row inflates its layout into itself, so the target is also the view that is
        // searched.
        this(target, target);
    }

    public OrderGutcView_ViewBinding(final OrderGutcView target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, because the same reference both fills the field and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.etProduct_name, "field 'etProductName' and method 'onClick'");
        target.etProductName = Utils.castView(view, R.id.etProduct_name, "field 'etProductName'", EditText.class);
        etProductNameView = view;
        // The debouncing wrapper ignores extra clicks that arrive before the first one is handled,
        // so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.etProductOrderUnitPrice = Utils.findRequiredViewAsType(source, R.id.etProduct_order_unit_price, "field 'etProductOrderUnitPrice'", EditText.class);
        target.etProductOrderNum = Utils.findRequiredViewAsType(source, R.id.etProduct_order_num, "field 'etProductOrderNum'", EditText.class);
        target.etProductOrderAddnum = Utils.findRequiredViewAsType(source, R.id.etProduct_order_addnum, "field 'etProductOrderAddnum'", EditText.class);
        target.llOrder_TotalPrice = Utils.findRequiredViewAsType(source, R.id.llOrder_TotalPrice, "field 'llOrder_TotalPrice'", LinearLayout.class);
        target.etProductAmount = Utils.findRequiredViewAsType(source, R.id.etProduct_amount, "field 'etProductAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnOrderDel, "field 'btnOrderDel' and method 'ClickOrderDel'");
        target.btnOrderDel = Utils.castView(view, R.id.btnOrderDel, "field 'btnOrderDel'", CustomButton.class);
        btnOrderDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through as ClickOrderDel's argument.
                target.ClickOrderDel(p0);
            }
        });
        target.etProductCode = Utils.findRequiredViewAsType(source, R.id.etProductCode, "field 'etProductCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivQRcode, "field 'ivQRcode' and method 'onQRcodeClick'");
        target.ivQRcode = Utils.castView(view, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
        ivQRcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQRcodeClick();
            }
        });
        target.llProduct_addnum = Utils.findRequiredViewAsType(source, R.id.llProduct_addnum, "field 'llProduct_addnum'", LinearLayout.class);
        target.llProductCode = Utils.findRequiredViewAsType(source, R.id.llProductCode, "field 'llProductCode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderGutcView target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProductName = null;
        target.etProductOrderUnitPrice = null;
        target.etProductOrderNum = null;
        target.etProductOrderAddnum = null;
        target.llOrder_TotalPrice = null;
        target.etProductAmount = null;
        target.btnOrderDel = null;
        target.etProductCode = null;
        target.ivQRcode = null;
        target.llProduct_addnum = null;
        target.llProductCode = null;

        // Detaching the listeners stops the views from calling back into the released target.
        etProductNameView.setOnClickListener(null);
        etProductNameView = null;
        btnOrderDelView.setOnClickListener(null);
        btnOrderDelView = null;
        ivQRcodeView.setOnClickListener(null);
        ivQRcodeView = null;
    }
}
