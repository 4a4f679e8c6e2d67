/*
 * Connects StoreCustomersFragment's view fields and handlers to the inflated layout. The
 * constructor looks up each required view by id and assigns it into the fragment. It attaches a
 * text watcher that forwards each text change on the search box to onEtSearchTextChanged, and sets
 * debounced click listeners on the cancel and check buttons, which both call buttonOnClick. It
 * keeps the hooked views so unbind can detach the listeners and null the fragment's fields. Unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.norvavo.salesking.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class StoreCustomersFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private StoreCustomersFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners placed on them.
   */
  private View view7f090212;

  private TextWatcher view7f090212TextWatcher;

  private View view7f090215;

  private View view7f090216;

  public StoreCustomersFragment_ViewBinding(final StoreCustomersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.rvCustomers = Utils.findRequiredViewAsType(source, R.id.f_customer_list_rvCustomers, "field 'rvCustomers'", RecyclerView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.f_cust_list_channel, "field 'tvChannel'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.f_cust_list_store, "field 'tvStore'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.f_cust_list_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.f_cust_list_tel, "field 'tvTel'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.f_cust_list_ivSearch, "field 'ivSearch'", ImageView.class);
    // The search view is fetched once as a plain View so it can be cast into etSearch and also
    // kept for removing the watcher.
    view = Utils.findRequiredView(source, R.id.f_cust_list_etSearch, "field 'etSearch' and method 'onEtSearchTextChanged'");
    target.etSearch = Utils.castView(view, R.id.f_cust_list_etSearch, "field 'etSearch'", EditText.class);
    view7f090212 = view;
    view7f090212TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam turns the CharSequence into the Editable the handler expects; only
        // onTextChanged forwards, and the before and after callbacks do nothing.
        target.onEtSearchTextChanged(Utils.castParam(s, "onTextChanged", 0, "onEtSearchTextChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090212TextWatcher);
    view = Utils.findRequiredView(source, R.id.f_cust_list_sbCancel, "method 'buttonOnClick'");
    view7f090215 = view;
    // DebouncingOnClickListener drops repeat clicks that come in before the current one is
    // handled, so a double tap does not call buttonOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_cust_list_sbCheck, "method 'buttonOnClick'");
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreCustomersFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomers = null;
    target.tvChannel = null;
    target.tvStore = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.ivSearch = null;
    target.etSearch = null;

    ((TextView) view7f090212).removeTextChangedListener(view7f090212TextWatcher);
    view7f090212TextWatcher = null;
    view7f090212 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
