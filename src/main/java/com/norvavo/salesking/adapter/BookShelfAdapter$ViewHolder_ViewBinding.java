/*
 * Binds the views of one book shelf row to the fields of a BookShelfAdapter.ViewHolder, and later
 * clears them. The constructor looks up each view by id in the inflated row and fills the matching
 * holder field. Each lookup throws if the id is absent or the view is not of the requested class.
 * unbind nulls the same thirteen fields and the stored target, so the holder stops referencing the
 * row's views. The two calls must run in that order, and unbind may run only once.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class BookShelfAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookShelfAdapter.ViewHolder target;

  public BookShelfAdapter$ViewHolder_ViewBinding(BookShelfAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.ivBookCover, "field 'ivBookCover'", ImageView.class);
    target.llBookCase = Utils.findRequiredViewAsType(source, R.id.llBookCase, "field 'llBookCase'", LinearLayout.class);
    // The decoration views are bound through findRequiredView with no cast, because their holder
    // fields are plain View.
    target.viewLeft = Utils.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.spaceLeft = Utils.findRequiredViewAsType(source, R.id.spaceLeft, "field 'spaceLeft'", Space.class);
    target.viewLeftBottom = Utils.findRequiredView(source, R.id.viewLeftBottom, "field 'viewLeftBottom'");
    target.viewLeftBottom2 = Utils.findRequiredView(source, R.id.viewLeftBottom2, "field 'viewLeftBottom2'");
    target.viewRight = Utils.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    target.spaceRight = Utils.findRequiredViewAsType(source, R.id.spaceRight, "field 'spaceRight'", Space.class);
    target.viewRightBottom = Utils.findRequiredView(source, R.id.viewRightBottom, "field 'viewRightBottom'");
    target.viewRightBottom2 = Utils.findRequiredView(source, R.id.viewRightBottom2, "field 'viewRightBottom2'");
    target.pbBookCover = Utils.findRequiredViewAsType(source, R.id.pbBookCover, "field 'pbBookCover'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.ivDownloadDone = Utils.findRequiredViewAsType(source, R.id.ivDownloadDone, "field 'ivDownloadDone'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookShelfAdapter.ViewHolder target = this.target;
    // Clearing target on the next line makes any second unbind fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookCover = null;
    target.llBookCase = null;
    target.viewLeft = null;
    target.spaceLeft = null;
    target.viewLeftBottom = null;
    target.viewLeftBottom2 = null;
    target.viewRight = null;
    target.spaceRight = null;
    target.viewRightBottom = null;
    target.viewRightBottom2 = null;
    target.pbBookCover = null;
    target.tvPercent = null;
    target.ivDownloadDone = null;
  }
}
