/*
 * Connects a DispatchHistoryActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's field. It then hooks the search and return buttons
 * to toSearch and toReturn. The one-argument constructor searches from the window's decor view, so
 * the activity's layout must already be set. unbind reverses this once: it nulls the activity's
 * fields and detaches both click listeners, using button views kept here.
 */
package com.norvavo.salesking.activity;

import com.norvavo.salesking.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.widegts.CustomButton;

public class DispatchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private DispatchHistoryActivity target;

  /**
   * Raw view of the search button, held so unbind can remove its click listener; btnReturnView
   * below does the same for the return button.
   */
  private View btnSearchView;
  private View btnReturnView;

  public DispatchHistoryActivity_ViewBinding(DispatchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatchHistoryActivity_ViewBinding(final DispatchHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted text names the field in that error. The field ivTitleIcon is filled from id
    // ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llAddDispatchBg = Utils.findRequiredViewAsType(source, R.id.llAddDispatchBg, "field 'llAddDispatchBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    target.etMachineNumber = Utils.findRequiredViewAsType(source, R.id.etMachineNumber, "field 'etMachineNumber'", EditText.class);
    target.etDispatchStoreAddress = Utils.findRequiredViewAsType(source, R.id.etDispatchStoreAddress, "field 'etDispatchStoreAddress'", EditText.class);
    // The button is found once as a plain View and then cast, so the field and the click listener
    // share one view object.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'toSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", CustomButton.class);
    btnSearchView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs toSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'toReturn'");
    target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", CustomButton.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReturn();
      }
    });
  }

  @Override
  public void unbind() {
    DispatchHistoryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llAddDispatchBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.ivSyncData = null;
    target.etMachineNumber = null;
    target.etDispatchStoreAddress = null;
    target.btnSearch = null;
    target.btnReturn = null;

    // Removing the listeners drops their anonymous classes' references to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
