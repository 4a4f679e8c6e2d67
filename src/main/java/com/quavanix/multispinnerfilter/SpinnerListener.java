package com.quavanix.multispinnerfilter;

import java.util.List;

/**
 * Told when the user confirms a search-list dialog; items is the whole list with each item's
 * selected flag set as chosen.
 */
public interface SpinnerListener {

    /**
     * Called with every item, chosen or not, so read each item's flag.
     */
    void onItemsSelected(List<KeyPairBoolData> items);
}
