/*
 * Binds four views of OpenFileActivity's layout (a WebView, a PDFView and two TextViews) into the
 * activity's fields when constructed, and unbind() sets them back to null so the activity stops
 * holding them.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.norvavo.salesking.R;

public class OpenFileActivity_ViewBinding implements Unbinder {
  private OpenFileActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set before this
   * runs.
   */
  public OpenFileActivity_ViewBinding(OpenFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenFileActivity_ViewBinding(OpenFileActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source tree or the view has another
    // type, so a layout change fails here at once.
    target.wvOpenFileView = Utils.findRequiredViewAsType(source, R.id.wvOpenFileView, "field 'wvOpenFileView'", WebView.class);
    target.pvOpenFileView = Utils.findRequiredViewAsType(source, R.id.pvOpenFileView, "field 'pvOpenFileView'", PDFView.class);
    target.tvOpenExcel = Utils.findRequiredViewAsType(source, R.id.tvOpenExcel, "field 'tvOpenExcel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenFileActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOpenFileView = null;
    target.pvOpenFileView = null;
    target.tvOpenExcel = null;
    target.tvTitle = null;
  }
}
