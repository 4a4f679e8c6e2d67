/*
 * Fills the target's title TextView and content LinearLayout from the inflated layout when
 * constructed, and sets both back to null in unbind. The target reference is dropped on the first
 * unbind, so calling unbind twice throws IllegalStateException.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchQuestionViewEditText_ViewBinding implements Unbinder {
  private Fragment_DispatchQuestionViewEditText target;

  public Fragment_DispatchQuestionViewEditText_ViewBinding(
      Fragment_DispatchQuestionViewEditText target, View source) {
    this.target = target;

    // Throws if either id is missing or holds another view type, naming the quoted field in the
    // message.
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_DispatchQuestionViewEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
