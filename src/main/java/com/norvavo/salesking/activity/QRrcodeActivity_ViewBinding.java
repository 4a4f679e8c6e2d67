/*
 * Fills QRrcodeActivity's view fields by looking up each id under a root view, and clears them
 * again on unbind. No listeners are attached, so unbind only has to null the fields.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class QRrcodeActivity_ViewBinding implements Unbinder {
  private QRrcodeActivity target;

  public QRrcodeActivity_ViewBinding(QRrcodeActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be set
    // when this runs; QRrcodeActivity inflates its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QRrcodeActivity_ViewBinding(QRrcodeActivity target, View source) {
    this.target = target;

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
    // The WebView is found under the id wv_qrcode even though the field is named wvQrcode. The
    // quoted string names the field in the exception message if the view is missing or of another
    // type.
    target.wvQrcode = Utils.findRequiredViewAsType(source, R.id.wv_qrcode, "field 'wvQrcode'", WebView.class);
  }

  @Override
  public void unbind() {
    QRrcodeActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.wvQrcode = null;
  }
}
