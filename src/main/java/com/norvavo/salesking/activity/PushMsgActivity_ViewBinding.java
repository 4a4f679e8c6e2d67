package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

/**
 * Fills PushMsgActivity's view fields by id and attaches the list item and sync click handlers.
 * unbind() clears both.
 */
public class PushMsgActivity_ViewBinding implements Unbinder {
  private PushMsgActivity target;

  /**
   * The list view is kept here as well as on the target so unbind can still remove its listener
   * after the target's field is nulled.
   */
  private View lvPushmsgListView;

  private View ivSyncDataView;

  public PushMsgActivity_ViewBinding(PushMsgActivity target) {
    // Lookups start from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PushMsgActivity_ViewBinding(final PushMsgActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.ViewIds.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.ViewIds.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.ViewIds.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.ViewIds.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.ViewIds.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.ViewIds.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llPushmsgBg = Utils.findRequiredViewAsType(source, R.ViewIds.llPushmsgBg, "field 'llPushmsgBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.ViewIds.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.ViewIds.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvNoPushMsg = Utils.findRequiredViewAsType(source, R.ViewIds.tvNoPushMsg, "field 'tvNoPushMsg'", TextView.class);
    // Found as a plain View first because it backs both a field and a listener. The description
    // names both, so an error for a missing id reports both uses.
    view = Utils.findRequiredView(source, R.ViewIds.lvPushmsgList, "field 'lvPushmsgList' and method 'onItemClick'");
    target.lvPushmsgList = Utils.castView(view, R.ViewIds.lvPushmsgList, "field 'lvPushmsgList'", ListView.class);
    lvPushmsgListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, row view and row id are dropped.
        target.onItemClick(position);
      }
    });
    target.etPushType = Utils.findRequiredViewAsType(source, R.ViewIds.etPushType, "field 'etPushType'", EditText.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.ViewIds.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.ViewIds.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.ViewIds.tvLeft, "field 'tvLeft'", TextView.class);
    // No field on the target receives this view; only the click handler uses it.
    view = Utils.findRequiredView(source, R.ViewIds.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    // A debouncing listener ignores a second click that arrives before the first is handled, so a
    // quick double tap starts one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PushMsgActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llPushmsgBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvNoPushMsg = null;
    target.lvPushmsgList = null;
    target.etPushType = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;

    ((AdapterView<?>) lvPushmsgListView).setOnItemClickListener(null);
    lvPushmsgListView = null;
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
  }
}
