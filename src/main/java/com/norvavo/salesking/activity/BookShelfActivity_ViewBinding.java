/*
 * Looks up the views of a BookShelfActivity under a root view, stores them in the activity's
 * fields, and routes the grid's item clicks and long clicks, the type field's click and the sync
 * icon's click to methods on the activity. The views that get listeners are also kept here, so
 * unbind can later detach those listeners. Unbind clears the activity's fields and this object's
 * references, and it throws if it is called a second time.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class BookShelfActivity_ViewBinding implements Unbinder {
  private BookShelfActivity target;

  /**
   * These hold the three views that carry listeners, so unbind can reach them after the activity's
   * fields have been nulled.
   */
  private View gvBookShelfView;
  private View etBookTypeView;
  private View ivSyncDataView;

  @UiThread
  public BookShelfActivity_ViewBinding(BookShelfActivity target) {
    // Without an explicit root, the lookup runs against the whole window's decor view, so every id
    // must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShelfActivity_ViewBinding(final BookShelfActivity target, View source) {
    // A non-null target is the marker that bindings are live; unbind clears it to detect a
    // repeated call.
    this.target = target;

    View view;
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.ivMsgIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivMsgIcon'", ImageView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // One lookup serves both the field and the two item listeners, so the grid is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.gvBookShelf, "field 'gvBookShelf', method 'onItemClick', and method 'OnItemLongClick'");
    target.gvBookShelf = Utils.castView(view, R.id.gvBookShelf, "field 'gvBookShelf'", GridView.class);
    gvBookShelfView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, item view and row id are dropped, so
        // the handler must index its own data by position.
        target.onItemClick(position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The activity's return value goes straight back to the grid: true consumes the long
        // press, and false lets a normal item click follow.
        return target.OnItemLongClick(position);
      }
    });
    target.viewShelfTop = Utils.findRequiredView(source, R.id.viewShelfTop, "field 'viewShelfTop'");
    target.viewShelfBottom = Utils.findRequiredView(source, R.id.viewShelfBottom, "field 'viewShelfBottom'");
    target.viewShelfLeft = Utils.findRequiredView(source, R.id.viewShelfLeft, "field 'viewShelfLeft'");
    target.viewShelfRight = Utils.findRequiredView(source, R.id.viewShelfRight, "field 'viewShelfRight'");
    target.tvNoEpaper = Utils.findRequiredViewAsType(source, R.id.tvNoEpaper, "field 'tvNoEpaper'", TextView.class);
    // The layout id etPushType is bound to the field etBookType, so the field name and the view id
    // differ.
    view = Utils.findRequiredView(source, R.id.etPushType, "field 'etBookType' and method 'onTypeClicked'");
    target.etBookType = Utils.castView(view, R.id.etPushType, "field 'etBookType'", EditText.class);
    etBookTypeView = view;
    // A debouncing listener swallows rapid repeat taps, so onTypeClicked is not run several times
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClicked();
      }
    });
    target.pbNotifyBar = Utils.findRequiredViewAsType(source, R.id.pbNotifyBar, "field 'pbNotifyBar'", ProgressBar.class);
    // The sync icon has no field on the activity; it is looked up only to attach the click
    // handler, and this reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before cleanup, so a second call
    // hits the null check instead of running the cleanup again.
    BookShelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.ivMsgIcon = null;
    target.tvMsgText = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.gvBookShelf = null;
    target.viewShelfTop = null;
    target.viewShelfBottom = null;
    target.viewShelfLeft = null;
    target.viewShelfRight = null;
    target.tvNoEpaper = null;
    target.etBookType = null;
    target.pbNotifyBar = null;

    ((AdapterView<?>) gvBookShelfView).setOnItemClickListener(null);
    ((AdapterView<?>) gvBookShelfView).setOnItemLongClickListener(null);
    gvBookShelfView = null;
    // Each listener is removed before its reference is dropped, so the views stop calling into an
    // activity that may already be gone.
    etBookTypeView.setOnClickListener(null);
    etBookTypeView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
