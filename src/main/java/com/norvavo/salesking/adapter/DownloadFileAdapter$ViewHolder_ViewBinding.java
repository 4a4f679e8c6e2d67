/*
 * Wires the five views of a DownloadFileAdapter.ViewHolder from an inflated download row, and
 * later clears them. The constructor finds each required view by id in the source view and casts
 * it to the field's widget type. unbind then nulls the same five fields, so the holder no longer
 * keeps the row's views.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class DownloadFileAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DownloadFileAdapter.ViewHolder target;

    public DownloadFileAdapter$ViewHolder_ViewBinding(DownloadFileAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivDownloadButton = Utils.findRequiredViewAsType(source, R.id.ivDownloadButton, "field 'ivDownloadButton'", ImageView.class);
        target.ivFileType = Utils.findRequiredViewAsType(source, R.id.ivFileType, "field 'ivFileType'", ImageView.class);
        target.tvDownloadFileName = Utils.findRequiredViewAsType(source, R.id.tvDownloadFileName, "field 'tvDownloadFileName'", TextView.class);
        target.pbDownloadBar = Utils.findRequiredViewAsType(source, R.id.pbDownloadBar, "field 'pbDownloadBar'", ProgressBar.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadFileAdapter.ViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws here. Each binding can
        // therefore be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDownloadButton = null;
        target.ivFileType = null;
        target.tvDownloadFileName = null;
        target.pbDownloadBar = null;
        target.tvPercent = null;
    }
}
