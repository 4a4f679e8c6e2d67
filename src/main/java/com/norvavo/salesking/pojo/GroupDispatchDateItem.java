/*
 * Groups TodayDispatchItem entries under one date label, with a list that starts empty and is
 * shared with callers.
 */
package com.norvavo.salesking.pojo;

import java.util.ArrayList;
import java.util.List;

public class GroupDispatchDateItem {

    private List<TodayDispatchItem> items = new ArrayList<>();
    private String groupDate;

    public GroupDispatchDateItem(String groupDate){
        this.groupDate = groupDate;
    }

    public String getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    /**
     * Returns the stored list itself, so items added through it appear in this group.
     */
    public List<TodayDispatchItem> getItemList(){
        return items;
    }

    public void setItemList(List<TodayDispatchItem> items){
        this.items = items;
    }
}
