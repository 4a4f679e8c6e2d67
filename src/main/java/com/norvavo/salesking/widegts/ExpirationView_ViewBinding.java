/*
 * Connects ExpirationView's fields to the views of its inflated layout and routes four clicks to
 * its handlers: the name field to onClick, the delete button to ClickExpirationDel, the scan icon
 * to onQRcodeClick and the add icon to onExpirationDateClick. Each click goes through
 * ButterKnife's DebouncingOnClickListener, which drops a repeat click that arrives before the
 * previous one has been handled. unbind reverses the wiring, and only once.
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

public class ExpirationView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private ExpirationView target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View etProductNameView;
    private View btnExpirationDelView;
    private View ivQRcodeView;
    private View ivExpirationDateAddView;

    public ExpirationView_ViewBinding(ExpirationView target) {
        // Searches the target's own children, so the layout must already be inflated into it.
        this(target, target);
    }

    public ExpirationView_ViewBinding(final ExpirationView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.etProductName, "field 'etProductName' and method 'onClick'");
        target.etProductName = Utils.castView(view, R.id.etProductName, "field 'etProductName'", EditText.class);
        etProductNameView = view;
        // The final target is captured so the listener can call its handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // etProductCode and llExpirationDate get no listener, so they are found and cast in one
        // step.
        target.etProductCode = Utils.findRequiredViewAsType(source, R.id.etProductCode, "field 'etProductCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnExpirationDel, "field 'btnExpirationDel' and method 'ClickExpirationDel'");
        target.btnExpirationDel = Utils.castView(view, R.id.btnExpirationDel, "field 'btnExpirationDel'", CustomButton.class);
        btnExpirationDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickExpirationDel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivQRcode, "field 'ivQRcode' and method 'onQRcodeClick'");
        target.ivQRcode = Utils.castView(view, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
        ivQRcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQRcodeClick();
            }
        });
        target.llExpirationDate = Utils.findRequiredViewAsType(source, R.id.llExpirationDate, "field 'llExpirationDate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivExpirationDateAdd, "field 'ivExpirationDateAdd' and method 'onExpirationDateClick'");
        target.ivExpirationDateAdd = Utils.castView(view, R.id.ivExpirationDateAdd, "field 'ivExpirationDateAdd'", ImageView.class);
        ivExpirationDateAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpirationDateClick();
            }
        });
    }

    @Override
    public void unbind() {
        ExpirationView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etProductName = null;
        target.etProductCode = null;
        target.btnExpirationDel = null;
        target.ivQRcode = null;
        target.llExpirationDate = null;
        target.ivExpirationDateAdd = null;

        etProductNameView.setOnClickListener(null);
        etProductNameView = null;
        btnExpirationDelView.setOnClickListener(null);
        btnExpirationDelView = null;
        ivQRcodeView.setOnClickListener(null);
        ivQRcodeView = null;
        ivExpirationDateAddView.setOnClickListener(null);
        ivExpirationDateAddView = null;
    }
}
