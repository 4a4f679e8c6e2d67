/*
 * Connects RecoderActivity's annotated fields to views in its layout and sends list taps and
 * clicks on Done and the record button to the activity's handlers. The constructor looks up each
 * view by id, failing if one is missing, and keeps the three views that carry listeners so
 * unbind() can detach them. unbind() works once: it clears the fields and listeners, and a second
 * call throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class RecoderActivity_ViewBinding implements Unbinder {
  private RecoderActivity target;

  private View lvFileView;
  private View btnDoneView;
  private View ivActionView;

  public RecoderActivity_ViewBinding(RecoderActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RecoderActivity_ViewBinding(final RecoderActivity target, View source) {
    this.target = target;

    View view;
    target.ivMsgIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivMsgIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    // One lookup of lvFile feeds both the field and the item click handler.
    view = Utils.findRequiredView(source, R.id.lvFile, "field 'lvFile' and method 'onItemClick'");
    target.lvFile = Utils.castView(view, R.id.lvFile, "field 'lvFile'", ListView.class);
    lvFileView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position is passed on to the activity.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", CustomButton.class);
    btnDoneView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecoder = Utils.findRequiredViewAsType(source, R.id.llRecoder, "field 'llRecoder'", LinearLayout.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    // ivAction gets only a click listener here; the activity finds its static ivAction field
    // separately.
    view = Utils.findRequiredView(source, R.id.ivAction, "method 'onViewClicked'");
    ivActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecoderActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgIcon = null;
    target.tvMsgText = null;
    target.lvFile = null;
    target.btnDone = null;
    target.llRecoder = null;
    target.ivSyncData = null;

    ((AdapterView<?>) lvFileView).setOnItemClickListener(null);
    lvFileView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivActionView.setOnClickListener(null);
    ivActionView = null;
  }
}
