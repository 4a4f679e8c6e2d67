/*
 * Links the views in Fragment_QuestionViewRadio's layout to its fields. The constructor fetches
 * tvQuestName and llQuestContent from the source view by id and sets them on the target, and
 * unbind clears both. A missing view or a type mismatch makes findRequiredViewAsType throw.
 */
package com.norvavo.salesking.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_QuestionViewRadio_ViewBinding implements Unbinder {
  private Fragment_QuestionViewRadio target;

  public Fragment_QuestionViewRadio_ViewBinding(Fragment_QuestionViewRadio target, View source) {
    this.target = target;

    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_QuestionViewRadio target = this.target;
    // A repeated unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
