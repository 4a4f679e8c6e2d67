/*
 * Connects GetInventoryActivity's ten view fields to the views of its layout by id. It routes the
 * search and update buttons to onSearch and onUpdateComponents. Only these two buttons are kept in
 * fields, since only their listeners need removing. unbind nulls every bound field and clears both
 * listeners, and throws if called a second time.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class GetInventoryActivity_ViewBinding implements Unbinder {
  private GetInventoryActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View btnInventorySearchView;
  private View btnComponentUpdateView;

  /**
   * Searches the window's decor view, so the activity's layout must be inflated before binding, as
   * onCreate does.
   */
  public GetInventoryActivity_ViewBinding(GetInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetInventoryActivity_ViewBinding(final GetInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in the error.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    // The field ivTitleIcon is bound to the id ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.actvComponentName = Utils.findRequiredViewAsType(source, R.id.actvComponentName, "field 'actvComponentName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btnInventorySearch, "field 'btnInventorySearch' and method 'onSearch'");
    target.btnInventorySearch = Utils.castView(view, R.id.btnInventorySearch, "field 'btnInventorySearch'", CustomButton.class);
    btnInventorySearchView = view;
    // A click that comes while an earlier one is still pending is dropped, so a double tap starts
    // one search task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComponentUpdate, "field 'btnComponentUpdate' and method 'onUpdateComponents'");
    target.btnComponentUpdate = Utils.castView(view, R.id.btnComponentUpdate, "field 'btnComponentUpdate'", CustomButton.class);
    btnComponentUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateComponents();
      }
    });
    // The list is looked up last. The order does not matter because each lookup stands alone.
    target.lvInventory = Utils.findRequiredViewAsType(source, R.id.lvInventory, "field 'lvInventory'", ListView.class);
  }

  @Override
  public void unbind() {
    GetInventoryActivity target = this.target;
    // Clearing twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.tvHeader = null;
    target.ivComLogo = null;
    target.rlSubHeader = null;
    target.ivTitleIcon = null;
    target.tvMsgText = null;
    target.actvComponentName = null;
    target.btnInventorySearch = null;
    target.btnComponentUpdate = null;
    target.lvInventory = null;

    // Removing the listeners stops the buttons from calling back into the activity after unbind.
    btnInventorySearchView.setOnClickListener(null);
    btnInventorySearchView = null;
    btnComponentUpdateView.setOnClickListener(null);
    btnComponentUpdateView = null;
  }
}
