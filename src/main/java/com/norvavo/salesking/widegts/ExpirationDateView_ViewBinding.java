/*
 * Binds ExpirationDateView's four view fields from its layout by id. It also connects the date
 * field and the delete icon to the row's click handlers through debounced listeners. unbind nulls
 * the fields and detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class ExpirationDateView_ViewBinding implements Unbinder {
    private ExpirationDateView target;

    private View etDateClickView;
    private View delClickView;

    /**
     * Uses the row itself as the lookup root, so every id must be in the row's inflated layout.
     */
    public ExpirationDateView_ViewBinding(ExpirationDateView target) {
        this(target, target);
    }

    public ExpirationDateView_ViewBinding(final ExpirationDateView target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes findRequiredView or castView throw
        // IllegalStateException carrying this description string.
        view = Utils.findRequiredView(source, R.id.etExpirationDate, "field 'etExpirationDate' and method 'onClick'");
        target.etExpirationDate = Utils.castView(view, R.id.etExpirationDate, "field 'etExpirationDate'", EditText.class);
        etDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Clicks on the date EditText go to onClick, which opens a date dialog only for
                // companies other than the special one.
                target.onClick(p0);
            }
        });
        target.etExpirationCount = Utils.findRequiredViewAsType(source, R.id.etExpirationCount, "field 'etExpirationCount'", EditText.class);

        view = Utils.findRequiredView(source, R.id.ivExpirationDateDel, "field 'ivExpirationDateDel' and method 'ClickExpirationDel'");
        target.ivExpirationDateDel = Utils.castView(view, R.id.ivExpirationDateDel, "field 'ivExpirationDateDel'", ImageView.class);
        delClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickExpirationDel(p0);
            }
        });
        target.ivLoc = Utils.findRequiredViewAsType(source, R.id.ivLoc, "field 'ivLoc'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExpirationDateView target = this.target;
        // Reading and then clearing target first makes a repeated unbind fail here rather than on
        // click views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etExpirationDate = null;
        target.etExpirationCount = null;
        target.ivExpirationDateDel = null;
        target.ivLoc = null;

        etDateClickView.setOnClickListener(null);
        etDateClickView = null;
        delClickView.setOnClickListener(null);
        delClickView = null;
    }
}
