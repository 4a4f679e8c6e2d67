/*
 * Wires ProductSerchActivity to its layout using Butter Knife. The constructor finds each view by
 * id under the given root, stores it in the activity's field and attaches debouncing click
 * listeners that forward to onClick, onClicks or onSyncClicked. The clicked views are kept in
 * fields here so unbind can detach their listeners. unbind clears the activity's view fields and
 * those listeners, and may run only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class ProductSerchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later serves as the check against a second unbind.
   */
  private ProductSerchActivity target;

  /**
   * Each view that got a click listener is held here so unbind can remove it. The sync icon exists
   * only here, because the activity has no field for it.
   */
  private View btnSerchClickView;
  private View etChannelClickView;
  private View etStoreClickView;
  private View btnProductUpdateClickView;
  private View syncDataClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated when this runs.
   */
  public ProductSerchActivity_ViewBinding(ProductSerchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSerchActivity_ViewBinding(final ProductSerchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has the wrong type, so a layout change shows up at bind time.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", TextView.class);
    // Views that are both a field and a click target are found first, cast separately, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnSerch, "field 'btnSerch' and method 'onClicks'");
    target.btnSerch = Utils.castView(view, R.id.btnSerch, "field 'btnSerch'", CustomButton.class);
    btnSerchClickView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap does not trigger
    // two searches or two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // btnSerch and btnProductUpdate share onClicks, which tells them apart by view id.
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
    target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
    etChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // etChannel and etStore share onClick, which opens the matching pick list by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
    target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
    etStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.etInventoryMax = Utils.findRequiredViewAsType(source, R.id.etInventoryMax, "field 'etInventoryMax'", EditText.class);
    target.etInventoryMin = Utils.findRequiredViewAsType(source, R.id.etInventoryMin, "field 'etInventoryMin'", EditText.class);
    target.listvProductList = Utils.findRequiredViewAsType(source, R.id.listvProductList, "field 'listvProductList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnProductUpdate, "field 'btnProductUpdate' and method 'onClicks'");
    target.btnProductUpdate = Utils.castView(view, R.id.btnProductUpdate, "field 'btnProductUpdate'", CustomButton.class);
    btnProductUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    // ivSyncData is bound only to a method and not to a field.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    syncDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is set to null on the first.
   */
  @Override
  public void unbind() {
    ProductSerchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping its views after unbinding.
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llOrderBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.tvUpdateDate = null;
    target.btnSerch = null;
    target.etChannel = null;
    target.etStore = null;
    target.etKeyword = null;
    target.etInventoryMax = null;
    target.etInventoryMin = null;
    target.listvProductList = null;
    target.btnProductUpdate = null;
    target.tvNoSearch = null;

    // Removing the listeners releases the anonymous classes that still reference the activity
    // through target.
    btnSerchClickView.setOnClickListener(null);
    btnSerchClickView = null;
    etChannelClickView.setOnClickListener(null);
    etChannelClickView = null;
    etStoreClickView.setOnClickListener(null);
    etStoreClickView = null;
    btnProductUpdateClickView.setOnClickListener(null);
    btnProductUpdateClickView = null;
    syncDataClickView.setOnClickListener(null);
    syncDataClickView = null;
  }
}
