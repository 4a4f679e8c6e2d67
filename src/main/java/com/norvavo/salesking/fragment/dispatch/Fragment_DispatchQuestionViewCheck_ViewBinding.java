/*
 * Wires the target's question-title TextView and content LinearLayout to views found under the
 * given root view, and clears both fields again in unbind. The constructor fills the fields.
 * unbind drops the target reference on its first call, so a second call throws
 * IllegalStateException.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchQuestionViewCheck_ViewBinding implements Unbinder {
  private Fragment_DispatchQuestionViewCheck target;

  public Fragment_DispatchQuestionViewCheck_ViewBinding(Fragment_DispatchQuestionViewCheck target,
                                                        View source) {
    this.target = target;

    // The quoted field text only appears in the error raised when the id is absent or holds
    // another view type.
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_DispatchQuestionViewCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
