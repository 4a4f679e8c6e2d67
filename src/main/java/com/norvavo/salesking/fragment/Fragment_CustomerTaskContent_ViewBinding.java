/*
 * Connects the views of Fragment_CustomerTaskContent to its fields and click handlers through the
 * ButterKnife Unbinder contract. The constructor looks up each view by id in source, casts it to
 * the field's type and stores it on the target. For views that also have a handler, it keeps a
 * private reference to the view and installs a listener that forwards to a target method. unbind
 * reverses this: it first nulls every view field on the target, then clears each listener through
 * the private references and drops them. A second call to unbind throws, because target is already
 * null by then.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiButtonSearch;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class Fragment_CustomerTaskContent_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private Fragment_CustomerTaskContent target;

  /**
   * These private view references exist so that unbind can still remove each listener after the
   * target's own fields have been set to null.
   */
  private View viewIvDownloadFile;

  private View viewTvTaskPhone;

  private View viewTvTaskReminder;

  private View viewLvTaskContent;

  private View viewBtnConfirmDone;

  private View viewLlTaskContentDown;

  private View viewBtnWcarStopTripTask;

  private View viewBtnWcarStopService;

  private View viewBtrnWcarCompleteService;

  private View viewBtrnWcarGetOffService;

  private View viewIvTimeMark;

  private View viewTvStoreAddress;

  /**
   * The target has no field for ivSyncData, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View viewIvSyncData;

  public Fragment_CustomerTaskContent_ViewBinding(Fragment_CustomerTaskContent target,
      View source) {
    this.target = target;

    // A reusable local that carries each view with a listener from lookup, through the cast, to
    // the listener install.
    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException if the id is absent from source or
    // the view has the wrong type. The quoted description names the field in that error message.
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
    target.llCustomerContentBg = Utils.findRequiredViewAsType(source, R.id.llCustomerContentBg, "field 'llCustomerContentBg'", LinearLayout.class);
    target.tvTaskVendor = Utils.findRequiredViewAsType(source, R.id.tvTaskVendor, "field 'tvTaskVendor'", TextView.class);
    target.tvTaskPerson = Utils.findRequiredViewAsType(source, R.id.tvTaskPerson, "field 'tvTaskPerson'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tvTaskPhone, "field 'tvTaskPhone' and method 'onCall'");
    target.tvTaskPhone = Utils.castView(view, R.id.tvTaskPhone, "field 'tvTaskPhone'", TextView.class);
    viewTvTaskPhone = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable. That state is shared across every such listener, so two different
    // buttons cannot fire in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTaskReminder, "field 'tvTaskReminder' and method 'onTaskReminderClicked'");
    target.tvTaskReminder = Utils.castView(view, R.id.tvTaskReminder, "field 'tvTaskReminder'", TextView.class);
    viewTvTaskReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTaskReminderClicked();
      }
    });
    target.tvTaskTag = Utils.findRequiredViewAsType(source, R.id.tvTaskTag, "field 'tvTaskTag'", TextView.class);
    // ivDownloadFile forwards to onCall, as do tvTaskPhone and btnConfirmDone. onCall receives the
    // clicked view and must tell the three apart from it.
    view = Utils.findRequiredView(source, R.id.ivDownloadFile, "field 'ivDownloadFile' and method 'onCall'");
    target.ivDownloadFile = Utils.castView(view, R.id.ivDownloadFile, "field 'ivDownloadFile'", ImageView.class);
    viewIvDownloadFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvTaskContent, "field 'lvTaskContent' and method 'OnItemClick'");
    target.lvTaskContent = Utils.castView(view, R.id.lvTaskContent, "field 'lvTaskContent'", ListView.class);
    viewLvTaskContent = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(parent, itemView, position, id);
      }
    });
    // EditTask, llTaskBtn, btnEditTaskList, openProcDatasDialog and the other views bound this way
    // get no handler here; only the field is assigned.
    target.EditTask = Utils.findRequiredViewAsType(source, R.id.EditTask, "field 'EditTask'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTimeMark, "field 'ivTimeMark' and method 'onViewClicked'");
    target.ivTimeMark = Utils.castView(view, R.id.ivTimeMark, "field 'ivTimeMark'", ImageView.class);
    viewIvTimeMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llTaskBtn = Utils.findRequiredViewAsType(source, R.id.llTaskBtn, "field 'llTaskBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirmDone, "field 'btnConfirmDone' and method 'onCall'");
    target.btnConfirmDone = Utils.castView(view, R.id.btnConfirmDone, "field 'btnConfirmDone'", CustomButton.class);
    viewBtnConfirmDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCall(v);
      }
    });
    target.btnEditTaskList = Utils.findRequiredViewAsType(source, R.id.btnEditTaskList, "field 'btnEditTaskList'", CustomButton.class);
    target.openProcDatasDialog = Utils.findRequiredViewAsType(source, R.id.openProcDatasDialog, "field 'openProcDatasDialog'", MultiButtonSearch.class);
    view = Utils.findRequiredView(source, R.id.llTaskContentDown, "field 'llTaskContentDown' and method 'onTaskContentDownClicked'");
    target.llTaskContentDown = Utils.castView(view, R.id.llTaskContentDown, "field 'llTaskContentDown'", LinearLayout.class);
    viewLlTaskContentDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTaskContentDownClicked();
      }
    });
    target.flTaskCustomerView = Utils.findRequiredViewAsType(source, R.id.flTaskCustomerView, "field 'flTaskCustomerView'", FrameLayout.class);
    // The four Wcar buttons are each wired to a separate target method.
    view = Utils.findRequiredView(source, R.id.btnWcarStopTripTask, "field 'btnWcarStopTripTask' and method 'onClickBtnWcarStopTripTask'");
    target.btnWcarStopTripTask = Utils.castView(view, R.id.btnWcarStopTripTask, "field 'btnWcarStopTripTask'", CustomButton.class);
    viewBtnWcarStopTripTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnWcarStopTripTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWcarStopService, "field 'btnWcarStopService' and method 'onClickBtnWcarStopService'");
    target.btnWcarStopService = Utils.castView(view, R.id.btnWcarStopService, "field 'btnWcarStopService'", CustomButton.class);
    viewBtnWcarStopService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnWcarStopService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btrnWcarCompleteService, "field 'btrnWcarCompleteService' and method 'onClickBtrnWcarServiceFinish'");
    target.btrnWcarCompleteService = Utils.castView(view, R.id.btrnWcarCompleteService, "field 'btrnWcarCompleteService'", CustomButton.class);
    viewBtrnWcarCompleteService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtrnWcarServiceFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.btrnWcarGetOffService, "field 'btrnWcarGetOffService' and method 'onClickBtnWcarGetOffService'");
    target.btrnWcarGetOffService = Utils.castView(view, R.id.btrnWcarGetOffService, "field 'btrnWcarGetOffService'", CustomButton.class);
    viewBtrnWcarGetOffService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnWcarGetOffService();
      }
    });
    target.llwcar = Utils.findRequiredViewAsType(source, R.id.llwcar, "field 'llwcar'", LinearLayout.class);
    target.llWcarGetOff = Utils.findRequiredViewAsType(source, R.id.llWcarGetOff, "field 'llWcarGetOff'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress' and method 'onstoreAddressClicked'");
    target.tvStoreAddress = Utils.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    viewTvStoreAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onstoreAddressClicked();
      }
    });
    // Only the method is bound, so no field on the target is assigned.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    viewIvSyncData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and nulled before anything is cleared, so a repeated call fails
    // at the check instead of touching the fragment again.
    Fragment_CustomerTaskContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy being torn down.
    target.rlSubHeader = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.llCustomerContentBg = null;
    target.tvTaskVendor = null;
    target.tvTaskPerson = null;
    target.tvTaskPhone = null;
    target.tvTaskReminder = null;
    target.tvTaskTag = null;
    target.ivDownloadFile = null;
    target.lvTaskContent = null;
    target.EditTask = null;
    target.ivTimeMark = null;
    target.llTaskBtn = null;
    target.btnConfirmDone = null;
    target.btnEditTaskList = null;
    target.openProcDatasDialog = null;
    target.llTaskContentDown = null;
    target.flTaskCustomerView = null;
    target.btnWcarStopTripTask = null;
    target.btnWcarStopService = null;
    target.btrnWcarCompleteService = null;
    target.btrnWcarGetOffService = null;
    target.llwcar = null;
    target.llWcarGetOff = null;
    target.tvStoreAddress = null;

    // Listeners are removed through the private references because the target's fields were nulled
    // above.
    viewTvTaskPhone.setOnClickListener(null);
    viewTvTaskPhone = null;
    viewTvTaskReminder.setOnClickListener(null);
    viewTvTaskReminder = null;
    viewIvDownloadFile.setOnClickListener(null);
    viewIvDownloadFile = null;
    ((AdapterView<?>) viewLvTaskContent).setOnItemClickListener(null);
    viewLvTaskContent = null;
    viewIvTimeMark.setOnClickListener(null);
    viewIvTimeMark = null;
    viewBtnConfirmDone.setOnClickListener(null);
    viewBtnConfirmDone = null;
    viewLlTaskContentDown.setOnClickListener(null);
    viewLlTaskContentDown = null;
    viewBtnWcarStopTripTask.setOnClickListener(null);
    viewBtnWcarStopTripTask = null;
    viewBtnWcarStopService.setOnClickListener(null);
    viewBtnWcarStopService = null;
    viewBtrnWcarCompleteService.setOnClickListener(null);
    viewBtrnWcarCompleteService = null;
    viewBtrnWcarGetOffService.setOnClickListener(null);
    viewBtrnWcarGetOffService = null;
    viewTvStoreAddress.setOnClickListener(null);
    viewTvStoreAddress = null;
    viewIvSyncData.setOnClickListener(null);
    viewIvSyncData = null;
  }
}
