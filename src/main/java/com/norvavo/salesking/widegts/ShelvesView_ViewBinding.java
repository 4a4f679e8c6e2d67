/*
 * Connects a ShelvesView's fields to the views found by id in a source view, and routes clicks on
 * five of those views to the target's handler methods. The constructor looks up each required
 * view, casts it to the field's type and stores it on the target. For every clickable view it also
 * keeps the raw View in its own field, so unbind can detach the listener without searching again.
 * unbind nulls every target field and listener once; calling it a second time throws.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;

/**
 * The binding is valid from construction until unbind; after that the object is spent and cannot
 * be rebound.
 */
public class ShelvesView_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: non-null until unbind, which checks it first.
   */
  private ShelvesView target;

  /**
   * Each of these view fields holds a view whose click listener this binding installed, so unbind
   * can clear that listener.
   */
  private View zoomButtonView;

  private View etShelvesNameView;

  private View btnShelvesDelView;

  private View btnShelvesAddView;

  private View ivShelvesQRcodeView;

  /**
   * Uses the target as its own source, so the ShelvesView must already contain every id looked up
   * below, or the lookup fails.
   */
  public ShelvesView_ViewBinding(ShelvesView target) {
    this(target, target);
  }

  public ShelvesView_ViewBinding(final ShelvesView target, View source) {
    this.target = target;

    View view;
    target.llShelvesZoom = Utils.findRequiredViewAsType(source, R.id.shelvesZoom, "field 'llShelvesZoom'", LinearLayout.class);
    target.llShelvesContent = Utils.findRequiredViewAsType(source, R.id.shelvesContent, "field 'llShelvesContent'", LinearLayout.class);
    // The description string names both the field and the click method and only appears in the
    // exception raised when the id is missing from the source.
    view = Utils.findRequiredView(source, R.id.zoomButton, "field 'zoomButton' and method 'onShelvesZoomClick'");
    target.zoomButton = Utils.castView(view, R.id.zoomButton, "field 'zoomButton'", ImageButton.class);
    zoomButtonView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap on the zoom
    // button runs onShelvesZoomClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShelvesZoomClick(v);
      }
    });
    target.etShelvesZoomSort = Utils.findRequiredViewAsType(source, R.id.etShelvesZoomSort, "field 'etShelvesZoomSort'", TextView.class);
    target.etShelvesZoomName = Utils.findRequiredViewAsType(source, R.id.etShelvesZoomName, "field 'etShelvesZoomName'", TextView.class);
    target.etShelvesZoomCount = Utils.findRequiredViewAsType(source, R.id.etShelvesZoomCount, "field 'etShelvesZoomCount'", TextView.class);
    target.product_shelves_tag = Utils.findRequiredViewAsType(source, R.id.product_shelves_tag, "field 'product_shelves_tag'", TextView.class);
    target.notify_msg_required = Utils.findRequiredViewAsType(source, R.id.notify_msg_required, "field 'notify_msg_required'", TextView.class);
    // Unlike the other handlers, onClick takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.etShelvesName, "field 'etShelvesName' and method 'onClick'");
    target.etShelvesName = Utils.castView(view, R.id.etShelvesName, "field 'etShelvesName'", EditText.class);
    etShelvesNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.etShelvesCode = Utils.findRequiredViewAsType(source, R.id.etShelvesCode, "field 'etShelvesCode'", EditText.class);
    target.etShelvesCount = Utils.findRequiredViewAsType(source, R.id.etShelvesCount, "field 'etShelvesCount'", EditText.class);
    target.spShelvesTag = Utils.findRequiredViewAsType(source, R.id.spShelvesTag, "field 'spShelvesTag'", MultiSpinnerSearch.class);
    target.etShelvesRemark = Utils.findRequiredViewAsType(source, R.id.etShelvesRemark, "field 'etShelvesRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnShelvesDel, "field 'btnShelvesDel' and method 'onShelvesDelClick'");
    // The cast checks the found view against CustomButton from this package; a layout that puts
    // another widget type under this id fails here at bind time.
    target.btnShelvesDel = Utils.castView(view, R.id.btnShelvesDel, "field 'btnShelvesDel'", CustomButton.class);
    btnShelvesDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShelvesDelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShelvesAdd, "field 'btnShelvesAdd' and method 'onShelvesAddClick'");
    target.btnShelvesAdd = Utils.castView(view, R.id.btnShelvesAdd, "field 'btnShelvesAdd'", CustomButton.class);
    btnShelvesAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShelvesAddClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShelvesQRcode, "field 'ivShelvesQRcode' and method 'onQRcodeClick'");
    target.ivShelvesQRcode = Utils.castView(view, R.id.ivShelvesQRcode, "field 'ivShelvesQRcode'", ImageView.class);
    ivShelvesQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQRcodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShelvesView target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeat call hits the guard above even if a later
    // step throws.
    this.target = null;

    target.llShelvesZoom = null;
    target.llShelvesContent = null;
    target.zoomButton = null;
    target.etShelvesZoomSort = null;
    target.etShelvesZoomName = null;
    target.etShelvesZoomCount = null;
    target.product_shelves_tag = null;
    target.notify_msg_required = null;
    target.etShelvesName = null;
    target.etShelvesCode = null;
    target.etShelvesCount = null;
    target.spShelvesTag = null;
    target.etShelvesRemark = null;
    target.btnShelvesDel = null;
    target.btnShelvesAdd = null;
    target.ivShelvesQRcode = null;

    // The anonymous listeners capture the target, so each one is removed before the view reference
    // is dropped.
    zoomButtonView.setOnClickListener(null);
    zoomButtonView = null;
    etShelvesNameView.setOnClickListener(null);
    etShelvesNameView = null;
    btnShelvesDelView.setOnClickListener(null);
    btnShelvesDelView = null;
    btnShelvesAddView.setOnClickListener(null);
    btnShelvesAddView = null;
    ivShelvesQRcodeView.setOnClickListener(null);
    ivShelvesQRcodeView = null;
  }
}
