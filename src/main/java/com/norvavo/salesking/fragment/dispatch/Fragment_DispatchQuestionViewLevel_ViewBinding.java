/*
 * Fills the target's title TextView and content LinearLayout from the inflated root view, then
 * nulls both in unbind. The first unbind also drops the target reference, so any later unbind
 * throws IllegalStateException.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchQuestionViewLevel_ViewBinding implements Unbinder {
  private Fragment_DispatchQuestionViewLevel target;

  public Fragment_DispatchQuestionViewLevel_ViewBinding(Fragment_DispatchQuestionViewLevel target,
      View source) {
    this.target = target;

    // Throws if either id is missing or holds another view type; the quoted field text appears in
    // that message.
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_DispatchQuestionViewLevel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
