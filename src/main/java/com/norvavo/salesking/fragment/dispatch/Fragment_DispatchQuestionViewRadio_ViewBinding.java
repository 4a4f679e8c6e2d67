/*
 * Assigns the target's tvQuestName TextView and llQuestContent LinearLayout from views under the
 * given root, and sets them back to null in unbind. Because the first unbind drops the target
 * reference, a second call throws IllegalStateException.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class Fragment_DispatchQuestionViewRadio_ViewBinding implements Unbinder {
  private Fragment_DispatchQuestionViewRadio target;

  public Fragment_DispatchQuestionViewRadio_ViewBinding(Fragment_DispatchQuestionViewRadio target,
      View source) {
    this.target = target;

    // Either lookup throws when its id is absent or holds another view type, naming the quoted
    // field.
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tvQuestName, "field 'tvQuestName'", TextView.class);
    target.llQuestContent = Utils.findRequiredViewAsType(source, R.id.llQuestContent, "field 'llQuestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_DispatchQuestionViewRadio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestName = null;
    target.llQuestContent = null;
  }
}
