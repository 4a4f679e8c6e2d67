/*
 * Binds a ReturnFromActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in a field of the activity. Where a view needs a click handler, it
 * attaches a debounced listener that forwards the tap to a method on the activity. The views that
 * carry listeners are also kept in this object's own fields, so unbind can detach them later.
 * Unbind may run only once after binding: it clears the activity's view fields and the listeners,
 * and a second call throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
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

public class ReturnFromActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings are already cleared.
   */
  private ReturnFromActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View orderAddClickTarget;
  private View returnDoneClickTarget;
  private View storeClickTarget;
  private View channelClickTarget;
  private View calendarClickTarget;
  private View syncClickTarget;

  /**
   * Uses the window's decor view as the search root. The content view must already be set, or the
   * required lookups throw.
   */
  public ReturnFromActivity_ViewBinding(ReturnFromActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ReturnFromActivity_ViewBinding(final ReturnFromActivity target, View source) {
    this.target = target;

    // The ivTitleIcon field is filled from the ivMsgIcon id, so the field name and the layout id
    // differ here.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    View view;
    // The view is looked up once and used for both the field and the listener. The quoted
    // description appears in the exception if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnOrderAdd' and method 'ReturnAdd'");
    target.btnOrderAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnOrderAdd'", CustomButton.class);
    orderAddClickTarget = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // dispatched, which guards against double taps on this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ReturnAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReturnDone, "field 'btnReturnDone' and method 'ReturnDone'");
    target.btnReturnDone = Utils.castView(view, R.id.btnReturnDone, "field 'btnReturnDone'", CustomButton.class);
    returnDoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ReturnDone();
      }
    });
    target.llNewReturn = Utils.findRequiredViewAsType(source, R.id.llNewReturn, "field 'llNewReturn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
    target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
    storeClickTarget = view;
    // Both etStore and etChannel route to onClick(View), so the activity must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
    target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
    channelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etStartReturnCalender, "field 'etStartReturnCalender' and method 'onClick'");
    target.etStartReturnCalender = Utils.castView(view, R.id.etStartReturnCalender, "field 'etStartReturnCalender'", EditText.class);
    calendarClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The date field calls the no-argument onClick overload, so that handler gets no view.
        target.onClick();
      }
    });
    target.tvCustName = Utils.findRequiredViewAsType(source, R.id.tvCustName, "field 'tvCustName'", TextView.class);
    target.tvCustPhone = Utils.findRequiredViewAsType(source, R.id.tvCustPhone, "field 'tvCustPhone'", TextView.class);
    target.tvCustAddress = Utils.findRequiredViewAsType(source, R.id.tvCustAddress, "field 'tvCustAddress'", TextView.class);
    target.etRecptDetailNo = Utils.findRequiredViewAsType(source, R.id.etRecpt_detail_no, "field 'etRecptDetailNo'", EditText.class);
    target.llReturnOrderTico = Utils.findRequiredViewAsType(source, R.id.llReturnOrder_Tico, "field 'llReturnOrderTico'", LinearLayout.class);
    target.tvChStoreNumber = Utils.findRequiredViewAsType(source, R.id.tvChStoreNumber, "field 'tvChStoreNumber'", TextView.class);
    target.etOrderMemo = Utils.findRequiredViewAsType(source, R.id.etOrder_memo, "field 'etOrderMemo'", EditText.class);
    // The sync icon is bound only for its listener. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    syncClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnFromActivity target = this.target;
    // A repeat call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the clearing work means any later call hits the guard above.
    this.target = null;

    target.ivTitleIcon = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.btnOrderAdd = null;
    target.btnReturnDone = null;
    target.llNewReturn = null;
    target.etStore = null;
    target.etChannel = null;
    target.etStartReturnCalender = null;
    target.tvCustName = null;
    target.tvCustPhone = null;
    target.tvCustAddress = null;
    target.etRecptDetailNo = null;
    target.llReturnOrderTico = null;
    target.tvChStoreNumber = null;
    target.etOrderMemo = null;

    // Removing each listener breaks the link from the view back to the activity. Each stored view
    // is then dropped as well.
    orderAddClickTarget.setOnClickListener(null);
    orderAddClickTarget = null;
    returnDoneClickTarget.setOnClickListener(null);
    returnDoneClickTarget = null;
    storeClickTarget.setOnClickListener(null);
    storeClickTarget = null;
    channelClickTarget.setOnClickListener(null);
    channelClickTarget = null;
    calendarClickTarget.setOnClickListener(null);
    calendarClickTarget = null;
    syncClickTarget.setOnClickListener(null);
    syncClickTarget = null;
  }
}
