/*
 * Assigns Fragment_QuestionViewCheck's tvQuestName and llQuestContent fields from views found by
 * id in the layout, and clears both fields on unbind.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_QuestionViewCheck_ViewBinding implements Unbinder {
  private Fragment_QuestionViewCheck target;

  public Fragment_QuestionViewCheck_ViewBinding(Fragment_QuestionViewCheck target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of the wrong class.
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_QuestionViewCheck target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
