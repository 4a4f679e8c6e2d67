/*
 * Binds the open-file fragment's sub-header, message text, WebView, PDFView and Excel text view by
 * id from the given root; each view is required and checked for its type. unbind nulls the same
 * five fields once and throws IllegalStateException on a second call.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.norvavo.salesking.R;

public class Fragment_OpenFile_ViewBinding implements Unbinder {
  private Fragment_OpenFile target;

  public Fragment_OpenFile_ViewBinding(Fragment_OpenFile target, View source) {
    this.target = target;

    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    // The view with id tvMsgText is stored in the fragment field named tvText1, so the id and
    // field names differ here.
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvText1'", TextView.class);
    target.wvOpenFileView = Utils.findRequiredViewAsType(source, R.id.wvOpenFileView, "field 'wvOpenFileView'", WebView.class);
    target.pvOpenFileView = Utils.findRequiredViewAsType(source, R.id.pvOpenFileView, "field 'pvOpenFileView'", PDFView.class);
    target.tvOpenExcel = Utils.findRequiredViewAsType(source, R.id.tvOpenExcel, "field 'tvOpenExcel'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_OpenFile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvText1 = null;
    target.wvOpenFileView = null;
    target.pvOpenFileView = null;
    target.tvOpenExcel = null;
  }
}
