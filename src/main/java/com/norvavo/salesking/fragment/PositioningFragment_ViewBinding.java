/*
 * Binds the fragment's Google and AMap map views and routes clicks on both buttons to
 * onButtonClick. ButterKnife's DebouncingOnClickListener is used so that rapid repeated clicks are
 * dropped. unbind clears the view fields and detaches both listeners so the fragment no longer
 * holds the old views. It may be called only once per binding.
 */
package com.norvavo.salesking.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.norvavo.salesking.R;

public class PositioningFragment_ViewBinding implements Unbinder {
    private PositioningFragment target;

    /**
     * The button views are kept only so that unbind can remove their click listeners.
     */
    private View cancelButtonView;
    private View checkButtonView;

    public PositioningFragment_ViewBinding(PositioningFragment target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        // The AMap view is named with its full class, because the imported MapView refers to the
        // Google map view.
        target.amapView = Utils.findRequiredViewAsType(source, R.id.AutoNavimap, "field 'amapView'", com.amap.api.maps.MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.f_posi_btnCancel, "method 'onButtonClick'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.f_posi_btnCheck, "method 'onButtonClick'");
        checkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PositioningFragment target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.amapView = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        checkButtonView.setOnClickListener(null);
        checkButtonView = null;
    }
}
