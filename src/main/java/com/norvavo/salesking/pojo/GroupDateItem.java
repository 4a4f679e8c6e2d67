/*
 * Groups TodayTaskItem entries under one date label; the list starts empty and is handed out live,
 * not copied.
 */
package com.norvavo.salesking.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 *  當日工作class
 */
public class GroupDateItem {

    private List<TodayTaskItem> items = new ArrayList<>();
    private String groupDate;

    public GroupDateItem(String groupDate){
        this.groupDate = groupDate;
    }

    public String getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    public List<TodayTaskItem> getItemList(){
        return items;
    }

    /**
     * Replaces the whole list reference; null is stored as given.
     */
    public void setItemList(List<TodayTaskItem> items){
        this.items = items;
    }
}
