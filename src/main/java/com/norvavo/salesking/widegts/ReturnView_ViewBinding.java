/*
 * Wires a ReturnView to its layout: for each bound id it finds the required view, casts it into
 * the matching ReturnView field and, for clickable ones, attaches a DebouncingOnClickListener that
 * calls the row's handler. The single-argument constructor uses the row itself as the search root,
 * which matches binding a view to itself. Clickable views are also kept in private fields so
 * unbind can detach their listeners. unbind nulls every field and listener and may run once; a
 * second call throws.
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

public class ReturnView_ViewBinding implements Unbinder {
    private ReturnView target;

    private View productNameView;
    private View productReturnReasonView;
    private View productExpirationView;
    private View multShootView;
    private View multPhotoPreviewView;
    private View returnDelView;

    public ReturnView_ViewBinding(ReturnView target) {
        this(target, target);
    }

    public ReturnView_ViewBinding(final ReturnView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description string if the id is absent under source, so
        // every id used here must exist in the inflated row layout.
        view = Utils.findRequiredView(source, R.id.etProduct_name, "field 'etProductName' and method 'ClickProduct_name'");
        target.etProductName = Utils.castView(view, R.id.etProduct_name, "field 'etProductName'", EditText.class);
        productNameView = view;
        // The debouncing listener ignores a repeat click that lands right after the first, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ClickProduct_name();
            }
        });
        // etProductReturnNum and llProduct_expiration get no listener, so they are found by type
        // without keeping the view.
        target.etProductReturnNum = Utils.findRequiredViewAsType(source, R.id.etProduct_return_num, "field 'etProductReturnNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.etProduct_return_reason, "field 'etProductReturnReason' and method 'ClickProduct_return_reason'");
        target.etProductReturnReason = Utils.castView(view, R.id.etProduct_return_reason, "field 'etProductReturnReason'", EditText.class);
        productReturnReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ClickProduct_return_reason();
            }
        });
        target.llProduct_expiration = Utils.findRequiredViewAsType(source, R.id.llProduct_expiration, "field 'llProduct_expiration'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etProduct_expiration, "field 'etProductExpiration' and method 'onViewClicked'");
        target.etProductExpiration = Utils.castView(view, R.id.etProduct_expiration, "field 'etProductExpiration'", EditText.class);
        productExpirationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReturnMultShoot, "field 'ivReturnMultShoot' and method 'onClick'");
        target.ivReturnMultShoot = Utils.castView(view, R.id.ivReturnMultShoot, "field 'ivReturnMultShoot'", ImageView.class);
        multShootView = view;
        // Both photo icons forward the clicked view so ReturnView.onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReturnMultPhotoPreview, "field 'ivReturnMultPhotoPreview' and method 'onClick'");
        target.ivReturnMultPhotoPreview = Utils.castView(view, R.id.ivReturnMultPhotoPreview, "field 'ivReturnMultPhotoPreview'", ImageView.class);
        multPhotoPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReturnDel, "field 'btnReturnDel' and method 'ClickReturnDel'");
        target.btnReturnDel = Utils.castView(view, R.id.btnReturnDel, "field 'btnReturnDel'", CustomButton.class);
        returnDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ClickReturnDel(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReturnView target = this.target;
        // A null target means unbind already ran; calling it again is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any ReturnView method touching these fields would hit null.
        target.etProductName = null;
        target.etProductReturnNum = null;
        target.etProductReturnReason = null;
        target.llProduct_expiration = null;
        target.etProductExpiration = null;
        target.ivReturnMultShoot = null;
        target.ivReturnMultPhotoPreview = null;
        target.btnReturnDel = null;

        // Listeners are cleared from the kept views so they no longer call into the released
        // target.
        productNameView.setOnClickListener(null);
        productNameView = null;
        productReturnReasonView.setOnClickListener(null);
        productReturnReasonView = null;
        productExpirationView.setOnClickListener(null);
        productExpirationView = null;
        multShootView.setOnClickListener(null);
        multShootView = null;
        multPhotoPreviewView.setOnClickListener(null);
        multPhotoPreviewView = null;
        returnDelView.setOnClickListener(null);
        returnDelView = null;
    }
}
