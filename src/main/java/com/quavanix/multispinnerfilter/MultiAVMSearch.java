package com.quavanix.multispinnerfilter;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Work-item picker of the time-mark dialog: the same search dialog as MultiSpinnerSearch, but the
 * spinner shows the text its caller builds (one line per chosen item) instead of the names.
 */
public class MultiAVMSearch extends MultiSpinnerSearch {

    private String text;

    public MultiAVMSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * taskId names the task the items belong to; the rows already carry their choice, so it sets
     * no limit. text is what the spinner shows.
     */
    public void setItems(List<KeyPairBoolData> items, List<KeyPairBoolData> closeItems, int taskId, SpinnerListener listener, String text) {
        // Stored before setItems, whose refresh reads it through displayText.
        this.text = text;
        setItems(items, closeItems, -1, listener);
    }

    /** Empty until the first setItems; the base constructor already asks for it. */
    @Override
    String displayText() {
        return text != null ? text : "";
    }
}
