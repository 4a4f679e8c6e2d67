/*
 * Connects the check-customer-content layout to its fragment. The constructor looks up each
 * required view in the inflated source, stores it in the fragment's fields and attaches click
 * handlers that forward to the fragment's methods; unbind() reverses this. The constructor needs a
 * view hierarchy that contains every listed id. unbind() may run only once per instance, because
 * it clears target and throws when called again. Views that carry listeners are also kept in this
 * object's own fields, so unbind() can detach their listeners after the fragment's fields are
 * nulled.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_CheckCustomerContent_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); it is null afterwards, which is how unbind()
   * detects a second call.
   */
  private Fragment_CheckCustomerContent target;

  /**
   * Views that received listeners, kept apart from the fragment's fields so unbind() can still
   * remove their listeners after those fields are set to null.
   */
  private View tvTaskPhoneView;
  private View tvTaskReminderView;
  private View tvStoreAddressView;
  private View ivDownloadFileView;
  private View lvTaskContentView;
  private View ivSyncDataView;

  public Fragment_CheckCustomerContent_ViewBinding(final Fragment_CheckCustomerContent target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the field if the id is
    // absent from source or the view has another type, so a layout missing any of these ids fails
    // here at construction rather than later.
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
    target.llCustomerContentBg = Utils.findRequiredViewAsType(source, R.id.llCustomerContentBg, "field 'llCustomerContentBg'", LinearLayout.class);
    target.tvTaskVendor = Utils.findRequiredViewAsType(source, R.id.tvTaskVendor, "field 'tvTaskVendor'", TextView.class);
    target.tvTaskPerson = Utils.findRequiredViewAsType(source, R.id.tvTaskPerson, "field 'tvTaskPerson'", TextView.class);
    // For views that are both a field and a click target, the view is found once, cast into the
    // field, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvTaskPhone, "field 'tvTaskPhone' and method 'onCall'");
    target.tvTaskPhone = Utils.castView(view, R.id.tvTaskPhone, "field 'tvTaskPhone'", TextView.class);
    tvTaskPhoneView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCall(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTaskReminder, "field 'tvTaskReminder' and method 'onTaskReminderClicked'");
    target.tvTaskReminder = Utils.castView(view, R.id.tvTaskReminder, "field 'tvTaskReminder'", TextView.class);
    tvTaskReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTaskReminderClicked();
      }
    });
    target.tvTaskTag = Utils.findRequiredViewAsType(source, R.id.tvTaskTag, "field 'tvTaskTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress' and method 'onstoreAddressClicked'");
    target.tvStoreAddress = Utils.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    tvStoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onstoreAddressClicked();
      }
    });
    target.btnConfirmDone = Utils.findRequiredViewAsType(source, R.id.btnConfirmDone, "field 'btnConfirmDone'", CustomButton.class);
    target.btnEditTaskList = Utils.findRequiredViewAsType(source, R.id.btnEditTaskList, "field 'btnEditTaskList'", CustomButton.class);
    // The download icon forwards to the same onCall handler as the phone text; the clicked view
    // passed along is the only thing that distinguishes the two calls.
    view = Utils.findRequiredView(source, R.id.ivDownloadFile, "field 'ivDownloadFile' and method 'onCall'");
    target.ivDownloadFile = Utils.castView(view, R.id.ivDownloadFile, "field 'ivDownloadFile'", ImageView.class);
    ivDownloadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCall(clicked);
      }
    });
    // The list gets a plain item listener, not a debounced one, and passes all four callback
    // arguments through to OnItemClick.
    view = Utils.findRequiredView(source, R.id.lvTaskContent, "field 'lvTaskContent' and method 'OnItemClick'");
    target.lvTaskContent = Utils.castView(view, R.id.lvTaskContent, "field 'lvTaskContent'", ListView.class);
    lvTaskContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(parent, itemView, position, id);
      }
    });
    // The sync icon has no fragment field and is bound only for its click, so afterwards it is
    // reachable only through ivSyncDataView.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_CheckCustomerContent target = this.target;
    // Calling unbind() twice throws here, because the first call sets target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.llCustomerContentBg = null;
    target.tvTaskVendor = null;
    target.tvTaskPerson = null;
    target.tvTaskPhone = null;
    target.tvTaskReminder = null;
    target.tvTaskTag = null;
    target.tvStoreAddress = null;
    target.btnConfirmDone = null;
    target.btnEditTaskList = null;
    target.ivDownloadFile = null;
    target.lvTaskContent = null;

    // Listeners are detached from the stored views so those views stop holding the fragment
    // through the anonymous listener classes, which capture target.
    tvTaskPhoneView.setOnClickListener(null);
    tvTaskPhoneView = null;
    tvTaskReminderView.setOnClickListener(null);
    tvTaskReminderView = null;
    tvStoreAddressView.setOnClickListener(null);
    tvStoreAddressView = null;
    ivDownloadFileView.setOnClickListener(null);
    ivDownloadFileView = null;
    ((AdapterView<?>) lvTaskContentView).setOnItemClickListener(null);
    lvTaskContentView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
