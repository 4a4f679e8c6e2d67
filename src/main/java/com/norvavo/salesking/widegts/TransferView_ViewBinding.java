/*
 * Binds a TransferView's product name, expiration, transfer quantity, expiration row and delete
 * button to the views found by id. It wires three click handlers through debouncing listeners and
 * keeps those three views so unbind can detach them. unbind clears the fields and listeners once
 * and throws if called again.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class TransferView_ViewBinding implements Unbinder {
  private TransferView target;

  private View etProductNameView;

  private View etProductExpirationView;

  private View btnTransferDelView;

  public TransferView_ViewBinding(TransferView target) {
    // The view is its own source, so the lookups search the layout that TransferView inflated into
    // itself.
    this(target, target);
  }

  public TransferView_ViewBinding(final TransferView target, View source) {
    this.target = target;

    View view;
    // Tapping the product name field runs onClick, which opens the product search dialog.
    view = Utils.findRequiredView(source, R.id.etProduct_name, "field 'etProductName' and method 'onClick'");
    target.etProductName = Utils.castView(view, R.id.etProduct_name, "field 'etProductName'", EditText.class);
    etProductNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.etProductTransferNum = Utils.findRequiredViewAsType(source, R.id.etProduct_transfer_num, "field 'etProductTransferNum'", EditText.class);
    target.llProduct_expiration = Utils.findRequiredViewAsType(source, R.id.llProduct_expiration, "field 'llProduct_expiration'", LinearLayout.class);
    // Tapping the expiration field runs onViewClicked, which opens the date dialog only for
    // companies that do not type the expiration in.
    view = Utils.findRequiredView(source, R.id.etProduct_expiration, "field 'etProductExpiration' and method 'onViewClicked'");
    target.etProductExpiration = Utils.castView(view, R.id.etProduct_expiration, "field 'etProductExpiration'", EditText.class);
    etProductExpirationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransferDel, "field 'btnTransferDel' and method 'ClickTransferDel'");
    // The cast requires the view under btnTransferDel to be a CustomButton, matching what
    // setCusBtn expects.
    target.btnTransferDel = Utils.castView(view, R.id.btnTransferDel, "field 'btnTransferDel'", CustomButton.class);
    btnTransferDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickTransferDel(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransferView target = this.target;
    // A second unbind fails here instead of on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etProductTransferNum = null;
    target.llProduct_expiration = null;
    target.etProductExpiration = null;
    target.btnTransferDel = null;

    // The listeners capture the target, so removing them lets a TransferView taken off the form be
    // released.
    etProductNameView.setOnClickListener(null);
    etProductNameView = null;
    etProductExpirationView.setOnClickListener(null);
    etProductExpirationView = null;
    btnTransferDelView.setOnClickListener(null);
    btnTransferDelView = null;
  }
}
