/*
 * Finds views in the ApplyActivity layout, stores them in the activity's fields, and routes clicks
 * on eight of those views to activity methods. Each view that gets a listener is also kept in this
 * binder, so unbind can detach the listener later. The constructor does all lookups and wiring at
 * once. unbind reverses both steps and may run only once per binding: a second call throws
 * IllegalStateException.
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

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  /**
   * Views that received click listeners, kept here only so unbind can detach them; ivSyncDataView
   * has no matching field on the activity.
   */
  private View etApplyTypeView;
  private View IVTakePhotoView;
  private View IVPreviewPhotoView;
  private View btnCancelView;
  private View btnOkView;
  private View etChannelView;
  private View etStoreView;
  private View ivSyncDataView;

  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message; note that ivTitleIcon is filled from the view with id ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // A view that needs both a field and a listener is fetched once untyped, cast for the field,
    // then kept in a local field for later listener removal.
    view = Utils.findRequiredView(source, R.id.etApplyType, "field 'etApplyType' and method 'onTypeClicked'");
    target.etApplyType = Utils.castView(view, R.id.etApplyType, "field 'etApplyType'", EditText.class);
    etApplyTypeView = view;
    // The debouncing listener ignores a repeat click until it re-enables itself on a later
    // main-thread pass, so a double tap does not run onTypeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClicked();
      }
    });
    target.etApplyNote = Utils.findRequiredViewAsType(source, R.id.etApplyNote, "field 'etApplyNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.IVTakePhoto, "field 'IVTakePhoto' and method 'onPhotoClicked'");
    target.IVTakePhoto = Utils.castView(view, R.id.IVTakePhoto, "field 'IVTakePhoto'", ImageView.class);
    IVTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both photo views call the same handler with the clicked view, so onPhotoClicked must
        // tell them apart by v.
        target.onPhotoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVPreviewPhoto, "field 'IVPreviewPhoto' and method 'onPhotoClicked'");
    target.IVPreviewPhoto = Utils.castView(view, R.id.IVPreviewPhoto, "field 'IVPreviewPhoto'", ImageView.class);
    IVPreviewPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Cancel and OK share onBtnClicked; the view argument is the only thing that distinguishes
        // them.
        target.onBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
    target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
    etChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Channel and store fields both route to onClick(v), which likewise dispatches on the
        // clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
    target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
    etStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.etCategory = Utils.findRequiredViewAsType(source, R.id.etCategory, "field 'etCategory'", MultiSpinnerSearch.class);
    // The sync icon is bound only for its click and gets no field on the activity, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind fails here instead of clearing twice; this.target is nulled before the rest
    // runs, so the guard holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be collected while the activity object
    // itself is still referenced.
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.etApplyType = null;
    target.etApplyNote = null;
    target.IVTakePhoto = null;
    target.IVPreviewPhoto = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.etChannel = null;
    target.etStore = null;
    target.llCategory = null;
    target.etCategory = null;

    // Each anonymous listener holds the activity, so the listener is removed before the view
    // handle is dropped, cutting the view-to-activity reference.
    etApplyTypeView.setOnClickListener(null);
    etApplyTypeView = null;
    IVTakePhotoView.setOnClickListener(null);
    IVTakePhotoView = null;
    IVPreviewPhotoView.setOnClickListener(null);
    IVPreviewPhotoView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    etChannelView.setOnClickListener(null);
    etChannelView = null;
    etStoreView.setOnClickListener(null);
    etStoreView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
