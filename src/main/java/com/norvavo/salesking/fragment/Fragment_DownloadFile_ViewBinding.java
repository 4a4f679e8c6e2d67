/*
 * Connects the download-file fragment to its layout. The constructor finds the sub-header, message
 * text and list views in the given root and stores them in the fragment's fields. It also routes
 * list item clicks to the fragment's OnItemClick with the tapped position. unbind reverses this
 * once, clearing the fields and the click listener.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DownloadFile_ViewBinding implements Unbinder {
  private Fragment_DownloadFile target;

  /**
   * Kept apart from the fragment's field so that unbind can still detach the click listener after
   * the target's references are nulled.
   */
  private View lvDownloadFileListView;

  public Fragment_DownloadFile_ViewBinding(final Fragment_DownloadFile target, View source) {
    this.target = target;

    View view;
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lvDownloadFileList, "field 'lvDownloadFileList' and method 'OnItemClick'");
    target.lvDownloadFileList = Utils.castView(view, R.id.lvDownloadFileList, "field 'lvDownloadFileList'", ListView.class);
    lvDownloadFileListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_DownloadFile target = this.target;
    // A second unbind fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.lvDownloadFileList = null;

    ((AdapterView<?>) lvDownloadFileListView).setOnItemClickListener(null);
    lvDownloadFileListView = null;
  }
}
