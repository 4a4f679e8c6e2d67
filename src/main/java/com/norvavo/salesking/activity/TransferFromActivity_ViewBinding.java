/*
 * Connects the views of a TransferFromActivity layout to the activity's fields and routes their
 * clicks to activity methods, using ButterKnife helpers. The second constructor finds each view by
 * id under the given root, casts it and assigns it to a target field. For each clickable view it
 * keeps the view in a private field and sets a debouncing listener that forwards to a target
 * method. unbind reverses all of it: it clears the target's fields, detaches every listener and
 * drops the kept views, and it may run only once per binding.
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

public class TransferFromActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is what marks the bindings
   * as already cleared.
   */
  private TransferFromActivity target;

  /**
   * Views that got a click listener are kept here only so unbind can detach those listeners later.
   */
  private View viewBtnOrderAdd;

  private View viewBtnTransferDone;

  private View viewEtStartTransferCalender;

  private View viewEtStoreFrom;

  private View viewEtChannelFrom;

  private View viewEtStoreTo;

  private View viewEtChannelTo;

  /**
   * ivSyncData has no field on the activity, so this is the only reference kept to it.
   */
  private View viewIvSyncData;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity's layout must already be in place, or the required lookups fail.
   */
  public TransferFromActivity_ViewBinding(TransferFromActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferFromActivity_ViewBinding(final TransferFromActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error. Here the field ivTitleIcon receives the view
    // whose id is ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    // Clickable views are found as a plain View first, then cast, because the uncast view is also
    // kept and given the listener.
    view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnOrderAdd' and method 'TransferAdd'");
    target.btnOrderAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnOrderAdd'", CustomButton.class);
    viewBtnOrderAdd = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers TransferAdd
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.TransferAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransferDone, "field 'btnTransferDone' and method 'onTransferDoneClick'");
    target.btnTransferDone = Utils.castView(view, R.id.btnTransferDone, "field 'btnTransferDone'", CustomButton.class);
    viewBtnTransferDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransferDoneClick();
      }
    });
    target.llNewTransfer = Utils.findRequiredViewAsType(source, R.id.llNewTransfer, "field 'llNewTransfer'", LinearLayout.class);
    // This field calls the no-argument onClick(), while the four store and channel fields call
    // onClick(View). The two overloads are separate handlers.
    view = Utils.findRequiredView(source, R.id.etStartTransferCalender, "field 'etStartTransferCalender' and method 'onClick'");
    target.etStartTransferCalender = Utils.castView(view, R.id.etStartTransferCalender, "field 'etStartTransferCalender'", EditText.class);
    viewEtStartTransferCalender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvFromCustName = Utils.findRequiredViewAsType(source, R.id.tvFromCustName, "field 'tvFromCustName'", TextView.class);
    target.tvFromCustPhone = Utils.findRequiredViewAsType(source, R.id.tvFromCustPhone, "field 'tvFromCustPhone'", TextView.class);
    target.tvFromCustAddress = Utils.findRequiredViewAsType(source, R.id.tvFromCustAssress, "field 'tvFromCustAddress'", TextView.class);
    target.tvToCustName = Utils.findRequiredViewAsType(source, R.id.tvToCustName, "field 'tvToCustName'", TextView.class);
    target.tvToCustPhone = Utils.findRequiredViewAsType(source, R.id.tvToCustPhone, "field 'tvToCustPhone'", TextView.class);
    target.tvToCustAddress = Utils.findRequiredViewAsType(source, R.id.tvToCustAddress, "field 'tvToCustAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etStoreFrom, "field 'etStoreFrom' and method 'onClick'");
    target.etStoreFrom = Utils.castView(view, R.id.etStoreFrom, "field 'etStoreFrom'", EditText.class);
    viewEtStoreFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // etStoreFrom, etChannelFrom, etStoreTo and etChannelTo all call this same onClick(View).
        // The activity can only tell them apart by the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannelFrom, "field 'etChannelFrom' and method 'onClick'");
    target.etChannelFrom = Utils.castView(view, R.id.etChannelFrom, "field 'etChannelFrom'", EditText.class);
    viewEtChannelFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etStoreTo, "field 'etStoreTo' and method 'onClick'");
    target.etStoreTo = Utils.castView(view, R.id.etStoreTo, "field 'etStoreTo'", EditText.class);
    viewEtStoreTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannelTo, "field 'etChannelTo' and method 'onClick'");
    target.etChannelTo = Utils.castView(view, R.id.etChannelTo, "field 'etChannelTo'", EditText.class);
    viewEtChannelTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRecptDetailNo = Utils.findRequiredViewAsType(source, R.id.etRecpt_detail_no, "field 'etRecptDetailNo'", EditText.class);
    target.llTransferOrderTico = Utils.findRequiredViewAsType(source, R.id.llTransferOrder_Tico, "field 'llTransferOrderTico'", LinearLayout.class);
    target.tvFromChStoreNumber = Utils.findRequiredViewAsType(source, R.id.tvFromChStoreNumber, "field 'tvFromChStoreNumber'", TextView.class);
    target.tvToChStoreNumber = Utils.findRequiredViewAsType(source, R.id.tvToChStoreNumber, "field 'tvToChStoreNumber'", TextView.class);
    target.etOrderMemo = Utils.findRequiredViewAsType(source, R.id.etOrder_memo, "field 'etOrderMemo'", EditText.class);
    // This view is looked up only to attach a click handler. No activity field is set, so unbind
    // has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    viewIvSyncData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  /**
   * Must follow a successful constructor, and must be called at most once.
   */
  @Override
  public void unbind() {
    TransferFromActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so the binding counts as released from this point on.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops holding view references
    // after unbinding.
    target.ivTitleIcon = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.btnOrderAdd = null;
    target.btnTransferDone = null;
    target.llNewTransfer = null;
    target.etStartTransferCalender = null;
    target.tvFromCustName = null;
    target.tvFromCustPhone = null;
    target.tvFromCustAddress = null;
    target.tvToCustName = null;
    target.tvToCustPhone = null;
    target.tvToCustAddress = null;
    target.etStoreFrom = null;
    target.etChannelFrom = null;
    target.etStoreTo = null;
    target.etChannelTo = null;
    target.etRecptDetailNo = null;
    target.llTransferOrderTico = null;
    target.tvFromChStoreNumber = null;
    target.tvToChStoreNumber = null;
    target.etOrderMemo = null;

    // Each listener captured the activity, so a listener left on a view would keep the activity
    // reachable through that view. Each listener is detached before its kept view reference is
    // dropped.
    viewBtnOrderAdd.setOnClickListener(null);
    viewBtnOrderAdd = null;
    viewBtnTransferDone.setOnClickListener(null);
    viewBtnTransferDone = null;
    viewEtStartTransferCalender.setOnClickListener(null);
    viewEtStartTransferCalender = null;
    viewEtStoreFrom.setOnClickListener(null);
    viewEtStoreFrom = null;
    viewEtChannelFrom.setOnClickListener(null);
    viewEtChannelFrom = null;
    viewEtStoreTo.setOnClickListener(null);
    viewEtStoreTo = null;
    viewEtChannelTo.setOnClickListener(null);
    viewEtChannelTo = null;
    // The sync icon's listener is removed the same way, even though it never had a field on the
    // activity.
    viewIvSyncData.setOnClickListener(null);
    viewIvSyncData = null;
  }
}
