package com.quavanix.multispinnerfilter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picker for the causes of a work-item exception, bound from layouts under its own type; it works
 * as MultiSpinnerSearch does.
 */
public class MultiAVMCauseSearch extends MultiSpinnerSearch {

    /**
     * Only the layout constructor exists, so this view comes from XML inflation.
     */
    public MultiAVMCauseSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
