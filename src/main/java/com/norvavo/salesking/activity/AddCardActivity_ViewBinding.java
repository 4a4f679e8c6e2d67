/*
 * Connects AddCardActivity's fields to the views of its layout by id. It also wires the two card
 * images to onTakePhoto and the upload button to onUpload. The views that got listeners are kept
 * here so that unbind can detach them. unbind can run once; it nulls every bound field and clears
 * the listeners.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AddCardActivity target;

  /**
   * Only the three clickable views are kept, because only they carry listeners that unbind must
   * remove.
   */
  private View ivCardFrontView;
  private View ivCardBackView;
  private View btnCardUploadView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be in the window.
   * AddCardActivity inflates it into content_frame before ButterKnife.bind for this reason.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    // The field ivTitleIcon is bound to the id ivMsgIcon, so the field name and the id differ
    // here.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCardFront, "field 'ivCardFront' and method 'onTakePhoto'");
    target.ivCardFront = Utils.castView(view, R.id.ivCardFront, "field 'ivCardFront'", ImageView.class);
    ivCardFrontView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still pending, so
    // a fast double tap opens the camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCardBack, "field 'ivCardBack' and method 'onTakePhoto'");
    target.ivCardBack = Utils.castView(view, R.id.ivCardBack, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto(p0);
      }
    });
    target.cbCreateCustomer = Utils.findRequiredViewAsType(source, R.id.cbCreateCustomer, "field 'cbCreateCustomer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnCardUpload, "field 'btnCardUpload' and method 'onUpload'");
    target.btnCardUpload = Utils.castView(view, R.id.btnCardUpload, "field 'btnCardUpload'", CustomButton.class);
    btnCardUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onUpload takes no view, so the clicked view is dropped.
        target.onUpload();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.tvHeader = null;
    target.ivComLogo = null;
    target.rlSubHeader = null;
    target.ivTitleIcon = null;
    target.tvMsgText = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.cbCreateCustomer = null;
    target.btnCardUpload = null;

    // Listeners are removed so the views no longer hold handlers that call into the activity.
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    btnCardUploadView.setOnClickListener(null);
    btnCardUploadView = null;
  }
}
