/*
 * Connects CheckCardListActivity's annotated fields and click handlers to views found by id, and
 * undoes that wiring in unbind. The one-argument constructor uses the activity window's decor view
 * as the search root. Each lookup fails if the view is missing or has the wrong type. The search
 * and alert-close buttons get debouncing click wrappers that call the activity's handlers. Those
 * two views are also kept in their own fields so unbind can detach the listeners. unbind may run
 * only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class CheckCardListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private CheckCardListActivity target;

  /**
   * Held only so unbind can remove the click listener from the search button.
   */
  private View btnSearchView;
  private View btnAlertCloseView;

  public CheckCardListActivity_ViewBinding(CheckCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckCardListActivity_ViewBinding(final CheckCardListActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llNewTaskBg = Utils.findRequiredViewAsType(source, R.id.llNewTaskBg, "field 'llNewTaskBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    // The untyped lookup keeps the raw View, which is then both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onbtnSearchPressed'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a fast double tap normally opens one search dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnSearchPressed();
      }
    });
    target.spAppBarSpinner = Utils.findRequiredViewAsType(source, R.id.a_appb_draw_spAppBarSpinner, "field 'spAppBarSpinner'", AppCompatSpinner.class);
    target.netWorkAlert = Utils.findRequiredViewAsType(source, R.id.check_card_llAlert, "field 'netWorkAlert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_card_btnAlertClose, "field 'btnAlertClose' and method 'onCloseBtnPressed'");
    target.btnAlertClose = Utils.castView(view, R.id.check_card_btnAlertClose, "field 'btnAlertClose'", Button.class);
    btnAlertCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnPressed();
      }
    });
    target.cardReclcleView = Utils.findRequiredViewAsType(source, R.id.a_card_list_rvCards, "field 'cardReclcleView'", RecyclerView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckCardListActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llNewTaskBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.btnSearch = null;
    target.spAppBarSpinner = null;
    target.netWorkAlert = null;
    target.btnAlertClose = null;
    target.cardReclcleView = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable through the
    // anonymous click wrappers.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnAlertCloseView.setOnClickListener(null);
    btnAlertCloseView = null;
  }
}
