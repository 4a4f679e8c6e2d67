/*
 * Generated ButterKnife binding for CheckCardDetailActivity, created when the activity calls
 * ButterKnife.bind(this). The constructor finds each required view by id under a root view, stores
 * it in the matching activity field, and attaches a debouncing click listener that calls
 * onFrontImagePressed. unbind reverses this: it nulls every field, removes the listener, and may
 * be called only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private CheckCardDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the recalibration button.
   */
  private View viewRecalibration;

  public CheckCardDetailActivity_ViewBinding(CheckCardDetailActivity target) {
    // Uses the window's decor view as the search root, so views inflated into content_frame are
    // found along with the base layout's header and footer.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCardDetailActivity_ViewBinding(final CheckCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException, and the quoted field
    // name in the message identifies which binding failed.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llNewTaskBg = Utils.findRequiredViewAsType(source, R.id.llNewTaskBg, "field 'llNewTaskBg'", LinearLayout.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvChannel, "field 'tvChannel'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvStore, "field 'tvStore'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvContact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvMobile, "field 'tvMobile'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvJob, "field 'tvJob'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvAddress, "field 'tvAddress'", TextView.class);
    target.tvVatNo = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvVatNo, "field 'tvVatNo'", TextView.class);
    target.tvFax = Utils.findRequiredViewAsType(source, R.id.a_card_deta_tvFax, "field 'tvFax'", TextView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.a_card_deta_ivFront, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.a_card_deta_ivBack, "field 'ivBack'", ImageView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Bound as a plain View because only its click is used; the activity has no field for this
    // button.
    view = Utils.findRequiredView(source, R.id.a_card_deta_btRecalibration, "method 'onFrontImagePressed'");
    viewRecalibration = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so a double tap does not start RecalibrationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrontImagePressed();
      }
    });
  }

  @Override
  public void unbind() {
    CheckCardDetailActivity target = this.target;
    // A second unbind fails loudly here instead of setting fields to null on an activity that is
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above still works if anything below
    // throws.
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llNewTaskBg = null;
    target.ivSyncData = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvChannel = null;
    target.tvStore = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvMobile = null;
    target.tvJob = null;
    target.tvAddress = null;
    target.tvVatNo = null;
    target.tvFax = null;
    target.ivFront = null;
    target.ivBack = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;

    // The anonymous listener captured target, so removing it stops the button from keeping a
    // reference to the activity.
    viewRecalibration.setOnClickListener(null);
    viewRecalibration = null;
  }
}
