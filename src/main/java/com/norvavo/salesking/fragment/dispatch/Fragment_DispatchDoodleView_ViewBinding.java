/*
 * Links the drawing pad fragment's layout to its fields and clicks. The eraser, remove and save
 * containers are each stored in their field. Each is also sent, through a debounced click
 * listener, to the single signPadFunction handler, which tells them apart by id. The mode icon is
 * stored without a listener. unbind clears the four fields, then detaches and drops the three
 * listeners, and throws on a second call.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchDoodleView_ViewBinding implements Unbinder {
    private Fragment_DispatchDoodleView target;

    /**
     * If any of the four ids is missing from source, or its view has another type, the lookup
     * throws here.
     */
    public Fragment_DispatchDoodleView_ViewBinding(Fragment_DispatchDoodleView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlEraser, "field 'rlEraser' and method 'signPadFunction'");
        target.rlEraser = Utils.castView(view, R.id.rlEraser, "field 'rlEraser'", RelativeLayout.class);
        rlEraserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signPadFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlRemove, "field 'rlRemove' and method 'signPadFunction'");
        target.rlRemove = Utils.castView(view, R.id.rlRemove, "field 'rlRemove'", RelativeLayout.class);
        rlRemoveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signPadFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave' and method 'signPadFunction'");
        target.rlSave = Utils.castView(view, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
        rlSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signPadFunction(v);
            }
        });
        // The drawing pad itself is not bound here; the fragment finds it by id.
        target.ivDrawing = Utils.findRequiredViewAsType(source, R.id.ivDrawing, "field 'ivDrawing'", ImageView.class);
    }

    @Override
    public void unbind() {
        Fragment_DispatchDoodleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw. The kept views are assumed set,
        // which holds only if the constructor completed.
        this.target = null;

        target.rlEraser = null;
        target.rlRemove = null;
        target.rlSave = null;
        target.ivDrawing = null;

        // Detaching each listener drops the view's reference to the anonymous listener, which
        // holds the fragment.
        rlEraserClickView.setOnClickListener(null);
        rlEraserClickView = null;
        rlRemoveClickView.setOnClickListener(null);
        rlRemoveClickView = null;
        rlSaveClickView.setOnClickListener(null);
        rlSaveClickView = null;
    }

    /**
     * Kept only so unbind can remove the listeners; nothing else reads them.
     */
    private View rlEraserClickView;
    private View rlRemoveClickView;
    private View rlSaveClickView;
}
