/*
 * Looks up each of UbmsysActivity's header, footer, web and text views by id under one root and
 * writes them into its fields. The sync icon is looked up only to attach a listener that calls
 * onSyncClicked, and that view is held here so unbind can remove the listener again.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

/**
 * Binds UbmsysActivity's views and its sync click handler, and clears them again in unbind.
 */
public class UbmsysActivity_ViewBinding implements Unbinder {
  private UbmsysActivity target;

  private View ivSyncDataView;

  public UbmsysActivity_ViewBinding(UbmsysActivity target) {
    // Without a root view the window's decor view is searched, so the activity's content must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public UbmsysActivity_ViewBinding(final UbmsysActivity target, View source) {
    this.target = target;

    // The field ivTitleIcon is filled from the view with id ivMsgIcon; a missing view, or a view
    // of another type, throws with the quoted field name in the message.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llWebBg = Utils.findRequiredViewAsType(source, R.id.llWebBg, "field 'llWebBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    // The debouncing listener drops a click that comes right after the previous one, so a double
    // tap starts only one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UbmsysActivity target = this.target;
    // Calling unbind twice throws, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llWebBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.webView = null;

    // The listener is detached through the view held here, since the activity keeps no field for
    // it.
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
