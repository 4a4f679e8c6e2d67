/*
 * Binds Fragment_CustomerTask's header, message, background and list views from a view hierarchy,
 * and routes list item taps and sync button taps to the fragment. List item clicks reach
 * OnItemClick with only the row position. The sync image is looked up only to attach
 * onSyncClicked, so it has no field on the target. unbind can succeed once: it nulls the five view
 * fields and removes both listeners.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_CustomerTask_ViewBinding implements Unbinder {
    private Fragment_CustomerTask target;

    private View viewCustomerTask;

    private View viewSyncData;

    public Fragment_CustomerTask_ViewBinding(final Fragment_CustomerTask target, View source) {
        this.target = target;

        View view;
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        // The fields tvMsg1 and tvMsg2 are bound to the ids tvText1 and tvText2.
        target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
        target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
        target.llCutomerBg = Utils.findRequiredViewAsType(source, R.id.llCutomerBg, "field 'llCutomerBg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lvCustomerTask, "field 'lvCustomerTask' and method 'OnItemClick'");
        target.lvCustomerTask = Utils.castView(view, R.id.lvCustomerTask, "field 'lvCustomerTask'", ListView.class);
        viewCustomerTask = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; the parent, the row view and the id are dropped.
                target.OnItemClick(position);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
        viewSyncData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSyncClicked();
            }
        });
    }

    @Override
    public void unbind() {
        Fragment_CustomerTask target = this.target;
        // Once the first call has cleared target, any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSubHeader = null;
        target.tvMsg1 = null;
        target.tvMsg2 = null;
        target.llCutomerBg = null;
        target.lvCustomerTask = null;

        ((AdapterView<?>) viewCustomerTask).setOnItemClickListener(null);
        viewCustomerTask = null;
        // The sync view is held only in this binding, so this is the only place its listener is
        // removed.
        viewSyncData.setOnClickListener(null);
        viewSyncData = null;
    }
}
