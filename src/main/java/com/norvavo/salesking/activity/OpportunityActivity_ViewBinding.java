/*
 * Wires OpportunityActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id and stores it on the activity. For six clickable views it also attaches a
 * debounced listener that calls a named activity method. Those six views are kept in private
 * fields, because unbind() needs them to detach the listeners after the activity's own references
 * are cleared. unbind() may run only once: it drops the target before touching anything, so a
 * repeat call throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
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
import com.norvavo.salesking.widegts.CustomButton;

public class OpportunityActivity_ViewBinding implements Unbinder {
  private OpportunityActivity target;

  /**
   * Kept only so unbind() can remove the click listener, since the activity's own field is nulled
   * first.
   */
  private View ivSyncDataView;
  private View btnNewBusinessAddView;
  private View btTrackListView;
  private View btCaseListView;
  private View ivSearchView;
  private View i_titl_msg_bar_ivBackView;

  /**
   * Searches the whole decor view, so call this after the activity's layout is set.
   */
  public OpportunityActivity_ViewBinding(OpportunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpportunityActivity_ViewBinding(final OpportunityActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler, so a missing view reports which binding
    // failed; castView then checks the type separately from the lookup.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "field 'ivSyncData' and method 'onSyncClicked'");
    target.ivSyncData = Utils.castView(view, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
    ivSyncDataView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a quick double tap starts sync once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClicked();
      }
    });
    // The field name and the resource id differ here: ivTitleIcon is bound to the view with id
    // ivMsgIcon.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    // The handler named in the message, NewBusinessAdd, is the activity method called below, so
    // renaming either requires changing both.
    view = Utils.findRequiredView(source, R.id.btnNewBusinessAdd, "field 'btnNewBusinessAdd' and method 'NewBusinessAdd'");
    target.btnNewBusinessAdd = Utils.castView(view, R.id.btnNewBusinessAdd, "field 'btnNewBusinessAdd'", CustomButton.class);
    btnNewBusinessAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NewBusinessAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btTrackList, "field 'btTrackList' and method 'btTrackList'");
    target.btTrackList = Utils.castView(view, R.id.btTrackList, "field 'btTrackList'", CustomButton.class);
    btTrackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btTrackList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCaseList, "field 'btCaseList' and method 'btCaseList'");
    target.btCaseList = Utils.castView(view, R.id.btCaseList, "field 'btCaseList'", CustomButton.class);
    btCaseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btCaseList();
      }
    });
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.lvShowList = Utils.findRequiredViewAsType(source, R.id.lvShowList, "field 'lvShowList'", ListView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.etProjectName, "field 'etProjectName'", EditText.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tvListName, "field 'tvListName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'ivSearch'");
    // Although named like an image view, ivSearch is cast to CustomButton, so the layout must
    // declare that type or castView throws.
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", CustomButton.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivSearch();
      }
    });
    // The back control is the last binding; like every inner listener here, it calls through the
    // target parameter captured as final.
    view = Utils.findRequiredView(source, R.id.i_titl_msg_bar_ivBack, "field 'i_titl_msg_bar_ivBack' and method 'onBackClick'");
    target.i_titl_msg_bar_ivBack = Utils.castView(view, R.id.i_titl_msg_bar_ivBack, "field 'i_titl_msg_bar_ivBack'", ImageView.class);
    i_titl_msg_bar_ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OpportunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the stored views are still reachable through this
    // binding's own fields below.
    target.ivSyncData = null;
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llOrderBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.btnNewBusinessAdd = null;
    target.btTrackList = null;
    target.btCaseList = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.lvShowList = null;
    target.etProjectName = null;
    target.tvListName = null;
    target.ivSearch = null;
    target.i_titl_msg_bar_ivBack = null;

    // Each view is nulled right after its listener is removed, so neither the view nor the inner
    // class capturing the activity stays referenced.
    ivSyncDataView.setOnClickListener(null);
    ivSyncDataView = null;
    btnNewBusinessAddView.setOnClickListener(null);
    btnNewBusinessAddView = null;
    btTrackListView.setOnClickListener(null);
    btTrackListView = null;
    btCaseListView.setOnClickListener(null);
    btCaseListView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    i_titl_msg_bar_ivBackView.setOnClickListener(null);
    i_titl_msg_bar_ivBackView = null;
  }
}
