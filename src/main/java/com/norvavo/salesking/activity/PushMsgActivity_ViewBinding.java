/*
 * Connects a PushMsgActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches listeners that forward list item taps to
 * onItemClick and sync icon taps to onSyncClicked. The list and sync views are kept here so that
 * unbind can detach those listeners and then null every field, letting the views be released. Each
 * binding can be unbound only once.
 */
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

public class PushMsgActivity_ViewBinding implements Unbinder {
  private PushMsgActivity target;

  /**
   * Kept only so that unbind can remove the item click listener; the activity's own lvPushmsgList
   * field is cleared separately.
   */
  private View lvPushmsgListView;

  /**
   * The sync icon has no field on the activity, so this reference is the only handle unbind has
   * for clearing its click listener.
   */
  private View ivSyncDataView;

  public PushMsgActivity_ViewBinding(PushMsgActivity target) {
    // Searches from the window's decor view, so every id below must already be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public PushMsgActivity_ViewBinding(final PushMsgActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llPushmsgBg = Utils.findRequiredViewAsType(source, R.id.llPushmsgBg, "field 'llPushmsgBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvNoPushMsg = Utils.findRequiredViewAsType(source, R.id.tvNoPushMsg, "field 'tvNoPushMsg'", TextView.class);
    // The view is looked up as a plain View first because it serves as both the typed field and
    // the listener holder; a missing id or a wrong type fails with an exception here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.lvPushmsgList, "field 'lvPushmsgList' and method 'onItemClick'");
    target.lvPushmsgList = Utils.castView(view, R.id.lvPushmsgList, "field 'lvPushmsgList'", ListView.class);
    lvPushmsgListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the clicked row view and the row id are dropped.
        target.onItemClick(position);
      }
    });
    target.etPushType = Utils.findRequiredViewAsType(source, R.id.etPushType, "field 'etPushType'", EditText.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread catches up, so a quick double tap starts one sync, not two.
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
    // A second unbind call lands here, because the first call set target to null.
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
