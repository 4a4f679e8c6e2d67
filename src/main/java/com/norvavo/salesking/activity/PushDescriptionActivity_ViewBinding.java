/*
 * Connects PushDescriptionActivity's annotated fields to views found by id, wires the download
 * icon's click to the activity's onClick, and undoes all of it in unbind. The constructor must run
 * after the layout is in the window, because each lookup is required to find its view. unbind may
 * run only once.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class PushDescriptionActivity_ViewBinding implements Unbinder
{
  /**
   * Kept so unbind can null the same activity's fields; unbind sets it to null, which marks the
   * binding as already released.
   */
  private PushDescriptionActivity target;

  /**
   * Holds the raw download-icon view so unbind can still remove its click listener after
   * target.ivDownloadPushFile has been set to null.
   */
  private View view2131296958;

  public PushDescriptionActivity_ViewBinding(PushDescriptionActivity target)
  {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PushDescriptionActivity_ViewBinding(final PushDescriptionActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llPushmsgBg = Utils.findRequiredViewAsType(source, R.id.llPushmsgBg, "field 'llPushmsgBg'", ScrollView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    // The icon is fetched as a plain View and cast afterwards, because the same view also gets the
    // click listener and is stored in view2131296958 for later removal.
    view = Utils.findRequiredView(source, R.id.ivDownloadPushFile, "field 'ivDownloadPushFile' and method 'onClick'");
    target.ivDownloadPushFile = Utils.castView(view, R.id.ivDownloadPushFile, "field 'ivDownloadPushFile'", ImageView.class);
    view2131296958 = view;
    // The debouncing listener ignores clicks that arrive before a re-enable step it posts to the
    // main thread has run. This adds to the one-second disable inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick();
      }
    });
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    PushDescriptionActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, and any later use fails at
    // once with a NullPointerException.
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llPushmsgBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.etMessage = null;
    target.ivDownloadPushFile = null;
    target.ivSyncData = null;

    // Removing the listener stops the icon from calling back into the activity after unbind.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
