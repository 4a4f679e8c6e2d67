package com.quavanix.multispinnerfilter;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavo.salesking.R;

/**
 * The search dialog of MultiSpinnerSearch behind a button: it always shows its label, not the
 * chosen names.
 */
public class MultiButtonSearch extends MultiSpinnerSearch {

    public MultiButtonSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String displayText() {
        // Ignores the chosen rows, so OK and Cancel leave the label unchanged.
        return getContext().getString(R.string.multi_button_search_label);
    }
}
