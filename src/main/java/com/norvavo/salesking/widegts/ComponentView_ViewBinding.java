/*
 * Connects a ComponentView to the views in its layout through ButterKnife. The constructor looks
 * up each required view by id and stores it in the target's fields. It also attaches debounced
 * click listeners that call the target's handlers, and three views are kept only for their
 * listeners, with no field on the target. unbind reverses all of this by nulling the fields and
 * detaching every listener, and it can run only once.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;

public class ComponentView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private ComponentView target;

  /**
   * Views that got click listeners are kept here so unbind can detach them, because the target's
   * fields are nulled and three of these views have no field at all.
   */
  private View previewOldImgClickView;
  private View previewNewImgClickView;
  private View delClickView;
  private View oldImgClickView;
  private View newImgClickView;
  private View qrClickView;

  /**
   * Uses the ComponentView itself as the lookup root, so every bound id must be inside that view's
   * own hierarchy.
   */
  public ComponentView_ViewBinding(ComponentView target) {
    this(target, target);
  }

  public ComponentView_ViewBinding(final ComponentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the description string when the
    // id is absent or the view has another type, so a layout mismatch fails here at bind time.
    target.etComponentCode = Utils.findRequiredViewAsType(source, R.id.etComponentCode, "field 'etComponentCode'", EditText.class);
    target.openComponentNameDialog = Utils.findRequiredViewAsType(source, R.id.openComponentNameDialog, "field 'openComponentNameDialog'", MultiSpinnerSearch.class);


    target.etComponentAmount = Utils.findRequiredViewAsType(source, R.id.etComponentAmount, "field 'etComponentAmount'", EditText.class);
    View view;
    // This view backs both a field and a click handler, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ivPreviewComponentUseOldImg, "field 'ivPreviewComponentUseOldImg' and method 'takePreviewComponentUseOldImg'");
    target.ivPreviewComponentUseOldImg = Utils.castView(view, R.id.ivPreviewComponentUseOldImg, "field 'ivPreviewComponentUseOldImg'", ImageView.class);
    previewOldImgClickView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePreviewComponentUseOldImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPreviewComponentUseNewImg, "field 'ivPreviewComponentUseNewImg' and method 'takePreviewComponentUseNewImg'");
    target.ivPreviewComponentUseNewImg = Utils.castView(view, R.id.ivPreviewComponentUseNewImg, "field 'ivPreviewComponentUseNewImg'", ImageView.class);
    previewNewImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePreviewComponentUseNewImg(p0);
      }
    });
    target.cbComponentNowUse = Utils.findRequiredViewAsType(source, R.id.cbComponentNowUse, "field 'cbComponentNowUse'", CheckBox.class);
    target.cbToBeDetermined = Utils.findRequiredViewAsType(source, R.id.cbToBeDetermined, "field 'cbToBeDetermined'", CheckBox.class);
    target.tvPriceSubtotal = Utils.findRequiredViewAsType(source, R.id.tvPriceSubtotal, "field 'tvPriceSubtotal'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btnDelComponent, "field 'btnDelComponent' and method 'onDelComponent'");
    target.btnDelComponent = Utils.castView(view, R.id.btnDelComponent, "field 'btnDelComponent'", CustomButton.class);
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDelComponent and onQRcodeClick take no argument, so the clicked view is dropped,
        // unlike the image handlers.
        target.onDelComponent();
      }
    });
    // Found only for its click listener; no field on the target holds this image.
    oldImgClickView = Utils.findRequiredView(source, R.id.ivComponentUseOldImg, "method 'takeComponentUseOldImg'");
    oldImgClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeComponentUseOldImg(p0);
      }
    });
    newImgClickView = Utils.findRequiredView(source, R.id.ivComponentUseNewImg, "method 'takeComponentUseNewImg'");
    newImgClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeComponentUseNewImg(p0);
      }
    });
    qrClickView = Utils.findRequiredView(source, R.id.ivComponentQRcode, "method 'onQRcodeClick'");
    qrClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRcodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ComponentView target = this.target;
    // The target is read and then cleared before anything else, so a second call throws here
    // instead of reaching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComponentCode = null;
    target.openComponentNameDialog = null;


    target.etComponentAmount = null;
    target.ivPreviewComponentUseOldImg = null;
    target.ivPreviewComponentUseNewImg = null;
    target.cbComponentNowUse = null;
    target.cbToBeDetermined = null;
    target.tvPriceSubtotal = null;
    target.btnDelComponent = null;

    // Detaching each listener means taps after unbinding no longer call into the ComponentView.
    previewOldImgClickView.setOnClickListener(null);
    previewOldImgClickView = null;
    previewNewImgClickView.setOnClickListener(null);
    previewNewImgClickView = null;
    delClickView.setOnClickListener(null);
    delClickView = null;
    oldImgClickView.setOnClickListener(null);
    oldImgClickView = null;
    newImgClickView.setOnClickListener(null);
    newImgClickView = null;
    qrClickView.setOnClickListener(null);
    qrClickView = null;
  }
}
