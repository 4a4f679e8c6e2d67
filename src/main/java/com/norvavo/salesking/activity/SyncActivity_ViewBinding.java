/*
 * Links the sync button to SyncActivity.syncAllData through a debounced click listener and removes
 * that link in unbind. No activity fields are bound.
 */
package com.norvavo.salesking.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class SyncActivity_ViewBinding implements Unbinder {
  private SyncActivity target;

  private View viewSyncButton;

  public SyncActivity_ViewBinding(SyncActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SyncActivity_ViewBinding(final SyncActivity target, View source) {
    this.target = target;

    View view;
    // The "method 'syncAllData'" text appears only in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.sync_btnSync, "method 'syncAllData'");
    viewSyncButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncAllData();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null; after the first call only the stored
    // button's listener remains to be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewSyncButton.setOnClickListener(null);
    viewSyncButton = null;
  }
}
