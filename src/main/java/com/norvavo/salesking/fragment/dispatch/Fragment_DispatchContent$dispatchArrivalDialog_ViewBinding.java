/*
 * Binds the four views of the arrival dialog's layout to the dialog's fields and sends each view's
 * clicks to the matching dialog method. The one-argument constructor uses the dialog window's
 * decor view as the root to search. The two-argument constructor looks up, casts and wires each
 * view in turn. Each view is also kept in a field of its own, so unbind can clear the dialog's
 * fields and then remove every click listener.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_DispatchContent$dispatchArrivalDialog_ViewBinding implements Unbinder {
  private Fragment_DispatchContent.dispatchArrivalDialog target;

  private View dpDateView;

  private View dpTimeView;

  private View cancelDoneView;

  private View confirmDoneView;

  public Fragment_DispatchContent$dispatchArrivalDialog_ViewBinding(Fragment_DispatchContent.dispatchArrivalDialog dialog) {
    // Reads the decor view from the dialog's window, so the dialog's content must already be set
    // before this constructor runs.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public Fragment_DispatchContent$dispatchArrivalDialog_ViewBinding(final Fragment_DispatchContent.dispatchArrivalDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description text names the
    // field and the method, so that failure says which binding was expected.
    view = Utils.findRequiredView(source, R.id.dpDate, "field 'dpDate' and method 'onDpDate'");
    target.dpDate = Utils.castView(view, R.id.dpDate, "field 'dpDate'", TextView.class);
    dpDateView = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick. doClick only
    // forwards to the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDpDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.dpTime, "field 'dpTime' and method 'onDpTime'");
    target.dpTime = Utils.castView(view, R.id.dpTime, "field 'dpTime'", TextView.class);
    dpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDpTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelDone, "field 'btnCancelDone' and method 'onCancelDone'");
    target.btnCancelDone = Utils.castView(view, R.id.btnCancelDone, "field 'btnCancelDone'", CustomButton.class);
    cancelDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmDone, "field 'btnConfirmDone' and method 'onConfirmDone'");
    target.btnConfirmDone = Utils.castView(view, R.id.btnConfirmDone, "field 'btnConfirmDone'", CustomButton.class);
    confirmDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmDone();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_DispatchContent.dispatchArrivalDialog target = this.target;
    // Nulling target first marks the binding as used, so a second unbind call throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dpDate = null;
    target.dpTime = null;
    target.btnCancelDone = null;
    target.btnConfirmDone = null;

    // The dialog's fields are cleared first. Then each saved view loses its listener, so no click
    // can reach the dialog after unbind.
    dpDateView.setOnClickListener(null);
    dpDateView = null;
    dpTimeView.setOnClickListener(null);
    dpTimeView = null;
    cancelDoneView.setOnClickListener(null);
    cancelDoneView = null;
    confirmDoneView.setOnClickListener(null);
    confirmDoneView = null;
  }
}
